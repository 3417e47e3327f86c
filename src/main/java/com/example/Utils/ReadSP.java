/*
 * Returns the user name stored in the private preferences file test, or an empty string when none
 * is saved.
 */
package com.example.Utils;

import android.app.Activity;
import android.content.SharedPreferences;

//从SharedPreferences读取用户名
public class ReadSP extends Activity{
	SharedPreferences pre; 
	//读取，返回用户名
	public   String read(){
		// The preferences are looked up once and reused on later calls.
		if(pre == null){
			pre=getSharedPreferences("test", MODE_PRIVATE); 
		}
		String name =pre.getString("name", "");
		return name;
	}
	
}

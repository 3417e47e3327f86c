/*
 * Saves and loads one user profile in the private preferences file userInfo; getUser and saveUser
 * use the same keys, so a saved profile reads back unchanged.
 */
package com.example.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.Data.UserInfomation;

public class UserTools {
	static SharedPreferences sp;

	public static UserInfomation getUser(Context activity) {
		UserInfomation userinfo = new UserInfomation();
		// 读取存储的用户数据
		sp = ((Activity) activity).getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		userinfo.setUserName(sp.getString("user", ""));
		userinfo.setUserIcon(sp.getString("icon", ""));
		userinfo.setNickName(sp.getString("nick", ""));
		userinfo.setSchool(sp.getString("school", ""));
		userinfo.setGrade(sp.getString("grade", ""));
		// The major key holds the DoMain value; missing keys yield an empty string, or 0 for
		// score.
		userinfo.setDoMain(sp.getString("major", ""));
		userinfo.setScore(sp.getInt("score", 0));
		return userinfo;
	}
	
	
	public static void saveUser(UserInfomation userInfo,Context activity){
		
		SharedPreferences.Editor edit;
		SharedPreferences sharepref=activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		edit=sharepref.edit();
		edit.putString("user", userInfo.getUserName());
		edit.putString("nick", userInfo.getNickName());
		edit.putString("icon", userInfo.getUserIcon());
		edit.putString("school", userInfo.getSchool());
		edit.putString("grade", userInfo.getGrade());
		edit.putString("major", userInfo.getDoMain());
		edit.putInt("score", userInfo.getScore());
		// commit writes synchronously, so the values are on disk before saveUser returns.
		edit.commit();
	}
}

/*
 * Shows the score of the user that UserTools.getUser returns as a coin balance, read once in
 * onCreate, with a back arrow that closes the screen.
 */
package com.example.zx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Data.UserInfomation;
import com.example.Utils.UserTools;

public class Menu_Coin extends Activity {
	
	
	TextView money;
	ImageView back;
	
	Context context;
	UserInfomation ui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu__coin);
		context=this;
		ui=UserTools.getUser(context);
		money=(TextView) findViewById(R.id.coin_money);
		back=(ImageView) findViewById(R.id.commTitleLeftButton1);
		
		// String concatenation formats the score, e.g. a score of 120 shows as "120学币"; it is not
		// refreshed while the screen stays open.
		money.setText(ui.getScore() + "学币" );
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

}

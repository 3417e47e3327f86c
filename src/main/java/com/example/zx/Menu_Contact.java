package com.example.zx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Contact screen. The call row dials a fixed number, the mail row opens an email composer with a
 * preset subject and body, and the title icon closes the screen.
 */
public class Menu_Contact extends Activity {
	
	ImageView back,call,email;
	
	LinearLayout layoutcall,layoutmail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu__contact);
		
		back=(ImageView) findViewById(R.id.commTitleLeftButton1);
		
		layoutcall=(LinearLayout) findViewById(R.id.layoutcall);
		layoutmail=(LinearLayout) findViewById(R.id.layoutmail);
		
		call=(ImageView) findViewById(R.id.call);
		email=(ImageView) findViewById(R.id.email);
		
		layoutcall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in; unlike ACTION_CALL it
				// needs no CALL_PHONE permission granted at run time.
				Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:1008611"));
				startActivity(intent);
			}
		});
		

		layoutmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto: URI limits the choice to email apps. If none is
				// installed, the tap does nothing.
				Intent data=new Intent(Intent.ACTION_SENDTO);
				 data.setData(Uri.parse("mailto:support@mail.example"));
				 data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
				 data.putExtra(Intent.EXTRA_TEXT, "这是内容");
				 try {
					 startActivity(data);
				 } catch (ActivityNotFoundException e) {
					 e.printStackTrace();
				 }
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

}

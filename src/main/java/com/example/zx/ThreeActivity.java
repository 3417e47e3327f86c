package com.example.zx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 资料: opens the materials lists Math (page 0) and MathOne (page 1) for the signed-in user.
 */
public class ThreeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three);
	}

	public void clickmath(View v) {
		Intent intent = new Intent(this, Math.class);
		intent.putExtra("name", OneActivity.username);
		startActivity(intent);
	}

	public void clickmathone(View v) {
		Intent intent = new Intent(this, MathOne.class);
		intent.putExtra("name", OneActivity.username);
		startActivity(intent);
	}
}

/*
 * Shows the errors layout and closes itself when its image is tapped, with the activity registered
 * as that image's click listener.
 */
package com.example.zx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Errors extends Activity implements View.OnClickListener {
	private ImageView image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.errors);
		image=(ImageView)findViewById(R.id.erros_cion);
	    image.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		finish();
	}

}

/*
 * Displays one picture over the whole screen. The fullscreen flag is set before the layout is
 * inflated, Picasso loads the address from the "uri" extra, and a tap on the image finishes the
 * activity, returning to the screen that opened it.
 */
package com.example.zx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 查看图片: the picture at the "uri" extra over the whole screen; a tap closes it.
 */
public class ImageZoomActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.imagezoom);
		ImageView image = (ImageView) findViewById(R.id.zoomimage);
		Picasso.with(this).load(getIntent().getStringExtra("uri")).into(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

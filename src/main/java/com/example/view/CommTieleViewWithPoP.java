/*
 * A custom title bar that inflates common_titleview_s into itself and exposes its left button, two
 * right buttons and title text as public fields. Callers set these up by passing an
 * OnCommTitleInterFace to onCommTitleListener, which hands each widget to the matching callback.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zx.R;

public class CommTieleViewWithPoP extends RelativeLayout {

	private Context context;
	public Button leftButton;
	public Button rightButton;
	public Button rightButton2;
	public TextView titleTextView;

	public CommTieleViewWithPoP(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Both constructors inflate the layout, so the fields are set whether the view is built
		// from XML or in code.
		initTitleView();
	}

	public CommTieleViewWithPoP(Context context) {
		super(context);
		this.context = context;
		initTitleView();
	}

	private void initTitleView() {

		// Passing this as the root attaches the inflated layout as a child of this RelativeLayout.
		View view = View.inflate(context, R.layout.common_titleview_s, this);
		leftButton = (Button) view.findViewById(R.id.commTitleLeftButton1);
		rightButton = (Button) view.findViewById(R.id.commTitleRightButton1);
		rightButton2 = (Button) view.findViewById(R.id.commTitleRightButton2);
		titleTextView = (TextView) view.findViewById(R.id.commTitleText1);
	}

	/**
	 * The callbacks run at once, in the order left, right, right2, title; commTitle must not be
	 * null.
	 */
	public void onCommTitleListener(OnCommTitleInterFace commTitle) {
		commTitle.commTitleLeftButton(leftButton);
		commTitle.commTitleRightButton(rightButton);
		commTitle.commTitleRightButton2(rightButton2);
		commTitle.commTitleTextView(titleTextView);

	}

}

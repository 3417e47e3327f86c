/*
 * The callback contract for CommTieleViewWithPoP: each method receives one of the title bar's
 * widgets to set up.
 */
package com.example.view;

import android.widget.Button;
import android.widget.TextView;

public interface OnCommTitleInterFace {
	public void commTitleLeftButton(Button leftButton);

	public void commTitleRightButton(Button rightButton);

	public void commTitleRightButton2(Button rightButton2);

	public void commTitleTextView(TextView textView);
}

/*
 * A dialog built in code with no title and a transparent window: a vertical, centred, rounded
 * semi-opaque black box holding a spinner above a white message line. showDialog sets the message
 * and shows the dialog.
 */
package com.ralsario.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：深色圆角框里一个转圈和一行提示文字。showDialog 设好文字后弹出，dismiss 关闭。
 */
public class SpotsDialog extends Dialog {

	private TextView mMessageView;

	public SpotsDialog(Context context) {
		super(context);
		// Window features must be requested before content is set, so this has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sizes are given in dp and multiplied by density: 16 dp at density 2 is 32 px.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(padding, padding, padding, padding);
		content.setMinimumWidth((int) (120 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		content.setBackgroundDrawable(background);

		content.addView(new ProgressBar(context));
		mMessageView = new TextView(context);
		mMessageView.setTextColor(Color.WHITE);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setPadding(0, (int) (8 * density), 0, 0);
		content.addView(mMessageView);

		setContentView(content);
		// The window background is made transparent, so only the rounded box is visible and not
		// the dialog's default frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void showDialog(String message) {
		mMessageView.setText(message);
		// A null or empty message removes the text line, leaving only the spinner.
		mMessageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
		show();
	}
}

/*
 * A six-digit code input made of two layers. An invisible numeric EditText, capped at six
 * characters, fills the frame underneath a row of six equal-width cells. Touches fall through the
 * cells to the EditText, and every text change goes through afterTextChanged. That method copies
 * each character into its cell, as a digit or a dot depending on mPasswordVisible, then notifies
 * the listener. When the length reaches six it also reports onInputFinish. Editor actions from the
 * keyboard are forwarded to a separate optional listener.
 */
package com.ralsario.widget.custompasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位数字验证码输入框：一排格子各显示一位（或圆点），下面垫着一个透明的输入框接收键盘输入。
 * 每次内容变化报 onTextChanged，输满 6 位再报 onInputFinish。
 */
public class CustomPasswordView extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener {

	private static final int PASSWORD_LENGTH = 6;

	public interface OnPasswordChangedListener {
		void onTextChanged(String text);

		void onInputFinish(String text);
	}

	/**
	 * Own listener type; it shadows TextView.OnEditorActionListener inside this class, which is
	 * why the implemented interface is written with its full name.
	 */
	public interface OnEditorActionListener {
		void onEditorActionListener(TextView view, int actionId, KeyEvent event);
	}

	private EditText mInputView;
	private TextView[] mCells = new TextView[PASSWORD_LENGTH];
	private boolean mPasswordVisible;
	private OnPasswordChangedListener mPasswordChangedListener;
	private OnEditorActionListener mEditorActionListener;

	public CustomPasswordView(Context context) {
		this(context, null);
	}

	public CustomPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;

		mInputView = new EditText(context);
		mInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The length filter keeps the text at six characters or fewer, and filters also apply to
		// setText, so setPassword is truncated the same way.
		mInputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		// Transparent text, background and cursor keep the EditText invisible while it still takes
		// focus and keyboard input.
		mInputView.setTextColor(Color.TRANSPARENT);
		mInputView.setBackgroundColor(Color.TRANSPARENT);
		mInputView.setCursorVisible(false);
		mInputView.addTextChangedListener(this);
		mInputView.setOnEditorActionListener(this);
		// Added first so the cell row is drawn above it.
		addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 格子不接收触摸，点哪里都落到下面的输入框上
		LinearLayout cells = new LinearLayout(context);
		cells.setOrientation(LinearLayout.HORIZONTAL);
		int margin = (int) (4 * density);
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			// A stroke of (int) density pixels makes a roughly 1 dp grey border around each white
			// cell.
			border.setStroke((int) density, Color.LTGRAY);
			TextView cell = new TextView(context);
			cell.setBackgroundDrawable(border);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			// Weight 1 and zero width split the row evenly among the six cells, each with 4 dp on
			// both sides.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			lp.setMargins(margin, 0, margin, 0);
			cells.addView(cell, lp);
			mCells[i] = cell;
		}
		addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Exposes the hidden EditText, for example to request focus or show the keyboard.
	 */
	public EditText getmInputView() {
		return mInputView;
	}

	/**
	 * setText runs afterTextChanged, so listeners fire as for typed input, including onInputFinish
	 * for a six-digit value.
	 */
	public void setPassword(String password) {
		mInputView.setText(password);
		// Putting the cursor at the end makes the next key append and backspace remove the last
		// digit.
		mInputView.setSelection(mInputView.length());
	}

	/**
	 * true 显示数字，false 显示圆点
	 */
	public void setPasswordVisibility(boolean visible) {
		mPasswordVisible = visible;
		// Redraws the cells from the current text without notifying listeners.
		showCells(mInputView.getText().toString());
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		mPasswordChangedListener = listener;
	}

	public void setOnEditorActionListener(OnEditorActionListener listener) {
		mEditorActionListener = listener;
	}

	private void showCells(String text) {
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			if (i < text.length()) {
				// Cells past the text length are cleared, so deleting a digit empties its cell.
				mCells[i].setText(mPasswordVisible ? String.valueOf(text.charAt(i)) : "\u25CF");
			} else {
				mCells[i].setText("");
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		showCells(text);
		if (mPasswordChangedListener != null) {
			mPasswordChangedListener.onTextChanged(text);
			// Reaching six again after a deletion fires onInputFinish once more.
			if (text.length() == PASSWORD_LENGTH) {
				mPasswordChangedListener.onInputFinish(text);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (mEditorActionListener != null) {
			mEditorActionListener.onEditorActionListener(v, actionId, event);
		}
		// Returning false lets the EditText's default handling of the action still run.
		return false;
	}
}

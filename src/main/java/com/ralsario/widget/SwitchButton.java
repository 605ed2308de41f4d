/*
 * Two-button toggle that inflates a left and a right button into itself. A click marks one button
 * as selected by swapping backgrounds and turning its text red, then tells an optional listener
 * the index. selectedIndex is -1 until the first click or setSelectedIndex, and taps reach onClick
 * only after setButtonTitle registers the click listener.
 */
package com.ralsario.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daojiagyttddrdesjgyh.R;

/**
 * 左右
 * 
 * 
 */
public final class SwitchButton extends LinearLayout implements
		android.view.View.OnClickListener {
 
	private Button leftButton;
	private Button rightButton;

	private View layoutView = null;
	private int selectedIndex = -1;
	public OnSelectListener selectListener = null;

	public SwitchButton(Context context) {
		super(context);
		initCustomization(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCustomization(context);
	}

	public SwitchButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initCustomization(context);
	}

	private void initCustomization(Context context) {
		selectListener = null;
		layoutView = null;
		selectedIndex = -1;
		// inflate with a root attaches the buttons to this layout and returns this layout, so
		// layoutView is the view passed to onSelect.
		layoutView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.switch_button, this);

		leftButton = (Button) layoutView.findViewById(R.id.left_button);
		rightButton = (Button) layoutView.findViewById(R.id.right_button);
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void onClick(View view) {  
		int id = view.getId();
		if (!view.isEnabled())
			return;

		// Any enabled view other than the right button counts as index 0.
		if (id == R.id.right_button) {
			this.selectedIndex = 1;
		} else {
			this.selectedIndex = 0;
		}

		leftButton
				.setBackgroundDrawable(this.selectedIndex == 0 ? getContext()
						.getResources().getDrawable(
								R.drawable.ic_title_selecte) : getContext()
						.getResources().getDrawable(
								R.drawable.ic_title_normal));
		rightButton.setBackgroundDrawable(this.selectedIndex == 0 ? getContext()
				.getResources().getDrawable(R.drawable.ic_title_normal)
				: getContext().getResources().getDrawable(
						R.drawable.ic_title_selecte));
		leftButton.setTextColor(this.selectedIndex == 0 ? Color.RED : Color.BLACK);
		rightButton.setTextColor(this.selectedIndex == 1 ? Color.RED
				: Color.BLACK);

		// Fires on every accepted click, even when the index did not change.
		if (selectListener != null)
			selectListener.onSelect(layoutView, this.selectedIndex);
	}

	public void setButtonTitle(String leftTitle, String rightTitle) {
		leftButton.setText(leftTitle);
		leftButton.setOnClickListener(this);
		rightButton.setText(rightTitle);
		rightButton.setOnClickListener(this);
	}

	public void setLeftButtonStatus(boolean enabled) {
		leftButton.setEnabled(enabled);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	public void setRightButtonStatus(boolean enabled) {
		rightButton.setEnabled(enabled);
	}

	public void setSelectedIndex(int index) {
		// Does nothing when the target button is disabled. Any index other than 0 goes to the
		// right button, so setSelectedIndex(2) selects index 1 if the right button is enabled.
		if (((index != 0) || (leftButton.isEnabled()))
				&& ((index != 1) || (rightButton.isEnabled())))
			onClick(index == 0 ? leftButton : rightButton);
	}

	public interface OnSelectListener {
		void onSelect(View view, int index);
	}
}

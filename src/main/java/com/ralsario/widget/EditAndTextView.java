/*
 * Wraps an inflated layout holding a coupon EditText and a hint TextView, and watches the field
 * itself. After each edit, afterTextChanged shows the hint only while the field is empty and
 * reports that state to the listener given through setmListener. getText hands back the trimmed
 * input, or null for an empty field.
 */
package com.ralsario.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

/**
 *
 * edittext && text 切换Layout
 *
 */
public class EditAndTextView extends RelativeLayout implements TextWatcher{

	private EditText medit;
	private TextView mText;

	public changeButtonListener mListener;

	public EditAndTextView(Context context) {
		this(context,null);
	}

	public EditAndTextView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public EditAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {

		// Inflated without a parent, so the row only appears once addView attaches it at the end
		// of initView.
		View view=View.inflate(context, R.layout.selfedit_item_view,null);
		medit=(EditText)view.findViewById(R.id.et_coupon);
		mText=(TextView)view.findViewById(R.id.tv_hint);
		medit.addTextChangedListener(this);
		this.addView(view);
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Checks the field rather than the passed Editable, and runs only on edits, so a listener
		// set later hears nothing until the next change.
		if(TextUtils.isEmpty(medit.getText())) {
			mText.setText("请输入优惠代码");
			if(mListener!=null){
				mListener.changeButton(true);
			}
		}else {
			mText.setText("");
			if(mListener!=null){
				mListener.changeButton(false);
			}
		}
	}

	public void setmListener(changeButtonListener mListener) {
		this.mListener=mListener;
	}

	
	public String getText(){
		// Input of only spaces counts as non-empty here, so it yields an empty string instead of
		// null.
		return ((!TextUtils.isEmpty(medit.getText()))?medit.getText().toString().trim():null);
	}

	/**
	 * 输入框监听
	 *
	 */
	public interface changeButtonListener{

		/**
		 * 输入框发新了变化
		 * @param isEmpty
		 */
		public void changeButton(boolean isEmpty);
	}
}

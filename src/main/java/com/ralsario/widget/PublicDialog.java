/*
 * Reusable confirmation dialog with an optional title, a text body and either a left/right button
 * pair or one single button. The constructors all lead into a few that store the button texts, the
 * title flag, and either a ready content view or the raw content string. onCreate finds the layout
 * views, sets button and title visibility from the stored texts, and adds the content. A button
 * click calls the matching listener, if one is set, and then cancels the dialog.
 */
package com.ralsario.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

public class PublicDialog extends Dialog implements View.OnClickListener {

	private RelativeLayout mTitleLayout;
	private TextView mTitleView;


	private Button mLeftBtn;
	private Button mRightBtn;
	private Button mSingleBtn;

	private boolean mIsTitleShow;
	private String mLeftBtnText;
	private String mRightBtnText;
	private String mSingleBtnText;

	private String mContent;

	private RelativeLayout mViewLayout;

	private View mContentView;

	private View mDoubleButtonLayout;
	private View mSingleButtonLayout;
	private String mTitle;
	private Activity mContext;
    private OnButtonClickListener mOnBtnClickListener;
    private OnSingleButtonClickListener mOnSingleButtonClickListener;

	/**
	 * Content only: no button text is stored and mIsTitleShow stays false, so the title is hidden
	 * and the content view is built later in onCreate.
	 */
	public PublicDialog(Activity context, int viewString) {
		super(context, R.style.PublicDialogStyle);
		mContext = context;
		mContent = mContext.getString(viewString);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Resolves both strings and uses the single-button form. That form turns the title flag on but
	 * sets no title, so no title shows.
	 */
	public PublicDialog(Activity context, int viewString, int right) {
		this(context, context.getString(viewString), context.getString(right));
	}

	public PublicDialog(Activity context, int viewString, int single_btn_text, int titleResId) {
		this(context, context.getString(viewString), context.getString(single_btn_text),context.getString(titleResId));
	}

	public PublicDialog(Activity context, int viewString, int left, int right,
			int title) {
		this(context, viewString, left, right, title, true);
	}

	/**
	 * Forwards to the (content, right, title) constructor, so single_btn_text becomes the single
	 * button's text and the id named right becomes the title.
	 */
	public PublicDialog(Activity context, String viewString, int single_btn_text, int right) {
		this(context, viewString, context.getString(single_btn_text), context.getString(right));
	}

	/**
	 * Stores the raw text in mContent instead of building a view. Because of this, setTextGravity
	 * has no effect until onCreate has built the view.
	 */
	public PublicDialog(Activity context, String viewString, String right) {
		super(context, R.style.PublicDialogStyle);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		mContext = context;
		mSingleBtnText = right;
		mIsTitleShow = true;
		
		mContent = viewString;
	}

	public PublicDialog(Activity context, String viewString, String left, String right, String title) {
		this(context, viewString, left, right, title, true);
	}

	public PublicDialog(Activity context, String content, String right,
			String title) {
		this(context, content, right, title, true);
	}

	public PublicDialog(Activity context, int viewString, int left, int right,
			int title, boolean isTitleShow) {
		this(context, context.getString(viewString),context.getString(left),context.getString(right),context.getString(title), isTitleShow);
	}

	/**
	 * Single-button form: only mSingleBtnText is set, so initButton hides the double-button row.
	 */
	public PublicDialog(Activity context, String content, String right,
			String title, boolean isTitleShow) {
		super(context, R.style.PublicDialogStyle);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		mTitle = title;
		mContext = context;
		mSingleBtnText = right;
		mIsTitleShow = isTitleShow;
		mContentView = constructContent(content);
	}

	/**
	 * Two-button form. An empty left or right text hides just that button, and both empty hide the
	 * whole row.
	 */
	public PublicDialog(Activity context, String viewString, String left,
			String right, String title, boolean isTitleShow) {
		super(context, R.style.PublicDialogStyle);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		mTitle = title;
		mContext = context;
		mLeftBtnText = left;
		mRightBtnText = right;
		mIsTitleShow = isTitleShow;
		mContentView = constructContent(viewString);
	}

	private View constructContent(int resId) {
		return constructContent(mContext.getString(resId));
	}

	/**
	 * The body is a 15sp, vertically centered TextView whose text first passes through
	 * FormatUtil.fullWidthToHalf.
	 */
	private View constructContent(String string) {
		TextView content = new TextView(mContext);
		SpannableStringBuilder ss = new SpannableStringBuilder(string);
		content.setTextSize(15);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setTextColor(mContext.getResources().getColor(R.color.font_public_dark));
		content.setText(FormatUtil.fullWidthToHalf(string));
		return content;
	}

	/**
	 * Must run after the findViewById calls in onCreate. The single-button row is only ever shown
	 * here, never hidden, so when no single text is set its visibility comes from the layout.
	 */
	private void initButton() {
		if (TextUtils.isEmpty(mLeftBtnText) && TextUtils.isEmpty(mRightBtnText)) {
			mDoubleButtonLayout.setVisibility(View.GONE);
		} else {
			mDoubleButtonLayout.setVisibility(View.VISIBLE);
		}
		
		if(!TextUtils.isEmpty(mSingleBtnText)) {
			mSingleButtonLayout.setVisibility(View.VISIBLE);
			mSingleBtn.setText(mSingleBtnText);
			mSingleBtn.setOnClickListener(this);
			
		}

		// Hidden buttons get no click listener, so onClick only sees the ids of buttons that have
		// text.
		if (TextUtils.isEmpty(mLeftBtnText)) {
			mLeftBtn.setVisibility(View.GONE);
		} else {
			mLeftBtn.setText(mLeftBtnText);
			mLeftBtn.setOnClickListener(this);
		}

		if (TextUtils.isEmpty(mRightBtnText)) {
			mRightBtn.setVisibility(View.GONE);
		} else {
			mRightBtn.setText(mRightBtnText);
			mRightBtn.setOnClickListener(this);
		}
	}

	private void initTitle() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.quit_dialog_title);
		mTitleView = (TextView) findViewById(R.id.dialog_public_title);

		// The title shows only when the flag is set and the text is non-empty. For example, the
		// (String, String) constructor sets the flag but leaves mTitle null, so the title stays
		// hidden.
		if (mIsTitleShow && !TextUtils.isEmpty(mTitle)) {
			mTitleLayout.setVisibility(View.VISIBLE);
			mTitleView.setText(mTitle);
		} else {
			mTitleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
        // The listener runs before cancel, and a missing listener still cancels the dialog.
        switch (v.getId()) {
			case R.id.dialog_left_btn:
				if (null != mOnBtnClickListener)
					mOnBtnClickListener.onLeftClick();
				this.cancel();
				break;
			case R.id.dialog_right_btn:
				if (null != mOnBtnClickListener)
					mOnBtnClickListener.onRightClick();
				this.cancel();
				break;
			case R.id.dialog_single_btn:
				if (null != mOnSingleButtonClickListener)
					mOnSingleButtonClickListener.onSingleClick();
				this.cancel();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_custom_dialog_view);

		mRightBtn = (Button) findViewById(R.id.dialog_right_btn);
		mLeftBtn = (Button) findViewById(R.id.dialog_left_btn);
		mSingleBtn = (Button) findViewById(R.id.dialog_single_btn);
		
		mDoubleButtonLayout = findViewById(R.id.dialog_double_btn_layout);
		mSingleButtonLayout = findViewById(R.id.dialog_single_btn_layout);
		
		mViewLayout = (RelativeLayout) findViewById(R.id.quit_dialog_content_layout);

		initButton();
		initTitle();
		// A view built in the constructor takes precedence; otherwise the body is built from
		// mContent.
		if (null == mContentView) {
			mContentView = constructContent(mContent);
		}
		mViewLayout.addView(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void removeContent() {
		this.cancel();
	}

    public void setOnButtonClickListener(OnButtonClickListener listener) {
		mOnBtnClickListener = listener;
	}

    public void setOnSingleButtonClickListener(OnSingleButtonClickListener listener) {
		mOnSingleButtonClickListener = listener;
	}

	/**
	 * Works only on a TextView body that already exists. With the content-string constructors it
	 * does nothing before the dialog is first created.
	 */
	public void setTextGravity(int gravity) {
		if (null != mContentView) {
			if (mContentView instanceof TextView) {
				((TextView) mContentView).setGravity(gravity);
			}
		}
	}

	@Override
	public void show() {
		if (!mContext.isFinishing()) {
			super.show();
		}
	}

	/**
	 * Only stores the text. initTitle reads it once in onCreate, so a call after the dialog is
	 * first shown changes nothing on screen.
	 */
	public void setTitle(String str) {
		mTitle = str;
	}

	public interface OnButtonClickListener {
		void onRightClick();

		void onLeftClick();
	}

	public interface OnSingleButtonClickListener {
		void onSingleClick();
	}

	public interface OnCancelListener {
		void onCancel();
	}
}

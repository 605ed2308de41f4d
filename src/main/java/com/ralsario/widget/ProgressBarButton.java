/*
 * Button-like layout that shows either a text label or a small spinner. Each constructor reads the
 * text, size and color attributes in initAttrs, and only then does initView build the label and a
 * hidden 20dp progress bar from them, so that order must hold. setProgressBarButtonState switches
 * between the label and the spinner and toggles the enabled state. The setters change only the
 * label.
 */
package com.ralsario.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.util.DisplayUtils;
import com.daojiagyttddrdesjgyh.R;

/**
 * 带有ProgressBar的Button
 */

public class ProgressBarButton extends RelativeLayout {

    /**
     * Held in pixels, which is why initView applies it with COMPLEX_UNIT_PX.
     */
    private float mTextSize;
    private ColorStateList mTextColor;
    private String mText;
    //TextView
    private TextView mTextView;
    //ProgressBar
    private ProgressBar mProgressBar;

    private Context mContext;
    public ProgressBarButton(Context context) {
        super(context);
        initAttrs(context, null, 0);
        initView();
    }

    public ProgressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
        initView();
    }

    public ProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public ProgressBarButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr);
        initView();
    }
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr){
        mContext=context;
        // With the null attrs passed by the one-argument constructor, the values come only from
        // the theme and the default style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarButton, defStyleAttr, 0);
        // attribute indices within the ProgressBarButton styleable
        mTextSize=typedArray.getDimension(1,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15f,context.getResources().getDisplayMetrics()));
        // Null when the attribute is unset, which leaves the label empty.
        mText=typedArray.getString(2);
        mTextColor=typedArray.getColorStateList(0);
        // Falls back to the white font color when no color attribute is given.
        if (mTextColor==null){
            mTextColor=ColorStateList.valueOf(getResources().getColor(R.color.font_public_white));
        }
        // Recycle only after all three reads, because the array can't be used once it is returned.
        typedArray.recycle();

    }
    private void initView(){
        LinearLayout.LayoutParams layoutParams=null;
        mTextView=new TextView(mContext);
        layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams finalLayoutParams = layoutParams;
        mTextView.setTextColor(mTextColor);
        // The default 15sp is already converted, e.g. to 30px at a scaled density of 2, so it must
        // not be scaled again.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        mTextView.setText(mText);
        addView(mTextView,finalLayoutParams);
        mProgressBar=new ProgressBar(mContext);
        layoutParams=new LinearLayout.LayoutParams(DisplayUtils.dpToPx(20.0F),DisplayUtils.dpToPx(20.0F));
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar,layoutParams);
    }
    /**
     * true hides the label, shows the spinner and disables this layout. false brings back the
     * label and enables the layout again.
     */
    public void setProgressBarButtonState(boolean loading){
        if (loading){
            mTextView.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
            setEnabled(false);
        }else {
            mTextView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            setEnabled(true);

        }
    }
    public void setmText(String text) {
        mTextView.setText(text);
    }

    public void setmTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * Unlike initView, this uses the TextView's sp unit, so 15 means 15sp rather than 15px.
     */
    public void setmTextSize(float textSize) {
        mTextView.setTextSize(textSize);
    }
}

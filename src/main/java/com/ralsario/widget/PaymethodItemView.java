/*
 * A row for one payment method, inflated from item_pay_method and added as a child in init, which
 * every constructor calls. Setters write the name, descriptions, note, icons and colours directly
 * to the inflated views. The radio image and the row's clickability are driven together by
 * setChecked. It reads the isClickable flag set through setPayButtonClickable and the icon
 * resources set through setNormalAndCheckIcon.
 */
package com.ralsario.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

public class PaymethodItemView extends LinearLayout {

    private ImageButton mPayMentImageButton;

    private TextView mBalancePayNameTextView;
    private TextView mBalancePayDescriptionTextView;
    private TextView mBalancePayRechargeTextView;
    private TextView mBalancePayNoteTextView;
    private TextView mNewDescription;
    private RelativeLayout mBelowlayout;

    /**
     * Drawable resources for the radio image in its unchecked, checked and disabled states; the
     * first two can be replaced with setNormalAndCheckIcon.
     */
    private int normalIcon = R.drawable.radio_normal;
    private int checkIcon = R.drawable.radio_checked;
    private int noCheckIcon = R.drawable.radio_nochecked;
    private Context mContext;
    /**
     * When false, setChecked ignores its argument and shows the disabled icon.
     */
    private boolean isClickable = true;
    private View bottomLine;

    public PaymethodItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PaymethodItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PaymethodItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean getPayButtonClickable() {
        return isClickable;
    }

    public ImageButton getRadioButtoon() {
        return mPayMentImageButton;
    }

    public int getRechargeTextViewVisiblity() {
        return mBalancePayRechargeTextView.getVisibility();
    }

    public void init() {
        // The layout is inflated with no parent, so its root's XML layout params are not applied;
        // addView gives it this LinearLayout's default params instead.
        View payMentLayout = View.inflate(getContext(), R.layout.item_pay_method, null);
        bottomLine = payMentLayout.findViewById(R.id.bottom_line);
        mBelowlayout = (RelativeLayout) payMentLayout.findViewById(R.id.down_view);
        mBalancePayNameTextView = (TextView) payMentLayout.findViewById(R.id.tv_pay_name);
        mBalancePayDescriptionTextView = (TextView) payMentLayout.findViewById(R.id.tv_description);
        mBalancePayRechargeTextView = (TextView) payMentLayout.findViewById(R.id.tv_recharge);
        mBalancePayNoteTextView = (TextView) payMentLayout.findViewById(R.id.tv_note);
        mNewDescription = (TextView) payMentLayout.findViewById(R.id.tv_newdescription);
        mPayMentImageButton = (ImageButton) payMentLayout
                .findViewById(R.id.iv_payment);
        // The recharge link gets its default label here; setRechargeText replaces it.
        mBalancePayRechargeTextView.setText("去充值");
        this.addView(payMentLayout);
    }

    public void setBottomLineColor(int color){
        bottomLine.setBackgroundColor(color);
    }

    /**
     * Picks checkIcon or normalIcon from the argument, but a non-clickable row always shows
     * noCheckIcon and disables clicks on both the button and the row. For example,
     * setChecked(true) after setPayButtonClickable(false) still shows the disabled icon.
     */
    public void setChecked(boolean checked) {
        int resid = 0;
        if (checked) {
            resid = checkIcon;
        } else {
            resid = normalIcon;
        }
        if (isClickable) {
            // 可选
            mPayMentImageButton.setBackgroundResource(resid);
            mPayMentImageButton.setClickable(true);
            this.setClickable(true);
        } else {
            // 不可选
            mPayMentImageButton.setBackgroundResource(noCheckIcon);
            mPayMentImageButton.setClickable(false);
            this.setClickable(false);
        }

    }

    public void setDescription(String description) {
        mBalancePayDescriptionTextView.setText(description);
    }

    public void setDescriptionColor(int color) {
        mBalancePayDescriptionTextView.setTextColor(color);
    }

    /**
     * The arguments are drawable resource ids for the left and right of the name; 0 means no
     * drawable on that side.
     */
    public void setIcon(int left, int right) {
        mBalancePayNameTextView.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
    }

    public void setNDescriptionColor(int color) {
        mNewDescription.setTextColor(color);
    }

    public void setName(String name) {
        mBalancePayNameTextView.setText(name);
    }

    public void setNameColor(int color) {
        mBalancePayNameTextView.setTextColor(color);
    }

    public void setNameWidth(int width) {
        mBalancePayNameTextView.setWidth(width);
    }

    /**
     * The below area is shared with the note, so its visibility follows whichever of this method
     * and setNoteTextViewText ran last. An empty note set afterwards therefore hides a shown new
     * description as well.
     */
    public void setNewDescription(String newdescription) {

        mBelowlayout.setVisibility(TextUtils.isEmpty(newdescription) ? View.GONE : View.VISIBLE);
        mNewDescription.setVisibility(TextUtils.isEmpty(newdescription) ? View.GONE : View.VISIBLE);
        mNewDescription.setText(newdescription);
    }

    /**
     * Only stores the ids; they appear on the next setChecked call.
     */
    public void setNormalAndCheckIcon(int normalIcon, int checkIcon) {
        this.normalIcon = normalIcon;
        this.checkIcon = checkIcon;
    }

    public void setNoteTextViewText(String text) {

        mBelowlayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mBalancePayNoteTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mBalancePayNoteTextView.setText(text);
    }

    public void setOnRechargeListener(OnClickListener listener) {
        mBalancePayRechargeTextView.setOnClickListener(listener);

    }

    /**
     * Changing clickability resets the row to unchecked and applies the matching icon and click
     * state right away.
     */
    public void setPayButtonClickable(boolean clickable) {
        isClickable = clickable;
        setChecked(false); // 默认设置为un_check
    }

    public void setRechargeText(String text) {
        mBalancePayRechargeTextView.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setRechargeTextViewVisiblity(int i) {
        mBalancePayRechargeTextView.setVisibility(i);
    }

}

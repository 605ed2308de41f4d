/*
 * A surcharge confirmation dialog that shows a reason, a multiplier and a resulting amount from a
 * PremiumInfoBean, with confirm and cancel buttons. onCreate sets the layout, binds the views with
 * ButterKnife, fills them and wires both buttons. A click is forwarded to the optional
 * OnButtonClickListener, and then the dialog is cancelled and its bindings released.
 */
package com.ralsario.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.models.PremiumInfoBean;
import com.daojiagyttddrdesjgyh.R;

/**
 * 加价Dialog
 */
public class PremiumDialog extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private PremiumInfoBean premiumInfoBean;
    private OnButtonClickListener onButtonClickListener;

    public PremiumDialog(Activity mContext, PremiumInfoBean premiumInfoBean) {
        super(mContext, R.style.PublicDialogStyle);
        this.mContext = mContext;
        this.premiumInfoBean = premiumInfoBean;
        // A back press can close the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Bind(R.id.tv_premium_reason)
    TextView tvPremiumReason;//加价原因
    @Bind(R.id.tv_premium_title)
    TextView tvPremiumTitle;//加价title
    @Bind(R.id.tv_premium_multiplying_power)
    TextView tvPremiumMultiplyingPower;//加价系数
    @Bind(R.id.tv_premium_money)
    TextView tvPremiumMoney;//加价指数
    @Bind(R.id.tv_order_submit_btn)
    TextView tvOrderSubmitBtn;//加价确定
    @Bind(R.id.tv_cancel_btn)
    TextView tvCancelBtn;//加价取消

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void show() {
        // Showing is skipped when the Activity is finishing, so the dialog is not attached to a
        // closing Activity.
        if(!mContext.isFinishing()){
            super.show();
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvPremiumReason.setText(premiumInfoBean.Reason);
        // The multiplier is shown after an "X" prefix.
        tvPremiumMultiplyingPower.setText("X" + premiumInfoBean.Multiplying);
        tvPremiumMoney.setText(premiumInfoBean.Result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_submit_btn:
                if(onButtonClickListener!=null){
                    onButtonClickListener.onOrderSubmitClick();
                }
                break;
            case R.id.tv_cancel_btn:
                if(onButtonClickListener!=null){
                    onButtonClickListener.onCancelClick();
                }
                break;
        }
        // Both buttons end here: the listener runs first, then the dialog is cancelled and
        // unbinding clears the bound view fields, so those fields must not be touched after a
        // click.
        this.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_premium_layout);
        // Binding must come before initData, which writes into the bound TextViews.
        ButterKnife.bind(this);
        initData();
        tvCancelBtn.setOnClickListener(this);
        tvOrderSubmitBtn.setOnClickListener(this);
    }

    /**
     * Callback for the two buttons; either call runs before the dialog is cancelled.
     */
    public interface OnButtonClickListener {
        void onCancelClick();
        void onOrderSubmitClick();
    }
}

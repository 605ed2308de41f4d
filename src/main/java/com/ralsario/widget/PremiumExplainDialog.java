/*
 * Dialog that lists delivery cost rules as numbered explanations. The constructor only keeps the
 * activity and the rule list. onCreate inflates the layout, binds the two views and hooks up the
 * OK button, then initData adds a title and a content text for each rule. The OK button cancels
 * the dialog, and any click also unbinds the views.
 */
package com.ralsario.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.models.DeliveryCostRules;
import com.ralsario.util.DisplayUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送保价说明的dialog
 */
public class PremiumExplainDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.ll_premium_explain)
    LinearLayout llPremiumExplain;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private Activity mContext;
    private List<DeliveryCostRules> deliveryCostRules;

    /**
     * The list is kept by reference and only read later in onCreate. Back press cancels the
     * dialog, but a touch outside it does not.
     */
    public PremiumExplainDialog(Activity context, ArrayList<DeliveryCostRules> deliveryCostRules) {
        super(context, R.style.PublicDialogStyle);
        mContext = context;
        this.deliveryCostRules=deliveryCostRules;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Needs llPremiumExplain to be bound, so it only runs from onCreate after ButterKnife.bind. A
     * null or empty list adds no views.
     */
    private void initData() {

        if (deliveryCostRules!=null){
            if (deliveryCostRules.size()>0){
                for (int i=0;i<deliveryCostRules.size();i++){
                    DeliveryCostRules costRules = deliveryCostRules.get(i);
                    TextView txtTitle=new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                    layoutParams.setMargins(0, DisplayUtils.dpToPx(15.0F),0,0);
                    txtTitle.setLayoutParams(layoutParams);

                    txtTitle.setTextSize(17);
                    txtTitle.setTextColor(mContext.getResources().getColor(R.color.font_public_aterrimus_dark));
                    // The int sum is done before the string join, so index 0 with Title "Fee"
                    // shows "1.Fee", not "01.Fee".
                    txtTitle.setText(i+1+"."+costRules.Title);
                    txtTitle.getPaint().setFakeBoldText(true);//设置加粗
                    llPremiumExplain.addView(txtTitle);
                    TextView txtRules=new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Content sits 3dp under its title, and each title sits 15dp below the
                    // previous rule.
                    layoutParams1.setMargins(0,DisplayUtils.dpToPx(3.0F),0,0);
                    txtRules.setLayoutParams(layoutParams1);
                    txtRules.setTextSize(14);
                    txtRules.setTextColor(mContext.getResources().getColor(R.color.font_public_aterrimus_dark));
                    txtRules.setText(costRules.Content);
                    llPremiumExplain.addView(txtRules);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                cancel();
                break;
        }
        // Runs for whichever view was clicked and leaves llPremiumExplain and btnOk null
        // afterwards, so no later code may use them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_premium_explain_layout);
        ButterKnife.bind(this);
        btnOk.setOnClickListener(this);
        initData();
    }

    @Override
    public void show() {
        // Does nothing once the owning activity is finishing, so a late call is silently dropped.
        if (!mContext.isFinishing()) {
            super.show();
        }
    }
}

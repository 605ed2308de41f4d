/*
 * Shows the LimitItem's Tips text in one prompt row built from the
 * purchase_price_increase_prompt_view layout.
 */
package com.ralsario.adapter.item;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.util.FormatUtil;
import com.ralsario.models.LimitItem;
import com.daojiagyttddrdesjgyh.R;

public class PurchasePriceIncreasePrompt extends BaseAdapterItem<LimitItem> {

    @Bind(R.id.tv_prompt_1)
    TextView tvPrompt1;

    private LimitItem limitItem;
    private Context context;

    public PurchasePriceIncreasePrompt(Context context, LimitItem limitItem){
        this.limitItem = limitItem;
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_price_increase_prompt_view;
    }

    /**
     * Reads the LimitItem passed to the constructor, not the object argument. A null item or blank
     * Tips leaves tvPrompt1 with whatever text it already had.
     */
    @Override
    public void onBindView(LimitItem object, int position) {

        if (limitItem != null && !FormatUtil.isBlank(limitItem.Tips)) {
            tvPrompt1.setText(limitItem.Tips);
        }
    }
}

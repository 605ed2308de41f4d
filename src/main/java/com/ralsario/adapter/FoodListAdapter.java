/*
 * Feeds a list of food rows for a restaurant. An extra prompt row is added in front when the
 * current LimitItem has non-blank Tips. getItemCount and getItemViewType test the same condition,
 * so position 0 becomes the prompt and the count grows by one. createItem builds the prompt or
 * food items; food items report price checks to this adapter, which forwards them to the listener
 * set by setPriceIncreaseListener. updateData only swaps fields and does not refresh the list.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.adapter.base.BaseListAdapter2;
import com.ralsario.adapter.item.PurchasePriceIncreaseFoodItem;
import com.ralsario.adapter.item.PurchasePriceIncreasePrompt;
import com.ralsario.fragment.FoodListFragment;
import com.ralsario.listener.PriceCheckCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.LimitItem;
import com.ralsario.util.AppUtils;
import com.ralsario.util.FormatUtil;

import java.util.List;
import java.util.Map;

public class FoodListAdapter extends BaseListAdapter2 implements PriceCheckCallback {
    /**
     * Must be set before any food item reports a price check, because CheckPurchasePriceIncreases
     * calls it without a null check.
     */
    private PriceCheckCallback priceIncreaseListener;

    private final int VIEW_TYPE_PROMPT = 1;
    private final int VIEW_TYPE_FOOD = 2;
    private LimitItem limitItem;
    private PurchasePriceIncreaseFoodItem foodItem;
    /**
     * Row data that updateData replaces; getItemCount counts from this list.
     */
    public List<? extends Map<String, ?>> items;
    private Context context;
    private String imageUrl;
    /**
     * 餐馆信息
     */
    private BusinessDetails businessDetails;
    private FoodListFragment fragment;

    public FoodListAdapter(FoodListFragment fragment, Context context, List<? extends Map<String, ?>> data,
                           BusinessDetails businessDetails) {
        super(context, data);
        this.items = data;
        this.context = context;
        // The image base URL is read once, when the adapter is built.
        imageUrl = AppUtils.getPublicAllocation().ImageUrl;
        this.fragment = fragment;
        this.businessDetails = businessDetails;
    }

    @Override
    public void CheckPurchasePriceIncreases(int showIndex, Object itemObj, TextView checkBox,
                                            boolean isHadLimit, int limitNum) {
        priceIncreaseListener.CheckPurchasePriceIncreases(showIndex, itemObj, checkBox, isHadLimit, limitNum);
    }

    @Override
    public int getItemCount() {
        // For example, 10 items give 11 rows when Tips is set and 10 rows without it.
        if (limitItem == null || FormatUtil.isBlank(limitItem.Tips))
            return items.size();
        else
            return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every nonzero position is a food row, and position 0 is the prompt only under the same
        // Tips test as getItemCount, which keeps the count and the types in step.
        if (position != 0) {
            return VIEW_TYPE_FOOD;
        } else {
            if (limitItem != null && !FormatUtil.isBlank(limitItem.Tips))
                return VIEW_TYPE_PROMPT;
            else
                return VIEW_TYPE_FOOD;
        }
    }

    public void setPriceIncreaseListener(PriceCheckCallback priceIncreaseListener) {
        this.priceIncreaseListener = priceIncreaseListener;
    }

    public void updateData(List<? extends Map<String, ?>> data, FoodListFragment fragment, BusinessDetails businessDetails, LimitItem limitItem) {
        this.items = data;
        this.businessDetails = businessDetails;
        this.fragment = fragment;
        // limitItem is set only here, so before the first updateData no prompt row appears and
        // food items get a null limit.
        this.limitItem = limitItem;
    }

    @Override
    protected BaseAdapterItem createItem(int viewType) {
        BaseAdapterItem adapterItem = null;
        switch (viewType) {
            case VIEW_TYPE_PROMPT:
                adapterItem = new PurchasePriceIncreasePrompt(context, limitItem);
                break;
            case VIEW_TYPE_FOOD:
                // foodItem is overwritten on each food creation, so it holds only the most
                // recently created item; all of them share the same items list.
                foodItem = new PurchasePriceIncreaseFoodItem(context, fragment, items, businessDetails, limitItem);
                foodItem.setListener(this);
                adapterItem = foodItem;
                break;
            default:
                // An unknown view type yields null.
                break;

        }
        return adapterItem;
    }
}

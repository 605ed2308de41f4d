/*
 * Binds one row of an add-on dish list from a map of food fields: name, price, unit, thumbnail,
 * remark, tags and cart quantity. It also picks one of three states: a sold-out label, a select
 * control or an add-price hint. onBindView reads the map for its position, shifting by one when
 * the LimitItem has Tips, and checks the session cart through CartUtil and matchesCartCategories.
 * It then attaches PurchaseAddClickListener instances to the add and decrease controls. The
 * constructor must supply a non-null LimitItem and fragment, since onBindView reads both on every
 * bind.
 */
package com.ralsario.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.adapter.base.BaseAdapterItem;
import com.ralsario.fragment.FoodListFragment;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.listener.PriceCheckCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.FoodTags;
import com.ralsario.models.LimitItem;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 增加菜品item
 */
public class PurchasePriceIncreaseFoodItem extends BaseAdapterItem implements View.OnClickListener {
    Context context;
    @Bind(R.id.icon)
    public FrameLayout mIcon;
    @Bind(R.id.food_item_ll)
    public LinearLayout mFooditem;
    @Bind(R.id.price)
    public TextView mPrice;
    @Bind(R.id.count)
    public TextView mCount;
    @Bind(R.id.businessplan)
    public ImageView mBusinessplan;
    @Bind(R.id.food_name)
    public TextView mFoodName;
    @Bind(R.id.food_remark_layout)
    public LinearLayout mRemarkLayout;
    @Bind(R.id.food_remark)
    public TextView mFoodremark;
    @Bind(R.id.tags)
    public LinearLayout mTagsLayout;
    @Bind(R.id.select)
    public RelativeLayout mSelect;
    @Bind(R.id.short_part)
    public RelativeLayout mShortPart;
    @Bind(R.id.sold_out)
    public TextView mSoldOut;
    @Bind(R.id.dec)
    public RelativeLayout mDec;
    @Bind(R.id.add)
    public RelativeLayout mAdd;
    @Bind(R.id.img_add)
    public ImageView mImgAdd;
    @Bind(R.id.img_dec)
    public ImageView mImgDec;
    @Bind(R.id.price_lin)
    public LinearLayout mPriceLin;
    /**
     * Rows keyed by short strings such as "g", "c", "c1" and "id". onBindView casts each value to
     * a fixed type, so a missing numeric key or a value of another type throws during bind.
     */
    public List<? extends Map<String, ?>> data;
    @Bind(R.id.remark_line)
    public ImageView mRemarkLine;
    @Bind(R.id.unit)
    public TextView mUnit;
    @Bind(R.id.food_special_tag_ll)
    public LinearLayout mFoodSpecialTagLL;
    /**
     * Base prefix read once in the constructor; each food image path from the map is appended to
     * it.
     */
    private String imageUrl;
    PriceCheckCallback listener;

    @Bind(R.id.tv_time_countdown_tag)
    public TextView mTvTimeCountdownTag;

    @Bind(R.id.tv_show_add_price)
    public TextView mTvShowAddPrice;

    private FoodListFragment fragment;
    private BusinessDetails businessDetails;

    @Bind(R.id.item_empty)
    View itemEmpty;

    /**
     * Supplies Tips, which decides the position offset, plus RequiredCategoryIDs and
     * PriceDifferences for the add-price state.
     */
    LimitItem limitItem;

    public PurchasePriceIncreaseFoodItem(Context context, FoodListFragment fragment, List<? extends Map<String, ?>> data, BusinessDetails mBusinessDetails, LimitItem limitItem) {
        this.context = context;
        this.data = data;
        imageUrl = AppUtils.getPublicAllocation().ImageUrl;
        this.fragment = fragment;
        this.businessDetails = mBusinessDetails;
        this.limitItem=limitItem;
    }


    /**
     * Returns whether the current session cart meets the category requirement. A null list gives
     * false and an empty list gives true. Otherwise it scans OrderFoodItems and returns true at
     * the first item whose FoodCatagoryID, as a string, is in the list. Example: required ["12"]
     * with a cart item of category 12 gives true, while a cart holding only category 7 gives
     * false.
     */
    private boolean matchesCartCategories(List<String> requiredCategoryIDs){

        boolean match = false;

        if (requiredCategoryIDs != null && requiredCategoryIDs.size() > 0){

            Iterator<DSFood> iterator = RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.values().iterator();
            while (iterator.hasNext()){
                // match is overwritten for each item, so a true result survives only through the
                // early return. Finishing the loop means no item matched.
                match = requiredCategoryIDs.contains(String.valueOf(iterator.next().FoodCatagoryID));
                if (match){ return match; }
            }

        }else {
            match = requiredCategoryIDs != null && requiredCategoryIDs.size() == 0;
        }
        return match;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.addition_child;
    }

    /**
     * Appends one red-bordered TextView per tag, from index to the end, skipping any tag whose
     * name contains "限购". Each name is passed through truncateToWidth with 6, and each tag gets a
     * 15dp left margin. It only adds views, so callers clear tagLayout first.
     */
    public void addTagViews(int index, List<FoodTags> lists, LinearLayout tagLayout) {

        for (int i = index; i < lists.size(); i++) {
            if(!lists.get(i).Name.contains("限购")) {
                TextView mTagsTV = new TextView(context);
                mTagsTV.setPadding(10, 0, 10, 0);
                mTagsTV.setText(FormatUtil.truncateToWidth(lists.get(i).Name, 6));
                mTagsTV.setTextSize(10);
                mTagsTV.setSingleLine();
                mTagsTV.setTextColor(context.getResources().getColor(R.color.color_public_red));
                mTagsTV.setBackgroundResource(R.drawable.shape_red_line_bg);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DisplayUtils.dpToPx(15),0,0,0);
                tagLayout.addView(mTagsTV,params);
            }
        }
    }

    public void setListener(PriceCheckCallback l){
        this.listener = l;
    }

    @Override
    public void onBindView(Object object, int position) {

        mFooditem.setOnClickListener(this);
        Map<String, Object> map;
        // When Tips is non-blank, the list position is one ahead of the data index, so position 1
        // reads data.get(0). With blank Tips the two are equal.
        if (FormatUtil.isBlank(limitItem.Tips)){
            map = (Map<String, Object>) data.get(position);
        }else {
            map = (Map<String, Object>) data.get(position-1);
        }

        // A row whose map lacks "g" keeps everything from its previous bind.
        if (map.containsKey("g")) {
            String cata = (String) map.get("g");
            String foodId = (String) map.get("id");
            String remark_ = (String) map.get("remark");
            String imageURL = (String) map.get("foodUrl");
            int type = (Integer) map.get("foodtype");
            String price = (String) map.get("c1");
            String cititle = (String) map.get("unit");
            List<FoodTags> mTags = (List<FoodTags>) map.get("tags");
            int categoryID = (int) map.get("foodCategoryID");
            int quantityLimit = (int) map.get("quantityLimit");
            String exceedTips = (String) map.get("exceedTips");
            int soldout = (int) map.get("soldOut");
            String name_ = (String) map.get("c");

            mFoodName.setText(name_);
            mFoodName.setTag(foodId);
            mPrice.setText(price);
            mUnit.setText("/" + cititle);

            // The map path is appended to the prefix and turned into a 70 by 70 thumbnail URL
            // before loading into mBusinessplan.
            String url_get = imageUrl + imageURL;
            String url = ImageLoader.buildThumbnailUrl(url_get, 70, 70);
            DebugLog.log("imageurl" + position + " = " + url);
            ImageLoader.loadFoodImage(url, mBusinessplan);
            // An empty or null remark hides both the remark layout and its divider and clears the
            // text, so a reused row does not show an earlier remark.
            if (TextUtils.isEmpty(remark_)) {
                mRemarkLayout.setVisibility(View.GONE);
                mRemarkLine.setVisibility(View.GONE);
                mFoodremark.setText("");
            } else {
                mFoodremark.setText(remark_);
                mRemarkLayout.setVisibility(View.VISIBLE);
                mRemarkLine.setVisibility(View.VISIBLE);
            }
            // New params each bind keep the price row below the name. The 110dp right margin
            // applies only in the branches that show the decrease button and count.
            RelativeLayout.LayoutParams params=
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.food_name);
            // For ids in the fragment's food list, the quantity comes from OrderFoodItems keyed by
            // the id string. If that entry's Quantity is not above MinOrderQuantity, it is written
            // back as MinOrderQuantity, which changes the cart itself. Example: Quantity 1 with
            // minimum 2 becomes 2, and "2" is shown.
            if (fragment.foodIdList.contains(Integer.valueOf(foodId))) {
                mDec.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.VISIBLE);

                ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
                String quantity = "";
                CartUtil mCartUtil = new CartUtil(shoppingCart);
                if (mCartUtil.exist(Integer.valueOf(foodId))) {
                    boolean isAddDetail = mCartUtil.exist(shoppingCart.cartRestaurant.OrderFoodItems.get(foodId).FoodID);
                    boolean isAddAll = shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity > shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodId).MinOrderQuantity;
                    if (isAddDetail) {
                        if (!isAddAll) {
                            shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity = shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodId).MinOrderQuantity;
                        }
                        quantity = shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodId).Quantity + "";
                    } else {
                        quantity = "0";
                    }
                }
                // A formatted "0" is shown as an empty count. An id absent from the cart leaves
                // quantity as an empty string.
                String valueFormat = FormatUtil.formatNumber(quantity, "#######.##");
                mCount.setText(valueFormat.equals("0") ? "" : valueFormat);
                params.setMargins(0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(110), 0);
            } else if (fragment.waterIdList.contains(Integer.valueOf(foodId))) {
                mDec.setVisibility(View.VISIBLE);
                mCount.setVisibility(View.VISIBLE);
                ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
                CartUtil mCartUtil = new CartUtil(shoppingCart);
                String quantity = mCartUtil.waterExist(Integer.valueOf(foodId).intValue()) ? String.valueOf(mCartUtil.waterExist(shoppingCart.cartRestaurant.WaterItems.get(foodId).FoodID) ? shoppingCart.cartRestaurant.WaterItems.get("" + foodId).Quantity : 0.0F)
                        : "";
                String valueFormat = FormatUtil.formatNumber(quantity, "#######.##");
                mCount.setText(valueFormat.equals("0") ? "" : valueFormat);
                params.setMargins(0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(110), 0);
            } else {
                mDec.setVisibility(View.INVISIBLE);
                mCount.setVisibility(View.INVISIBLE);
                mCount.setText("");
                params.setMargins(0, DisplayUtils.dpToPx(15), 0, 0);
            }
            mPriceLin.setLayoutParams(params);

            // Old tag views are removed first because addTagViews only appends and this row may be
            // reused.
            mTagsLayout.removeAllViews();
            if (mTags!=null && mTags.size()>0){
                mTagsLayout.setVisibility(View.VISIBLE);
                addTagViews(0 ,mTags, mTagsLayout);
            }else {
                mTagsLayout.setVisibility(View.GONE);
            }

            // Both listeners carry the food id, category, quantity limit and exceed text. The
            // boolean is false for decrease and true for add, and each container shares one
            // listener with its icon.
            PurchaseAddClickListener mDecClickListener = new PurchaseAddClickListener
                    (this, Integer.valueOf(foodId), this, false, categoryID, quantityLimit, exceedTips);
            mDec.setOnClickListener(mDecClickListener);
            mImgDec.setOnClickListener(mDecClickListener);
            PurchaseAddClickListener mAddClickListener = new PurchaseAddClickListener
                    (this, Integer.valueOf(foodId), this, true, categoryID, quantityLimit, exceedTips);
            mAdd.setOnClickListener(mAddClickListener);
            mImgAdd.setOnClickListener(mAddClickListener);

            // Special tags and the countdown are hidden on every bind, and the countdown's tag is
            // reset to 0.
            mFoodSpecialTagLL.setVisibility(View.GONE);
            mTvTimeCountdownTag.setVisibility(View.GONE);
            mTvTimeCountdownTag.setTag(0);

            // soldOut 1 shows the sold-out label, and 0 chooses between the select control and an
            // add-price hint. Any other value leaves these views as last bound.
            if (soldout == 1) {
                //已抢光
                mTvShowAddPrice.setVisibility(View.GONE);
                mSelect.setVisibility(View.GONE);
                mSoldOut.setVisibility(View.VISIBLE);
                mSoldOut.setText(context.getResources().getText(R.string.Sold_out));
                mSoldOut.setTextColor(context.getResources().getColor(R.color.font_public_gray));

            } else if (soldout == 0) {

                // With the category rule met, a PriceDifferences of zero or less shows the select
                // control. A positive value shows the increase, formatted to two decimals through
                // formatFloat and trimZeroDecimal.
                if (matchesCartCategories(limitItem.RequiredCategoryIDs)){

                    if (limitItem.PriceDifferences <= 0f){

                        mTvShowAddPrice.setVisibility(View.GONE);
                        mSelect.setVisibility(View.VISIBLE);
                        mSoldOut.setVisibility(View.GONE);
                        mFoodSpecialTagLL.setVisibility(View.GONE);
                        mTvTimeCountdownTag.setVisibility(View.GONE);


                    }else{
                        mTvShowAddPrice.setVisibility(View.VISIBLE);
                        mTvShowAddPrice.setText(String.format(context.getString(R.string.purchase_price_increase_str), FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limitItem.PriceDifferences, 2))));
                        mSelect.setVisibility(View.GONE);
                        mSoldOut.setVisibility(View.GONE);
                        //已抢光
                        mSoldOut.setText(context.getResources().getText(R.string.Sold_out));
                        mSoldOut.setTextColor(context.getResources().getColor(R.color.font_public_gray));

                        mFoodSpecialTagLL.setVisibility(View.GONE);
                        mTvTimeCountdownTag.setVisibility(View.GONE);
                    }

                }else {

                    // Without a matching cart category, the required-category hint is shown and
                    // the select control is hidden.
                    mTvShowAddPrice.setVisibility(View.VISIBLE);
                    mTvShowAddPrice.setText(context.getString(R.string.purchase_price_increase_required));
                    mSelect.setVisibility(View.GONE);
                    mSoldOut.setVisibility(View.GONE);
                    //已抢光
                    mSoldOut.setText(context.getResources().getText(R.string.Sold_out));
                    mSoldOut.setTextColor(context.getResources().getColor(R.color.font_public_gray));

                    mFoodSpecialTagLL.setVisibility(View.GONE);
                    mTvTimeCountdownTag.setVisibility(View.GONE);
                }

            }


            // Business status 4 from AppUtils hides mShortPart; every other status shows it.
            if (AppUtils.getBusinessStatus(businessDetails) == 4) {
                mShortPart.setVisibility(View.GONE);
            } else {
                mShortPart.setVisibility(View.VISIBLE);
            }

            // itemEmpty shows only on the last row. With Tips and three items the rows are
            // positions 1 to 3, so the test is position == data.size(); without Tips it is
            // data.size() - 1.
            if (limitItem != null && !FormatUtil.isBlank(limitItem.Tips)){
                if (position == data.size() ){
                    itemEmpty.setVisibility(View.VISIBLE);
                }else {
                    itemEmpty.setVisibility(View.GONE);
                }
            }else {
                if (position == data.size() -1 ){
                    itemEmpty.setVisibility(View.VISIBLE);
                }else {
                    itemEmpty.setVisibility(View.GONE);
                }
            }

        }
    }


    @Override
    public void onClick(View v) {

    }

}

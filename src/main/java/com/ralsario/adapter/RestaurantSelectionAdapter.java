/*
 * Binds a list of BusinessDetails into RecyclerView rows, all of one view type. setData replaces
 * the list, the display mode and the category map, reloads the last-order preferences and clears
 * the expanded offer keys. bindRestaurant then works out each row's cart badge, sales, price
 * detail, delivery time, status badge, rating, corner image and offer tags. Offer lists longer
 * than two are collapsed and toggle through PreferentialToggleListener, keyed by position. Row
 * taps go to RestaurantSelectionClickListener, which finds the restaurant in the row's tag.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.Tags;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.TagViewFactory;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 餐厅列表适配器
 */

public class RestaurantSelectionAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so that RestaurantSelectionClickListener can start activities with it.
     */
    Context context;

    /**
     * The constructor fixes this at 1, so getItemViewType gives every row the same type and one
     * holder kind serves the whole list.
     */
    private final int viewType;
    private ArrayList<BusinessDetails > restaurants;
    private int displayMode;
    private HashMap<String, DSRestaurantCatagory> categoryMap; //餐厅分类
    /**
     * Prefix joined to each restaurant's ShopFrontPhoto to build the logo URL.
     */
    private String imageBaseUrl;


    /**
     * Holds string forms of row positions whose offer list is expanded. Keys are cleared by
     * setData, so an expanded state does not carry over to a different restaurant.
     */
    ArrayList<String> expandedPositions;
    /**
     * 5 dp converted to pixels once; it sets the gap between the offer count text and its arrow.
     */
    private int drawablePadding;


    //订单
    private String lastRestaurantId;
    /**
     * Item count of the last order, kept as a string; loadLastOrder reads it from preferences
     * together with lastRestaurantId, and bindRestaurant uses both to decide the cart badge.
     */
    private String lastOrderFoodSize;

    public RestaurantSelectionAdapter(Context context) {
        viewType = 1;
        this.context = context;
        expandedPositions = new ArrayList<>();
        restaurants = new ArrayList<>();
        categoryMap = new LinkedHashMap<>();

        imageBaseUrl = AppUtils.getPublicAllocation().ImageUrl;
        drawablePadding = DisplayUtils.dpToPx(5.0F);
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list given to setData; the constructor starts it empty.
        return restaurants.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRestaurantHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRestaurantHolder creates every holder.
        bindRestaurant((RestaurantItemViewHolder)holder, position);
    }

    /**
     * 绑定餐厅数据
     *
     * @param holder
     * @param position
     */
    public void bindRestaurant(RestaurantItemViewHolder holder, int position) {
        final BusinessDetails restaurant = restaurants.get(position);
        // The badge appears only on the last order's restaurant and only for a non-empty count
        // other than "0". For example, with lastRestID "12" and a count of "3", the row whose
        // RestaurantID is 12 shows 3 and every other row hides the badge.
        if (TextUtils.equals(lastRestaurantId, restaurant.RestaurantID + "")
                && !TextUtils.isEmpty(lastOrderFoodSize)
                && !TextUtils.equals("0", lastOrderFoodSize)) {
            holder.cartNumText.setVisibility(View.VISIBLE);
            holder.cartNumText.setText(lastOrderFoodSize);

        } else {
            holder.cartNumText.setVisibility(View.GONE);
        }

        List<Tags> tags = restaurant.Tags; /*优惠信息*/

        if (restaurant.SalesVolume < 200) { //最近售卖量 <200 隐藏该字段
            holder.recentSalesText.setVisibility(View.GONE);
        } else {
            holder.recentSalesText.setVisibility(View.VISIBLE);
            // The format string receives SalesVolume, for example 250; values under 200 never
            // reach it.
            holder.recentSalesText.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.label_recentsales), restaurant.SalesVolume));
        }

        String detailText;
        DSRestaurantCatagory catagory = categoryMap.get(String.valueOf(restaurant.RestaurantCatagoryID)); //餐厅分类

        /*人均消费*/
        if (TextUtils.isEmpty(restaurant.PerCapitaConsumption)) {
            detailText = "";
        } else {
            // The resource string decides whether the formatted text contains the yen sign, and
            // the checks below treat the detail as shown only when it does.
            detailText = String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_details_delimiter), restaurant.PerCapitaConsumption);
        }


        if (!TextUtils.isEmpty(detailText) && detailText.contains("¥")) {
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(detailText);
        } else {
            holder.detailText.setText("");
            holder.detailText.setVisibility(View.GONE);
        }

        String deliveryTime;
        /*送餐时间*/
        if (restaurant.DeliveryDelay != 0) {
            // When the price detail is shown, a separator goes before the delay: a DeliveryDelay
            // of 30 becomes " | 30", and without the detail it becomes "30". That text is then
            // formatted into label_deliverytime, and a delay of 0 leaves the field hidden.
            if (!TextUtils.isEmpty(detailText) && detailText.indexOf("¥") != -1) {
                deliveryTime = " | " + restaurant.DeliveryDelay;
            } else {
                deliveryTime = "" + restaurant.DeliveryDelay;
            }
        } else {
            deliveryTime = "";
        }

        if (TextUtils.isEmpty(deliveryTime)) {
            holder.distanceTimeText.setText("");
            holder.distanceTimeText.setVisibility(View.GONE);
        } else {
            holder.distanceTimeText.setVisibility(View.VISIBLE);
            holder.distanceTimeText.setText(context.getResources().getString(R.string.label_deliverytime, deliveryTime));
        }

        // Reset before the status switch because holders are recycled. A status outside 0 to 4, or
        // a RestaurantStatus of -1, leaves both views hidden, while the detail and delay texts
        // keep the visibility chosen above.
        holder.stateText.setVisibility(View.GONE);  //状态字段
        holder.deliveryTimeText.setVisibility(View.GONE);

        //餐厅状态描述
        if (restaurant.RestaurantStatus != -1) {
            // Each case sets the visibility of all four views itself; the open case keeps the
            // visibility chosen above for detail and delivery time.
            switch (AppUtils.getBusinessStatus(restaurant)) {
                case 0://正常配餐（餐厅营业中）
                    holder.detailText.setVisibility(!TextUtils.isEmpty(detailText) && detailText.contains("¥") ? View.VISIBLE : View.GONE);
                    holder.distanceTimeText.setVisibility(TextUtils.isEmpty(deliveryTime) ? View.GONE : View.VISIBLE); //送达时间
                    holder.deliveryTimeText.setVisibility(View.GONE);
                    holder.stateText.setVisibility(View.GONE);

                    holder.deliveryTimeText.setText("");
                    break;
                case 1:
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.detailText.setVisibility(View.GONE);
                    holder.distanceTimeText.setVisibility(View.GONE); //送达时间隐藏
                    holder.deliveryTimeText.setVisibility(View.VISIBLE);
                    holder.stateText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
                    holder.stateText.setBackgroundResource(R.drawable.button_public_orange_line);
                    holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_3));
                    // For statuses 1 and 2, the DeliveryCopy text takes the place of the delay
                    // text and gets the same color as the status badge.
                    holder.deliveryTimeText.setText(restaurant.DeliveryCopy); //显示预计营业时间
                    holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
                    break;
                case 2:
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.detailText.setVisibility(View.GONE);
                    holder.distanceTimeText.setVisibility(View.GONE); //送达时间
                    holder.deliveryTimeText.setVisibility(View.VISIBLE);
                    holder.stateText.setTextColor(context.getResources().getColor(R.color.blue_reservation));
                    holder.stateText.setBackgroundResource(R.drawable.button_public_blue_line);
                    holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_1));
                    holder.deliveryTimeText.setText(restaurant.DeliveryCopy); //显示预计营业时间
                    holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.blue_reservation));
                    break;
                case 3://预定
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.detailText.setVisibility(View.GONE);
                    holder.distanceTimeText.setVisibility(View.GONE); //送达时间
                    holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_support_pre_order));  //支持预定

                    if (restaurant.IntervalDayNum == 0) {   //IntervalDayNum = 0 隐藏
                        holder.deliveryTimeText.setVisibility(View.GONE);
                    } else { //天数不为0 需要显示
                        holder.deliveryTimeText.setVisibility(View.VISIBLE);
                        holder.deliveryTimeText.setText(restaurant.DeliveryCopy); //显示预计营业时间
                    }

                    holder.stateText.setTextColor(context.getResources().getColor(R.color.green_reservation));
                    holder.stateText.setBackgroundResource(R.drawable.button_public_green_line);
                    holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
                    break;
                case 4://停业
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_2));
                    holder.stateText.setTextColor(context.getResources().getColor(R.color.color_public_red));
                    holder.stateText.setBackgroundResource(R.drawable.button_public_red_circle_line);
                    holder.detailText.setVisibility(View.GONE);
                    holder.distanceTimeText.setVisibility(View.GONE); //送达时间
                    holder.deliveryTimeText.setVisibility(View.GONE);

                    holder.deliveryTimeText.setText("");
                    break;
            }
        }

        //餐厅logo
        String url = ImageLoader.buildThumbnailUrl(imageBaseUrl + restaurant.ShopFrontPhoto, 70, 70);
        ImageLoader.loadRoundImage(context, url, holder.logoImage);

        //餐厅评分
        if (restaurant.RestaurantStatus != -1) {
            // Mode 1 shows the rating and mode 0 hides it; any other mode leaves the bar as the
            // recycled holder last had it.
            if (displayMode == 1) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                // StarLevel is halved onto the bar, so 8 shows four stars. When the double and
                // float halves differ, 0.1 is subtracted from the float half before it is set.
                if (restaurant.StarLevel / 2d - restaurant.StarLevel / 2f == 0) {
                    holder.ratingBar.setRating(restaurant.StarLevel / 2f);
                } else {
                    holder.ratingBar.setRating((float) (restaurant.StarLevel / 2f - 0.1));
                }
            } else if (displayMode == 0) {
                holder.ratingBar.setVisibility(View.GONE);
            }
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        //餐厅名字
        holder.titleText.setText(restaurant.Name);

        //餐厅角标
        if (restaurant.CornerType == 0) {
            // INVISIBLE rather than GONE keeps the space the icon takes in the layout.
            holder.iconImage.setVisibility(View.INVISIBLE);
        } else {
            holder.iconImage.setVisibility(View.VISIBLE);
            String iconUrl = ImageLoader.buildThumbnailUrl(ImageUtils.getFullImageUrl(restaurant.CornerImg), 52, 30);

            // The corner image is requested at 52 by 30 and handed to RestaurantSelectionCornerImageTarget, which
            // sets it on this holder's icon.
            com.bumptech.glide.Glide.with(RalsarioApplication.getInstance())
                    .load(iconUrl)
                    .override(52, 30)
                    .into(new RestaurantSelectionCornerImageTarget(this, holder));
        }


        // Cleared first because the holder may still carry tags from a row it was bound to before;
        // without this, tags would pile up on each bind.
        holder.tagsLayout.removeAllViews();

        //动态控制优惠item
        holder.tagsNumText.setText((tags == null ? 0 : tags.size()) + "个优惠");

        // At least the first two tags are always listed. With more than two, the count text gets a
        // down arrow and a tap on the offer area adds this position to expandedPositions; once it
        // is expanded, every tag is shown and the arrow points up. For 5 tags, collapsed shows 2
        // and expanded shows 5. For 2 tags, both are shown and the area has no click listener.
        if (tags != null && tags.size() > 0) {
            holder.preferentialLayout.setVisibility(View.VISIBLE);
            boolean isExpanded = expandedPositions.contains(String.valueOf(position));
            int size = 0;
            if (!isExpanded && tags.size() > 2) {
                size = 2;
                holder.tagsNumText.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_bottom);
                holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.tagsNumText.setCompoundDrawablePadding(drawablePadding);
                holder.preferentialLayout.setOnClickListener(new PreferentialToggleListener(this, String.valueOf(position)));
            } else if (isExpanded && tags.size() > 2) {
                size = tags.size();
                holder.tagsNumText.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_top);
                holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                holder.preferentialLayout.setOnClickListener(new PreferentialToggleListener(this, String.valueOf(position)));
            } else {
                size = tags.size();
                holder.tagsNumText.setVisibility(View.GONE);
                holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Clearing the listener keeps a recycled holder from toggling a position whose
                // offers do not collapse.
                holder.preferentialLayout.setOnClickListener(null);
            }
            for (int i = 0; i < size; i++) {
                View view = TagViewFactory.createTagView(context, R.color.font_public_gray, 0, 0, null, (Tags) tags.get(i), restaurant, false);
                holder.tagsLayout.addView(view);
            }
        } else {
            // A restaurant with no tags hides the whole offer area.
            holder.preferentialLayout.setVisibility(View.GONE);
        }

        // RestaurantSelectionClickListener reads this tag back as a BusinessDetails.
        holder.itemLayout.setTag(restaurant);

        // A new listener is created on every bind; it holds no row state and reads the restaurant
        // from the tag instead.
        holder.itemLayout.setOnClickListener(new RestaurantSelectionClickListener(this));
    }

    /*data*/
    public void setData(ArrayList<BusinessDetails> restaurantList, int displayMode, HashMap<String, DSRestaurantCatagory> categories) {
        // Reloaded on every data change, so the cart badges follow the preferences as they stand
        // at this call.
        loadLastOrder();

        // Expanded keys are positions, so they are cleared along with the list. The rows are
        // copied into the adapter's own list, and no notify method is called here.
        expandedPositions.clear();
        restaurants.clear();
        restaurants.addAll(restaurantList);
        this.displayMode = displayMode;

        categoryMap.clear();
        categoryMap.putAll(categories);
    }

    /*holder*/
    public RestaurantItemViewHolder createRestaurantHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.frame_restaurant_list_row1, null);
        return new RestaurantItemViewHolder(this, view, viewType);

    }

    /**
     * 我的订单
     */
    public void loadLastOrder() {
        lastRestaurantId = AppPrefs.getPrefString("lastRestID");
        lastOrderFoodSize = AppPrefs.getPrefString("lastResOrderFoodSize");
    }
}

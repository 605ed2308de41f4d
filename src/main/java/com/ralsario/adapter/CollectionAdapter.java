/*
 * Feeds a RecyclerView with the user's collected restaurants in two sections, allowedList then
 * unallowedList, each headed by a divider row, plus a notice row at the end once both lists hold
 * 30 or more entries together. setData copies the lists in, getItemCount and getItemViewType turn
 * the two sizes into one flat position scheme, and bindItem maps each position back to a divider,
 * the notice or a BusinessDetails. Row taps open the restaurant, long presses lead through a
 * confirm dialog to removeCollection, and tag-strip taps toggle entries in expandedPositions; each
 * change refreshes the whole list.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.bumptech.glide.Glide;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.MyCollectionRestaurant;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.Tags;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.DeleteCollectRestaurantRequest;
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

import org.json.JSONArray;

/**
 * Position scheme, with A and U the two list sizes: 0 is a divider and 1..A are allowed rows; when
 * both lists are non-empty, A+1 is the second divider, A+2..A+U+1 are unallowed rows and A+U+2 is
 * the notice. With one list empty, the rows are 1..N and the notice is N+1. For example A=20, U=15
 * gives dividers at 0 and 21, rows 1..20 and 22..36, and the notice at 37.
 */
public class CollectionAdapter extends RecyclerView.Adapter {

    /**
     * View type codes; CollectionViewHolder switches on the same literal values 1, 2 and 3 to
     * decide which child views to look up, so the two must stay in step.
     */
    private final int TYPE_DIVIDER = 1;
    private final int TYPE_ROW = 2;
    private final int TYPE_LIMIT = 3;
    Context context;
    /**
     * Positions, stored as strings, whose tag strip is expanded; ToggleTagsClickListener adds and
     * removes them and bindItem checks them.
     */
    ArrayList<String> expandedPositions;
    private ArrayList<BusinessDetails> allowedList;
    private ArrayList<BusinessDetails> unallowedList;
    /**
     * Category entries keyed by category id as a string; the LinkedHashMap keeps the caller's
     * insertion order.
     */
    private HashMap<String, DSRestaurantCatagory> categoryMap;
    /**
     * Holds the most recently created divider holder.
     */
    private CollectionViewHolder dividerHolder;
    /**
     * Prefix for shop-front photo paths, read once at construction, so later changes to the public
     * allocation do not reach this adapter.
     */
    private String imageBaseUrl;
    /**
     * Rating display mode from setData: 1 shows the rating bar, 0 hides it.
     */
    private int viewMode;
    private int itemPadding;
    private int drawablePadding;

    /**
     * Restaurant id and item count of the last order, read from preferences by loadLastOrder; a
     * row shows the count as a cart badge only when its RestaurantID matches the id.
     */
    private String lastRestaurantId;
    private String lastOrderFoodSize;

    /**
     * Screen that owns the list, set only by setData; removeCollection calls its loading view when
     * the last entry goes, so setData must have run first.
     */
    private MyCollectionRestaurant activity;

    public CollectionAdapter(Context context) {
        super();
        this.context = context;
        expandedPositions = new ArrayList<String>();
        allowedList = new ArrayList<BusinessDetails>();
        unallowedList = new ArrayList<BusinessDetails>();
        categoryMap = new LinkedHashMap<String, DSRestaurantCatagory>();
        imageBaseUrl = AppUtils.getPublicAllocation().ImageUrl;
        itemPadding = DisplayUtils.dpToPx(10.0F);
        // drawablePadding is the gap between the tag count text and its arrow drawable, converted
        // from dp once instead of on every bind.
        drawablePadding = DisplayUtils.dpToPx(5.0F);
    }

    /**
     * Maps an adapter position back to a list entry with the same scheme as bindItem, removes it,
     * refreshes the list and posts a delete request. With A=3 and U=2, position 2 removes
     * allowedList[1] and position 5 removes unallowedList[0] (5-3-2); position 4, the second
     * divider, matches no branch, so nothing is removed or sent.
     */
    final void removeCollection(int position) {


        // The request array carries a single delete entry for the removed restaurant.
        JSONArray jsonArray = new JSONArray();


        BusinessDetails businessDetails = null;


        if (allowedList.size() != 0 && position < allowedList.size() + 1) {

            businessDetails = allowedList.get(position - 1);
            allowedList.remove(position - 1);

        } else if (allowedList.size() != 0 && position > allowedList.size() + 1) {

            // The A allowed rows and both dividers come before the unallowed rows, so position A+2
            // maps to unallowedList[0].
            businessDetails = unallowedList.get(position - allowedList.size() - 2);
            unallowedList.remove(position - allowedList.size() - 2);

        } else if (allowedList.size() == 0 && unallowedList.size() != 0) {

            // With no allowed section there is only one divider, so the offset drops to 1.
            businessDetails = unallowedList.get(position - 1);
            unallowedList.remove(position - 1);

        }


        // Checked after the removal, so deleting the last entry switches the screen to its no-data
        // state with the go-stroll action.
        if (allowedList.size() == 0 && unallowedList.size() == 0) {
            activity.loading.statusToNoData(context.getString(R.string.no_collection),
                    false, true, context.getString(R.string.go_stroll));
        }


        // The local list changes before the request is posted, and the reply handler does not
        // touch the adapter.
        if (businessDetails != null) {
            notifyDataSetChanged();

            jsonArray.put(new DeleteCollectRestaurantRequest().buildDeleteCollectRestaurantRequest(businessDetails.cityID,
                    businessDetails.AreaID, businessDetails.RestaurantID));
            try {
                // Posted to the shared interface URL; SyncCallback handles the reply. An
                // AuthFailureError is caught and only printed.
                NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, context, jsonArray.toString(), new SyncCallback(this));
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }

        }


    }


    /**
     * Each non-empty list adds one divider row to its entries, and two empty lists give 0 so no
     * lone divider is drawn. For example A=3, U=0 gives 3+0+1=4: a divider plus three rows.
     */
    @Override
    public int getItemCount() {


        int allow = 0;
        int unallow = 0;

        if (allowedList.size() != 0 && unallowedList.size() != 0) {
            allow = 1;
            unallow = 1;
        } else if (allowedList.size() != 0 && unallowedList.size() == 0) {
            allow = 1;
        } else if (allowedList.size() == 0 && unallowedList.size() != 0) {
            unallow = 1;
        } else {

            return 0;
        }


        int count = allowedList.size() + unallowedList.size() + allow + unallow;

        // The notice threshold counts only real entries, not dividers, so 30 entries trigger it
        // however they are split between the lists.
        int limitCount = allowedList.size() + unallowedList.size();

        // one extra row for the collection limit notice
        if (limitCount >= 30) {
            return count + 1;
        } else {
            return count;
        }
    }

    /**
     * Must agree with getItemCount and bindItem. The notice sits after one or two dividers: at
     * A+U+2 when both lists have entries, at A+U+1 otherwise. Position 0 is always typed as a
     * divider, which holds because getItemCount returns 0 when both lists are empty.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0 || (position == allowedList.size() + 1 && allowedList.size() != 0 && unallowedList
                .size() != 0)) {

            return TYPE_DIVIDER;
        } else if (position == allowedList.size() + unallowedList
                .size() + 2 && (allowedList
                .size() != 0 && unallowedList.size() != 0) && allowedList.size() + unallowedList.size() >= 30) {
            return TYPE_LIMIT;
        } else if (position == allowedList.size() + unallowedList
                .size() + 1 && (allowedList
                .size() == 0 || unallowedList.size() == 0) && allowedList.size() + unallowedList.size() >= 30) {
            return TYPE_LIMIT;
        } else {


            return TYPE_ROW;
        }


    }


    /**
     * Delegates to createCollectionViewHolder; a view type other than the three codes yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectionViewHolder viewHolder = null;
        viewHolder = createCollectionViewHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        bindItem((CollectionViewHolder) holder, position);

    }


    /**
     * Replaces the adapter's contents with copies of the caller's lists and map, so later changes
     * to those collections do not reach the adapter, and reloads the last-order preferences. It
     * does not notify the RecyclerView, so the caller has to trigger the refresh.
     */
    public void setData(MyCollectionRestaurant activity, ArrayList<BusinessDetails> allowedList, ArrayList<BusinessDetails>
            unallowedList, int mode, HashMap<String, DSRestaurantCatagory> categoryMap) {

        loadLastOrder();

        this.activity = activity;

        this.viewMode = mode;


        this.allowedList.clear();
        this.allowedList.addAll(allowedList);
        this.unallowedList.clear();
        this.unallowedList.addAll(unallowedList);

        this.categoryMap.clear();
        this.categoryMap.putAll(categoryMap);

    }


    /**
     * Chooses what to show by repeating getItemViewType's tests in the same order, so the holder
     * passed in has the fields that branch uses. Position 0 heads the allowed section when it has
     * entries, otherwise the not-allowed section. Row holders are recycled, so visibility and text
     * are reset here instead of relying on layout defaults.
     */
    public void bindItem(CollectionViewHolder holder, int position) {


        if (position == 0 && allowedList
                .size() != 0) {

            holder.dividerText.setText(context.getResources().getString(R.string
                    .allow_delivery));

        } else if (position == 0 && allowedList
                .size() == 0) {

            holder.dividerText.setText(context.getResources().getString(R.string.not_allow_delivery));

        } else if (position == allowedList.size() + 1 && allowedList
                .size() != 0 && unallowedList
                .size() != 0) {

            holder.dividerText.setText(context.getResources().getString(R.string
                    .not_allow_delivery));

        } else if (position == allowedList.size() + unallowedList
                .size() + 2 && (allowedList
                .size() != 0 && unallowedList.size() != 0) && allowedList.size() + unallowedList.size() >= 30) {


            holder.limitText.setText(context.getResources().getString(R.string
                    .collection_limit));

        } else if (position == allowedList.size() + unallowedList
                .size() + 1 && (allowedList
                .size() == 0 || unallowedList.size() == 0) && allowedList.size() + unallowedList.size() >= 30) {

            holder.limitText.setText(context.getResources().getString(R.string
                    .collection_limit));

        } else {
            // Same mapping as removeCollection: allowed rows use position-1, unallowed rows after
            // two dividers use position-A-2, and a lone unallowed list uses position-1.
            BusinessDetails b = null;
            if (position > 0 && position < allowedList.size() + 1) {

                b = allowedList.get(position - 1);

            } else if (position < allowedList.size() + unallowedList.size() + 2 && unallowedList
                    .size() != 0 && allowedList.size() != 0) {

                b = unallowedList.get(position - allowedList.size() - 2);

            } else if (position < unallowedList.size() + 1 && unallowedList
                    .size() != 0 && allowedList.size() == 0) {

                b = unallowedList.get(position - 1);
            }

            final BusinessDetails businessDetails = b;

            if (businessDetails != null) {


                // RestaurantID is turned into a string to compare with the stored id; an empty or
                // "0" count hides the badge.
                if (TextUtils.equals(lastRestaurantId, businessDetails.RestaurantID + "") && !TextUtils.isEmpty(lastOrderFoodSize) && !TextUtils
                        .equals("0", lastOrderFoodSize)) {
                    holder.cartNumText.setVisibility(View.VISIBLE);
                    holder.cartNumText.setText(lastOrderFoodSize);
                } else {
                    holder.cartNumText.setVisibility(View.GONE);
                }

                List<Tags> tags = businessDetails.Tags;
                // Sales volume is shown only from 200 up, formatted into the label_recentsales
                // resource.
                if (businessDetails.SalesVolume < 200) {
                    holder.recentSalesText.setVisibility(View.GONE);
                } else {
                    holder.recentSalesText.setVisibility(View.VISIBLE);
                    holder.recentSalesText.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.label_recentsales), businessDetails.SalesVolume));
                }
                DSRestaurantCatagory catagory = categoryMap.get(String.valueOf(businessDetails.RestaurantCatagoryID));

                // Per-capita price text is built from a format resource and shown only if the
                // result contains the ¥ sign; otherwise the detail line is cleared and hidden.
                String pricingText = TextUtils.isEmpty(businessDetails.PerCapitaConsumption) ? "" : String.format
                        (RalsarioApplication.getInstance().getResources().getString(R.string.prompt_details_delimiter), businessDetails.PerCapitaConsumption);

                if (!TextUtils.isEmpty(pricingText) && pricingText.contains("¥")) {

                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.detailText.setText(pricingText);

                } else {
                    holder.detailText.setText("");
                    holder.detailText.setVisibility(View.GONE);
                }
                String strartTimeText = "";


                // Delivery time appears only when DeliveryDelay is non-zero, and the " | "
                // separator is added only when the price line is shown.
                if (businessDetails.DeliveryDelay != 0) {
                    if ((!TextUtils.isEmpty(pricingText) && pricingText.indexOf("¥") != -1)) { //有人均，有始送时间
                        strartTimeText = " | " + businessDetails.SoonestArriveTime;
                    } else { //没人均，有只送
                        strartTimeText += businessDetails.SoonestArriveTime;
                    }
                }

                // An empty time string hides the time view entirely.
                if (TextUtils.isEmpty(strartTimeText)) {
                    holder.distanceTimeText.setText("");
                    holder.distanceTimeText.setVisibility(View.GONE);
                } else {
                    holder.distanceTimeText.setVisibility(View.VISIBLE);
                    holder.distanceTimeText.setText(context.getResources().getString(R.string.collection_label_deliverytime, strartTimeText));
                }

                // The state badge starts hidden, and only the status switch below can show it; a
                // RestaurantStatus of -1 skips that switch.
                holder.stateText.setVisibility(View.GONE);

                if (businessDetails.RestaurantStatus != -1) {

                    // The value picks one of five layouts: 0 shows the price and time lines
                    // without a badge, 1 and 2 show an orange or blue badge with DeliveryCopy in
                    // the same colour, 3 shows the pre-order badge, and 4 shows a red badge and
                    // hides the price, time and delivery lines. Any other value leaves the views
                    // as set above.
                    switch (AppUtils.getBusinessStatus(businessDetails)) {

                        case 0:
                            holder.detailText.setVisibility(View.VISIBLE);
                            holder.distanceTimeText.setVisibility(View.VISIBLE);
                            holder.deliveryTimeText.setVisibility(View.GONE);
                            holder.stateText.setVisibility(View.GONE);
                            holder.deliveryTimeText.setText("");
                            break;
                        case 1:
                            holder.stateText.setVisibility(View.VISIBLE);
                            holder.detailText.setVisibility(View.GONE);
                            holder.distanceTimeText.setVisibility(View.GONE);
                            holder.deliveryTimeText.setVisibility(View.VISIBLE);
                            holder.stateText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
                            holder.stateText.setBackgroundResource(R.drawable.button_public_orange_line);
                            holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_3));
                            holder.deliveryTimeText.setText(businessDetails.DeliveryCopy);
                            holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
                            break;
                        case 2:
                            holder.stateText.setVisibility(View.VISIBLE);
                            holder.detailText.setVisibility(View.GONE);
                            holder.distanceTimeText.setVisibility(View.GONE);
                            holder.deliveryTimeText.setVisibility(View.VISIBLE);
                            holder.stateText.setTextColor(context.getResources().getColor(R.color.blue_reservation));
                            holder.stateText.setBackgroundResource(R.drawable.button_public_blue_line);
                            holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_1));
                            holder.deliveryTimeText.setText(businessDetails.DeliveryCopy);
                            holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.blue_reservation));
                            break;
                        case 3:
                            holder.stateText.setVisibility(View.VISIBLE);
                            holder.detailText.setVisibility(View.GONE);
                            holder.distanceTimeText.setVisibility(View.GONE);
                            holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_support_pre_order));

                            // 当间隔天数等于0的情况下配送时间区域不在展示
                            if (businessDetails.IntervalDayNum == 0) {
                                holder.deliveryTimeText.setVisibility(View.GONE);
                            } else {
                                holder.deliveryTimeText.setVisibility(View.VISIBLE);
                                holder.deliveryTimeText.setText(businessDetails.DeliveryCopy);
                            }
                            holder.stateText.setTextColor(context.getResources().getColor(R.color.green_reservation));
                            holder.stateText.setBackgroundResource(R.drawable.button_public_green_line);
                            holder.deliveryTimeText.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
                            break;
                        case 4:
                            holder.stateText.setVisibility(View.VISIBLE);
                            holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_2));
                            holder.stateText.setTextColor(context.getResources().getColor(R.color.color_public_red));
                            holder.stateText.setBackgroundResource(R.drawable.button_public_red_circle_line);
                            holder.detailText.setVisibility(View.GONE);
                            holder.distanceTimeText.setVisibility(View.GONE);
                            holder.deliveryTimeText.setVisibility(View.GONE);
                            holder.deliveryTimeText.setText("");
                            break;
                        default:
                            break;
                    }


                }


                // The thumbnail URL joins the base image URL and the shop-front photo path at 70
                // by 70, loaded as a rounded image.
                String url = ImageLoader.buildThumbnailUrl(imageBaseUrl + businessDetails.ShopFrontPhoto, 70, 70);


                ImageLoader.loadRoundImage(context, url, holder.logoImage);


                // A RestaurantStatus of -1 hides the rating bar whatever the view mode.
                if (businessDetails.RestaurantStatus != -1) {
                    if (viewMode == 1) {
                        holder.ratingBar.setVisibility(View.VISIBLE);
                        // StarLevel is halved for the bar; for example a StarLevel of 9 gives 4.5.
                        if (businessDetails.StarLevel / 2.0f - businessDetails.StarLevel / 2.0f == 0) {
                            holder.ratingBar.setRating((float) businessDetails.StarLevel / 2.0f);
                        } else {
                            holder.ratingBar.setRating((float) (businessDetails.StarLevel / 2.0f - 0.1));
                        }
                    } else if (viewMode == 0) {
                        holder.ratingBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.ratingBar.setVisibility(View.GONE);
                }


                holder.titleText.setText(businessDetails.Name);

                // CornerType 0 uses INVISIBLE rather than GONE, so the icon keeps its space in the
                // row. Otherwise the corner image is loaded at 52 by 30 and CornerImageTarget sets
                // it on this holder's icon when it is ready.
                if (businessDetails.CornerType == 0) {
                    holder.newIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.newIcon.setVisibility(View.VISIBLE);

                    String cornerUrl = ImageLoader.buildThumbnailUrl(ImageUtils.getFullImageUrl(businessDetails.CornerImg), 52, 30);
                    Glide.with(RalsarioApplication.getInstance()).load(cornerUrl).override(52, 30).into(new CornerImageTarget(this, holder));
                }


                // Cleared on each bind because a recycled holder may still carry tag views from
                // another restaurant.
                holder.tagsLayout.removeAllViews();

                // The count text reads N个优惠, with N the tag count, or 0 when Tags is null.
                holder.tagsNumText.setText((tags == null ? 0 : tags.size()) + "个优惠");

                if (tags != null && tags.size() > 0) {


                    holder.preferentialLayout.setVisibility(View.VISIBLE);

                    // Expansion is keyed by the row's position as a string, the same key
                    // ToggleTagsClickListener toggles.
                    boolean expanded = expandedPositions.contains(String.valueOf(position));
                    int count = 0;
                    // collapsed rows show only the first two tags
                    if (!expanded && tags.size() > 2) {
                        // For example, five collapsed tags show two tag views and the text 5个优惠
                        // with a down arrow.
                        count = 2;
                        holder.tagsNumText.setVisibility(View.VISIBLE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_bottom);

                        holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        holder.tagsNumText.setCompoundDrawablePadding(drawablePadding);
                        holder.preferentialLayout.setOnClickListener(new ToggleTagsClickListener(this, String.valueOf(position)));
                    } else if (expanded && tags.size() > 2) {
                        count = tags.size();
                        holder.tagsNumText.setVisibility(View.VISIBLE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_top);

                        holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                        holder.preferentialLayout.setOnClickListener(new ToggleTagsClickListener(this, String.valueOf(position)));

                    } else {
                        count = tags.size();
                        holder.tagsNumText.setVisibility(View.GONE);
                        holder.preferentialLayout.setOnClickListener(null);
                    }

                    // Builds one gray tag view per shown tag; count is 2 when collapsed and the
                    // full size otherwise.
                    for (int i = 0; i < count; i++) {

                        View tagView = TagViewFactory.createTagView(context, R.color.font_public_gray, 0, 0, null, (Tags) tags.get(i),
                                businessDetails, false);
                        holder.tagsLayout.addView(tagView);
                    }
                } else {
                    holder.preferentialLayout.setVisibility(View.GONE);
                }


                // The not-allowed marker shows on every row outside the allowed section, which is
                // every row when allowedList is empty.
                if (!(allowedList.size() != 0 && position > 0 && position < allowedList.size() + 1)) {
                    holder.notAllowIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.notAllowIcon.setVisibility(View.GONE);
                }


                // The row's BusinessDetails goes into the view tag for CollectionItemClickListener
                // to read, and the long-click listener gets the bind-time position, which
                // removeCollection maps back to a list entry.
                holder.itemLayout.setTag(businessDetails);
                holder.itemLayout.setOnClickListener(new CollectionItemClickListener(this));
                holder.itemLayout.setOnLongClickListener(new CollectionItemLongClickListener(this, position));

            }

        }


    }


    /**
     * Inflates one of three layouts without a parent; CollectionViewHolder then looks up the child
     * views for that type.
     */
    public CollectionViewHolder createCollectionViewHolder(ViewGroup parent, int viewType) {
        CollectionViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_DIVIDER:
                view = View.inflate(context, R.layout.restaurant_collection_divide, null);
                holder = new CollectionViewHolder(this, view, viewType);
                dividerHolder = (CollectionViewHolder) holder;
                break;
            case TYPE_ROW:
                view = View.inflate(context, R.layout.frame_restaurant_list_row1, null);
                holder = new CollectionViewHolder(this, view, viewType);
                break;
            case TYPE_LIMIT:
                view = View.inflate(context, R.layout.collection_limit_text, null);
                holder = new CollectionViewHolder(this, view, viewType);
                break;
        }
        return holder;
    }

    /**
     * Reads the last order's restaurant id and item count from preferences; setData calls this, so
     * the cart badge reflects the preferences as they were at that call.
     */
    public void loadLastOrder() {
        lastRestaurantId = AppPrefs.getPrefString("lastRestID");
        lastOrderFoodSize = AppPrefs.getPrefString("lastResOrderFoodSize");
    }


}

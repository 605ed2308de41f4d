/*
 * Feeds a RecyclerView whose item 0 is a header (banner carousel, showcase entries, announcement)
 * and whose item 1 is a filter bar. Then come the restaurant rows, and finally a loading or empty
 * item chosen by paging state. Callers push data with updateData and setBanners; bindView reads
 * the stored data by position, subtracting 2 to index restaurants. Header, filter and loading
 * holders are kept in fields when created, so that refreshHeader, setFilterTabs and
 * setLoadingMoreState can update them outside binding. onClick turns filter tab, button and
 * announcement view ids into PositionCallback calls or a new activity.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.AnnouncementActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.cache.AreaStore;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.PositionCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAnnouncement;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.Profile;
import com.ralsario.models.Showcase;
import com.ralsario.models.Tags;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.TagViewFactory;
import com.ralsario.widget.RestaurantTagView;
import com.ralsario.widget.ShowcaseEntryLayout;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * These view type codes are returned by getItemViewType and switched on in buildViewHolder.
     * Position 0 always maps to typeHeader and position 1 to typeFilter.
     */
    private final int typeHeader = 1;
    private final int typeFilter = 2;
    private final int typeRow = 3;
    private final int typeEmpty = 4;
    private final int typeLoading = 5;
    /**
     * updateData clears and refills this list rather than keeping the caller's list, so the same
     * instance is the one later handed to the showcase layout in bindShowcases.
     */
    private ArrayList<BusinessDetails> restaurants;
    private HashMap<String, DSRestaurantCatagory> categories;
    private ArrayList<DSAnnouncement> announcements;
    private List<DSLunbo> bannerList;
    /**
     * noMoreData together with currentPage < totalPage decides whether a trailing loading item is
     * counted and which view type it gets.
     */
    public boolean noMoreData;
    public boolean networkError;
    private ArrayList<Showcase> showcases;
    public ViewFlowAdapter bannerAdapter;
    /**
     * Each holds the most recently created holder of its type, assigned in buildViewHolder. Each
     * is null until the RecyclerView first creates that item, so the methods that use them check
     * for null.
     */
    public HomeListViewHolder headerHolder;
    public HomeListViewHolder filterHolder;
    public HomeListViewHolder loadingHolder;

    private int paddingSmall;
    private int paddingLarge;

    private RelativeLayout rootLayout;
    RestaurantActivity activity;
    private String imageUrlPrefix;

    private int currentPage;
    private int totalPage;
    /**
     * These hold the restaurant id and cart item count from the last order, as strings read by
     * loadLastOrderState. A row shows its cart badge only when its id matches lastRestaurantId.
     */
    private String lastRestaurantId;
    private String lastOrderFoodSize;
    /**
     * The current landmark's area, resolved in updateData. Its StarLevelStatus decides whether
     * rating bars are shown.
     */
    private DSArea area;
    private PositionCallback filterListener;
    private RecyclerView recyclerView;

    /**
     * Adapter positions, as strings, whose tag list is expanded. Because entries are keyed by
     * position, they stay tied to a position and not to a restaurant when the data changes.
     */
    ArrayList<String> expandedPositions;

    public ShowcaseEntryLayout showcaseLayout;

    /**
     * Padding values are converted once, 10dp and 5dp to pixels. categories is a LinkedHashMap, so
     * putAll keeps the iteration order of the map passed to updateData.
     */
    public RestaurantListAdapter(RestaurantActivity activity, RecyclerView recyclerView, RelativeLayout rootLayout) {
        super();
        this.activity = activity;
        this.recyclerView = recyclerView;
        expandedPositions = new ArrayList<>();
        this.restaurants = new ArrayList<>();
        this.categories = new LinkedHashMap<>();
        paddingLarge = DisplayUtils.dpToPx(10.0F);
        paddingSmall = DisplayUtils.dpToPx(5.0F);
        this.rootLayout = rootLayout;
    }

    @Override
    public int getItemCount() {
        // Counts header and filter (2), then the rows, then at most one trailing item. With 5 or
        // fewer restaurants the trailing item is always counted; with more, only while more pages
        // remain. For example, 10 restaurants on page 1 of 3 gives 13 items, the last being the
        // loading item, while on the last page it gives 12 with no trailing item. With no
        // restaurants the count is 3, and position 2 is the empty or loading item.
        if (restaurants != null && restaurants.size() > 0) {
            if (restaurants.size() <= 5) {//餐厅数量不超过5时显示全部数据
                return restaurants.size() + 3;
            } else{//如果餐厅list的长度大于5，则判断状态，加载更多或没有更多数据
                if(!noMoreData && currentPage < totalPage) {
                    return restaurants.size() + 3;//加载更多
                }else{
                    return restaurants.size() + 2;//没有更多数据
                }
            }
        } else {
            return 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int code = typeRow;
        if (position == 0) {
            code = typeHeader;
        } else if (position == 1) {
            return typeFilter;
        } else if(position == restaurants.size() + 2){//restaurants的长度+2,表示正好到加载更多状态
            if(!noMoreData && (currentPage < totalPage)){
                return typeLoading;
            } else {
                return typeEmpty;
            }
        } else if (position == restaurants.size() + 3) {
            return typeEmpty;
        }
        return code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((HomeListViewHolder) holder,position);
    }

    private void bindDistanceAndArriveTime(int type, HomeListViewHolder holder, BusinessDetails restaurant) {
        // Distance is shown only when RestaurantDistance is non-empty. When SoonestArriveTime is
        // 0, this method leaves the arrive-time view unchanged.
        if (!TextUtils.isEmpty(restaurant.RestaurantDistance)) {
            holder.distanceText.setText(restaurant.RestaurantDistance);
            holder.distanceText.setVisibility(View.VISIBLE);
        } else {
            holder.distanceText.setText("");
            holder.distanceText.setVisibility(View.GONE);
        }

        if (restaurant.SoonestArriveTime != 0) {
            // Business statuses 1 to 4 hide the arrive time. For other statuses the text depends
            // on whether any earlier sibling in the same LinearLayout is visible (all children but
            // the last are checked). If none is, it uses the plain minutes text; if one is, it
            // uses the distance_time_space_character format.
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                holder.distanceTimeText.setText("");
                holder.distanceTimeText.setVisibility(View.GONE);
            } else {
                boolean flag = false;
                for (int i = 0; i < ((LinearLayout) holder.distanceTimeText.getParent()).getChildCount() - 1; i++) {
                    if (((LinearLayout) holder.distanceTimeText.getParent()).getChildAt(i).getVisibility() == View.VISIBLE) {
                        flag = true;
                        break;
                    }
                }
                if (flag == false) {
                    holder.distanceTimeText.setText(restaurant.SoonestArriveTime + "分钟");
                } else {
                    holder.distanceTimeText.setText(String.format(activity.getString(R.string.distance_time_space_character),
                            restaurant.SoonestArriveTime));
                }
                holder.distanceTimeText.setVisibility(View.VISIBLE);
            }
        }
    }

    //初始化头部布局
    private void initHeaderLayout(HomeListViewHolder holder) {
        setCornerImageSize(holder);
    }

    private void bindShowcases(ArrayList<Showcase> showcaseInfos, ShowcaseEntryLayout view) {
        // The list is cached on every call. The stored list is replaced and the date re-stamped
        // only once at least 7 days (604,800,000 ms) have passed since the stored date.
        AppPrefs.cacheShowcases(showcaseInfos);

        long date = Calendar.getInstance().getTime().getTime();
        long cacheTimestamp = AppPrefs.getShowcaseDate();
        if (date - cacheTimestamp >= 7 * 24 * 60 * 60 * 1000) {
            AppPrefs.replaceShowcases(showcaseInfos);
            AppPrefs.setShowcaseDate(date);
        }

        HashMap<String, DSArea> areas = AreaStore.loadAreas();
        int landmarkId = LocationHelper.getCurrentLandmark().AreaId;
        // Areas are keyed by AreaId as a string, so AreaId 12 looks up "12". A missing area passes
        // StarLevelStatus 0, and the data is set before initView so initView can use it.
        DSArea area = areas.get(landmarkId + "");
        view.setShowcaseList(showcaseInfos);
        view.setRestaurantData(restaurants , categories,area!=null?area.StarLevelStatus:0);
        view.initView();
    }

    //头部轮播区域高度为屏幕宽度的0.48倍
    private void setCornerImageSize(HomeListViewHolder holder) {
        // For example, a screen 1080px wide gives (int) 518.4 = 518px for the banner area height.
        int cornerImageWidth = (int) (0.48f * (activity.getResources().getDisplayMetrics().widthPixels));
        holder.galleryLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                cornerImageWidth));
    }

    public void bindView(HomeListViewHolder holder, int position) {
        // Dispatches by position. Position 0 sets up the banner carousel, 1 asks the activity to
        // measure the header, and loading items are updated by setLoadingMoreState. Empty items
        // toggle their prompt, and every other position binds restaurants.get(position - 2).
        if (position == 0) {
            if (bannerList != null) {
                // The page indicator is wired and shown only when there is more than one banner.
                if (bannerList.size() > 1) {
                    holder.viewFlow.setFlowIndicator(holder.flowIndicator);
                    holder.flowIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.flowIndicator.setVisibility(View.GONE);
                }
                holder.viewFlow.setVisibility(View.VISIBLE);
                // The banner adapter is created once and kept. Later banner lists reach it through
                // refreshHeader, which calls bannerAdapter.setBanners instead of building a new
                // adapter.
                if(bannerAdapter == null) {
                    bannerAdapter = new ViewFlowAdapter(activity, true, bannerList, R.layout.item);
                    holder.viewFlow.setAdapter(bannerAdapter);
                }
                holder.viewFlow.setViewPager(recyclerView);
                holder.viewFlow.setmSideBuffer(bannerList.size());
                holder.viewFlow.setFlowIndicator(headerHolder.flowIndicator);
            } else {
                holder.viewFlow.setVisibility(View.GONE);
                holder.flowIndicator.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            // Binding the filter row asks the activity to measure the header view. This is skipped
            // until the header holder exists.
            if (activity != null && headerHolder != null) {
                activity.initHeaderItemHeight(headerHolder.itemView);
            }
        } else if (getItemViewType(position) == typeLoading) {
            // 加载更多的状态由setLoadingMoreState更新
        } else if (getItemViewType(position) == typeEmpty) {
            // With no restaurants, the empty item shows its icon, prompt and button; when rows
            // exist they are hidden.
            if (restaurants == null || restaurants.size() == 0) {
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.promptText.setVisibility(View.VISIBLE);
                holder.upgradeButton.setVisibility(View.VISIBLE);
            }else{
                holder.iconImage.setVisibility(View.GONE);
                holder.promptText.setVisibility(View.GONE);
                holder.upgradeButton.setVisibility(View.GONE);
            }
        } else {
            // Skips positions that do not map into restaurants, for example position 12 when there
            // are only 10 rows.
            if (restaurants == null || position - 2 < 0 || restaurants.size() <= position - 2) {
                return;
            }
            final BusinessDetails restaurant = restaurants.get(position - 2);
            long lastSelectDishesTime = AppPrefs.getPrefLong("lastSelectDishesTime");
            boolean isOutDatservice = false;
            long aLong = System.currentTimeMillis() - lastSelectDishesTime;
            // The cart badge needs all three conditions: this row's id equals lastRestaurantId,
            // the stored count is non-empty and not "0", and less than 24 hours (86,400,000 ms)
            // have passed since lastSelectDishesTime.
            if (aLong >= 24 * 60 * 60 * 1000) {
                isOutDatservice = true;
            }
            if (TextUtils.equals(lastRestaurantId, restaurant.RestaurantID + "")
                    && (!TextUtils.isEmpty(lastOrderFoodSize) && !TextUtils.equals("0", lastOrderFoodSize)) && !isOutDatservice) {
                holder.cartNumText.setVisibility(View.VISIBLE);
                holder.cartNumText.setText(lastOrderFoodSize);
            } else {
                holder.cartNumText.setVisibility(View.GONE);
            }
            List<Tags> list = (List<Tags>) restaurant.Tags;//餐厅标签
            //set recent sales
            if (restaurant.SalesVolume < 200) {
                // Recent sales appear only from 200 upward: 199 hides the label and 200 shows it.
                holder.recentSalesText.setVisibility(View.GONE);
            } else {
                holder.recentSalesText.setVisibility(View.VISIBLE);
                holder.recentSalesText.setText(String.format(RalsarioApplication.getInstance().getResources().getString(R.string.label_recentsales), restaurant.SalesVolume));
            }

            //set delivery cost text
            if (TextUtils.isEmpty(restaurant.DeliveryCostText)) {
                holder.deliveryCostText.setVisibility(View.GONE);
                holder.deliveryCostText.setText("");
            } else {
                holder.deliveryCostText.setText(restaurant.DeliveryCostText);
                holder.deliveryCostText.setVisibility(View.VISIBLE);
            }

            // The per-capita label is formatted from prompt_details_delimiter and shown only if
            // the result contains the ¥ sign. An empty PerCapitaConsumption leaves the label empty
            // and hidden.
            String perCapita = "";
            if (!TextUtils.isEmpty(restaurant.PerCapitaConsumption)) {
                perCapita = String.format(RalsarioApplication.getInstance().getResources().getString(R.string.prompt_details_delimiter), restaurant.PerCapitaConsumption);
            }
            if (!TextUtils.isEmpty(perCapita) && perCapita.contains("¥")) {
                holder.detailText.setVisibility(View.VISIBLE);
                holder.detailText.setText(perCapita);
            } else {
                holder.detailText.setText("");
                holder.detailText.setVisibility(View.GONE);
            }

            // stateText starts hidden for each row. RestaurantStatus -1 skips the status switch
            // and the distance and arrive-time binding. Status 0 hides the badge. Statuses 1 and 2
            // show an orange or blue badge with DeliveryCopy. Status 3 shows the pre-order badge,
            // with DeliveryCopy only when IntervalDayNum is non-zero. Status 4 shows a red badge
            // with no copy. Statuses 1 to 4 all hide detailText, overriding the per-capita label
            // set above.
            holder.stateText.setVisibility(View.GONE);
            if (restaurant.RestaurantStatus != -1) {
                //set show state
                switch (AppUtils.getBusinessStatus(restaurant)) {
                    case 0:
                        holder.deliveryCopyText.setVisibility(View.GONE);

                        holder.stateText.setVisibility(View.GONE);
                        holder.deliveryCopyText.setText("");
                        break;
                    case 1:
                        holder.stateText.setVisibility(View.VISIBLE);
                        holder.deliveryCopyText.setVisibility(View.VISIBLE);

                        holder.stateText.setTextColor(activity.getResources().getColor(R.color.button_orange_unselected));
                        holder.stateText.setBackgroundResource(R.drawable.button_public_orange_line);
                        holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_3));

                        holder.deliveryCopyText.setText(restaurant.DeliveryCopy);
                        holder.deliveryCopyText.setTextColor(activity.getResources().getColor(R.color.button_orange_unselected));
                        holder.detailText.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.stateText.setVisibility(View.VISIBLE);
                        holder.deliveryCopyText.setVisibility(View.VISIBLE);

                        holder.stateText.setTextColor(activity.getResources().getColor(R.color.blue_reservation));
                        holder.stateText.setBackgroundResource(R.drawable.button_public_blue_line);
                        holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_1));

                        holder.deliveryCopyText.setText(restaurant.DeliveryCopy);
                        holder.detailText.setVisibility(View.GONE);
                        holder.deliveryCopyText.setTextColor(activity.getResources().getColor(R.color.blue_reservation));
                        break;
                    case 3://提前预约
                        holder.stateText.setVisibility(View.VISIBLE);
                        holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_support_pre_order));

                        if (restaurant.IntervalDayNum == 0) {
                            holder.deliveryCopyText.setVisibility(View.GONE);
                        } else {
                            holder.deliveryCopyText.setVisibility(View.VISIBLE);
                            holder.deliveryCopyText.setText(restaurant.DeliveryCopy);
                        }

                        holder.detailText.setVisibility(View.GONE);
                        holder.stateText.setTextColor(activity.getResources().getColor(R.color.green_reservation));
                        holder.stateText.setBackgroundResource(R.drawable.button_public_green_line);
                        holder.deliveryCopyText.setTextColor(activity.getResources().getColor(R.color.button_red_unselected));
                        break;
                    case 4:
                        holder.stateText.setVisibility(View.VISIBLE);
                        holder.stateText.setText(RalsarioApplication.getInstance().getResources().getString(R.string.label_restaurant_state_2));
                        holder.stateText.setTextColor(activity.getResources().getColor(R.color.color_public_red));
                        holder.stateText.setBackgroundResource(R.drawable.button_public_red_circle_line);

                        holder.deliveryCopyText.setVisibility(View.GONE);
                        holder.detailText.setVisibility(View.GONE);
                        holder.deliveryCopyText.setText("");
                        break;
                }

                //set distance and time to show
                bindDistanceAndArriveTime(AppUtils.getBusinessStatus(restaurant), holder, restaurant);
            }

            //set  logo of restaurant
            String url = ImageLoader.buildThumbnailUrl(imageUrlPrefix + restaurant.ShopFrontPhoto, 70, 70);
            // The logo URL joins imageUrlPrefix, which updateData sets, with ShopFrontPhoto and
            // asks for a 70x70 thumbnail. Rows should therefore be bound only after updateData has
            // run.
            ImageLoader.loadRoundImage(activity, url, holder.logoImage);

            //set star rate
            if (restaurant.RestaurantStatus != -1) {
                // The rating bar appears only when the area's StarLevelStatus is 1, and
                // RestaurantStatus -1 hides it. StarLevel is halved for the bar, so 9 gives 4.5. A
                // StarLevelStatus other than 0 or 1 leaves the bar's visibility as it was.
                DSArea area = this.area;
                int starLevelStatus = area != null ? area.StarLevelStatus : 0;
                if (starLevelStatus == 1) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    if (restaurant.StarLevel / 2.0f - restaurant.StarLevel / 2.0f == 0) {
                        holder.ratingBar.setRating(restaurant.StarLevel / 2.0f);
                    } else {
                        holder.ratingBar.setRating(restaurant.StarLevel / 2.0f - 0.1f);
                    }
                } else if (starLevelStatus == 0) {
                    holder.ratingBar.setVisibility(View.GONE);
                }
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }

            // CornerType 0 hides the badge with INVISIBLE, so its space in the layout is kept. Any
            // other CornerType fetches the image from the full CornerImg URL.
            if (restaurant.CornerType == 0) {
                holder.newRestaurantIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.newRestaurantIcon.setVisibility(View.VISIBLE);
                String imageUrl = ImageUtils.getFullImageUrl(restaurant.CornerImg);
                String thumbUrl = ImageLoader.buildThumbnailUrl(imageUrl, 52, 30);
                // The badge is loaded at 52x30 and applied by RestaurantListCornerImageTarget to this holder.
                com.bumptech.glide.Glide.with(RalsarioApplication.getInstance()).load(thumbUrl).override(52, 30).into(new RestaurantListCornerImageTarget(this, holder));
            }
            holder.titleText.setText(restaurant.Name);

            // Tag views are cleared first because a reused holder may still carry another
            // restaurant's tags. The count label is the number of tags followed by a fixed suffix,
            // and 0 when Tags is null.
            holder.tagsLayout.removeAllViews();
            holder.tagsNumText.setText((list != null ? list.size() : 0) + "个优惠");

            if (list != null && list.size() > 0) {
                holder.preferentialLayout.setVisibility(View.VISIBLE);
                int count;

                // A collapsed list of more than 2 tags shows 2 with a down arrow; an expanded one
                // shows all with an up arrow. Both attach a FilterToggleListener keyed by this
                // position. Lists of 1 or 2 tags show all of them, hide the count label and remove
                // the click listener. For example, 4 collapsed tags draws tags 0 and 1.
                boolean isExpended = expandedPositions.contains(String.valueOf(position));
                if (!isExpended && list.size() > 2) {
                    count = 2;
                    holder.tagsNumText.setVisibility(View.VISIBLE);
                    Drawable bottomIc = activity.getResources().getDrawable(R.drawable.arrow_bottom);
                    holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomIc, null);
                    holder.tagsNumText.setCompoundDrawablePadding(paddingSmall);
                    holder.preferentialLayout.setOnClickListener(new FilterToggleListener(this, String.valueOf(position)));
                } else if (isExpended && list.size() > 2) {
                    count = list.size();
                    holder.tagsNumText.setVisibility(View.VISIBLE);
                    Drawable topIc = activity.getResources().getDrawable(R.drawable.arrow_top);
                    holder.tagsNumText.setCompoundDrawablesWithIntrinsicBounds(null, null, topIc, null);
                    holder.preferentialLayout.setOnClickListener(new FilterToggleListener(this, String.valueOf(position)));
                } else {
                    count = list.size();
                    holder.tagsNumText.setVisibility(View.GONE);
                    holder.preferentialLayout.setOnClickListener(null);
                }

                for (int i = 0; i < count; i++) {
                    RestaurantTagView tag = TagViewFactory.createTagView(activity, R.color.font_public_gray, 0, 0, null, list.get(i), restaurant, false);
                    tag.setSingleLine();
                    holder.tagsLayout.addView(tag);
                }
            } else {
                holder.preferentialLayout.setVisibility(View.GONE);
            }
            // The tag carries the restaurant for RestaurantClickListener, which reads it back with
            // getTag. The listener also receives the adapter position for its analytics.
            holder.itemLayout.setTag(restaurant);
            holder.itemLayout.setOnClickListener(new RestaurantClickListener(this, position));
        }
    }

    public void setFilterListener(PositionCallback filterListener) {
        this.filterListener = filterListener;
    }

    public void updateData(ArrayList<BusinessDetails> restaurants, HashMap<String, DSRestaurantCatagory> categories,
                           ArrayList<DSAnnouncement> announcements, List<DSLunbo> bannerList, ArrayList<Showcase> showcaseInfos,
                           int currentPage, int totalPage) {
        // This replaces the adapter's data without notifying the RecyclerView, so the caller must
        // call a notify method afterwards. It also reloads the image prefix and last-order state
        // first.
        imageUrlPrefix = AppUtils.getPublicAllocation().ImageUrl;
        loadLastOrderState();

        HashMap<String, DSArea> areas = AreaStore.loadAreas();
        // Areas are keyed by the landmark's AreaId as a string. When no area matches, this.area
        // becomes null and rating bars are hidden.
        int landmarkId = LocationHelper.getCurrentLandmark().AreaId;
        DSArea area = areas.get(landmarkId + "");
        this.area = area;

        // Restaurants and categories are copied into the adapter's own containers, and null
        // becomes empty. Announcements, banners and showcases below are stored as given and may be
        // null.
        this.restaurants.clear();
        if (restaurants == null) {
            restaurants = new ArrayList<BusinessDetails>();
        }
        this.restaurants.addAll(restaurants);

        this.categories.clear();
        if (categories == null) {
            categories = new HashMap<String, DSRestaurantCatagory>();
        }
        this.categories.putAll(categories);

        this.announcements = announcements;
        this.bannerList = bannerList;
        this.showcases = showcaseInfos;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }

    public void setBanners(List<DSLunbo> bannerList) {
        // Stores the banners and redraws the header at once. Before the header holder exists, only
        // the field changes.
        this.bannerList = bannerList;
        refreshHeader();
    }

    public void setFilterTabs(boolean isSearched, int index, String text) {
        // A search with non-empty text writes the text in red into tab 0 (classify), 1 (sort) or 2
        // (favorable). Other indexes and empty text change nothing. This branch uses filterHolder
        // directly, so the filter row must already have been created. Otherwise all three tabs
        // return to their default labels and dark colour.
        if (isSearched) {
            if (!TextUtils.isEmpty(text)) {
                switch (index) {
                    case 0:
                        filterHolder.classifyText.setText(text);
                        filterHolder.classifyText.setTextColor(activity.getResources().getColor(R.color.color_public_red));
                        break;
                    case 1:
                        filterHolder.sortText.setText(text);
                        filterHolder.sortText.setTextColor(activity.getResources().getColor(R.color.color_public_red));
                        break;
                    case 2:
                        filterHolder.favorableText.setText(text);
                        filterHolder.favorableText.setTextColor(activity.getResources().getColor(R.color.color_public_red));
                        break;
                }
            }
        } else {
            if (filterHolder != null) {
                filterHolder.classifyText.setText(activity.getResources().getString(R.string.label_classify));
                filterHolder.classifyText.setTextColor(activity.getResources().getColor(R.color.font_public_dark));
                filterHolder.sortText.setText(activity.getResources().getString(R.string.label_sort));
                filterHolder.sortText.setTextColor(activity.getResources().getColor(R.color.font_public_dark));
                filterHolder.favorableText.setText(activity.getResources().getString(R.string.label_filtrate));
                filterHolder.favorableText.setTextColor(activity.getResources().getColor(R.color.font_public_dark));
            }
        }
    }

    /**
     * 设置加载更多或者没有更多数据的状态
     *
     * @param isLoading 有没有更多数据
     */
    public void setLoadingMoreState(boolean isLoading) {
        // Does nothing until buildViewHolder has created a loading item, since loadingHolder is
        // null before that.
        if (loadingHolder != null) {
            if (isLoading) {
                /* 显示progressbar并设置加载中的文字 */
                loadingHolder.loadingProgress.setVisibility(View.VISIBLE);
                loadingHolder.loadingMoreText.setText(activity.getResources().getString(R.string.loading_more));
            } else {
                /* 隐藏progressbar并设置没有更多餐厅数据提示文字 */
                loadingHolder.loadingProgress.setVisibility(View.GONE);
                loadingHolder.loadingMoreText.setText(activity.getResources().getString(R.string.public_loading_msg_error));
            }
        }
    }

    //创建viewholder
    public HomeListViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without a parent. Header, filter and loading holders are stored in
        // fields, replacing any earlier one, and an unknown viewType returns null.
        HomeListViewHolder holder = null;
        switch (viewType) {
            case typeHeader:
                View headerView = LayoutInflater.from(activity).inflate(R.layout.frame_restaurant_list_head, null);
                holder = new HomeListViewHolder(this,headerView,viewType);
                initHeaderLayout(holder);
                headerHolder = holder;
                break;
            case typeFilter:
                View filterView = LayoutInflater.from(activity).inflate(R.layout.frame_restaurant_list_filter, null);
                holder = new HomeListViewHolder(this,filterView,viewType);
                filterHolder = holder;
                break;
            case typeRow:
                View row1View = LayoutInflater.from(activity).inflate(R.layout.frame_restaurant_list_row1, null);
                holder = new HomeListViewHolder(this,row1View,viewType);
                break;
            case typeEmpty:
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.filtrate_no_restaurant, null);
                // The empty view's height is screen height minus status bar minus 137dp. For
                // example, 1920 - 72 - 411 (137dp at density 3) = 1437px. The loading view is a
                // fixed 30dp.
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DeviceInfo.getActivityScreenHeight(activity) - DeviceInfo.getStatusBarHeightOf(activity) - DisplayUtils.dpToPx(137.0F)));
                holder = new HomeListViewHolder(this,emptyView,viewType);
                break;
            case typeLoading:
                View loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_more, null);
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(30.0F)));
                holder = new HomeListViewHolder(this,loadingView,viewType);
                loadingHolder = holder;
                break;
        }
        return holder;
    }

    public void loadLastOrderState(){
        // Reads the lastRestID and lastResOrderFoodSize preferences. updateData calls this so cart
        // badges follow the latest stored order.
        lastRestaurantId = AppPrefs.getPrefString("lastRestID");
        lastOrderFoodSize = AppPrefs.getPrefString("lastResOrderFoodSize");
    }

    public void startBannerAutoFlow() {
        // This and stopBannerAutoFlow do nothing before the header item exists.
        if (headerHolder != null && headerHolder.viewFlow != null) {
            headerHolder.viewFlow.startAutoFlowTimer();
        }
    }

    public void stopBannerAutoFlow() {
        if (headerHolder != null && headerHolder.viewFlow != null) {
            headerHolder.viewFlow.stopAutoFlowTimer();
        }
    }

    public void refreshShowcase() {
        // Re-runs initView on the layout built by the latest refreshHeader. Nothing happens before
        // one has been built.
        if (showcaseLayout != null) {
            showcaseLayout.initView();
        }
    }

    public void refreshHeader() {
        //banner
        if (bannerList != null && headerHolder != null) {
            if (bannerList.size() > 1) {
                headerHolder.flowIndicator.setVisibility(View.VISIBLE);
            } else {
                headerHolder.flowIndicator.setVisibility(View.GONE);
            }
            headerHolder.viewFlow.setVisibility(View.VISIBLE);
            // A banner adapter exists only after position 0 has been bound. Before that, only the
            // carousel view settings are applied.
            if (bannerAdapter != null) {
                bannerAdapter.setBanners(bannerList);
            }
            headerHolder.viewFlow.setViewPager(recyclerView);
            headerHolder.viewFlow.setmSideBuffer(bannerList.size());
            headerHolder.viewFlow.setFlowIndicator(headerHolder.flowIndicator);
            // Banners advance every 5000 ms. The start selection is 1000 times the banner count,
            // so 3 banners select index 3000, a multiple of the count. The timer runs only when
            // there is more than one banner.
            headerHolder.viewFlow.setTimeSpan(5000L);
            headerHolder.viewFlow.setSelection(bannerList.size() * 1000);
            if (bannerList.size() > 1) {
                headerHolder.viewFlow.startAutoFlowTimer();
            } else {
                headerHolder.viewFlow.stopAutoFlowTimer();
            }
        } else if(headerHolder != null){
            headerHolder.viewFlow.setVisibility(View.GONE);
            headerHolder.flowIndicator.setVisibility(View.GONE);
        }
        //showcases
        if(headerHolder != null) {
            // The showcase entry layout is recreated on each call and kept in showcaseLayout, so
            // refreshShowcase works on the newest one.
            headerHolder.showcaseLayout.removeAllViews();
            if (showcases == null || showcases.size() == 0) {
                headerHolder.showcaseLayout.setVisibility(View.GONE);
            } else {
                headerHolder.showcaseLayout.setVisibility(View.VISIBLE);
                showcaseLayout = new ShowcaseEntryLayout(activity, activity);
                headerHolder.showcaseLayout.addView(showcaseLayout);
                bindShowcases(showcases, showcaseLayout);
            }

            //announcement
            if (announcements == null || announcements.size() == 0) {
                headerHolder.announcementLayout.setVisibility(View.GONE);
            } else {
                // Only the first announcement's Content is shown. The click goes to onClick, which
                // opens the full list.
                headerHolder.announcementTitle.setText(announcements.get(0).Content);
                headerHolder.announcementLayout.setVisibility(View.VISIBLE);
                headerHolder.announcementLayout.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while AppUtils.IsRepeat() returns true. The btn_upgrade button maps
        // to -1 on filterListener, and the three filter tabs map to 0, 1 and 2. filterListener
        // must be set through setFilterListener before these views can be clicked.
        if (!AppUtils.IsRepeat()) {
            switch (view.getId()) {
                case R.id.btn_upgrade:{
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_SelectionClear");//餐厅筛选无数据,清除选择事件统计
                    filterListener.onPositionChanged(-1);
                    break;
                }
                case R.id.lin_classify:{
                    filterListener.onPositionChanged(0);
                    break;
                }
                case R.id.lin_sort:{
                    filterListener.onPositionChanged(1);
                    break;
                }
                case R.id.lin_favorable:{
                    filterListener.onPositionChanged(2);
                    break;
                }
                case R.id.layoutAreaAnnouncement:{
                    // Records event f-59 with device id, app version, page code and the profile's
                    // mobile number or "". It then opens AnnouncementActivity with the whole
                    // announcement list and the alphain/alphaout transition.
                    Profile profile = AppUtils.getProfile();
                    List<String> params = new ArrayList<String>();
                    params.add(DeviceInfo.getDeviceId(activity));
                    params.add(AppUtils.getAppVersionInfo());
                    params.add(PageCodes.pageCode1);
                    params.add(profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile : "");
                    Collect.sharedInstance().recordEvent("f-59",
                            LocationHelper.getGpsCoordinate("gpsLongitude"),
                            LocationHelper.getGpsCoordinate("gpsLatitude"),
                            params);

                    Intent announcementIntent = new Intent(activity, AnnouncementActivity.class);
                    announcementIntent.putExtra("announcements", announcements);
                    activity.startActivity(announcementIntent);
                    activity.overridePendingTransition(R.anim.alphain, R.anim.alphaout);
                    break;
                }
            }
        }
    }
}

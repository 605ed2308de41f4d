/*
 * Feeds a recycler list of customer reviews. Position 0 is a header with the average score, a
 * content-filter toggle and up to nine recommended-food chips; one row per review follows, and
 * sometimes a trailing load-more or empty row. Callers load data with setJudges and setHotFoods.
 * getItemCount and getItemViewType derive the row layout from the review list and the totalCount
 * and pageSize values, createItemHolder inflates the layout for each type, and bindItem fills it.
 * Food chip taps pass a one-second throttle and open the matching dish page; photo taps open the
 * image viewer.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.DishesInfo;
import com.ralsario.activitys.DishesInfoWeb;
import com.ralsario.activitys.FoodNew;
import com.ralsario.fragment.FoodListFragment;
import com.ralsario.fragment.JudgeListFragment;
import com.ralsario.models.DSFood;
import com.ralsario.models.ImageBDInfo;
import com.ralsario.models.JudgeBean;
import com.ralsario.models.RecommendFood;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.widget.FlowLayout;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class JudgeListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. JudgeViewHolder switches on the literal numbers 1, 2 and 4, so changing a
     * value here needs the same change there.
     */
    private final int headerType = 1;
    private final int itemType = 2;
    private final int emptyType = 3;
    private final int loadMoreType = 4;
    Context context;
    FoodNew activity;
    private LinkedList<JudgeBean> judges;
    private List<RecommendFood> recommendFoods;
    private float screenWidth;
    private JudgeListFragment fragment;
    JudgeContentToggleListener contentToggleListener;
    private int selectedFilter;
    private float averageScore;

    private int totalCount;
    private int pageSize;

    private ImageBDInfo imageBdInfo;
    /**
     * Ids of the nine thumbnail slots in a review row, in grid order; JudgeViewHolder looks them
     * up by index.
     */
    int[] imageIds = new int[]{R.id.img_0, R.id.img_1,
            R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6,
            R.id.img_7, R.id.img_8};
    /**
     * Time of the last accepted recommended-food click, read and updated by isNotRapidClick.
     */
    private long lastClickTime = 0l;

    public JudgeListAdapter(Context c, FoodNew activity, JudgeListFragment fragment) {
        this.context = c;
        this.activity = activity;
        judges = new LinkedList<JudgeBean>();
        recommendFoods = new ArrayList<RecommendFood>();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.fragment = fragment;

        imageBdInfo = new ImageBDInfo();

    }

    /**
     * Keeps the first three and last four characters with four stars between them, so abcdefghijk
     * becomes abc****hijk. Empty or null input gives an empty string.
     */
    private String maskPhone(String phoneString) {
        if (!TextUtils.isEmpty(phoneString)) {
            return phoneString.substring(0, 3) + "****"
                    + phoneString.substring(phoneString.length() - 4, phoneString.length());
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Counts one extra slot for the header, plus one for a load-more row when totalCount is
        // below pageSize. For example, 5 reviews with totalCount 5 and pageSize 20 give 7 rows;
        // with totalCount 40 they give 6. With no reviews the count is always 2: the header and
        // one trailing row.
        if (judges != null && judges.size() > 0) {
            if (totalCount < pageSize) {
                return judges.size() + 2;
            } else {
                return judges.size() + 1;
            }
        } else {
            return 2;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        } else if (position == judges.size() + 1) {
            if (totalCount < pageSize) {
                return loadMoreType;
            } else {
                return emptyType;
            }
        } else {
            return itemType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return createItemHolder(arg0, arg1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {
        // Every holder comes from createItemHolder, so the cast to JudgeViewHolder holds.
        bindItem((JudgeViewHolder) arg0, arg1);

    }

    public void setContentToggleListener(JudgeContentToggleListener listener) {
        this.contentToggleListener = listener;
    }

    public void onRecommendFoodClick(RecommendFood food) {
        // Ignores taps that come within one second of the last accepted one.
        if (isNotRapidClick()) {
            // Relies on the activity's first fragment being the food list, whose maps and
            // restaurant are handed to the dish page.
            FoodListFragment foodListFragment = (FoodListFragment) activity.fragments.get(0);
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_recommendfood");
            DSFood mFood = activity.orderFoods.get(String.valueOf(food.FoodID));
            // Foods missing from the activity's order map are ignored.
            if (null == mFood) {
                return;
            }
            boolean iswater = foodListFragment.waterMap.containsKey(
                    RalsaRioSession.getInstance().foodID);
            Intent intent;
            // A food with LinkEnable "1" and a non-empty link opens the web dish page. Otherwise
            // the native page opens, flagged as counting down when CountDown is 1 and
            // positiveDifference between the sale start time and now is above zero.
            if ("1".equals(mFood.LinkEnable) && !TextUtils.isEmpty(mFood.LinkUrl)) {
                intent = new Intent(context, DishesInfoWeb.class);
            } else {
                intent = new Intent(context, DishesInfo.class);
                intent.putExtra("isCountDown", mFood.CountDown == 1 && DateUtil.positiveDifference(
                        mFood.SaleStartTime, System.currentTimeMillis()) > 0L);
            }
            intent.putExtra("AdditionLimit", activity.limitItem);
            intent.putExtra("dishesMap", foodListFragment.dishesMap);
            intent.putExtra("AdditionMap", (Serializable) activity.foodsById);
            intent.putExtra("AdditionIsSHow", activity.hasAdditionFoods);
            intent.putExtra("currentRestaurant", foodListFragment.restaurant);
            intent.putExtra("waterMap", foodListFragment.waterMap);
            intent.putExtra("isWater", iswater);
            intent.putExtra("packagingBox", foodListFragment.dishesMap.get(String.valueOf(mFood.PackagingBoxID)));
            intent.putExtra("food", mFood);
            boolean cansharefood = false;
            String shareType = "";
            // The share flag is whatever follows IsShare= in the link. A link ending IsShare=1
            // gives "1" and enables sharing with the food's share items. IsShare=1&x=2 gives
            // "1&x=2", which fails the single-character check and leaves sharing off.
            if (!TextUtils.isEmpty(mFood.LinkUrl) && mFood.LinkUrl.contains("IsShare=")) {
                String[] split = mFood.LinkUrl.split("IsShare=");
                shareType = split.length > 1 ? split[1] : "";
            }
            DebugLog.log("=============菜品的ShareType是:" + shareType);
            if (!TextUtils.isEmpty(shareType)
                    && shareType.length() == 1
                    && Integer.parseInt(shareType) == 1) {
                intent.putExtra("cansharefood", Integer.parseInt(shareType) == 1 ? true
                        : cansharefood);
                intent.putExtra("shares", (Serializable) mFood.ShareItems);
            }
            intent.putExtra("foodCategoryList", foodListFragment.categoryMap);
            intent.putExtra("isDishesInfoToWhere", "com.ralsario.DISHESINFO_TO_FOODNEW_ACTION");
            // Request code 1 lets the activity pick up the dish page's result.
            activity.startActivityForResult(intent, 1);
        }
    }

    public void bindItem(JudgeViewHolder holder, int position) {
        String baseImageUrl;
        // Header row: the score is shown to one decimal place, the toggle is selected only for
        // filter 1, and either the food chips or the no-suggestion hint is shown.
        if (position == 0) {
            holder.scoreText.setText("" + FormatUtil.formatFloat(averageScore, 1));
            if (selectedFilter == 1) {
                holder.showContentCheckBox.setSelected(true);
            } else {
                holder.showContentCheckBox.setSelected(false);
            }
            if (recommendFoods == null || recommendFoods.isEmpty()) {
                holder.hotWordLayout.setVisibility(View.GONE);
                holder.noSuggestHint.setVisibility(View.VISIBLE);
            } else {
                holder.hotWordLayout.setVisibility(View.VISIBLE);
                fillHotWords(holder.hotWordLayout, recommendFoods);
                holder.noSuggestHint.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == loadMoreType) {

        } else if (getItemViewType(position) == emptyType) {

        } else {
            // Review rows start at position 1 because the header takes position 0, so position 1
            // maps to judges index 0.
            JudgeBean bean = judges.get(position - 1);
            baseImageUrl = AppUtils.getPublicAllocation().ImageUrl;
            String path = bean.Avatar;

            // Avatars load as 50 by 50 thumbnails of the base URL plus the path; without a path
            // the default judge image is shown.
            if (!TextUtils.isEmpty(path)) {
                String avatarimgpath = baseImageUrl + path;
                String thumImage = ImageLoader.buildThumbnailUrl(avatarimgpath, 50, 50);
                ImageLoader.loadJudgeImage(context, thumImage, holder.avatarImage);

            } else {
                holder.avatarImage.setImageResource(R.drawable.user_judge_img);
            }
            // Picture holds comma-separated image paths. An empty field splits into one empty
            // entry, which leaves the grid visible with every slot hidden.
            List<String> banners = Arrays.asList(bean.Picture.split(","));
            holder.accountText.setText(maskPhone(bean.Mobile));
            // The badge shows only for VipStatus 1.
            holder.vipBadge.setVisibility(bean.VipStatus == 1 ? View.VISIBLE : View.GONE);
            holder.ratingBar.setRating(bean.FoodQualityLevel);
            holder.timeText.setText(bean.CreationDate);
            if (!TextUtils.isEmpty(bean.RecommendFood)) {
                holder.foodLayout.setVisibility(View.VISIBLE);
                holder.foodText.setText(bean.RecommendFood);

            } else {
                holder.foodLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.Contents)) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.contentText.setText(bean.Contents);
            } else {
                holder.contentLayout.setVisibility(View.GONE);

            }
            // The reply line shows only when IsReply is 1.
            if (bean.IsReply == 1) {
                holder.serviceText.setText("客服回复：" + bean.Reply);
                holder.serviceText.setVisibility(View.VISIBLE);
            } else {
                holder.serviceText.setVisibility(View.GONE);
            }
            if (banners != null && banners.size() > 0) {
                baseImageUrl = AppUtils.getPublicAllocation().ImageUrl;
                holder.imageGrid.setVisibility(View.VISIBLE);
                // All nine slots are hidden first so a recycled row never keeps pictures from the
                // previous review; only non-empty entries are shown again.
                for (int i = 0; i < 9; i++) {
                    holder.imageViews[i].setVisibility(View.GONE);
                }
                for (int i = 0; i < banners.size(); i++) {
                    String image = banners.get(i);
                    if (!TextUtils.isEmpty(image)) {
                        holder.imageViews[i].setVisibility(View.VISIBLE);
                        // Each shown slot is sized to 72 dp and gets a 72 by 72 thumbnail URL.
                        holder.imageViews[i].getLayoutParams().width = DisplayUtils.dpToPx(72.0F);
                        holder.imageViews[i].getLayoutParams().height = DisplayUtils
                                .dpToPx(72.0F);

                        String path2 = baseImageUrl + image;
                        String url = ImageLoader.buildThumbnailUrl(path2, 72, 72);
                        ImageLoader.loadAlbumThumb(context, url,
                                holder.imageViews[i]);
                        // Each listener gets its own slot index and a copy of the path list for
                        // the viewer.
                        holder.imageViews[i]
                                .setOnClickListener(new JudgeImageClickListener(this, i,
                                        holder.imageViews, new ArrayList<String>(banners)));
                    }
                }
            } else {
                holder.imageGrid.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Accepts a click only if at least 1000 ms have passed since the last accepted one, and
     * rejected clicks do not move the reference time. For clicks 500 and 1200 ms after an accepted
     * click, the first is rejected and the second accepted.
     */
    private boolean isNotRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < 1000) {
            return false;
        } else {
            lastClickTime = currentClickTime;
            return true;
        }
    }

    /**
     * Replaces the review list by reference and stores the counts that decide the trailing row. It
     * does not notify the RecyclerView.
     */
    public void setJudges(LinkedList<JudgeBean> judges, int totalCount, int pageSize) {
        this.judges = judges;
        this.totalCount = totalCount;
        this.pageSize = pageSize;
    }

    /**
     * Stores the header data: the chips, the selected filter (1 marks the content toggle selected)
     * and the average score, also without notifying.
     */
    public void setHotFoods(List<RecommendFood> foods, int selectedFilter,
                            float avgScore) {
        this.recommendFoods = foods;
        this.selectedFilter = selectedFilter;
        this.averageScore = avgScore;
    }

    public JudgeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        JudgeViewHolder holder = null;
        // Views are inflated without a parent, so each branch sets its own layout params, where -1
        // means MATCH_PARENT. An unknown type leaves the holder null.
        switch (viewType) {
            case headerType:
                convertView = LayoutInflater.from(context).inflate(R.layout.judge_list_header, null);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                holder = new JudgeViewHolder(this, convertView, viewType);

                break;
            case itemType:
                convertView = LayoutInflater.from(context).inflate(R.layout.judge_list_item, null);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                holder = new JudgeViewHolder(this, convertView, viewType);
                break;
            case emptyType:
                convertView = LayoutInflater.from(context).inflate(R.layout.no_judge_item, null);
                //空item高度=屏幕高度-状态栏高度-其余区域高度(263dp)
                int height = DeviceInfo.getActivityScreenHeight(activity) - DeviceInfo.getStatusBarHeightOf(context)
                        - DisplayUtils.dpToPx(263.0F);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
                holder = new JudgeViewHolder(this, convertView, viewType);

                break;
            case loadMoreType:
                convertView = LayoutInflater.from(context).inflate(R.layout.loading_more, null);
                // The load-more row is a fixed 30 dp high.
                convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(30.0F)));
                holder = new JudgeViewHolder(this, convertView, viewType);
                break;
        }

        return holder;

    }

    private void fillHotWords(final FlowLayout layoutWrapWords, List<RecommendFood> suggests) {
        // Old chips are removed first because a recycled header may already hold some.
        layoutWrapWords.removeAllViews();
        if (suggests == null || suggests.size() == 0) {
            return;
        }
        layoutWrapWords.setHorizontalSpacing(DisplayUtils.dpToPx(8.0F));
        layoutWrapWords.setVerticalSpacing(DisplayUtils.dpToPx(6.0F));
        // Chips wrap onto at most three lines.
        layoutWrapWords.setMaxLines(3);
        layoutWrapWords.setVisibility(View.VISIBLE);
        layoutWrapWords.setBackgroundColor(context.getResources().getColor(R.color.color_public_white));
        int paddingTopAndBottom = DisplayUtils.dpToPx(4.0F);
        int paddingLeftAndRight = DisplayUtils.dpToPx(6.0F);
        // No more than nine chips are made; with 12 foods only the first 9 appear.
        int size = suggests.size() > 9 ? 9 : suggests.size();
        for (int i = 0; i < size; i++) {
            RecommendFood recommendFood = suggests.get(i);
            String wordGroup = recommendFood.Name;
            TextView wordView = new TextView(context);
            wordView.setBackgroundResource(R.drawable.suggest_food_background);
            wordView.setText(wordGroup);
            wordView.setTextColor(context.getResources().getColor(R.color.font_public_dark));
            wordView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dpToPx(22.0F)));
            wordView.setGravity(Gravity.CENTER);
            wordView.setTextSize(11);
            wordView.setSingleLine(true);
            wordView.setEllipsize(TextUtils.TruncateAt.END);
            wordView.setPadding(paddingLeftAndRight, paddingTopAndBottom,
                    paddingLeftAndRight, paddingTopAndBottom);
            // Each chip passes its food to onRecommendFoodClick, which applies the click throttle.
            wordView.setOnClickListener(new RecommendFoodClickListener(this, recommendFood));
            layoutWrapWords.addView(wordView);
        }
    }

}

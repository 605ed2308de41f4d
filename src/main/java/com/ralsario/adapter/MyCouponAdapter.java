/*
 * Lists the user's coupons from one of two lists, usable or history, picked from Coupon.currentTab
 * each time getCount runs. getView fills a frame_coupon_list row through a ButterKnife-bound
 * ViewHolder. It sets the category and new-user badges, the use button (enabled for usable
 * coupons, disabled with a status label for history ones), the validity and limit texts, a large
 * deduction text styled by Mode, and a rule panel that folds open or shut according to the item's
 * IsShow. Taps go to three listener classes that receive the adapter and the row position.
 * startRestaurantPage opens the merchants a coupon applies to. The context passed in must be an
 * Activity.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.Coupon;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.CouponApplyLimit;
import com.ralsario.models.DSCouponItem;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseAdapter {
    /**
     * These starting lists are replaced by the constructor, which keeps the caller's list
     * references. Changes the caller makes to them show up on the next refresh.
     */
    private ArrayList<DSCouponItem> usableCoupons = new ArrayList<DSCouponItem>();
    private ArrayList<DSCouponItem> historyCoupons = new ArrayList<DSCouponItem>();
    Context context;
    Activity activity;
    /**
     * Points at either usableCoupons or historyCoupons. It is null until getCount first runs, so
     * getItem and getView rely on the list view calling getCount before them.
     */
    ArrayList<DSCouponItem> displayedItems;

    ArrayList<CouponApplyLimit> applyLimits;

    private static final int STATUS_USABLE = 0;
    private static final int STATUS_HISTORY = 1;

    /**
     * Static, so every instance shares it. It holds the tab value read by the most recent getCount
     * of any instance, and getView reads it to style the button.
     */
    private static int couponStatus = 0;

    public MyCouponAdapter(Context context, ArrayList<DSCouponItem> usableCoupons,
                           ArrayList<DSCouponItem> historyCoupons) {
        this.usableCoupons = usableCoupons;
        this.historyCoupons = historyCoupons;

        this.context = context;
        // Casting here throws ClassCastException when the context is not an Activity, because
        // startRestaurantPage launches through the activity.
        activity = (Activity) context;
    }

    /**
     * CouponIsCatagory 0不显示该图标 1是品类券 LimitNewUser 0不显示该图标 1是新用户券
     */

    public static final int MODE_MEAL_DISCOUNT = 1;
    public static final int MODE_PERCENT_OFF = 2;// 折价券
    public static final int MODE_CASH_OFF = 3;// 现金券
    public static final int MODE_GIFT = 4;// 礼品券
    public static final int MODE_AMOUNT_TEXT = 5;// AmountLimit
    public static final int MODE_CASH_OFF_ALT = 6;// 现金券

    /**
     * Type 0 broadcasts a local request to refresh restaurants by area, then starts
     * RalsarioActivityGroup with that same intent. Any other type opens RestaurantSelection, either
     * in no-restaurant mode or filtered by city, area and restaurant_id.
     */
    public void startRestaurantPage(int type, boolean no_restaurant, String areaID, String restaurant_id) {
        Intent intent;
        // Both branches end at the startActivity call below, so type 0 sends the intent locally
        // and also launches it.
        if (type == 0) {
            intent = new Intent(context, RalsarioActivityGroup.class);
            intent.setAction("toRestaurant");
            intent.putExtra("freshRestaurantByAreaId", true);
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(context);
            localBroadcastManager.sendBroadcast(intent);
        } else {
            intent = new Intent(context, RestaurantSelection.class);
            intent.putExtra("title", "优惠适用商家");
            if (no_restaurant) {
                intent.putExtra("selection_norestaueant", "selection_norestaueant");
            } else {
                // The city comes from the current landmark. The area id string must parse as an
                // integer, or Integer.valueOf throws NumberFormatException; the no-restaurant path
                // skips this parse.
                intent.putExtra("CityID", LocationHelper.getCurrentLandmark().CityID);
                intent.putExtra("AreaID", Integer.valueOf(areaID));
                intent.putExtra("selection_type", "2");
                intent.putExtra("selection_collection", restaurant_id);
            }
        }
        activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        // The tab is read again on every count. A tab value other than 0 or 1 keeps whichever list
        // was shown before.
        couponStatus = Coupon.currentTab;
        if (couponStatus == 0) {
            displayedItems = usableCoupons;
        } else if (couponStatus == 1) {
            displayedItems = historyCoupons;
        }
        return (displayedItems.size() == 0) ? 0 : displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DSCouponItem item = displayedItems.get(position);

        ViewHolder viewHolder;
        // A null convertView means a fresh row: inflate it and bind a new holder. A recycled row
        // brings its holder back through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.frame_coupon_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any nonzero flag shows the badge. INVISIBLE rather than GONE keeps its space, so the
        // text does not shift between rows.
        if (item.CouponIsCatagory == 0) {
            viewHolder.is_show_catagory_icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.is_show_catagory_icon.setVisibility(View.VISIBLE);
        }

        if (item.LimitNewUser == 0) {
            viewHolder.is_show_newuser_icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.is_show_newuser_icon.setVisibility(View.VISIBLE);
        }

        // 未使用优惠券
        if (couponStatus == 0) {
            viewHolder.iv_show_historycouponbg.setVisibility(View.GONE);
            viewHolder.btn_usecoupon.setBackgroundResource(R.drawable.button_public_gray_line);
            viewHolder.btn_usecoupon.setEnabled(true);
            viewHolder.btn_usecoupon.setText(RalsarioApplication.getInstance().getString(R.string.btn_coupon_use));
            // 历史优惠券
        } else if (couponStatus == 1) {
            viewHolder.iv_show_historycouponbg.setVisibility(View.VISIBLE);
            viewHolder.btn_usecoupon.setBackground(null);
            viewHolder.btn_usecoupon.setEnabled(false);
            switch (displayedItems.get(position).CouponCatagory) {
                case 1:// 已使用
                    viewHolder.btn_usecoupon.setText(RalsarioApplication.getInstance().getResources().getString(R.string.coupon_used));
                    break;
                case 2:// 已过期
                    viewHolder.btn_usecoupon.setText(RalsarioApplication.getInstance().getResources().getString(R.string.coupon_overdue));
                    break;
                case 8:// 已丢失
                    viewHolder.btn_usecoupon.setText(RalsarioApplication.getInstance().getResources().getString(R.string.coupon_lose));
                    break;
            }
        }
        viewHolder.tv_money_limit.setText(item.AmountLimit);
        // Example: StartTime "A" and EndTime "B" show as "A—B".
        viewHolder.tv_effective_time.setText(item.StartTime + "—" + item.EndTime);
        viewHolder.tv_limitcondition.setText(item.AreaLimit);
        viewHolder.tv_description.setText(item.Description);

        // The more-conditions link is hidden only when LimitDetail is empty and the coupon is not
        // a category coupon. For example, a category coupon with an empty LimitDetail still shows
        // the link.
        if (TextUtils.isEmpty(item.LimitDetail)
                && item.CouponIsCatagory == 0) {
            viewHolder.tv_morecondition.setVisibility(View.GONE);
            viewHolder.tv_morecondition.setClickable(false);
        } else {
            viewHolder.tv_morecondition.setVisibility(View.VISIBLE);
            viewHolder.tv_morecondition.setClickable(true);
        }
        // Stays null for a Mode outside 1 to 6, which leaves the deduction text empty.
        SpannableString spanReduce = null;

        // In mode 5 the AmountLimit text moves into the large deduction slot below, so the
        // separate limit line is hidden to avoid showing it twice.
        if (item.Mode == MODE_AMOUNT_TEXT) {
            viewHolder.tv_money_limit.setVisibility(View.GONE);
        } else {
            viewHolder.tv_money_limit.setVisibility(View.VISIBLE);
        }

        switch (item.Mode) {
            case MODE_MEAL_DISCOUNT:
                spanReduce = new SpannableString(RalsarioApplication.getInstance().getResources().getString(R.string.deratemeals));
                // The true flag makes each size in this switch a dp value rather than pixels.
                spanReduce.setSpan(new AbsoluteSizeSpan(23, true), 0, spanReduce.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MODE_PERCENT_OFF: // 折价券
                // Example: Deduction "8.5" becomes "8.5折" with the span over characters 0 to 3, so
                // only the number is drawn at 36dp.
                spanReduce = new SpannableString(item.Deduction + "折");
                spanReduce.setSpan(new AbsoluteSizeSpan(36, true), 0, item.Deduction.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MODE_CASH_OFF:// 现金券
                // The span starts after the one-character currency sign. Example: Deduction "20"
                // gives "¥20" with the span over 1 to 3, so the sign keeps the default size.
                int sLength = 1;
                spanReduce = new SpannableString("¥" + item.Deduction);
                spanReduce.setSpan(new AbsoluteSizeSpan(36, true), sLength,
                        item.Deduction.length() + sLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MODE_GIFT:// 礼品券
                spanReduce = new SpannableString("赠");
                spanReduce.setSpan(new AbsoluteSizeSpan(25, true), 0, spanReduce.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MODE_AMOUNT_TEXT:// AmountLimit
                // Example: AmountLimit " Over 100 only " is trimmed, and each remaining space
                // becomes a line break, giving three lines at 14dp.
                String text = item.AmountLimit.trim();
                text =text.replaceAll(" ", "\n");
                spanReduce = new SpannableString(text);
                spanReduce.setSpan(new AbsoluteSizeSpan(14, true), 0, spanReduce.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case MODE_CASH_OFF_ALT:// 现金券
                // Same layout as mode 3: the currency sign keeps the default size and the amount
                // after it is 36dp.
                spanReduce = new SpannableString("¥" + item.Deduction);
                spanReduce.setSpan(new AbsoluteSizeSpan(36, true), 1, item.Deduction.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }


        viewHolder.tv_reduce_money.setText(spanReduce);

        // The rule text carries literal backslash-n pairs, which are turned into real line breaks
        // here.
        viewHolder.tv_userule.setText(item.RuleDetails.replace("\\n", "\n"));
        // This container is looked up on every bind instead of being cached in the holder. It is
        // passed to the toggle listener together with the holder.
        final LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.bg_continaer);

        // 箭头状态
        if (!item.IsShow) {
            viewHolder.iv_rule_arror.setImageResource(R.drawable.detail_down);
            viewHolder.linear_showrule.setVisibility(View.GONE);
            layout1.setBackgroundResource(R.drawable.up_bg_small);
        } else {
            viewHolder.iv_rule_arror.setImageResource(R.drawable.detail_up);
            viewHolder.linear_showrule.setVisibility(View.VISIBLE);
            layout1.setBackgroundResource(R.drawable.up_bg_l);
        }
        // New listeners are attached on every bind so each one carries the position the row now
        // shows.
        viewHolder.linear_changerulestatus.setOnClickListener(new CouponRuleToggleListener(this, position, viewHolder, layout1));
        viewHolder.tv_morecondition.setOnClickListener(new CouponDetailClickListener(this, position));
        viewHolder.btn_usecoupon.setOnClickListener(new UseCouponClickListener(this, position));
        return convertView;
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign them.
     */
    class ViewHolder {
        @Bind(R.id.coupon_tv_ruduce_amount)
        TextView tv_reduce_money;
        @Bind(R.id.coupon_tv_amountLimit)
        TextView tv_money_limit;
        @Bind(R.id.coupon_tv_areaLimit)
        TextView tv_limitcondition;
        @Bind(R.id.coupon_tv_limitdetail)
        TextView tv_morecondition;
        @Bind(R.id.coupon_tv_validdate)
        TextView tv_effective_time;
        @Bind(R.id.coupon_tv_description)
        TextView tv_description;
        @Bind(R.id.show_catagory_icon)
        ImageView is_show_catagory_icon;
        @Bind(R.id.show_newuser_icon)
        ImageView is_show_newuser_icon;
        @Bind(R.id.coupon_tv_detailed)
        TextView mCouponTvDetailed;
        @Bind(R.id.coupon_iv_changestatus)
        ImageView iv_rule_arror;
        @Bind(R.id.linear_showrule)
        LinearLayout linear_changerulestatus;
        @Bind(R.id.coupon_btn_use)
        Button btn_usecoupon;
        @Bind(R.id.coupon_tv_userule)
        TextView tv_userule;
        @Bind(R.id.coupon_linear_showrule)
        LinearLayout linear_showrule;
        @Bind(R.id.show_historycouponbg)
        ImageView iv_show_historycouponbg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

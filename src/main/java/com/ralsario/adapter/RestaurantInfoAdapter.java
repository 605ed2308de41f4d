/*
 * Fills the single restaurant-information card of a RecyclerView from the BusinessDetails at item
 * 0: opening hours, packaging policy, menu links, tags, sales, delivery time, delivery cost,
 * address and minimum order. getItemViewType gives position 0 the one view type that has a layout,
 * and createHolder inflates that layout into a RestaurantInfoHolder. bindHolder then writes every
 * field through private helpers, which clear and rebuild their dynamic child views on each bind.
 * Taps on the VIP row and the premium-explain icon come back to this adapter's onClick. Menu rows
 * and the address row get their own listeners, which use the adapter's context to start
 * activities.
 */
package com.ralsario.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.fragment.RestaurantInfoFragment;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSCity;
import com.ralsario.models.DeliveryCostRules;
import com.ralsario.models.Menu;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.TagViewFactory;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class RestaurantInfoAdapter extends RecyclerView.Adapter implements OnClickListener {

    /**
     * VIEW_TYPE_ONE marks the info card at position 0, and createHolder inflates a layout for this
     * value alone.
     */
    private final int VIEW_TYPE_ONE = 1;
    private final int VIEW_TYPE_TWO = 2;
    private final int VIEW_TYPE_THREE = 3;
    private final int VIEW_TYPE_FOUR = 4;
    /**
     * Package-private so that AddressClickListener and MenuItemClickListener can start activities
     * with it.
     */
    Context context;
    /**
     * Item 0 must be a BusinessDetails, because bindHolder and onClick cast it directly and any
     * other type there throws ClassCastException.
     */
    private List<? extends Object> items;
    /**
     * Supplies the Activity that hosts the premium-explain dialog in onClick.
     */
    private Fragment fragment;

    public RestaurantInfoAdapter(Context context, List<? extends Object> items,
            RestaurantInfoFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }


    /**
     * Rebuilds the tag list from scratch, adding one tag view per tag and a separator row between
     * neighbours; for example, three tags give five children.
     */
    private void addTags(LinearLayout layout, ImageView dividerImageView,
            BusinessDetails dataValue) {
        // Clearing first keeps a rebind of a recycled holder from stacking a second copy of the
        // tags.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        dividerImageView.setVisibility(View.VISIBLE);
        for (int i = 0; i < dataValue.Tags.size(); i++) {
            LayoutParams lpTagText =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each tag gets 10dp of space above and 13dp below, converted to pixels for the
            // current screen density.
            lpTagText.setMargins(0, DisplayUtils.dpToPx(10), 0, DisplayUtils.dpToPx(13));
            layout.addView(TagViewFactory.createTagView(context, R.color.font_public_dark, 15, 7,
                    lpTagText, dataValue.Tags.get(i), dataValue, true));
            // A separator goes only between two tags, never after the last one.
            if (i != dataValue.Tags.size() - 1) {
                LinearLayout tagLineImageView =
                        (LinearLayout) LayoutInflater.from(context).inflate(
                                R.layout.restaurant_info_line, null);
                layout.addView(tagLineImageView);
            }
        }
    }

    /**
     * Adds one business_item row for each menu whose Url is non-empty. Menus with a null or empty
     * Url are skipped, so there can be fewer rows than menuItems.size().
     */
    private void addMenuItems(LinearLayout paperLayout, BusinessDetails dataValue) {
        paperLayout.removeAllViews();
        for (int i = 0; i < dataValue.menuItems.size(); i++) {
            Menu menu = dataValue.menuItems.get(i);
            if (!TextUtils.isEmpty(menu.Url)) {
                View convertView;
                convertView = LayoutInflater
                        .from(context.getApplicationContext()).inflate(
                                R.layout.business_item, null);
                convertView.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                ImageView icon = (ImageView) convertView
                        .findViewById(R.id.icon);
                TextView title = (TextView) convertView
                        .findViewById(R.id.title);
                TextView content = (TextView) convertView
                        .findViewById(R.id.content);
                title.setText(menu.Title);
                title.setTextColor(context.getResources().getColor(
                        R.color.font_public_dark));
                // INVISIBLE rather than GONE hides the content text but keeps the space it takes
                // in the row.
                content.setVisibility(View.INVISIBLE);
                content.setText(menu.Content);
                // Each row gets its own listener bound to its Menu, so a tap opens that menu's
                // Url.
                convertView.setOnClickListener(new MenuItemClickListener(this, menu));

                paperLayout.addView(convertView);
            }
        }
    }

    /**
     * Chooses the output by whether the morning pair and the afternoon pair are both non-zero,
     * both zero or mixed. For example, AM 900–1130 with PM 1130–2100 gives "09:00 - 21:00", and AM
     * 900–1400 with PM 1700–2130 gives "09:00 - 14:00   17:00 - 21:30".
     */
    private void setServiceTimeText(TextView tv, BusinessDetails data) {
        // Goes to the afternoon-only else branch when the morning pair is not fully set and the
        // afternoon pair is not fully zero; for example, AM 0–0 with PM 1700–2100 gives "17:00 -
        // 21:00".
        if (data.AMStartTime != 0 && data.AMEndTime != 0 ||
                (data.PMStartTime == 0 && data.PMEndTime == 0)) {
            // Goes to the morning-only else branch when the afternoon pair is not fully set and
            // the morning pair is not fully zero; for example, AM 900–1400 with PM 0–0 gives
            // "09:00 - 14:00".
            if ((data.AMStartTime == 0 && data.AMEndTime == 0) ||
                    (data.PMStartTime != 0 && data.PMEndTime != 0)) {
                if ((data.AMStartTime != 0 && data.AMEndTime != 0) ||
                        (data.PMStartTime != 0 && data.PMEndTime != 0)) {
                    // When the morning ends exactly where the afternoon starts, the two shifts are
                    // shown as one continuous range.
                    if (data.AMEndTime == data.PMStartTime) {
                        tv.setText(formatTime(data.AMStartTime) + " - " +
                                formatTime(data.PMEndTime));
                    } else {
                        tv.setText(formatTime(data.AMStartTime) + " - " +
                                formatTime(data.AMEndTime) +
                                "   " +
                                formatTime(data.PMStartTime) +
                                " - " +
                                formatTime(data.PMEndTime));
                    }
                } else {
                    // Reached only when all four times are zero, so no hours are shown.
                    tv.setText("");
                }

            } else {
                tv.setText(formatTime(data.AMStartTime) + " - " + formatTime(data.AMEndTime));
            }
        } else {
            tv.setText(formatTime(data.PMStartTime) + " - " + formatTime(data.PMEndTime));
        }
    }

    /**
     * Builds the packaging-fee text from PackagingCostPolicy and PackagingParameter, then appends
     * the remark. A policy other than 0, 1 or 2 adds no policy text, which leaves only the remark
     * or empty text.
     */
    private void setPackagingText(TextView tv, BusinessDetails data) {
        StringBuffer sb = new StringBuffer(500);
        // Policy 0 depends on the parameter: zero selects the no-charge string, and a non-zero
        // value fills the fixed-amount format.
        if (data.PackagingCostPolicy == 0 && data.PackagingParameter == 0) {
            sb.append(context.getResources().getString(R.string.format_packaging_policy_none));
        }

        if (data.PackagingCostPolicy == 0 && data.PackagingParameter != 0) {
            sb.append(String.format(
                    context.getResources().getString(R.string.format_packaging_policy_fixed),
                    data.PackagingParameter));
        }

        if (data.PackagingCostPolicy == 1) {
            sb.append(String.format(
                    context.getResources().getString(R.string.format_packaging_policy_rate),
                    data.PackagingParameter));
        }

        if (data.PackagingCostPolicy == 2) {
            sb.append(context.getResources().getString(R.string.format_packaging_policy_real));
        }

        // A null or whitespace-only Remark is skipped, so no stray semicolon appears; for example,
        // Remark " cash only " appends ";cash only".
        if (data.Remark != null && data.Remark.trim().length() != 0) {
            sb.append(String.format(";%s", data.Remark.trim()));
        }

        tv.setText(sb);

    }

    /**
     * Turns an HHMM integer into "HH:MM", so 1130 gives "11:30" and 930 gives "09:30". Values with
     * any other digit count, such as 0 or 45, come back unchanged as plain digits.
     */
    private String formatTime(int time) {
        String timeStr = String.valueOf(time);
        int timeStrLength = timeStr.length();
        if (timeStrLength == 4) {
            StringBuffer sbTime = new StringBuffer();
            sbTime.append(timeStr.substring(0, 2)).append(":")
                    .append(timeStr.substring(2, 4));
            timeStr = sbTime.toString();
        } else if (timeStrLength == 3) {
            StringBuffer sbTime = new StringBuffer();
            sbTime.append("0").append(timeStr.substring(0, 1)).append(":")
                    .append(timeStr.substring(1, 3));
            timeStr = sbTime.toString();
        }
        return timeStr;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the info card; every other position reports type 0.
        if (0 == position) {
            return VIEW_TYPE_ONE;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder creating only RestaurantInfoHolder instances.
        bindHolder((RestaurantInfoHolder) holder, position);
    }


    /**
     * Fills the card for position 0 alone. Listeners set here are set again on every bind, so they
     * always point at the current data.
     */
    public void bindHolder(RestaurantInfoHolder holder, int position) {
        if (position == 0) {
            BusinessDetails data = (BusinessDetails) items.get(position);
            holder.vipLayout.setOnClickListener(this);
            // The premium-explain icon is shown and clickable only for DeliveryRulesType 2, the
            // same check onClick repeats before opening the dialog.
            if (((BusinessDetails) items.get(0)).DeliveryRulesType == 2) {
                holder.premiumExplain.setOnClickListener(this);
                holder.premiumExplain.setVisibility(View.VISIBLE);
            } else {
                holder.premiumExplain.setVisibility(View.GONE);
            }
            setServiceTimeText(holder.serviceTime, data);
            setPackagingText(holder.kindlyReminder, data);
            addMenuItems(holder.paperLayout, data);
            // With no tags, only the divider is hidden here; when tags exist, addTags makes both
            // the divider and the tag layout visible again.
            if (data.Tags == null || data.Tags.size() == 0) {
                holder.dividerTag.setVisibility(View.GONE);
            } else {
                addTags(holder.tagLayout, holder.dividerTag, data);
            }
            holder.orderQuantity.setText(data.SalesVolume + "单");
            // IsPre 0 shows DeliveryDelay as a minute count. Any other value shows
            // DeliveryDelayDescription, or empty text when it is null or empty.
            if (data.IsPre == 0) {
                holder.deliveryTime.setText(data.DeliveryDelay
                        + "分钟内");
            } else {
                holder.deliveryTime
                        .setText(TextUtils.isEmpty(data.DeliveryDelayDescription) ? ""
                                : data.DeliveryDelayDescription);
            }
            // Scans every cached city and keeps the last one whose CityID equals the current
            // landmark's; if none match, city stays null.
            ArrayList<DSCity> citys = new ArrayList<>(CityStore.loadCities().values());
            DSCity city = null;
            for (int i = 0; i < citys.size(); i++) {
                city = LocationHelper.getCurrentLandmark().CityID == citys.get(i).CityID ? citys
                        .get(i) : city;
            }
            // The free-delivery threshold falls back to 200 when no cached city matches.
            float submitCanFreePrice = city == null ? 200 : city.CostThreshold;
            FormatUtil.formatNumber(submitCanFreePrice, "#######.##");

            holder.deliveryCost.setText(data.DeliveryCostTitle);
            if(!TextUtils.isEmpty(data.DeliveryCostContent)){
                // Splits on a literal backslash-n and keeps the first piece with its backslashes
                // removed.
                // Content like "free over 20\nfast", with a literal backslash, becomes "free over
                // 20".
                String str[] = data.DeliveryCostContent.split("\\\\n");
                if (str.length>0) {
                    holder.deliveryFreeCost.setText(str[0].replace("\\", ""));
                }
            }

            // AddressClickListener is attached only when ShopMapIsOpen is not 2 and both the
            // Longitude and Latitude strings are non-empty.
            if (2 == data.ShopMapIsOpen || TextUtils.isEmpty(data.Longitude)
                    || TextUtils.isEmpty(data.Latitude)) {
                // Disabling the row keeps it from reacting to taps, even if an earlier bind of
                // this recycled holder attached a listener.
                holder.addressLayout.setEnabled(false);
                holder.goMapArrow.setVisibility(View.INVISIBLE);
            } else {
                holder.addressLayout.setEnabled(true);
                holder.goMapArrow.setVisibility(View.VISIBLE);
                holder.addressLayout.setOnClickListener(new AddressClickListener(this, data));
            }
            holder.restaurantAddress.setText(data.Address);

            holder.originPrice.setText(FormatUtil.formatNumber(data.MinConsumption,
                    "#######.##")
                    + "元");
        }
    }

    /**
     * Inflates restaurant_info_fragment_item against parent without attaching it, since
     * RecyclerView attaches the view itself; only VIEW_TYPE_ONE has a layout here.
     */
    public RestaurantInfoHolder createHolder(ViewGroup parent, int viewType) {
        RestaurantInfoHolder holder = null;
        View view;
        switch (viewType) {
        case VIEW_TYPE_ONE:
            view = LayoutInflater.from(context).inflate(R.layout.restaurant_info_fragment_item,
                    parent, false);
            holder = new RestaurantInfoHolder(this, view);
            break;

        default:
            break;
        }
        return holder;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; bindHolder registers this adapter only on the VIP row and the
        // premium-explain icon.
        switch (v.getId()) {
        case R.id.transact_vip:
            Intent intent = new Intent();
            // A logged-in user goes to VipCenterActivity; otherwise LoginActivity opens with the
            // jumpVIp extra set to true.
            if (RalsaRioSession.getInstance().isLogined) {
                if (AppUtils.getProfile().PersonalInformation.VipStatus == 3) {
                    intent.setClass(context, VipCenterActivity.class);
                } else {
                    intent.setClass(context, VipCenterActivity.class);
                }
                context.startActivity(intent);
            } else {
                intent.putExtra("jumpVIp", true);
                intent.setClass(context, LoginActivity.class);
                context.startActivity(intent);
            }
            break;
        case R.id.iv_premium_explain:
            // The rules list is read and cast to ArrayList before the rule-type check, but it is
            // passed on only when DeliveryRulesType is 2.
            ArrayList<DeliveryCostRules> premiumrules = (ArrayList<DeliveryCostRules>) ((BusinessDetails) items
                    .get(0)).DeliveryCostRules;

            if (((BusinessDetails) items.get(0)).DeliveryRulesType == 2) {
                // The dialog is shown on the fragment's Activity rather than on the adapter's
                // context.
                DialogHelper.showPremiumExplainDialog(fragment.getActivity(), premiumrules);
            }
            break;

        default:
            break;
        }
    }



}

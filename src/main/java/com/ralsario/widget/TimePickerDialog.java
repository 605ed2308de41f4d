/*
 * Dialog for picking a delivery day and a time slot from two lists, where allTimeList holds one
 * time list per entry of dayList. The caller passes data with setData, the current choice with
 * setDate and callbacks with setListener. It then shows the dialog so onCreate sets its layout,
 * and calls initView to bind the lists and scroll to the current choice. Tapping a day swaps in
 * that day's slots; tapping a time reports it, closes the dialog and asks the activity to reload.
 * Every tap also records an analytics event with the delivery time before and after it.
 */
package com.ralsario.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.activitys.ReviewOrderActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends Dialog implements AdapterView.OnItemClickListener {

    Context mContext;
    private ListView dayListView;
    private ListView timeListView;

    private DayAdapter dayAdapter;
    private TimeAdapter timeAdapter;

    private SetTimeListener setTimeListener;
    private SetDayListener setDayListener;
    // 日期天数list
    ArrayList<String> dayList;
    // 每天小时时间list
    private ArrayList<ArrayList<String>> allTimeList;
    // 小时time
    private ArrayList<String> timeList;

    int dayPosition;
    private int timePosition;

    // 选中的日期
    private String dayString;
    private int IsPre;
    // 选中的时间
    String timeString;
    private int closeTime;

    /**
     * Set only by the four-argument constructor, and a time tap calls it, so that constructor must
     * be used whenever time rows can be tapped.
     */
    private ReviewOrderActivity mActivity;

    public TimePickerDialog(Context context, int theme, int isPre, ReviewOrderActivity activity) {
        super(context, theme);
        this.mContext = context;
        this.IsPre = isPre;
        mActivity = activity;
    }

    public TimePickerDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected TimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Builds the first space-separated part of the calendar's locale string, a dash, then
     * hour:minute from DeliveryTime read as hhmm. 1430 gives "14:30" and 905 gives "9:5", since
     * nothing is zero-padded; 0 gives the date followed by "-0".
     */
    private String getTime() {
        long time = RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryTime;
        String result = "";
        if (time == 0) {
            result = RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.calendar
                    .getTime().toLocaleString().split(" ")[0] + "-0";
        } else {
            result = RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.calendar.getTime()
                    .toLocaleString().split(" ")[0]
                    + "-"
                    + time / 100 + ":" + time % 100;
        }
        return result;

    }

    /**
     * Looks up views in the layout from onCreate, so it must run after the dialog is created.
     * setData must have been called first, because allTimeList is read without a null check.
     */
    public void initView() {
        // With no days the day list is never bound and dayPosition keeps its value, 0 unless set
        // earlier, so the first time list is shown.
        if (dayList == null || dayList.size() == 0) {// 没有日期
        } else {
            dayListView = (ListView) findViewById(R.id.day_list);
            dayAdapter = new DayAdapter();
            dayListView.setAdapter(dayAdapter);
            dayListView.setOnItemClickListener(this);

            // There is no break, so if dayString appears more than once the last match wins; with
            // no match dayPosition is left as it was.
            for (int i = 0; i < dayList.size(); i++) {
                if (TextUtils.equals(dayList.get(i), dayString)) {
                    dayPosition = i;
                }
            }
            dayListView.setSelection(dayPosition);
            dayListView.setVisibility(View.VISIBLE);

        }

        timeListView = (ListView) findViewById(R.id.time_list);
        timeAdapter = new TimeAdapter();
        if (allTimeList.size() != 0) {
            // Requires dayPosition to be a valid index into allTimeList, that is, one time list
            // per day.
            timeList = allTimeList.get(dayPosition);
        } else {
            timeList = new ArrayList<>();
        }
        timeAdapter.setTimeList(timeList);
        timeListView.setAdapter(timeAdapter);
        timeListView.setOnItemClickListener(this);
        // Same last-match search for timeString. timePosition only sets the scroll position, while
        // TimeAdapter highlights rows by comparing text with timeString.
        for (int i = 0; i < timeList.size(); i++) {
            if (TextUtils.equals(timeList.get(i), timeString)) {
                timePosition = i;
            }
        }
        timeListView.setSelection(timePosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.send_time_picker);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Captured before the click is applied so the event below can report the old and new
        // times.
        String preTime = getTime();
        // The id of the clicked row's root view tells the two lists apart, so the root views of
        // the two item layouts must carry these ids.
        switch (view.getId()) {
            case R.id.delivery_day_item:
                // Picking a different day clears the chosen time, so no slot in the new list is
                // highlighted; picking the same day keeps it.
                if (dayPosition != position) {
                    dayPosition = position;
                    timePosition = 0;
                    timeString = "";
                }

                // The day listener runs on every day tap, before the time list is swapped, so
                // setListener must have been called first.
                setDayListener.setDay(position);
                dayAdapter.notifyDataSetChanged();
                timeList = allTimeList.get(position);
                timeAdapter.setTimeList(timeList);
                timeAdapter.notifyDataSetChanged();
                timeListView.setSelection(0);
                break;

            case R.id.delivery_time_item:
                timePosition = position;
                setTimeListener.setTime(position);
                timeAdapter.notifyDataSetChanged();
                // The dialog closes only on a time tap; day taps keep it open.
                dismiss();
                mActivity.reloadFavorable();
                break;
        }

        // 设置时间统计---------
        String aftertime = getTime();

        Profile mProfile = AppUtils.getProfile();
        String macid = DeviceInfo.getDeviceId(mContext);
        String mobile = "";
        if (mProfile != null) {
            if (mProfile.PersonalInformation != null) {
                if (mProfile.PersonalInformation.Mobile != null) {
                    mobile = mProfile.PersonalInformation.Mobile;
                }
            }
        }
        // Parameter order is fixed: device id, app version, page code, mobile, restaurant name,
        // restaurant id, time before, time after. mobile stays empty when the profile or its
        // fields are null.
        List<String> params = new ArrayList<String>();
        params.add(macid);
        params.add(AppUtils.getAppVersionInfo());
        params.add(PageCodes.pageCode17);
        params.add(mobile);
        params.add(RalsaRioSession.getInstance().getCurrentCart() == null ? ""
                : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.RestaurantName);
        params.add(RalsaRioSession.getInstance().getCurrentCart() == null ? ""
                : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.RestaurantID + "");
        params.add(preTime);
        params.add(aftertime);

        // Recorded on every row tap, including day taps that leave the delivery time unchanged.
        Collect.sharedInstance().recordEvent("f-27", LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), params);
    }

    /**
     * Resets timeList to an empty list; initView replaces it with the list for dayPosition.
     */
    public void setData(ArrayList<String> dayList, ArrayList<ArrayList<String>> allTimeList,
            int closeTime) {

        this.dayList = dayList;
        this.allTimeList = allTimeList;
        this.timeList = new ArrayList<>();
        this.closeTime = closeTime;
    }

    /**
     * Only stores the strings; initView and the adapters match rows against them.
     */
    public void setDate(String day, String time) {
        dayString = day;
        timeString = time;
    }

    public void setListener(SetDayListener setDayListerner,
            SetTimeListener setTimeListener) {
        this.setDayListener = setDayListerner;
        this.setTimeListener = setTimeListener;
    }

    public interface SetDayListener {
        void setDay(int pos);
    }

    public interface SetTimeListener {
        void setTime(int pos);
    }

    class DayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Same as dayList.size(), so dayList must be non-null once the adapter is attached.
            return dayList.size() == 0 ? 0 : dayList.size();
        }

        @Override
        public Object getItem(int position) {
            return dayList.size() == 0 ? "" : dayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {

                convertView = View.inflate(mContext, R.layout.delivery_day_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv = (TextView) convertView.findViewById(R.id.item_delivery_day_tv);
            viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.font_public_dark));

            // Day rows are highlighted by index, matching dayPosition.
            if (position == dayPosition) {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.color_public_red));
            } else {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.font_public_dark));
            }
            viewHolder.tv.setText(dayList.size() == 0 ? "" : dayList.get(position));
            return convertView;
        }
    }

    class TimeAdapter extends BaseAdapter {

        private ArrayList<String> mTimeList;

        @Override
        public int getCount() {
            return mTimeList == null ? 0 : mTimeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the Integer 0 rather than a string when no list is set.
            return mTimeList == null ? 0 : mTimeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.delivery_time_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv = (TextView) convertView.findViewById(R.id.item_delivery_time_tv);
            viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.font_public_dark));

            String time = mTimeList.get(position);
            // Time rows are highlighted by matching text, so after a day change clears timeString
            // no row is red.
            if (TextUtils.equals(mTimeList.get(position), timeString)) {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.color_public_red));
            } else {
                viewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.font_public_dark));
            }
            viewHolder.tv.setText(time);
            return convertView;
        }

        public void setTimeList(ArrayList<String> timeList) {
            this.mTimeList = timeList;
        }
    }

    class ViewHolder {
        TextView tv;
    }
}

/*
 * Handles messages for ReviewOrderActivity through a WeakHandler, reading and updating the
 * activity's fields. Message 0 shows the favorable hint. Message 1 fills the time picker with
 * pre-order dates from preOrderTimeBody. Message 3 fills it with delivery time ranges only.
 * Message 2 reports a loading error. Message 4 picks the first delivery time or shows a dialog
 * that closes the screen. Cases 1, 2 and 3 each start by dismissing the activity's loading dialog.
 */
package com.ralsario.activitys;

import android.os.Message;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.common.WeakHandler;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.Calendar;

/**
 * Only case 0 checks ref for null; every other case needs a non-null ref.
 */
class ReviewOrderHandler extends WeakHandler<ReviewOrderActivity> {
    public ReviewOrderHandler(ReviewOrderActivity reference) {
        super(reference);
    }

    @Override
    protected void onMessage(ReviewOrderActivity ref, Message msg) {
        switch (msg.what) {
            case 0:
                if (ref != null) {
                    ref.showFavorableHint();
                }
                break;
            case 1:
                DialogHelper.dismissDialog(ref.loadingDialog);
                // The no-time toast appears when any link is missing: no body, no item list, an
                // empty list, a blank first date, or a first item whose time list is null or
                // empty.
                if (ref.preOrderTimeBody == null
                        || ref.preOrderTimeBody.preOrderTimeItems == null
                        || ref.preOrderTimeBody.preOrderTimeItems.size() == 0
                        || TextUtils
                        .isEmpty(ref.preOrderTimeBody.preOrderTimeItems
                                .get(0).date)
                        || ref.preOrderTimeBody.preOrderTimeItems.get(0).time == null
                        || ref.preOrderTimeBody.preOrderTimeItems.get(0).time
                        .size() == 0) {
                    ToastUtil.showToast(ref, ref.getResources()
                            .getString(R.string.no_time),
                            0);
                } else {
                    ref.parsePreOrderTimes();

                    // The cart's calendar is used when present. Otherwise the time comes from
                    // getCalendarPlusSeconds with the session's timestampDiff, the same fallback
                    // as case 3.
                    Calendar now = ref.cartInfo.calendar;
                    if (now == null)
                        now = FormatUtil
                                .getCalendarPlusSeconds(RalsaRioSession
                                        .getInstance().timestampDiff);
                    // Calendar.MONTH counts from 0, so MONTH 2 prints as 03 and DAY_OF_MONTH 5 as
                    // 05. %4d pads the year to four characters with spaces, not zeros.
                    String nowDate = String.format("%4d-%02d-%02d",
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH) + 1,
                            now.get(Calendar.DAY_OF_MONTH));

                    // The picker gets its data, date and listener before show(), and its view and
                    // size after it. The activity serves as both listener arguments, and the
                    // window is fixed at 300 by 221 dp converted to pixels.
                    ref.timePickerDialog
                            .setData(ref.preOrderDates,
                                    ref.deliveryTimeRanges,
                                    ref.preOrderTimeBody.closeTime);
                    ref.timePickerDialog.setDate(nowDate,
                            ref.cartInfo.DeliveryTimeStr);
                    ref.timePickerDialog.setListener(ref, ref);
                    ref.timePickerDialog.show();
                    ref.timePickerDialog.initView();
                    ref.timePickerDialog.getWindow().setLayout(
                            DisplayUtils.dpToPx(300.0F),
                            DisplayUtils.dpToPx(221.0F));
                }
                break;
            case 2:
                DialogHelper.dismissDialog(ref.loadingDialog);
                ToastUtil.showToast(ref, ref.getResources().getString(
                        R.string.public_loading_msg_error));
                break;
            case 3:
                DialogHelper.dismissDialog(ref.loadingDialog);
                ref.buildDeliveryTimeRanges();
                // Without pre-order dates, the picker gets null dates and close time 0. Its date
                // is just the day of month as text, e.g. "5", not the full year-month-day string
                // used in case 1.
                ref.timePickerDialog.setData(null, ref.deliveryTimeRanges, 0);
                Calendar now = ref.cartInfo.calendar;
                if (now == null)
                    now = FormatUtil.getCalendarPlusSeconds(RalsaRioSession
                            .getInstance().timestampDiff);
                ref.timePickerDialog.setDate(
                        now.get(Calendar.DAY_OF_MONTH) + "",
                        ref.cartInfo.DeliveryTimeStr);
                ref.timePickerDialog.setListener(ref, ref);
                ref.timePickerDialog.show();
                ref.timePickerDialog.initView();
                ref.timePickerDialog.getWindow().setLayout(
                        DisplayUtils.dpToPx(300.0F),
                        DisplayUtils.dpToPx(221.0F));
                break;
            case 4:
                // buildDeliveryTimeRanges runs in both branches. setTime(0) is called only when
                // both DeliveryTimeItems and its first inner list are non-empty.
                ref.buildDeliveryTimeRanges();
                if (ref.deliveryTimeBody.DeliveryTimeItems.size() > 0
                        && ref.deliveryTimeBody.DeliveryTimeItems.get(0)
                        .size() > 0) {
                    ref.setTime(0);
                }
                else {
                    // The message text comes from the application's resources and the button text
                    // from the activity's. The dialog's OK finishes the review screen through
                    // ReviewOrderFinishListener.
                    DialogHelper
                            .showSingleButtonDialog(
                                    ref,
                                    RalsarioApplication
                                            .getInstance()
                                            .getResources()
                                            .getString(
                                                    R.string.prompt_review_long_time),
                                    ref.getResources().getString(
                                            R.string.label_ok),
                                    new ReviewOrderFinishListener(this,ref));
                }
                break;
        }
    }
}

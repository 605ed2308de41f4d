/*
 * Shows a help and service center screen whose entries open a robot chat, online customer service,
 * a service phone call, a help web page, a delivery range city list and a complaint screen.
 * onCreate registers the activity as click listener on seven views and fills in the phone number
 * from the service city that matches the current landmark. onClick dispatches on the view id. The
 * online service entry first requires a login and then asks for confirmation in a dialog. The
 * static pendingServiceDialog flag lets onResume show that same confirmation once, and on any
 * other resume the chat helper's logout2 is called.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ChatHelper;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ServiceAndHelpActivity extends RalsaRioBaseActivity implements View.OnClickListener {

    @Bind(R.id.left_button)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.ll_robot_service)
    LinearLayout mRobotService;
    @Bind(R.id.ll_customer_service)
    LinearLayout mOnlineService;
    @Bind(R.id.tv_service_phone)
    TextView mPhoneNum;
    @Bind(R.id.ll_service_phonenum)
    LinearLayout mServicePhonenum;
    @Bind(R.id.ll_question)
    LinearLayout mLinearLayoutQuestion;
    @Bind(R.id.ll_delivery_range)
    LinearLayout mDeliveryRange;
    @Bind(R.id.ll_suggestion)
    LinearLayout mSuggestion;
    /**
     * Set by loadServiceCity and never null afterwards; the phone entry reads its phone number and
     * support time.
     */
    DSCity serviceCity;
    private String chatId = "YOUR_CHAT_SERVICE_ID";

    /**
     * A single listener, the activity itself, handles all seven entries, and onClick tells them
     * apart by view id.
     */
    private void setClickListeners() {
        mLinearLayoutQuestion.setOnClickListener(this);
        mDeliveryRange.setOnClickListener(this);
        mSuggestion.setOnClickListener(this);
        mRobotService.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mServicePhonenum.setOnClickListener(this);
        mOnlineService.setOnClickListener(this);
    }

    /**
     * Sets the title, then picks the first stored city whose CityID equals the current landmark's.
     * For stored ids 1, 5 and 9 and a landmark id of 5, the second city is chosen and the loop
     * stops.
     */
    private void loadServiceCity() {
        mTitle.setText(getString(R.string.help_service_center));
        List<DSCity> serviceCities = new ArrayList<>(CityStore.loadCities().values());
        for (int index = 0; index < serviceCities.size(); index++) {
            if (LocationHelper.getCurrentLandmark().CityID == serviceCities.get(index).CityID) {
                serviceCity = serviceCities.get(index);
                break;
            }
        }
        // With no match a new DSCity is used instead, so later reads of serviceCity do not hit
        // null.
        serviceCity = serviceCity == null ? new DSCity() : serviceCity;
        mPhoneNum.setText(serviceCity.ServicePhone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_help;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.ll_robot_service:
                ChatHelper.getInstance(this).openChat("YOUR_CHAT_SERVICE_ID");
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_AIService", this.getResources().getString(R.string.Click_AlService));
                break;
            case R.id.ll_customer_service:
                // A user who is not logged in is sent to login with jumpServiceCenter set, and the
                // break skips both the analytics event and the confirm dialog.
                if (!RalsaRioSession.getInstance().isLogined) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("jumpServiceCenter", true);
                    startActivity(loginIntent);
                    break;
                }

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_OnlineService", this.getResources().getString(R.string.Click_OnlineService));
                DialogHelper.showConfirmDialog(this, getResources().getString(R.string.is_into_customer_service),
                        getResources().getString(R.string.label_sure),
                        getResources().getString(R.string.title_cancel),
                        new OnlineServiceConfirmListener(this));
                break;
            case R.id.ll_service_phonenum:

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CallService");
                // The dialog body is the phone number and the support time on two lines, centred;
                // what happens on confirm is up to CallServiceClickListener.
                DialogHelper.showConfirmDialogWithGravity(this, serviceCity.ServicePhone + "\n" +
                        serviceCity.serviceSupportTime, getString(R.string.call), getString(R.string.cancel),
                        new CallServiceClickListener(this), Gravity.CENTER);

                mPhoneNum.getText().toString();
                break;
            case R.id.ll_question:
                // Opens the help URL from the public allocation in the web activity, together with
                // a title and a flag to show feedback.
                String questionUrl = AppUtils.getPublicAllocation().helpUrl;
                Intent questionIntent = new Intent(this, RalsaRioWebActivity.class);
                questionIntent.putExtra("title", getString(R.string.question));
                questionIntent.putExtra("url", questionUrl);
                questionIntent.putExtra("isShowFeedback", true);
                startActivity(questionIntent);
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_QA");
                break;
            case R.id.ll_delivery_range:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_DeliverArea");
                startActivity(new Intent(this, DistributionRangeCityListActivity.class));
                break;
            case R.id.ll_suggestion:
                Intent intent = new Intent(this, Complaint.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helpers dereference bound view fields, so they come after super.onCreate.
        super.onCreate(savedInstanceState);
        setClickListeners();
        loadServiceCity();
    }

    // When set, onResume prompts to enter the online customer service.
    public static boolean pendingServiceDialog = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag makes the online service prompt appear once; clearing it here, along with
        // Home.shouldShowServiceDialog, keeps later resumes from showing it again.
        if (pendingServiceDialog) {
            DialogHelper.showConfirmDialog(this, getResources().getString(R.string.is_into_customer_service),
                    getResources().getString(R.string.label_sure),
                    getResources().getString(R.string.title_cancel),
                    new OnlineServiceConfirmDialogListener(this));

            chatId = "YOUR_CHAT_SERVICE_ID";
            pendingServiceDialog = false;
            Home.shouldShowServiceDialog = false;
        } else {
            // Without a pending prompt, each resume calls logout2 on the chat helper.
            ChatHelper.getInstance(this).logout2();
        }
    }
}

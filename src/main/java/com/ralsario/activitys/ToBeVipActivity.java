/*
 * Offers VIP membership: it shows whether opening is possible from the profile's VipEffective
 * data, requests VIP privilege information for the current city, and routes to the open, exchange
 * or rule screens. onCreate copies the origin context (restaurant, area, food categories, origin
 * flags) from the starting intent into fields. It then calls refreshVipState, which sets the texts
 * and listeners, and requestVipPrivilege, whose reply goes to ToBeVipCallback. onClick forwards
 * the saved fields to the next screen, and onResume and onPause bracket an analytics page record.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.response.GetVipPrivilegeResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToBeVipActivity extends RalsaRioBaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated binder; refreshVipState dereferences every one of these, so binding
     * must happen before it runs.
     */
    @Bind(R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.tv_description)
    TextView mDescriptionTextView;
    @Bind(R.id.right_button)
    Button mRightButton;
    @Bind(R.id.privilege_Layout)
    LinearLayout mPrivilegeLayout;
    @Bind(R.id.btn_open_vip)
    Button mOpenVipButton;
    @Bind(R.id.tv_vip_rule)
    TextView mVipRuleTextView;

    /**
     * Origin context copied from the starting intent in onCreate and passed on unchanged to the
     * screens opened from onClick.
     */
    private boolean isFromFoodList, isFromOrder;
    private int restaurantId;
    private DSArea currentArea;
    private BusinessDetails currentRestaurant;
    /**
     * Forwarded to OpenVipActivity as the topVip extra.
     */
    String topVip;
    private HashMap<String, DSFoodCategory> foodCategoryMap;

    /**
     * A Status of 1 enables the button with the pay background; any other value disables it in
     * gray. A null or empty Tips hides the description. When VipEffective is null neither is
     * touched, but the fixed title texts and all four click listeners, each routed to onClick, are
     * set in every case.
     */
    private void refreshVipState() {
        if (AppUtils.getProfile().VipEffective != null) {
            if (AppUtils.getProfile().VipEffective.Status == 1) {//为1时
                mOpenVipButton.setEnabled(true);
                mOpenVipButton.setBackgroundResource(R.drawable.vip_pay_btn_bg);
            } else {
                mOpenVipButton.setBackgroundResource(R.drawable.common_vip_gray_circle_corner);
                mOpenVipButton.setEnabled(false);
            }
            if (!TextUtils.isEmpty(AppUtils.getProfile().VipEffective.Tips)) {
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setText(AppUtils.getProfile().VipEffective.Tips);
            } else {
                mDescriptionTextView.setVisibility(View.GONE);
            }
        }
        mTitleTextView.setText("\u6210\u4e3aVIP");
        mRightButton.setText("\u5151\u6362");
        mOpenVipButton.setOnClickListener(this);
        mTitleLeftButton.setOnClickListener(this);
        mVipRuleTextView.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    /**
     * 请求vip特权信息
     */

    public void requestVipPrivilege() {
        // Builds a head with the command name, the session's SequenceID and CheckDigit, and a Body
        // holding the current landmark's CityID, then posts it as a one-element JSON array; the
        // reply is parsed as GetVipPrivilegeResponse and handed to ToBeVipCallback. Any exception
        // while building or posting is printed and swallowed, so the screen keeps what
        // refreshVipState set.
        try {
            JSONObject head = new JSONObject();
            head.put("Command", "GetVIPPrivilege");
            head.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            head.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID);

            head.put("Body", body);
            String url = AppConfig.commonInterfaceUrl;
            JSONArray array = new JSONArray();
            array.put(head);
            NetworkRequests.postObjectList(url, ToBeVipActivity.this, array.toString(), new ToBeVipCallback(
                    ToBeVipActivity.this), GetVipPrivilegeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_be_vip;
    }

    /**
     * Dispatches on the clicked view id; ids without a case fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_rule:
                Intent intent = new Intent(ToBeVipActivity.this, RalsaRioWebActivity.class);
                intent.putExtra("url", AppUtils.getPublicAllocation().vipRuleUrl);
                startActivity(intent);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_open_vip:
                // The analytics event fires only for a VipStatus of 3; the collect event and
                // navigation below run for every status.
                if (AppUtils.getProfile().PersonalInformation.VipStatus == 3) {
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CheckinVIP");
                }
                List<String> params = new ArrayList<String>();
                params.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                params.add(AppUtils.getAppVersionInfo());
                params.add(PageCodes.pageCode23);
                params.add(AppUtils.getProfile().PersonalInformation.Mobile);
                // Records event f-73 with the current GPS longitude and latitude and four
                // parameters in fixed order: device id, app version, page code, then the profile's
                // mobile number.
                Collect.sharedInstance().recordEvent("f-73", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), params);
                Intent intentOpenVIp = new Intent(ToBeVipActivity.this, OpenVipActivity.class);
                intentOpenVIp.putExtra("topVip", topVip);
                intentOpenVIp.putExtra("currentRestaurant", currentRestaurant);
                intentOpenVIp.putExtra("foodCategoryList", foodCategoryMap);
                intentOpenVIp.putExtra("is_From_Food_List", isFromFoodList);
                intentOpenVIp.putExtra("restaurantID", restaurantId);
                intentOpenVIp.putExtra("currentArea", currentArea);
                intentOpenVIp.putExtra("is_from_order", isFromOrder);
                startActivity(intentOpenVIp);
                break;
            case R.id.right_button:
                com.umeng.analytics.MobclickAgent.onEvent(ToBeVipActivity.this, "Click_VIPExchange");
                Intent exchange = new Intent(ToBeVipActivity.this, ExchangeVipActivity.class);
                exchange.putExtra("currentRestaurant", currentRestaurant);
                exchange.putExtra("foodCategoryList", foodCategoryMap);
                exchange.putExtra("is_from_order", isFromOrder);
                startActivity(exchange);
                break;
            default:
                break;
        }
    }


    /**
     * Reads the origin context first, so the fields are set before refreshVipState wires the
     * listeners that forward them. An absent int extra gives restaurantId 0, an absent boolean
     * gives false, and an absent serializable extra leaves the field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromFoodList = getIntent().getBooleanExtra("is_From_Food_List", false);
        currentArea = (DSArea) getIntent().getSerializableExtra("currentArea");
        restaurantId = getIntent().getIntExtra("restaurantID", 0);
        isFromOrder = getIntent().getBooleanExtra("is_from_order", false);
        // Unchecked cast: the extra must have been put as a HashMap of String to DSFoodCategory,
        // or the cast or a later read fails.
        foodCategoryMap = (HashMap<String, DSFoodCategory>) getIntent().getSerializableExtra("foodCategoryList");
        currentRestaurant = (BusinessDetails) getIntent().getSerializableExtra("currentRestaurant");
        if (AppUtils.getProfile().PersonalInformation.VipStatus == 3) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Page_CheckinVIP");
        }
        refreshVipState();
        requestVipPrivilege();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the VipOpen page record and pauses the analytics session, paired with onResume so the
     * page is recorded from resume to pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPageEnd("VipOpen");
        com.umeng.analytics.MobclickAgent.onPause(ToBeVipActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onPageStart("VipOpen");
        com.umeng.analytics.MobclickAgent.onResume(ToBeVipActivity.this);
    }
}

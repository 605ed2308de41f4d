/*
 * Shows the VIP center screen in one of two modes chosen by isToBeVip: an offer to become VIP, or
 * the member's card with expiry date, savings total and head image. onCreate reads the caller's
 * context extras, loads the profile (from the server when online, otherwise from
 * AppUtils.getProfile), redraws the views and requests the VIP privilege list. onNewIntent
 * refreshes part of that context and reloads. Clicks lead back to the screen the user came from,
 * or to the exchange, open-VIP or rules screens, forwarding the restaurant and food-category
 * extras. Analytics page start and end calls are paired through a flag stored in onResume.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.GetVipPrivilegeResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipCenterActivity extends RalsaRioBaseActivity implements View.OnClickListener{

    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.right_button)
    Button mRightButton;

    @Bind(R.id.imgV_head_icon)
    ImageView mHeadIconImageView;
    @Bind(R.id.tv_user_name)
    TextView mUserNameTextView;
    @Bind(R.id.my_profile_info)
    RelativeLayout myProfileInfo;
    @Bind(R.id.up_head_line)
    View upHeadLine;
    @Bind(R.id.vip_card_image)
    ImageView mVipCardImage;
    @Bind(R.id.tv_validity_period)
    TextView mValidityPeriodTextView;
    @Bind(R.id.tv_preferential_amount)
    TextView mTotalAmoutTextView;
    @Bind(R.id.vip_privilege)
    TextView vipPrivilege;
    @Bind(R.id.vip_cup_line)
    View vipCupLine;
    @Bind(R.id.privilege_Layout)
    LinearLayout mPrivilegeLayout;
    @Bind(R.id.tv_description)
    TextView mDescriptionTextView;
    @Bind(R.id.btn_renewals_vip)
    Button mRenewalsVipButton;
    @Bind(R.id.tv_vip_rule)
    TextView mVipRuleTextView;

    /**
     * Origin flags and restaurant context copied from the launching intent; onClick uses them to
     * choose where the back button goes, and passes them on to the exchange and open-VIP screens.
     */
    private boolean isFromOrder;
    private boolean isFromFoodList;
    private int restaurantId;
    private DSArea currentArea;
    private HashMap<String, DSFoodCategory> foodCategoryMap;
    private BusinessDetails businessDetails;
    /**
     * Package-visible and forwarded unchanged as the "topVip" extra to OpenVipActivity; it stays
     * null until something assigns it.
     */
    String topVip;
    /**
     * Selects the become-VIP layout in refreshView and disables the back navigation in onClick;
     * within this class it is assigned only in loadProfile's offline branch, so it starts as
     * false.
     */
    boolean isToBeVip;
    /**
     * Value of isToBeVip when the analytics page was started in onResume.
     */
    private boolean pageStartedAsToBeVip;

    @Override
    protected void onNewIntent(Intent intent) {
        // Only isFromOrder, foodCategoryMap and businessDetails are refreshed; isFromFoodList,
        // restaurantId and currentArea keep the values from the first intent, and getIntent()
        // still returns the original intent.
        isFromOrder = intent.getBooleanExtra("is_from_order", false);
        foodCategoryMap = (HashMap<String, DSFoodCategory>) intent.getSerializableExtra("foodCategoryList");
        businessDetails = (BusinessDetails) intent.getSerializableExtra("currentRestaurant");
        loadProfile();
        super.onNewIntent(intent);
    }



    /**
     * Dereferences the bound views, so it must run after super.onCreate has set up the layout.
     */
    private void initFromIntent() {
        mVipRuleTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mVipRuleTextView.getPaint().setAntiAlias(true);
        mRightButton.setText("兑换");
        isFromOrder = getIntent().getBooleanExtra("is_from_order", false);
        isFromFoodList = getIntent().getBooleanExtra("is_From_Food_List", false);
        // Missing extras give 0 for restaurantId and null for currentArea and the serializable
        // extras.
        restaurantId = getIntent().getIntExtra("restaurantID", 0);
        currentArea = (DSArea) getIntent().getSerializableExtra("currentArea");
        foodCategoryMap = (HashMap<String, DSFoodCategory>) getIntent().getSerializableExtra("foodCategoryList");
        businessDetails = (BusinessDetails) getIntent().getSerializableExtra("currentRestaurant");

        // When offline, loadProfile already calls refreshView, so the view is drawn twice; when
        // online, this call draws with isToBeVip as it stands, false on a fresh activity.
        loadProfile();
        refreshView();
    }

    /**
     * Every branch reads AppUtils.getProfile() and its PersonalInformation without null checks, so
     * both must exist before this runs.
     */
    final void refreshView() {
        if (isToBeVip) {
            mTitleTextView.setText(getResources().getString(R.string.tobe_vip));
            mValidityPeriodTextView.setVisibility(View.GONE);
            mTotalAmoutTextView.setVisibility(View.GONE);
            mVipCardImage.setBackgroundResource(R.drawable.to_be_vip_bg);
            upHeadLine.setVisibility(View.GONE);
            myProfileInfo.setVisibility(View.GONE);
            vipPrivilege.setVisibility(View.VISIBLE);
            vipCupLine.setVisibility(View.GONE);
            mRenewalsVipButton.setText(getResources().getString(R.string.open_vip));
            // The check-in analytics event fires only for VipStatus 3; each call of refreshView in
            // this mode fires it again.
            if (AppUtils.getProfile().PersonalInformation.VipStatus==3){
                MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Page_CheckinVIP");
            }
        } else {
            mTitleTextView.setText(getResources().getString(R.string.vip_center));
            mValidityPeriodTextView.setVisibility(View.VISIBLE);
            mTotalAmoutTextView.setVisibility(View.VISIBLE);
            myProfileInfo.setVisibility(View.VISIBLE);
            vipPrivilege.setVisibility(View.GONE);
            vipCupLine.setVisibility(View.VISIBLE);
            mRenewalsVipButton.setText(getResources().getString(R.string.vip_renewals));
            mUserNameTextView.setText(AppUtils.getProfile().PersonalInformation.Name);

            //已过期不显示VIP图标
            if (AppUtils.getProfile().PersonalInformation.VipStatus == 2) {
                // Passing 0 for all four compound drawables removes the icon; a status other than
                // 2 shows it to the right of the name.
                mUserNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mUserNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vip_small_icon, 0);
            }

            // For VipStatus 2 the HTML becomes "有效期：截止至<date><font
            // color='#FF4D4D'>\t\t已过期</font>", so the expired note is red; any other status leaves
            // an empty font tag and only the date shows.
            String vipStatus = AppUtils.getProfile().PersonalInformation.VipStatus == 2 ? "\t\t已过期" : "";
            String vipExpirationDateStr = String.format(
                    "有效期：截止至" + AppUtils.getProfile().VipExpireDate + "<font color='%s'>" + vipStatus + "</font>",
                    "#FF4D4D");
            Spanned spanned = Html.fromHtml(vipExpirationDateStr);
            mValidityPeriodTextView.setText(spanned);
            // getTotalReduction can return "", in which case the sentence shows no amount between
            // its two parts.
            mTotalAmoutTextView.setText("已经累计为您节省了" + getTotalReduction(AppUtils.getProfile()) + "元");
            ImageLoader.loadImage(this, ImageUtils.getHeadImageUrl(), mHeadIconImageView, R.drawable.user_default_icon);
        }

        // With VipEffective null, the button's enabled state, its background and the description
        // keep whatever they had before.
        if (AppUtils.getProfile().VipEffective!=null){
            if (AppUtils.getProfile().VipEffective.Status == 1) {
                mRenewalsVipButton.setEnabled(true);
                mRenewalsVipButton.setBackgroundResource(R.drawable.vip_pay_btn_bg);
            } else {
                mRenewalsVipButton.setBackgroundResource(R.drawable.common_vip_gray_circle_corner);
                mRenewalsVipButton.setEnabled(false);
            }

            // Both null and empty Tips hide the description, while its text is still set.
            int visibility = TextUtils.isEmpty(AppUtils.getProfile().VipEffective.Tips) ? View.GONE : View.VISIBLE;
            mDescriptionTextView.setText(AppUtils.getProfile().VipEffective.Tips);
            mDescriptionTextView.setVisibility(visibility);
        }


        // Runs on every refresh; each call only replaces the same listener, so clicks are not
        // handled twice.
        mTitleLeftButton.setOnClickListener(this);
        mRenewalsVipButton.setOnClickListener(this);
        mVipRuleTextView.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    /**
     * Online, the profile comes back through VipCenterCallback and nothing is redrawn here.
     * Offline, a toast is shown and the mode is taken from the stored profile.
     */
    private void loadProfile() {
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(VipCenterActivity.this, getString(R.string.prompt_error_network));
            isToBeVip = AppUtils.getProfile().PersonalInformation.VipStatus == 3;
            refreshView();
        } else {
            try {
                List<String> commands = new ArrayList<>();
                commands.add("GetProfile");
                String parameterStr = RalsaRioSession.getInstance().getParameter(commands, VipCenterActivity.this);
                NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, VipCenterActivity.this, parameterStr, new VipCenterCallback(VipCenterActivity.this), GetProfileResp.class);
            } catch (AuthFailureError authFailureError) {
                // An AuthFailureError from getParameter is only printed, so no request is sent and
                // the view is not redrawn.
                authFailureError.printStackTrace();
            }
        }
    }

    /**
     * Returns "" for a null profile or an empty VipTotalReduction. "12.00" becomes "12", "12.50"
     * stays "12.50", and a value such as "-3" or "1,200" falls back to Balance.
     */
    public String getTotalReduction(Profile info) {
        String result = "";
        if (info != null && !TextUtils.isEmpty(info.VipTotalReduction)) {
            // matches() must cover the whole string, and the decimal part is optional.
            // "12.50" and "12" are kept as they are; anything non-numeric falls through to Balance.
            if (info.VipTotalReduction.matches("\\d+(\\.\\d*)?")) {
                // The group here has no "?", so a dot is required: "12" takes the else branch
                // unchanged, while "12." and "12.00" are cut to "12".
                if (info.VipTotalReduction.matches("\\d+(\\.[0]*)")) {
                    result = info.VipTotalReduction.split("\\.")[0];
                } else {
                    result = info.VipTotalReduction;
                }
            } else {
                // The int cast drops any fractional part of Balance before it is turned into text.
                result = String.valueOf((int)info.Balance);
            }
        }
        return result;
    }

    /**
     * 请求VIP特权
     */
    public void requestVipPrivilege() {
        try {
            // The command array is built by hand here, unlike loadProfile, which uses
            // RalsaRioSession.getParameter. CityID is sent as a string.
            JSONObject requestJson = new JSONObject();
            requestJson.put("Command", "GetVIPPrivilege");
            requestJson.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            requestJson.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            // getCurrentLandmark() is dereferenced directly, so a current landmark must be
            // available when this runs.
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            requestJson.put("Body", body);
            // The request body is a JSON array with one command object; the response is parsed as
            // GetVipPrivilegeResponse and handed to VipPrivilegeHandler.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, new JSONArray().put(requestJson).toString(), new VipPrivilegeHandler(this),
                    GetVipPrivilegeResponse.class);
        } catch (Exception e) {
            // Any failure while building or sending the request is printed and dropped, so the
            // screen simply gets no privilege data.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id that VipCenterActivity$$ViewBinder requires.
        return R.layout.activity_center_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up and the profile load is started before the privilege request, so both
        // requests can be in flight at once.
        initFromIntent();
        requestVipPrivilege();
    }

    @Override
    protected void onDestroy() {
        // Receives the same activity object that both postObjectList calls were given.
        NetworkRequests.cancelRequests(VipCenterActivity.this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs the back-button branch, which may open another screen and always calls finish(),
        // before the default back handling.
        onClick(mTitleLeftButton);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In become-VIP mode the screen only closes. Otherwise the first matching origin wins:
            // order, then food list, then a VIP payment result.
            case R.id.left_button:  //返回按钮
                if (!isToBeVip) {
                    if (isFromOrder) {
                        Intent reviewOrderIntent = new Intent(VipCenterActivity.this,
                                ReviewOrderActivity.class);
                        reviewOrderIntent.putExtra("deliveryCost", RalsaRioSession.getInstance()
                                .getCurrentCart().shoppingCartInfo.DeliveryCost);
                        reviewOrderIntent.putExtra("currentRestaurant", businessDetails);
                        reviewOrderIntent.putExtra("foodCategoryList", foodCategoryMap);
                        startActivity(reviewOrderIntent);
                    } else if (isFromFoodList) {
                        Intent foodActivityIntent = new Intent(this, FoodNew.class);
                        foodActivityIntent.putExtra("restaurantID", restaurantId);
                        // currentArea comes only from the launching intent; this branch needs it
                        // to be non-null.
                        foodActivityIntent.putExtra("AreaID", currentArea.AreaID);
                        foodActivityIntent.putExtra("CityID", currentArea.CityID);
                        startActivity(foodActivityIntent);

                    } else if (getIntent().getBooleanExtra("vipPayResult", false)) {
                        Intent intent = new Intent();
                        intent.setAction("toMy");
                        // Sent through LocalBroadcastManager, so only receivers registered with it
                        // in this process get the "toMy" action.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                }
                // Reached on every path through this case, including after starting another
                // screen.
                finish();
                break;
            case R.id.right_button:
                MobclickAgent.onEvent(this, "Click_VIPExchange");
                // Opens the exchange screen with the order context; isFromFoodList, restaurantId
                // and currentArea are not passed on.
                Intent intent = new Intent(this, ExchangeVipActivity.class);
                intent.putExtra("currentRestaurant", businessDetails);
                intent.putExtra("foodCategoryList", foodCategoryMap);
                intent.putExtra("is_from_order", isFromOrder);
                startActivity(intent);
                break;
            case R.id.btn_renewals_vip:
                // Without a network only a toast is shown and OpenVipActivity is not started.
                if (!NetworkManager.isNetworkAvailable()) {
                    ToastUtil.showToast(VipCenterActivity.this, getString(R.string.prompt_error_network));
                } else {
                    Intent vipIntent = new Intent(this, OpenVipActivity.class);
                    vipIntent.putExtra("topVip", topVip);
                    // In become-VIP mode the full origin context is forwarded and the analytics
                    // events are recorded; in member mode only topVip is passed.
                    if (isToBeVip) {
                        if (AppUtils.getProfile().PersonalInformation.VipStatus==3){
                            MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Click_CheckinVIP");
                        }
                        List<String> collectsParam = new ArrayList<>();
                        collectsParam.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                        collectsParam.add(AppUtils.getAppVersionInfo());
                        collectsParam.add(PageCodes.pageCode23);
                        collectsParam.add(AppUtils.getProfile().PersonalInformation.Mobile);
                        // Records event "f-73" with the current GPS longitude and latitude and a
                        // list holding device id, app version, page code and the user's mobile
                        // number, in that order.
                        Collect.sharedInstance().recordEvent("f-73", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), collectsParam);
                        vipIntent.putExtra("currentRestaurant", businessDetails);
                        vipIntent.putExtra("foodCategoryList", foodCategoryMap);
                        vipIntent.putExtra("is_From_Food_List", isFromFoodList);
                        vipIntent.putExtra("restaurantID", restaurantId);
                        vipIntent.putExtra("currentArea", currentArea);
                        vipIntent.putExtra("is_from_order", isFromOrder);
                    }
                    startActivity(vipIntent);
                }
                break;
            case R.id.tv_vip_rule:
                Intent webIntent = new Intent(this, RalsaRioWebActivity.class);
                // The rules page URL comes from AppUtils.getPublicAllocation() and opens in the
                // in-app web activity.
                webIntent.putExtra("url", AppUtils.getPublicAllocation().vipRuleUrl);
                startActivity(webIntent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause picks the page name from the flag recorded here, so start and end pair up even
        // if isToBeVip changes between them.
        pageStartedAsToBeVip = isToBeVip;
        // The page name follows the current mode: "VipOpen" for become-VIP, "VipShow" for member
        // view.
        if (isToBeVip){
            MobclickAgent.onPageStart("VipOpen");
        }else{
            MobclickAgent.onPageStart("VipShow");
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the same page name that onResume opened, then ends the session that
        // MobclickAgent.onResume started.
        if (pageStartedAsToBeVip){
            MobclickAgent.onPageEnd("VipOpen");
        }else{
            MobclickAgent.onPageEnd("VipShow");
        }
        MobclickAgent.onPause(this);
    }
}

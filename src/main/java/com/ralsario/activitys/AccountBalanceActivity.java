/*
 * Shows the user's account balance, requests the profile from the server on every resume, and
 * highlights any increase since the screen was last paused. onCreate publishes the instance
 * statically, wires the bound widgets, prints the cached profile balance, and builds the
 * RequestLoading helper that loadProfile later needs. lastBalance is snapshot at creation and on
 * each pause, and showBalance compares it with the current profile balance. On a rise it shows a
 * +difference label and schedules updateRunnable on the handler. Payment rows appear only when the
 * profile's BalancePayment is non-zero, and most entries require a logged-in session.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.InvitInfo;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountBalanceActivity extends RalsaRioBaseActivity implements
        View.OnClickListener {
    /**
     * Set in onCreate to the most recently created instance. Cleared in onDestroy while it still
     * refers to the instance being destroyed.
     */
    public static AccountBalanceActivity instance = null;
    @Bind(R.id.left_button)
    ImageView left_button;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.right_button)
    Button right_button;

    @Bind(R.id.tv_balance)
    TextView tv_balance;

    @Bind(R.id.tv_moneyan)
    TextView tv_moneyan;

    @Bind(R.id.bton_recharge)
    Button bton_recharge;

    @Bind(R.id.ll_giftcard)
    LinearLayout ll_giftcard;

    @Bind(R.id.v_line1)
    View view_line1;

    @Bind(R.id.tv_isopen)
    TextView tv_isopen;

    @Bind(R.id.ll_message)
    LinearLayout ll_message;

    @Bind(R.id.v_line2)
    View view_line2;

    @Bind(R.id.ll_changepaypassword)
    LinearLayout ll_changepaypassword;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    /**
     * Always prints two decimals and at least one integer digit, e.g. 0.5 becomes 0.50 and 3.456
     * becomes 3.46. It is shared by the balance text and the +difference label.
     */
    DecimalFormat moneyFormat = new DecimalFormat("######0.00");

    RequestLoading loadingView;

    private double lastBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.accountbalance_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        initViews();

        tv_balance
                .setText(moneyFormat.format(AppUtils.getProfile().Balance));
        lastBalance = AppUtils.getProfile().Balance;

        // loadingView must exist before onResume, since loadProfile calls it on both the offline
        // and online paths.
        loadingView = new RequestLoading(AccountBalanceActivity.this,
                loading_layout);
        loadingView.setReLoading(new AccountBalanceReloadListener(this));

        // Payment rows are laid out from the cached profile here. loadProfile is not started in
        // onCreate but in onResume, which follows it.
        refreshPaymentViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the profile is requested again each time, for
        // example after coming back from a recharge screen.
        com.umeng.analytics.MobclickAgent.onPageStart("AccountTotal");
        com.umeng.analytics.MobclickAgent.onResume(this);
        // 获取个人信息
        loadProfile();

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("AccountTotal");
        com.umeng.analytics.MobclickAgent.onPause(this);
        // Snapshotting here means that a balance rise happening while another screen is in front
        // is reported as a +difference once this screen updates again.
        lastBalance = AppUtils.getProfile().Balance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void initViews() {

        left_button.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("账户余额");

        // The details button is shown with a transparent background here. refreshPaymentViews,
        // called later in onCreate, hides it again when BalancePayment is 0.
        right_button.setVisibility(View.VISIBLE);
        right_button.setText("余额详情");
        right_button.setBackgroundColor(getResources().getColor(R.color.transparent));

        // All six clickable views share onClick, which dispatches on view id.
        right_button.setOnClickListener(this);
        left_button.setOnClickListener(this);

        bton_recharge.setOnClickListener(this);

        ll_giftcard.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_changepaypassword.setOnClickListener(this);

    }

    /**
     * A null info is ignored; otherwise InvitWords and its WeChat, Moments and SMS entries are
     * dereferenced, so all must be present. The open flag and each channel's title and content are
     * stored under fixed preference keys.
     */
    void saveInviteInfo(InvitInfo info) {
        if (info != null) {

            AppPrefs.setInviteInt("isOpenInvite", info.IsopenInvit);

            AppPrefs.setInviteString("WeChatTitle", info.InvitWords.WeChat.Title);
            AppPrefs.setInviteString("WeChatContent",
                    info.InvitWords.WeChat.Contents);

            AppPrefs.setInviteString("MomentsTitle", info.InvitWords.Moments.Title);
            AppPrefs.setInviteString("MomentsContent",
                    info.InvitWords.Moments.Contents);

            AppPrefs.setInviteString("SmsTitle", info.InvitWords.SMS.Title);
            AppPrefs.setInviteString("SmsContent",
                    info.InvitWords.SMS.Contents);

        }
    }

    final void loadProfile() {

        try {
            // When offline, the loading helper switches to its no-network state and no request is
            // sent.
            if (!NetworkManager.isNetworkAvailable()) {
                loadingView.statusToNoNetwork(true);
            } else {
                loadingView.statusToInLoading();
                // The profile request is wrapped in a one-element JSON array, serialized and
                // posted to the common interface URL. The reply is parsed as GetProfileResp and
                // delivered to a callback holding this activity.
                JSONObject profileReq = new ProfileApi()
                        .createProfileRequest();
                JSONArray requests = new JSONArray().put(profileReq);
                String jsonString = requests.toString();

                AccountBalanceCallback callback = new AccountBalanceCallback(
                        AccountBalanceActivity.this);
                NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
                        AccountBalanceActivity.this, jsonString, callback,
                        GetProfileResp.class);
            }

        } catch (AuthFailureError e) {
            // An AuthFailureError while building or posting the request is handled the same way as
            // having no network.
            e.printStackTrace();
            loadingView.statusToNoNetwork(true);
        }
    }

    final void refreshPaymentViews() {
        // BalancePayment 0 hides the message and change-password rows, the two divider lines and
        // the details button. The button uses INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (0 == AppUtils.getProfile().BalancePayment) {
            ll_message.setVisibility(View.GONE);
            ll_changepaypassword.setVisibility(View.GONE);

            right_button.setVisibility(View.INVISIBLE);
            view_line1.setVisibility(View.GONE);
            view_line2.setVisibility(View.GONE);
        } else {
            ll_message.setVisibility(View.VISIBLE);
            ll_changepaypassword.setVisibility(View.VISIBLE);

            right_button.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.VISIBLE);
        }

        // 充值到账信息通知
        if (0 == AppUtils.getProfile().PaymentNotifyAmount) {
            // PaymentNotifyAmount 0 labels the notification row 关闭 (off); any other value labels
            // it 开启 (on).
            tv_isopen.setText("关闭");
        } else {
            tv_isopen.setText("开启");
        }

    }

    private void postBalanceUpdate() {
        // Removing pending runs first keeps at most one updateRunnable queued. Repeated calls
        // within the 50 ms delay therefore restart the wait instead of stacking runs.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 50);
    }

    final void showBalance() {
        // Only a strict rise takes the animated path. An equal or lower balance hides the label
        // and writes the new balance straight into tv_balance.
        if (lastBalance < AppUtils.getProfile().Balance) {
            postBalanceUpdate();
            tv_moneyan.setVisibility(View.VISIBLE);
            // If lastBalance is 10.00 and the profile now reads 25.50, the label reads +15.50.
            // This branch does not write tv_balance itself.
            tv_moneyan.setText("+"
                    + moneyFormat.format(AppUtils.getProfile().Balance
                            - lastBalance));
            Animation animation = AnimationUtils.loadAnimation(
                    AccountBalanceActivity.this, R.anim.frombelowtoabove);
            tv_moneyan.startAnimation(animation);
            animation
                    .setAnimationListener(new AccountBalanceAnimationListener(
                            this));

        } else {
            tv_moneyan.setVisibility(View.GONE);
            tv_balance
                    .setText(moneyFormat.format(AppUtils.getProfile().Balance));

        }
    }

    /**
     * Created as the activity is constructed, so it posts to the looper of the thread that builds
     * the activity, and updateRunnable runs there.
     */
    Handler handler = new Handler();

    Runnable updateRunnable = new BalanceAnimator(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_button:

            finish();
            break;

        case R.id.right_button:
            // Each navigating entry except the back button checks the login flag first, and shows
            // the not-logged-in dialog otherwise. The analytics event after each branch fires
            // whether or not the user is logged in.
            if (RalsaRioSession.getInstance().isLogined) {
                startActivity(new Intent(AccountBalanceActivity.this,
                        BalanceDetail.class));
            } else {
                DialogHelper.showNotLoginDialog(AccountBalanceActivity.this);
            }
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Balance_Details");
            break;

        case R.id.bton_recharge:
            // 充值界面跳转

            if (RalsaRioSession.getInstance().isLogined) {
                // With balance payment off, recharge asks for confirmation through
                // AccountBalanceDialogListener instead of opening AccountRecharge.
                if (0 == AppUtils.getProfile().BalancePayment) {
                    DialogHelper.showConfirmDialog(
                            AccountBalanceActivity.this,
                            getResources().getString(R.string.recharge_com),
                            getResources().getString(R.string.label_ok),
                            getResources().getString(R.string.recharge_later),
                            new AccountBalanceDialogListener(this));
                } else {
                    startActivity(new Intent(AccountBalanceActivity.this,
                            AccountRecharge.class));
                }

            } else {
                DialogHelper.showNotLoginDialog(AccountBalanceActivity.this);
            }
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Recharge_Online");
            break;

        case R.id.ll_giftcard:
            // 礼品卡充值

            if (RalsaRioSession.getInstance().isLogined) {
                // Uses the same gate as recharge, but the confirm dialog gets
                // AccountBalanceSafeSetListener and the enabled path opens GiftCardRecharge.
                if (0 == AppUtils.getProfile().BalancePayment) {
                    DialogHelper.showConfirmDialog(
                            AccountBalanceActivity.this,
                            getResources().getString(R.string.recharge_com),
                            getResources().getString(R.string.label_ok),
                            getResources().getString(R.string.recharge_later),
                            new AccountBalanceSafeSetListener(this));
                } else {
                    startActivity(new Intent(AccountBalanceActivity.this,
                            GiftCardRecharge.class));
                }

            } else {
                DialogHelper.showNotLoginDialog(AccountBalanceActivity.this);
            }
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Recharge_Gifts");
            break;

        case R.id.ll_message:
            // 验证充值到账通知

            if (RalsaRioSession.getInstance().isLogined) {
                startActivity(new Intent(AccountBalanceActivity.this,
                        MessageVerifyPay.class));
            } else {
                DialogHelper.showNotLoginDialog(AccountBalanceActivity.this);
            }
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Payment_Verification");

            break;

        case R.id.ll_changepaypassword:
            // 修改支付密码界面跳转

            if (RalsaRioSession.getInstance().isLogined) {
                startActivity(new Intent(AccountBalanceActivity.this,
                        PayPasswordChange.class));
            } else {
                DialogHelper.showNotLoginDialog(AccountBalanceActivity.this);
            }
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Modify_PaymentPassword");
            break;

        default:
            break;
        }

    }

}

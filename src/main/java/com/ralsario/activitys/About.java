/*
 * Runs an about screen that shows the app version and a customer service phone chosen by the
 * current city, and handles taps on the back button, the update-check label and the logo. onCreate
 * calls the base class first and then initViews, which reads and wires the fields that
 * About$$ViewBinder fills. Logo taps share lastClickTime and clickCount across calls to detect a
 * rapid burst. The burst opens AppInfoSetting when AppConfig.debugMode is set, and otherwise
 * toasts the channel name from the manifest.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.common.ErrorCodeResolver;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class About extends RalsaRioBaseActivity implements View.OnClickListener {
    @Bind(R.id.left_button)
    ImageView barButton;

    @Bind(R.id.title)
    TextView navigationBarTitle;

    @Bind(R.id.right_button)
    Button mRightButton;

    @Bind(R.id.about_logo_img)
    ImageView aboutLogoImg;

    @Bind(R.id.version)
    TextView version;

    @Bind(R.id.about_customer_phone_tv)
    TextView servicePhone;

    @Bind(R.id.txt_check_version)
    TextView txtCheckVersion;

    /**
     * Timestamp of the previous logo tap and the length of the current quick-tap run. Both start
     * at zero, so the very first tap always counts as a fresh run.
     */
    private long lastClickTime;
    private int clickCount;

    /**
     * 显示客服电话
     */
    private void showServicePhone() {
        // Walks every cached city and takes the first whose CityID equals the current landmark's;
        // if none matches, the phone text is left untouched. The text is serviceHotline followed
        // directly by ServicePhone, with no separator.
        ArrayList<DSCity> list = new ArrayList<DSCity>(CityStore.loadCities().values());
        for (int i = 0; i < list.size(); i++) {
            if (LocationHelper.getCurrentLandmark().CityID == list.get(i).CityID) {
                DSCity dsCity = list.get(i);
                String serviceLanguage = dsCity.serviceHotline + dsCity.ServicePhone;
                servicePhone.setText(serviceLanguage);
                break;
            }
        }
    }

    private void initViews() {
        mRightButton.setVisibility(View.INVISIBLE);
        barButton.setVisibility(View.VISIBLE);
        navigationBarTitle.setText(R.string.label_about_title);

        // The version shown is versionName with the svn value appended after a dot, only when that
        // value is non-empty; e.g. 2.1 and 345 give 2.1.345. The result is then substituted into
        // the format_about_version string.
        String versionName = AppUtils.getVersionName();
        String svnVersion = AppUtils.getSvnVersion();
        if (!TextUtils.isEmpty(svnVersion)) {
            versionName = versionName + "." + svnVersion;
        }
        version.setText(String.format(getString(R.string.format_about_version), versionName));
        showServicePhone();

        barButton.setOnClickListener(this);
        txtCheckVersion.setOnClickListener(this);
        aboutLogoImg.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_button:
            // 左框按钮
            finish();
            break;
            
        case R.id.txt_check_version:
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CheckForUpdate");
            // When offline, a dialog shows the message ErrorCodeResolver maps to code 130, instead
            // of starting the version check.
            if (!NetworkManager.isNetworkAvailable()) {
                DialogHelper.showSingleButtonDialog(this, ErrorCodeResolver.getInstance().getErrorMessage(
                        130, getResources()), getResources().getString(
                        R.string.label_ok), null);

            } else {
                AppUtils.checkVersion(this, true);
            }

            break;
        case R.id.about_logo_img:
            // A gap over 1000 ms restarts the run at 0, and each tap within 1000 ms of the
            // previous one adds one, so the count reaches 10 on the eleventh quick tap. Because
            // the test is equality, further quick taps do not fire it again until the run
            // restarts.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                clickCount = 0;
            } else {
                clickCount++;
            }
            

            lastClickTime = currentTime;
            
            // 连续快速点击十次时触发
            if (clickCount == 10) {
                if (AppConfig.debugMode) {
                    startActivity(new Intent(this, AppInfoSetting.class));
                }else{
                    ApplicationInfo app;
                    try {
                        // Reads the UMENG_CHANNEL entry from this package's manifest meta-data; a
                        // NameNotFoundException for the app's own package is only printed.
                        app = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
                        
                        String channelName = app.metaData.getString("UMENG_CHANNEL");
                        ToastUtil.showToast(getApplicationContext(),channelName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
            break;
        default:
            break;
        }
    }
}

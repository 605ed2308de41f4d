/*
 * Shows the distribution channel read from the manifest meta-data key "UMENG_CHANNEL". It also
 * loads the stored GPS city, longitude and latitude from AppPrefs into editable fields. The set
 * and clear buttons are handed to listener objects that receive this activity.
 */
package com.ralsario.activitys;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.util.AppPrefs;
import com.daojiagyttddrdesjgyh.R;

public class AppInfoSetting extends RalsaRioBaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_appinfosetting;
	}

    @Bind(R.id.txt_info) TextView txtInfo;
    @Bind(R.id.edit_city) EditText editCity;
    @Bind(R.id.edit_longitude) EditText editLongitude;
    @Bind(R.id.edit_latitude) EditText editLatitude;
    @Bind(R.id.btn_clear) Button btnClear;
    @Bind(R.id.btn_set) Button btnSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        showAppInfo();

		btnSet.setOnClickListener(new AppInfoSettingClickListener(this));

        btnClear.setOnClickListener(new ClearGpsClickListener(this));
	}

    private void showAppInfo() {
        String channelMetaName = "UMENG_CHANNEL";
        String channelValue = "";
        try{
            // GET_META_DATA is needed, otherwise ai.metaData is not filled in. When
            // NameNotFoundException is caught, txtInfo keeps its layout text.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelValue = ai.metaData.getString(channelMetaName);
            txtInfo.setText("渠道名: "+channelValue);
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // The edit fields are refilled from the "gpsCityName", "gpsLongitude" and "gpsLatitude"
        // preferences each time onCreate runs.
        editCity.setText(AppPrefs.getPrefString("gpsCityName"));
        editLongitude.setText(AppPrefs.getPrefString("gpsLongitude"));
        editLatitude.setText(AppPrefs.getPrefString("gpsLatitude"));
    }
}

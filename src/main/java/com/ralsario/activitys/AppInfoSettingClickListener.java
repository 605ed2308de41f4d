/*
 * Validates the manual location form on AppInfoSetting and stores it in AppPrefs once the city,
 * longitude and latitude are all non-empty. The checks run in that order, so only the first empty
 * field is reported, and nothing is saved until all three pass.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.Toast;

import com.ralsario.util.AppPrefs;
import com.ralsario.util.ToastUtil;

class AppInfoSettingClickListener implements View.OnClickListener {
    final AppInfoSetting setting;

    AppInfoSettingClickListener(AppInfoSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        if (setting.editCity.getText().toString().isEmpty()) {
            ToastUtil.showToast(setting, "请填入城市名称!");
        } else if (setting.editLongitude.getText().toString().isEmpty()) {
            ToastUtil.showToast(setting, "请填入经度!");
        } else if (setting.editLatitude.getText().toString().isEmpty()) {
            ToastUtil.showToast(setting, "请填入纬度!");
        } else {
            // The manual-set flag is written as 1 together with the three strings. Nothing here
            // reloads the location, so the success toast tells the user to restart the app.
            AppPrefs.setPrefInt("gpsManualSet", 1);
            AppPrefs.setPrefString("gpsCityName", setting.editCity.getText().toString());
            AppPrefs.setPrefString("gpsLongitude", setting.editLongitude.getText().toString());
            AppPrefs.setPrefString("gpsLatitude", setting.editLatitude.getText().toString());
            ToastUtil.showToast(setting, "设置成功,重启app后生效!", Toast.LENGTH_LONG);
        }
    }
}

/*
 * Resets a manually set location. It blanks the city field, puts 0 into both coordinate fields,
 * writes the matching values to AppPrefs and sets the gpsManualSet flag to 0.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.Toast;

import com.ralsario.util.AppPrefs;
import com.ralsario.util.ToastUtil;

class ClearGpsClickListener implements View.OnClickListener{
    final AppInfoSetting setting;

    ClearGpsClickListener(AppInfoSetting setting){
        this.setting = setting;
    }
    @Override
    public void onClick(View v) {
        setting.editCity.setText("");
        setting.editLongitude.setText("0");
        setting.editLatitude.setText("0");
        AppPrefs.setPrefInt("gpsManualSet", 0);
        AppPrefs.setPrefString("gpsCityName", "");
        AppPrefs.setPrefString("gpsLongitude", "0");
        AppPrefs.setPrefString("gpsLatitude", "0");
        // Nothing here pushes the cleared values to running location code, which is why the toast
        // says the change applies after the app restarts.
        ToastUtil.showToast(setting, "清除成功,重启app后生效!", Toast.LENGTH_LONG);
    }
}

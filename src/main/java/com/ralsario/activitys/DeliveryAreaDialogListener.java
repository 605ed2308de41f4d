/*
 * The left button of the delivery-area dialog opens RalsaRioWebActivity on the service map page of
 * the relevant city, with feedback enabled; the right button has no action. The city comes from
 * the cached city map.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.RalsarioApplication;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog;

import java.util.Map;

/*
 * 配送区域dialog按钮点击事件
 */
class DeliveryAreaDialogListener implements PublicDialog.OnButtonClickListener {

    final SelectPositonFromMap mapActivity;

    DeliveryAreaDialogListener(SelectPositonFromMap mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Alert_ClickCheckDeliveryArea");
        Map<String, DSCity> cities = CityStore.loadCities();
        // CityStore keys are ID strings. When isChangeCityId is true the current landmark's CityID
        // is used, otherwise the activity's cityId, so cityId 21 looks up key "21".
        DSCity city = cities.get(mapActivity.isChangeCityId ? "" + LocationHelper.getCurrentLandmark().CityID : "" + mapActivity.cityId);
        // A missing city or a blank ServiceMapUrl puts an empty url extra rather than null.
        String url = (city == null || FormatUtil.isBlank(city.ServiceMapUrl)) ? "" : city.ServiceMapUrl;
        Intent webIntent = new Intent(mapActivity, RalsaRioWebActivity.class);
        webIntent.putExtra("url", url);
        // With no cached city, name and title fall back to the name CityStore gives for the
        // current landmark's CityID.
        webIntent.putExtra("name", city == null ? CityStore.getCityName("" + LocationHelper.getCurrentLandmark().CityID) : city.Name);
        webIntent.putExtra("title", city == null ? CityStore.getCityName("" + LocationHelper.getCurrentLandmark().CityID) : city.Name);
        // 显示问题反馈
        webIntent.putExtra("isShowFeedback", true);
        mapActivity.startActivity(webIntent);
    }
}

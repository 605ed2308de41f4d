package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.RalsarioApplication;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class HistoryAddressServiceMapListener implements OnButtonClickListener
{
    final HistoryAddressActivity activity;
    
    HistoryAddressServiceMapListener(HistoryAddressActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Opens the city's service map in RalsaRioWebActivity. url stays empty when the city is unknown
     * or ServiceMapUrl is blank. Name and title come from the city, or, without one, from the
     * current landmark's city.
     */
    @Override
    public void onLeftClick()
    {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Alert_ClickCheckDeliveryArea");
        DSCity dsCity = (DSCity) CityStore.loadCities().get("" + activity.cityId);
        String url = "";
        if (dsCity != null && !FormatUtil.isBlank(dsCity.ServiceMapUrl))
            url = dsCity.ServiceMapUrl;
        Intent intent = new Intent(activity, RalsaRioWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(
                "name",
                dsCity == null ? CityStore.getCityName(""
                        + LocationHelper.getCurrentLandmark().CityID) : dsCity.Name);
        intent.putExtra(
                "title",
                dsCity == null ? CityStore.getCityName(""
                        + LocationHelper.getCurrentLandmark().CityID) : dsCity.Name);
        intent.putExtra("isShowFeedback", true);
        activity.startActivity(intent);
    }
    
    @Override
    public void onRightClick()
    {}
}

/*
 * Updates OpenVipActivity when the user picks a city: it shows the city's name and keeps its
 * CityID as a string in selectedCityId.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSCity;
import com.ralsario.util.CitySelectListener;

class CitySelectedListener implements CitySelectListener {

    final OpenVipActivity activity;

    CitySelectedListener(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(DSCity city, int index) {
        activity.mSelectCity.setText(city.Name);
        activity.selectedCityId = city.CityID + "";
    }
}

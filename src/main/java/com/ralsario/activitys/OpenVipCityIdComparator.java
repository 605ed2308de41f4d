/*
 * Orders DSCity objects by ascending CityID. compare casts both arguments to DSCity and returns
 * -1, 0 or 1; for example, IDs 3 and 8 give -1, and equal IDs give 0.
 */
package com.ralsario.activitys;

import com.ralsario.models.DSCity;

import java.util.Comparator;

/**
 * 根据CityID排序
 */
class OpenVipCityIdComparator implements Comparator {
    final OpenVipActivity activity;

    OpenVipCityIdComparator(OpenVipActivity activity) {
        this.activity = activity;
    }

    public int compareByCityId(DSCity mCity1, DSCity mCity2){
        int res = 0;
        if(mCity1.CityID  > mCity2.CityID  ){
            res = 1;
        }else if(mCity1.CityID  < mCity2.CityID ){
            res = -1;
        }
        return res;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareByCityId(((DSCity) o1), ((DSCity) o2) );
    }

}

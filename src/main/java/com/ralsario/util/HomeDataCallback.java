/*
 * Handles the combined home-page response requested by HomeDataLoader.loadHomeData and checks each
 * result by type. Advertise lists lead to banner preloading, public allocation items are stored as
 * JSON, and a profile marks the session logged in and saves the profile. Null results are skipped,
 * as are advertise and allocation responses with a null Body. Errors are ignored.
 */
package com.ralsario.util;

import com.ralsario.models.DSLunbo;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.PublicAllocationResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

class HomeDataCallback implements ListResultCallback {
    final HomeDataLoader loader;

    HomeDataCallback(HomeDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onListError(int errorCode, String errorMsg) {
    }

    @Override
    public void onListLoaded(List<Object> results) {
        if (results == null || results.size() < 0) {
            return;
        }
        for (Object result : results) {
            if (result != null) {
                if (result instanceof GetAdvertiseListResp) {
                    if (((GetAdvertiseListResp) result).Body == null) {
                        continue;
                    }
                    ArrayList<DSLunbo> lunboList = ((GetAdvertiseListResp) result).Body.AdvertiseItems;
                    // With no advertise items, an empty DSLunbo is saved in place of a real
                    // banner.
                    if (lunboList != null && lunboList.size() > 0) {
                        loader.loadBanners(lunboList);
                    } else {
                        AppPrefs.saveLunbo(new DSLunbo());
                    }
                    continue;
                }

                if (result instanceof PublicAllocationResp) {
                    if (((PublicAllocationResp) result).Body == null) {
                        continue;
                    }
                    // The allocation items are stored as JSON under "publicAllocation" before
                    // AppUtils.clearPublicAllocation runs. loadBanners builds its image URLs from
                    // AppUtils.getPublicAllocation().
                    AppPrefs.setPrefString("publicAllocation", JsonUtils.toJsonString(((PublicAllocationResp) result).Body.Items));
                    AppUtils.clearPublicAllocation();
                    continue;
                }

                // A profile result sets isLogined before saving. Unlike the other branches, its
                // Body goes to saveProfile without a null check.
                if (result instanceof GetProfileResp) {
                    //通过首页接口加载用户信息
                    RalsaRioSession.getInstance().isLogined = true;
                    AppUtils.saveProfile(((GetProfileResp) result).Body);
                }
            }
        }
    }
}

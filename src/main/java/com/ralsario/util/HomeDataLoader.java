/*
 * Starts the home-page and area-list network requests for the city of the currently selected
 * landmark and routes the responses to HomeDataCallback and AreaListCallback. Each request is a
 * JSON array of request objects, posted once through NetworkRequests.postRequest together with the
 * expected response classes. HomeDataCallback triggers banner preloading through loadBanners,
 * which hands the image to BannerImageTarget for saving. The single instance is obtained through
 * getInstance.
 */
package com.ralsario.util;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.PublicAllocationResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AdvertiseListRequest;
import com.ralsario.request.AreaListRequest;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.PublicAllocationApi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataLoader {
    /**
     * Created lazily on the first getInstance call, without synchronization.
     */
    private static HomeDataLoader instance;

    private HomeDataLoader() {
    }

    public static HomeDataLoader getInstance() {
        if (instance == null) {
            instance = new HomeDataLoader();
        }
        return instance;
    }

    /**
     * 预加载第一个类别为"1"的轮播图片，加载完成后保存该轮播数据
     *
     * @param lunboList 轮播数据
     */
    final void loadBanners(List<DSLunbo> lunboList) {
        for (DSLunbo lunbo : lunboList) {
            if ("1".equals(lunbo.Catagory)) {
                // The URL is the public allocation's ImageUrl prefix followed by the banner's
                // Picture path. The loop stops after the first match, so at most one image is
                // preloaded.
                String url = AppUtils.getPublicAllocation().ImageUrl + lunbo.Picture;
                // Glide is given the application instance, so the load is not tied to any screen's
                // lifecycle.
                com.bumptech.glide.Glide.with(RalsarioApplication.getInstance()).load(url).into(new BannerImageTarget(this, lunbo));
                break;
            }
        }
    }

    /**
     * 加载地区列表
     */
    public void loadAreaList() {
        //加载当前城市id的存储信息
        String currentCityId = String.valueOf(LocationHelper.getCurrentLandmark().CityID);
        // cityId stays 0 when the string is empty.
        int cityId = 0;
        if (!TextUtils.isEmpty(currentCityId)) {
            cityId = Integer.parseInt(currentCityId);
        }

        // Unlike loadHomeData, this sends a request even when cityId is 0.
        JSONArray requestArray = new JSONArray();
        JSONObject areaListRequest = new AreaListRequest().buildAreaListRequest(cityId);
        requestArray.put(areaListRequest);
        try {
            // Only GetAreaListResponse is expected; AreaListCallback passes the results on to a
            // background sync.
            NetworkRequests.postRequest(this, requestArray.toString(), new AreaListCallback(this), GetAreaListResponse.class);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    public void loadHomeData() {
        //加载当前城市id的存储信息
        String currentCityId = String.valueOf(LocationHelper.getCurrentLandmark().CityID);
        int cityId = 0;
        if (!TextUtils.isEmpty(currentCityId)) {
            cityId = Integer.parseInt(currentCityId);
        }
        // Without a selected city (CityID 0), no home request is sent.
        if (cityId == 0) {
            return;
        }

        // The allocation request goes first, ahead of the advertise list, and the classes arrays
        // below follow the same order.
        JSONArray array = new JSONArray();
        JSONObject publicAllocationRequest = new PublicAllocationApi().createPublicAllocationRequest();
        array.put(publicAllocationRequest);
        JSONObject advertiseListRequest = new AdvertiseListRequest().buildAdvertiseListRequest("1");
        array.put(advertiseListRequest);

        Class[] classes;
        //如果用户已经登录，在首页发送获取用户信息请求
        if (RalsaRioSession.getInstance().isLogined) {
            JSONObject profileJson = new ProfileApi().createProfileRequest();
            array.put(profileJson);
            classes = new Class[]{PublicAllocationResp.class, GetAdvertiseListResp.class, GetProfileResp.class};
        } else {
            classes = new Class[]{PublicAllocationResp.class, GetAdvertiseListResp.class};
        }
        try {
            NetworkRequests.postRequest(this, array.toString(), new HomeDataCallback(this), classes);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the VIP card category reply for OpenVipActivity. A loaded reply first requests the
 * payment methods, so they load even when the categories fail to parse. When the first result
 * carries category items, it builds the card grid and selects the last card. It then shows that
 * card's price, the coupon-return panel with a default city when the card returns coupons, and the
 * expiry date. Errors close the loading dialog, post -5 for the reload layout, and either ask for
 * re-login or show a toast.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;

import com.ralsario.adapter.VipCardAdapter;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.models.VipCatagoryItem;
import com.ralsario.models.response.GetVipCatagoryListResponse;
import com.ralsario.models.response.body.GetVipCatagoryListResponseBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.HashMap;
import java.util.List;

/*包月category获取回调监听器*/
class VipCategoryCallback implements ListResultCallback{
    final OpenVipActivity activity;

    VipCategoryCallback(OpenVipActivity activity){
        this.activity = activity;
    }
    @Override
    public void onListError(int errorCode, String errorMessage) {
        DialogHelper.dismissDialog(activity.loadingDialog);
        activity.handler.sendEmptyMessage(-5);
        if (errorCode == 1) {
            //重新登录
            activity.handler.sendEmptyMessage(1);
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), "页面加载失败，请重新加载");
        }
    }

    @Override
    public void onListLoaded(List<Object> result) {
        activity.requestPaymethods();

        if (result != null && !result.isEmpty() && result.get(0) != null
                && ((GetVipCatagoryListResponse) result.get(0)).Body != null
                && ((GetVipCatagoryListResponseBody) ((GetVipCatagoryListResponse) result.get(0)).Body).CatagoryItems != null) {
            activity.vipCategoryItems = ((GetVipCatagoryListResponseBody) ((GetVipCatagoryListResponse) result.get(0)).Body).CatagoryItems;
            activity.categoryAdapter = new VipCardAdapter(activity,
                    activity.vipCategoryItems, R.layout.item_gridview_open_vip);
            activity.mGridView.setAdapter(activity.categoryAdapter);
            int rightCardPosition;
            // An empty item list keeps the new, empty adapter and returns before any selection, so
            // no price, coupon panel or expiry date is shown. With three items, for example, the
            // card at index 2 is selected.
            if (activity.vipCategoryItems.size() <= 0) {
                rightCardPosition = 0;
                return;
            } else {
                rightCardPosition = activity.vipCategoryItems.size() - 1;
            }

            activity.categoryAdapter.setSelectedIndex(rightCardPosition);

            activity.mPriceTextView.setText(activity.formatPrice(((VipCatagoryItem) activity.categoryAdapter.getItem(rightCardPosition)).Price));

            // 显示余额卡优惠券规则
            if (((VipCatagoryItem) activity.categoryAdapter.getItem(rightCardPosition)).IsReturn == 1
                    && !TextUtils.isEmpty(((VipCatagoryItem) activity.categoryAdapter.getItem(rightCardPosition)).ReturnTips)) {
                // The panel shows only when IsReturn is 1 and ReturnTips is non-empty; otherwise
                // it is hidden.
                activity.mObtainCouponView.setVisibility(View.VISIBLE);
                activity.mSelectReturnCouponType.setText(((VipCatagoryItem) activity.categoryAdapter.getItem(rightCardPosition)).ReturnTips);

                // The default city comes first from the current landmark's CityID, then from the
                // profile's MemberCityID. Each is used only if the cached city map has that id as
                // a string key. If neither matches, selectedCityId and the city label stay
                // unchanged.
                HashMap<String, DSCity> cityHashMap = CityStore.loadCities();
                if (cityHashMap != null
                        && LocationHelper.getCurrentLandmark() != null
                        && cityHashMap.get(LocationHelper.getCurrentLandmark().CityID + "") != null) {
                    activity.selectedCityId = LocationHelper.getCurrentLandmark().CityID + "";
                    activity.mSelectCity.setText(cityHashMap.get(LocationHelper.getCurrentLandmark().CityID + "").Name);
                } else if (cityHashMap != null
                        && AppUtils.getProfile() != null
                        && !TextUtils.isEmpty(AppUtils.getProfile().MemberCityID)
                        && cityHashMap.get(String.valueOf(AppUtils.getProfile().MemberCityID)) != null) {
                    activity.selectedCityId = AppUtils.getProfile().MemberCityID;
                    activity.mSelectCity.setText(cityHashMap.get(String.valueOf(AppUtils.getProfile().MemberCityID)).Name);
                }
            } else {
                activity.mObtainCouponView.setVisibility(View.GONE);
            }

            activity.showExpireDate(rightCardPosition);
        }
    }
}

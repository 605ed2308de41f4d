/*
 * Receives the result of an address-list request for HomeAddressActivity and fills that activity's
 * fields and list view. On error it shows the session's message for the code in the loading view,
 * and for code 1 it also opens a one-button dialog handled by HomeAddressLoginRedirectListener. On
 * success it stores the address and phone lists on the activity. It then either regroups the
 * addresses by the current landmark's city and builds a city index, or builds an area index. Next
 * it records the address count in LocationHelper and builds an AddressListAdapter from those
 * activity fields. The index maps must exist before configure runs, because configure reads them.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.AddressListAdapter;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.body.GetAddressListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class AddressListCallback implements ListResultCallback
{
    HomeAddressActivity activity;
    
    AddressListCallback(HomeAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onListError(int errorCode, String errorString)
    {
        // Code 1 adds this dialog on top of the loading-view error below. Every other code reaches
        // only the loading view.
        if (errorCode == 1)
            DialogHelper.showSingleButtonDialog(
                    activity,
                    RalsaRioSession.getInstance().error(errorCode,
                            RalsarioApplication.getInstance().getResources()),
                    activity.getResources().getString(R.string.label_ok),
                    new HomeAddressLoginRedirectListener(this));
        String errorMsg =
                RalsaRioSession.getInstance().error(errorCode,
                        RalsarioApplication.getInstance().getResources());
        activity.loadingView.statusToOtherError(errorMsg, false);
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // Only the first entry of the list is read. If that entry has no body or no AddressItems,
        // nothing here runs, and the loading view keeps its current state.
        if (resultList != null
                && ((GetAddressListResp) resultList.get(0)).Body != null
                && ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).AddressItems != null)
        {
            activity.loadingView.statusToNormal();
            activity.addressList =
                    ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).AddressItems;
            activity.phoneList =
                    ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).MobileItems;
            // The empty layout is chosen from the list as received, before any regrouping replaces
            // addressList.
            activity.emptyLayout
                    .setVisibility(activity.addressList.isEmpty() ? View.VISIBLE : View.GONE);
            
            // Outside the order flow, addresses are sorted by the current landmark's city and the
            // adapter gets cityIndexMap. In the order flow it gets areaIndexMap.
            if (!activity.isFromOrder)
            {
                activity.addressList =
                        LocationHelper.groupAddressesByCity(activity.addressList,
                                LocationHelper.getCurrentLandmark().CityID);
                activity.buildCityIndex();
            }
            else
                activity.buildAreaIndex();
            // groupAddressesByCity reassigns addressList, so it is checked again here. When it is
            // null, the stored count becomes 0 and no adapter is set.
            if (activity.addressList != null)
            {
                LocationHelper.setDeliveryAddressNum(activity.addressList.size());
                AddressListAdapter adapter = new AddressListAdapter(
                        activity, activity.addressList, R.layout.homeaddress_item);
                // In the order flow the adapter gets areaIndexMap and the restaurant's area id.
                // Otherwise it gets cityIndexMap. The phone list goes in either way.
                adapter.configure(activity.isFromOrder,
                        activity.isFromOrder ? activity.areaIndexMap : activity.cityIndexMap,
                        activity.restaurantAreaId, activity.phoneList);
                activity.mListview.setAdapter(adapter);
            }
            else
                LocationHelper.setDeliveryAddressNum(0);
        }
    }
}

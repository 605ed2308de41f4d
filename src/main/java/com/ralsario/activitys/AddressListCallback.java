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
        // Code 1 adds a dialog whose button leads to login. The status view still gets the error
        // text for every code, 1 included.
        if (errorCode == 1)
            DialogHelper.showSingleButtonDialog(
                    activity,
                    RalsaRioSession.getInstance().error(errorCode,
                            RalsarioApplication.getInstance().getResources()),
                    activity.getResources().getString(R.string.label_ok),
                    new LoginRedirectListener2(this));
        String errorMsg =
                RalsaRioSession.getInstance().error(errorCode,
                        RalsarioApplication.getInstance().getResources());
        activity.statusView.statusToOtherError(errorMsg, false);
    }
    
    @Override
    public void onListLoaded(List<Object> resultList)
    {
        // Needs a body with non-null AddressItems. Otherwise nothing changes, including the status
        // view.
        if (resultList != null
                && ((GetAddressListResp) resultList.get(0)).Body != null
                && ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).AddressItems != null)
        {
            activity.statusView.statusToNormal();
            activity.addressItems =
                    ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).AddressItems;
            activity.phoneList =
                    ((GetAddressListBody) ((GetAddressListResp) resultList.get(0)).Body).MobileItems;
            // AddressItems was checked non-null above, so this hides the empty layout.
            activity.emptyLayout
                    .setVisibility(activity.addressItems == null ? View.VISIBLE : View.GONE);
            
            // With filterByCity, addresses are sorted by the current landmark's city and the
            // adapter gets cityIndexMap. Otherwise it gets indexMap.
            if (activity.filterByCity)
            {
                activity.addressItems =
                        LocationHelper.sortByCity(activity.addressItems,
                                LocationHelper.getCurrentLandmark().CityID);
                activity.showFilteredAddresses();
            }
            else
                activity.loadAllAddresses();
            if (activity.addressItems != null)
            {
                // The stored delivery address count is the list size, or 0 when no list remains
                // after filtering.
                LocationHelper.setDeliveryAddressNum(activity.addressItems.size());
                AddressListAdapter adapter = new AddressListAdapter(
                        activity, activity.addressItems, R.layout.homeaddress_item);
                adapter.configure(activity.filterByCity,
                        activity.filterByCity ? activity.cityIndexMap : activity.indexMap,
                        activity.cityName, activity.phoneList);
                activity.mListview.setAdapter(adapter);
            }
            else
                LocationHelper.setDeliveryAddressNum(0);
        }
    }
}

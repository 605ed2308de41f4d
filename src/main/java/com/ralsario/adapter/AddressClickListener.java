/*
 * Handles a tap on a restaurant's address row. It logs an analytics event, then opens
 * RestaurantAddressMap through the adapter's context, passing the business name as the title plus
 * its coordinates and address as intent extras.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsario.activitys.RestaurantAddressMap;
import com.ralsario.models.BusinessDetails;

class AddressClickListener implements View.OnClickListener {

    final BusinessDetails details;
    final RestaurantInfoAdapter adapter;

    AddressClickListener(RestaurantInfoAdapter adapter, BusinessDetails details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "Click_ShopAddress");
        Intent intent = new Intent(adapter.context,
                RestaurantAddressMap.class);
        // Each extra key must match the key the map activity reads, so renaming one here means
        // renaming it there too.
        intent.putExtra("title", details.Name);
        intent.putExtra("Longitude", details.Longitude);
        intent.putExtra("Latitude", details.Latitude);
        intent.putExtra("restaurant_address", details.Address);
        adapter.context.startActivity(intent);
    }

}

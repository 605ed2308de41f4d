package com.ralsario.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.models.Menu;

/**
 * Opens the menu's Url in RalsaRioWebActivity under its Title. It is attached only to menus with a
 * non-empty Url.
 */
class MenuItemClickListener implements View.OnClickListener {
    final Menu menu;
    final RestaurantInfoAdapter adapter;

    MenuItemClickListener(RestaurantInfoAdapter adapter, Menu menu) {
        this.adapter = adapter;
        this.menu = menu;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                RalsaRioWebActivity.class);
        intent.putExtra("url", menu.Url);
        intent.putExtra("title", menu.Title);
        adapter.context.startActivity(intent);
    }

}

package com.ralsario.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.Window;

import java.io.Serializable;

import com.ralsario.util.CartAnimationController;

/**
 * Pages are cached by position, so getItem returns the same fragment for a tab every time.
 */
public class SetMealMarketActivity$TabFragmentPagerAdapter extends FragmentPagerAdapter implements MarketActionListener {

        final SetMealMarketActivity activity;

        public SparseArray<SetMealMarketFragmentPager> pagerCache = new SparseArray<SetMealMarketFragmentPager>();

        public SetMealMarketActivity$TabFragmentPagerAdapter(SetMealMarketActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // One page per tab title, and so one per restaurant.
            return activity.tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            //页面切换缓存
            SetMealMarketFragmentPager fragment = pagerCache.get(position);

            if (fragment == null) {
                fragment = new SetMealMarketFragmentPager();
                Bundle args = new Bundle();
                args.putSerializable("currentRestaurant", (Serializable) activity.restaurants.get(position));
                // The cart at the same index as the restaurant goes to the page. The whole
                // foodIdLists and the page position are passed as well.
                args.putSerializable("setMealCart", activity.carts.get(position));//每一个餐厅拥有一个cart对象
                args.putSerializable("foodIdList", activity.foodIdLists);
                args.putInt("pagePosition", position);
                fragment.setArguments(args);
                fragment.setListener(this);
                pagerCache.put(position, fragment);
            }
            return fragment;
        }

        /**
         * Pushes the selected tab's cart into the cart view and redraws it with the order button
         * off.
         */
        @Override
        public void onRefresh() {
            if (activity.cart_view != null) {
                activity.cart_view.setDSCart(activity.carts.get(activity.selectedPosition));
                activity.cart_view.setOrderButton(false);
                activity.cart_view.refreshData();
            }
        }

        @Override
        public void onDismiss() {
            // The fly-to-cart animation plays only while the cart panel is not open.
            if (activity.cart_view != null && !activity.cart_view.isShow()) {
                // 获取按钮对应窗口下的坐标
                activity.cart_view.getLocationInWindow();
                Window window = activity.getWindow();

                // 显示成功添加动画
                CartAnimationController controller = CartAnimationController.getInstance();
                controller.flyToCart(activity.getApplicationContext(), window, false,
                        0, activity.cart_view);
            }

        }

    }

/*
 * Holds the views of one row in the cart's order list, which mixes today orders with history
 * orders. The constructor binds only the views of its row type: 1 binds today views and 2 binds
 * history views, and the other group's fields stay null. History rows register this holder for
 * long clicks on their title and order layouts. onLongClick reports the row's position within the
 * history orders to the adapter's listener.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

class CartOrderViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    /**
     * Shared adapter. onLongClick reads its listener and its todayOrders list.
     */
    final CartOrderListAdapter adapter;
    // 今日订单
    ImageView restaurantImage;// 店铺logo
    TextView todayRestaurantName;// 餐厅名称
    TextView todayPrice;// 多少钱
    TextView todayStatusText;// 待处理
    TextView todayCreationDate;// 送餐时间
    TextView todayFoodDesc;// 订单主要的食物列表
    TextView todayUnpaidHint; // 订单详情提示
    TextView todayCancelButton;// 取消订单的按钮
    TextView todayUrgentButton;// 加急？
    LinearLayout todayOrderLayout;// 整个订单的父控件
    LinearLayout todayStatusLayout;//订单的父容器
    LinearLayout todayTitleLayout;// 标题布局

    // 历史订单
    TextView historyRestaurantName;// 餐厅名称
    TextView historyPrice;// 总钱数
    TextView historyCreationDate;// 送餐时间
    TextView historyAppraiseButton;// 评价的按钮
    TextView historyOrderAgainButton;// 再次下订单的按钮
    LinearLayout historyOrderLayout;// 历史订单的父布局
    TextView historyStatusText;// 完成，已取消的提示文字
    LinearLayout historyTitleLayout;// 标题布局
    TextView historyFoodDesc;// 订单主要的食物列表

    /**
     * The type picks which ids are looked up; a type other than 1 or 2 binds nothing and leaves
     * every view field null.
     */
    public CartOrderViewHolder(CartOrderListAdapter adapter, View itemView, int type) {
        super(itemView);
        this.adapter = adapter;
        switch (type) {
            case 1: // 今日订单
                todayRestaurantName = (TextView) itemView.findViewById(R.id.today_restaurant_name);
                todayPrice = (TextView) itemView.findViewById(R.id.today_subtotal);
                todayStatusText = (TextView) itemView.findViewById(R.id.today_status);
                todayCreationDate = (TextView) itemView.findViewById(R.id.today_deliver_time);
                todayFoodDesc = (TextView) itemView.findViewById(R.id.today_order_foodname);
                todayUnpaidHint = (TextView) itemView.findViewById(R.id.today_order_notice);
                todayCancelButton = (TextView) itemView.findViewById(R.id.today_cancel_btn);
                todayUrgentButton = (TextView) itemView.findViewById(R.id.today_urgent);
                todayOrderLayout = (LinearLayout) itemView.findViewById(R.id.today_order_lay);
                todayTitleLayout = (LinearLayout) itemView.findViewById(R.id.today_title_rl);
                // restaurantImage shares one id and is bound for both types.
                restaurantImage = (ImageView) itemView.findViewById(R.id.restaurentLogo);
                todayStatusLayout = (LinearLayout) itemView.findViewById(R.id.today_order_ll);
                break;
            case 2: // 历史订单
                historyRestaurantName = (TextView) itemView.findViewById(R.id.history_restaurant_name);
                historyCreationDate = (TextView) itemView.findViewById(R.id.history_deliver_time);
                historyPrice = (TextView) itemView.findViewById(R.id.history_subtotal);
                historyAppraiseButton = (TextView) itemView.findViewById(R.id.history_appraise_btn);
                historyOrderAgainButton = (TextView) itemView.findViewById(R.id.history_order_again);
                historyOrderLayout = (LinearLayout) itemView.findViewById(R.id.history_order_lay);
                historyStatusText = (TextView) itemView.findViewById(R.id.history_order_status);
                historyTitleLayout = (LinearLayout) itemView.findViewById(R.id.history_title_rl);
                restaurantImage = (ImageView) itemView.findViewById(R.id.restaurentLogo);
                historyFoodDesc = (TextView) itemView.findViewById(R.id.history_order_foodname);
                // Only history rows get long-click handling; today rows register none here.
                historyTitleLayout.setOnLongClickListener(this);
                historyOrderLayout.setOnLongClickListener(this);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Both history layouts lead to the same report, and other ids are ignored.
        switch (v.getId()) {
            case R.id.history_title_rl:
            case R.id.history_order_lay:
                // With no listener nothing is reported, but the click is still consumed, because
                // true is returned in every case.
                if (adapter.listener != null) {
                    // pos is shifted back by the number of today orders, e.g. getPosition() of 5
                    // with 3 today orders gives 2.
                    int pos = getPosition();
                    // A null or empty todayOrders list leaves pos unchanged, so it is then the raw
                    // adapter position.
                    if (adapter.todayOrders != null && adapter.todayOrders.size() > 0) {
                        pos -= adapter.todayOrders.size();
                    }
                    adapter.listener.onViewPosition(v, pos);
                }
                break;
        }
        // Returning true consumes the long click, so no ordinary click follows from it.
        return true;
    }
}

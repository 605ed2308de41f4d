/*
 * Holds the views of one order row, either a today row or a history row, chosen by the key given
 * at creation. Only the fields of that kind are looked up and the others stay null, so binding
 * code must read the set that matches the key. History rows forward long presses on their title or
 * body to the adapter's listener, with a position counted within the history orders.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
	/**
	 * 今日订单标题布局
	 */
	LinearLayout todayTitleLayout;

	/**
	 * 今日订单列表布局
	 */
	LinearLayout todayOrderListLayout;

	/**
	 * 历史订单标题布局
	 */
	LinearLayout historyTitleLayout;

	/**
	 * 今日订单提示
	 */
	TextView todayNotice;

	/**
	 * 今日预计送餐时间
	 */
	TextView todayDeliverTime;

	/**
	 * 今日预计总价格
	 */
	TextView todaySubtotal;

	/**
	 * 今日履行中按钮
	 */
	TextView todayStatus;

	/**
	 * 今日取消按钮
	 */
	TextView todayCancelButton;

	/**
	 * 今日催单按钮
	 */
	TextView todayUrgentButton;

	/**
	 * 历史时间
	 */
	TextView historyDeliverTime;

	/**
	 * 历史价格
	 */
	TextView historySubtotal;

	/**
	 * 历史订单状态
	 */
	TextView historyStatus;

	/**
	 * 历史评价按钮
	 */
	TextView historyAppraiseButton;

	/**
	 * 历史再来一单
	 */
	TextView historyOrderAgainButton;

	TextView todayFoodName;

	TextView historyFoodName;

	ImageView restaurantLogo;

	TextView historyRestaurantName;

	TextView todayRestaurantName;
	
	LinearLayout todayOrderLayout;
	
	LinearLayout historyOrderLayout;

	/**
	 * Gives the long-click handler access to the adapter's listener and its today order list.
	 */
	final OrderListAdapter adapter;

	public OrderViewHolder(OrderListAdapter owner, View view, int key) {
		super(view);
		adapter = owner;
		// Key 1 binds today views and key 2 binds history views; any other key leaves every view
		// field null.
		switch (key) {
			case 1:
				todayRestaurantName = (TextView) view.findViewById(R.id.today_restaurant_name);
				todaySubtotal = (TextView) view.findViewById(R.id.today_subtotal);
				todayStatus = (TextView) view.findViewById(R.id.today_status);
				todayDeliverTime = (TextView) view.findViewById(R.id.today_deliver_time);
				todayFoodName = (TextView) view.findViewById(R.id.today_order_foodname);
				todayNotice = (TextView) view.findViewById(R.id.today_order_notice);
				todayCancelButton = (TextView) view.findViewById(R.id.today_cancel_btn);
				todayUrgentButton = (TextView) view.findViewById(R.id.today_urgent);
				todayOrderLayout = (LinearLayout) view.findViewById(R.id.today_order_lay);
				todayTitleLayout = (LinearLayout) view.findViewById(R.id.today_title_rl);
				restaurantLogo = (ImageView) view.findViewById(R.id.restaurentLogo);
				todayOrderListLayout = (LinearLayout) view.findViewById(R.id.today_order_ll);
				break;
			case 2:
				historyRestaurantName = (TextView) view.findViewById(R.id.history_restaurant_name);
				historyDeliverTime = (TextView) view.findViewById(R.id.history_deliver_time);
				historySubtotal = (TextView) view.findViewById(R.id.history_subtotal);
				historyAppraiseButton = (TextView) view.findViewById(R.id.history_appraise_btn);
				historyOrderAgainButton = (TextView) view.findViewById(R.id.history_order_again);
				historyOrderLayout = (LinearLayout) view.findViewById(R.id.history_order_lay);
				historyStatus = (TextView) view.findViewById(R.id.history_order_status);
				historyTitleLayout = (LinearLayout) view.findViewById(R.id.history_title_rl);
				restaurantLogo = (ImageView) view.findViewById(R.id.restaurentLogo);
				historyFoodName = (TextView) view.findViewById(R.id.history_order_foodname);
				// Long presses are wired only for history rows; today rows get no long-click
				// handling here.
				historyTitleLayout.setOnLongClickListener(this);
				historyOrderLayout.setOnLongClickListener(this);
				break;
		}
	}

	@Override
	public boolean onLongClick(View v) {

		switch (v.getId()) {
			case R.id.history_order_lay:
			case R.id.history_title_rl:
				if(adapter.listener != null) {
					// Adapter positions count today rows first, e.g. with 3 today orders, adapter
					// position 5 becomes history index 2.
					int position = getPosition();
					// 减去今日订单数量，得到历史订单中的位置
					if(adapter.todayOrders != null && adapter.todayOrders.size() > 0) {
						position -= adapter.todayOrders.size();
					}
					// Nothing is sent when the adapter has no listener, yet the press is still
					// consumed below.
					adapter.listener.onViewPosition(v, position);
				}
				break;

			default:
				break;
		}

		// Returning true consumes the long press, so no regular click follows it.
		return true;
	}
}

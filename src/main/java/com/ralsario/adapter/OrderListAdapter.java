/*
 * Adapts two order lists, today's and history, into one RecyclerView, with today's rows first and
 * history rows after them at offset positions. getItemViewType picks a row layout, and
 * bindOrderRow fills the row from an OrderBean by working through its status, payment status and
 * comment flags. The adapter stores each row's bean as the tag on its clickable views and
 * registers itself as their listener. onClick reads the bean back from the tag and either starts
 * an activity, hands a reorder to the hosting NoEvaluateOrderActivity, or posts a JSON request for
 * an urgent action or the courier's position.
 */
package com.ralsario.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.NoEvaluateOrderActivity;
import com.ralsario.activitys.OrderComments;
import com.ralsario.activitys.OrderCommentsShow;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.ViewPositionCallback;
import com.ralsario.models.OrderBean;
import com.ralsario.models.OrderStatus;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.UrgentRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One adapter serves both sections. Each position maps either into todayOrders or, after
 * subtracting todayOrders.size(), into historyOrders.
 */
public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * View-type codes returned by getItemViewType and switched on in createOrderViewHolder to
	 * choose the row layout.
	 */
	private final int TYPE_TODAY = 1;
	private final int TYPE_HISTORY = 2;

	/**
	 * Lists are held by reference, not copied. The setters below swap them, and the caller must
	 * notify the adapter for the change to show.
	 */
	ArrayList<OrderBean> todayOrders;
	private ArrayList<OrderBean> historyOrders;
	/**
	 * Set to the same object as context in the constructor. It is used as the owner of the
	 * wrong-area dialogs.
	 */
	private Activity      activity;
	/**
	 * Base image address read once at construction. Each row's RestaurantPic is appended to it
	 * before the thumbnail URL is built.
	 */
	private String imageUrl;

	/**
	 * Every launch casts this to Activity, since the constructor always assigns it the Activity
	 * argument.
	 */
	Context context;
	/**
	 * Receives reorder calls and owns the loading dialogs for the urgent and courier-position
	 * requests.
	 */
	NoEvaluateOrderActivity noEvaluateActivity;
	/**
	 * Stored only by setListener; the code shown here never reads it.
	 */
	ViewPositionCallback   listener;
	/**
	 * Stored only by setSourceTag; the code shown here never reads it.
	 */
	private String         sourceTag;

	/**
	 * The NoEvaluateOrderActivity parameter is named context, but the context field is taken from
	 * the first argument instead. Either list may be null.
	 */
	public OrderListAdapter(Activity activity, NoEvaluateOrderActivity context, ArrayList<OrderBean> todayOrders, ArrayList<OrderBean> historyOrders) {
		super();
		this.context = activity;
		this.activity = activity;
		noEvaluateActivity = context;
		this.todayOrders = todayOrders;
		this.historyOrders = historyOrders;
		// Reads the base image URL from the public allocation once. A change to it later is not
		// picked up by this adapter.
		imageUrl = AppUtils.getPublicAllocation().ImageUrl;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty. For example, 3 today orders and 5 history orders give 8
		// rows.
		int orderCount = 0;
		orderCount += (null == todayOrders ? 0 : todayOrders.size());
		orderCount += (null == historyOrders ? 0 : historyOrders.size());
		return orderCount;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 today orders, positions 0 to 2 are TYPE_TODAY and position 3 onward is
		// TYPE_HISTORY. If todayOrders is null, every position reports TYPE_TODAY.
		if (null != todayOrders && position >= todayOrders.size()) {
			return TYPE_HISTORY;
		} else {
			return TYPE_TODAY;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// Layout choice is delegated to createOrderViewHolder using the type from getItemViewType.
		return createOrderViewHolder(parent, type);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Assumes every holder came from createOrderViewHolder, so the cast to OrderViewHolder
		// holds.
		bindOrderRow((OrderViewHolder) holder, position);
	}

	/**
	 * Fills one recycled row. Each branch first resets the views that an earlier binding may have
	 * changed, then applies status-specific text, colours and visibility. Each branch returns once
	 * it has bound its row.
	 */
	public void bindOrderRow(OrderViewHolder obj, int position) {

		String iamgeURL;
		String name = "";

		// Today branch: taken only when the position falls inside todayOrders.
		if (null != todayOrders && todayOrders.size() > 0 && position < todayOrders.size()) {
			final OrderBean bean = todayOrders.get(position);
			// 展示今日订单
			OrderViewHolder todayView = (OrderViewHolder) obj;
			todayView.todayRestaurantName.setText(bean.RestaurantName);
			// Subtotal is formatted to two decimals with the default locale, e.g. 12.5 becomes
			// "12.50" after the currency sign.
			todayView.todaySubtotal.setText("￥" + String.format("%.2f", bean.Subtotal));// 总价
			todayView.todayDeliverTime.setText(bean.CreationDate);

			// 餐厅标题点击事件
			todayView.todayTitleLayout.setTag(bean);
			// The title, order area and progress area all carry the bean as a tag, so onClick can
			// recover the order without a position lookup.
			todayView.todayTitleLayout.setOnClickListener(this);

			// 餐厅订单点击
			todayView.todayOrderLayout.setTag(bean);
			todayView.todayOrderLayout.setOnClickListener(this);

			todayView.todayOrderListLayout.setTag(bean);
			todayView.todayOrderListLayout.setOnClickListener(this);

			// 初始化
			todayView.todayStatus.setText("");
			// Holders are recycled, so the status label and notice are reset here before the
			// branches below decide whether to show them.
			todayView.todayStatus.setVisibility(View.INVISIBLE);
			todayView.todayNotice.setVisibility(View.GONE); // 注意的地方

			// Thumbnail URL of 70 by 70 built from the base image URL plus the restaurant's
			// picture path.
			iamgeURL = ImageLoader.buildThumbnailUrl(imageUrl + bean.RestaurantPic, 70, 70);
			ImageLoader.loadRoundImage(context, iamgeURL, todayView.restaurantLogo);

			// Exactly one food shows its name alone, more than one adds a fixed suffix to the
			// first name, and zero or negative leaves the name empty.
			if (bean.FoodNumber == 1) {
				name = bean.FoodName;
			} else if (bean.FoodNumber > 1) {
				name = bean.FoodName + "等商品";
			}
			todayView.todayFoodName.setText(name);

			// Taken for any payment status other than 0 or 3, or for any cancelled order (Status
			// 5). These rows get reorder and appraise buttons and no progress timeline. For
			// example, PaymentStatus 0 with Status 2 skips this block and falls through to the
			// in-progress layout.
			if ((0 != bean.PaymentStatus && 3 != bean.PaymentStatus) || 5 == bean.Status) {// 判断是否支付
				// Clears any timeline that a previous in-progress binding left in this recycled
				// holder, because this branch returns before the timeline is rebuilt.
				todayView.todayOrderListLayout.removeAllViews();
				todayView.todayStatus.setVisibility(View.INVISIBLE);
				todayView.todayCancelButton.setVisibility(View.VISIBLE);
				todayView.todayUrgentButton.setVisibility(View.VISIBLE);
				todayView.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise));
				todayView.todayCancelButton.setText(context.getResources().getString(R.string.order_again));
				todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
				todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));

				// For a cancelled order, the cancel label is shown first. PaymentStatus 5 or 6
				// then overwrites it with the refunding or refunded label, and the urgent/appraise
				// button is hidden in every cancelled case.
				if (5 == bean.Status) {// 判断是否取消
					todayView.todayStatus.setVisibility(View.VISIBLE);
					todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_cancel));
					todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.font_public_light_blue2));

					todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
					todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));

					// 再次判断是否支付
					if (5 == bean.PaymentStatus) { // 支付状态:退款中
						todayView.todayStatus.setVisibility(View.VISIBLE);
						todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_refund));
						todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));

						todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
						todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
					} else if (6 == bean.PaymentStatus) {
						todayView.todayStatus.setVisibility(View.VISIBLE);
						todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_refunded));
						todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.button_green));
						todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
						todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
					}

					todayView.todayUrgentButton.setVisibility(View.GONE);
				} else if (1 == bean.PaymentStatus || 2 == bean.PaymentStatus || 4 == bean.PaymentStatus) {
					// Payment statuses 1, 2 and 4 are treated as awaiting payment: a red label, a
					// cancel-order button, a go-pay label on the urgent button, and the notice
					// shown.
					todayView.todayStatus.setVisibility(View.VISIBLE);
					todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_wait_pay));
					todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.color_public_red));

					todayView.todayCancelButton.setVisibility(View.VISIBLE);
					todayView.todayCancelButton.setText(context.getResources().getString(R.string.cancel_order));

					todayView.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_go_pay));

					todayView.todayNotice.setVisibility(View.VISIBLE);

				} else if (5 == bean.PaymentStatus) {
					todayView.todayStatus.setVisibility(View.VISIBLE);
					todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_refund));
					todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));

					todayView.todayUrgentButton.setVisibility(View.GONE);
					todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
					todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));

				} else if (6 == bean.PaymentStatus) {
					todayView.todayStatus.setVisibility(View.VISIBLE);
					todayView.todayStatus.setText(context.getResources().getString(R.string.label_cart_refunded));
					todayView.todayStatus.setTextColor(context.getResources().getColor(R.color.button_green));

					todayView.todayUrgentButton.setVisibility(View.GONE);
					todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
					todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));

				}

				// Tags and listeners are set here too, because this branch returns before the
				// shared tagging further down.
				todayView.todayCancelButton.setTag(bean);
				todayView.todayCancelButton.setOnClickListener(this);
				// 紧急点击按钮
				todayView.todayUrgentButton.setTag(bean);
				todayView.todayUrgentButton.setOnClickListener(this);

				return;
			}

			// 未完成 or 已完成 订单
			if (8 != bean.Status && 15 != bean.Status) {
				// In-progress orders (Status neither 8 nor 15) offer cancel plus an urgent button.
				// The urgent button is enabled and styled red only when IsUrgentShow is 1.
				todayView.todayCancelButton.setText(context.getResources().getString(R.string.cancel_order));
				todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
				todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));

				// 紧急选择按钮
				todayView.todayUrgentButton.setVisibility(View.VISIBLE);
				todayView.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_urgent));
				if (bean.IsUrgentShow == 1) {
					todayView.todayUrgentButton.setEnabled(true);
					todayView.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
					todayView.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
				} else {
					todayView.todayUrgentButton.setEnabled(false);
					todayView.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_gray));
					todayView.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_btn_selector));
				}

				// 如果是预约订单并且不允许取消操作，则不展示取消btn
				if (bean.ReservationOrder == 1 && bean.AllowedCancel == 0) {
					// A reservation order with AllowedCancel 0 hides the cancel button. Every
					// other combination shows it.
					todayView.todayCancelButton.setVisibility(View.GONE);
				} else {
					todayView.todayCancelButton.setVisibility(View.VISIBLE);
				}

			} else {
				// Completed orders (Status 8 or 15) turn the cancel button into reorder and the
				// urgent button into appraise or view-appraisal, depending on IsComments 0 or 1.
				todayView.todayCancelButton.setVisibility(View.VISIBLE);
				todayView.todayCancelButton.setText(context.getResources().getString(R.string.order_again));
				todayView.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
				todayView.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
				todayView.todayUrgentButton.setEnabled(true);

				if (0 == bean.IsComments) { // 未评价
					todayView.todayUrgentButton.setVisibility(View.VISIBLE);
					todayView.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise));
					todayView.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
					todayView.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_orange));
				} else if (1 == bean.IsComments) { // 已评价
					todayView.todayUrgentButton.setVisibility(View.VISIBLE);
					todayView.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise_yet));
					todayView.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
					todayView.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_orange));
				}
			}

			// The same two buttons carry the bean for both the in-progress and the completed
			// layout, and onClick then tells the cases apart by the bean's fields.
			todayView.todayUrgentButton.setTag(bean);
			todayView.todayUrgentButton.setOnClickListener(this);
			todayView.todayCancelButton.setTag(bean);
			todayView.todayCancelButton.setOnClickListener(this);

			// 添加进度布局
			todayView.todayOrderListLayout.removeAllViews();
			// A fresh status item is inflated on every bind, so settings made on it, such as
			// hiding the description, never leak into another row.
			View statusView = View.inflate(context, R.layout.cart_status_item, null);
			statusView.findViewById(R.id.cart_status_item_line).setVisibility(View.GONE);
			todayView.todayOrderListLayout.addView(statusView);

			// 状态的图标展示
			ImageView statusIconImg = (ImageView) statusView.findViewById(R.id.cart_status_item_img);
			OrderStatus orderStatus = null;
			// Only the first entry of OrderStatusItems is shown. Its Status string is parsed as an
			// integer to choose the icon, and setStatusIcon is called only with needRefund false
			// here.
			orderStatus = bean.OrderStatusItems.get(0);
			if (orderStatus != null && orderStatus.Status != null) {
				setStatusIcon(statusIconImg, Integer.valueOf(orderStatus.Status).intValue(), false);
			}

			TextView statusTitle = (TextView) statusView.findViewById(R.id.cart_status_item_title);
			TextView statusTime = (TextView) statusView.findViewById(R.id.cart_status_item_time);
			TextView statusDescription = (TextView) statusView.findViewById(R.id.cart_status_item_description);
			TextView statusDeliveryPhone = (TextView) statusView.findViewById(R.id.cart_status_item_delivery_phone);

			TextView cartshowdeliveryposition = (TextView) statusView.findViewById(R.id.cart_show_delivery_position);
			LinearLayout statusItemBelowTitleLay = (LinearLayout) statusView.findViewById(R.id.cart_status_item_below_title_Lay);// 状态描述Lay
			LinearLayout statusItemShowMapLay = (LinearLayout) statusView.findViewById(R.id.cart_status_item_showmap_title_Lay);// 外卖员位置Lay

			// 判断订单状态是否是外卖状态
			if (bean.OrderStatusItems.get(0).Status.contains("7")) {
				// Delivery state is detected by a substring test on the first item's Status, so
				// any status text containing the digit 7 matches. The courier map link is hidden
				// when DeliveryManCoordStatus is 3 and shown for every other value.
				statusDeliveryPhone.setText(bean.DeliveryPhone);
				if (bean.DeliveryManCoordStatus == 3) {
					statusItemShowMapLay.setVisibility(View.GONE);
				} else {
					statusItemShowMapLay.setVisibility(View.VISIBLE);
				}

			} else {
				statusDeliveryPhone.setText("");
			}
			// Title and description come straight from the first status item.
			statusDescription.setText(bean.OrderStatusItems.get(0).OrderStatusDescription);
			statusTitle.setText(bean.OrderStatusItems.get(0).OrderStatusTitle);
			// Non-reservation orders show only the status time. Reservation orders show the date,
			// a space, then the time. Other ReservationOrder values leave the time text as
			// inflated.
			if (bean.ReservationOrder == 0) {
				statusTime.setText(bean.OrderStatusItems.get(0).OrderStatusTime);// 设置时间
			} else if (bean.ReservationOrder == 1) {
				statusTime.setText(bean.OrderStatusItems.get(0).OrderStatusDate + " " + bean.OrderStatusItems.get(0).OrderStatusTime);// 设置时间
			}

			// When the title contains the fixed completion text, the description area is hidden
			// for completed orders.
			if (bean.OrderStatusItems.get(0).OrderStatusTitle.contains("订单已完成")) {// 已完成订单隐藏描述布局
				statusItemBelowTitleLay.setVisibility(View.GONE);
			}

			// 外卖电话点击事件处理
			statusDeliveryPhone.setTag(bean);
			statusDeliveryPhone.setOnClickListener(this);

			// 订单显示位置点击事件处理
			cartshowdeliveryposition.setTag(bean);
			cartshowdeliveryposition.setOnClickListener(this);
			// Returning here keeps a today row from also reaching the history branch.
			return;
		}

		// History branch: it runs only when todayOrders is non-null and the position lies past its
		// end.
		if (null != historyOrders && historyOrders.size() > 0 && null != todayOrders && position > todayOrders.size() - 1) {
			// Converts the adapter position to a history index. For example, with 3 today orders,
			// position 4 reads historyOrders.get(1).
			int curr = position - (todayOrders == null ? 0 : todayOrders.size());
			final OrderBean bean = historyOrders.get(curr);
			// 历史订单
			OrderViewHolder historyView = (OrderViewHolder) obj;
			historyView.historyRestaurantName.setText(bean.RestaurantName);
			historyView.historyDeliverTime.setText(bean.CreationDate);
			// The history row formats the subtotal the same way as the today row, to two decimals.
			historyView.historySubtotal.setText("¥" + String.format("%.2f", bean.Subtotal));

			// 餐厅标题点击事件
			historyView.historyTitleLayout.setTag(bean);
			historyView.historyTitleLayout.setOnClickListener(this);

			// 初始化
			historyView.historyStatus.setVisibility(View.INVISIBLE);
			historyView.historyStatus.setText("");

			// Resets the appraise button and the reorder styling left by a recycled binding before
			// the status switches below apply.
			historyView.historyAppraiseButton.setVisibility(View.VISIBLE);
			historyView.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));// 先覆盖样式
			historyView.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));

			iamgeURL = ImageLoader.buildThumbnailUrl(imageUrl + bean.RestaurantPic, 70, 70);
			ImageLoader.loadRoundImage(context, iamgeURL, historyView.restaurantLogo);

			if (bean.FoodNumber == 1) {
				name = bean.FoodName;
			} else if (bean.FoodNumber > 1) {
				name = bean.FoodName + "等商品";
			}
			historyView.historyFoodName.setText(name);

			// 判断订单状态
			switch (bean.Status) {
			// 已取消
			case 5:
				// A cancelled order shows the cancel label and hides the appraise button.
				historyView.historyStatus.setVisibility(View.VISIBLE);
				historyView.historyStatus.setText(context.getResources().getString(R.string.label_cart_cancel));
				historyView.historyStatus.setTextColor(context.getResources().getColor(R.color.font_public_light_blue2));
				historyView.historyAppraiseButton.setVisibility(View.GONE);
				break;
			// 已完成
			case 8:
			// Statuses 8 and 15, and any other status through default, all show the completed
			// label with the appraise button visible.
			case 15:
				historyView.historyStatus.setVisibility(View.VISIBLE);
				historyView.historyStatus.setText(context.getResources().getString(R.string.label_cart_completed));
				historyView.historyStatus.setTextColor(context.getResources().getColor(R.color.font_public_gray));
				historyView.historyAppraiseButton.setVisibility(View.VISIBLE);
				break;
			default:
				historyView.historyStatus.setVisibility(View.VISIBLE);
				historyView.historyStatus.setText(context.getResources().getString(R.string.label_cart_completed));
				historyView.historyStatus.setTextColor(context.getResources().getColor(R.color.font_public_gray));
				historyView.historyAppraiseButton.setVisibility(View.VISIBLE);
			}
			// Whatever the status, the reorder button ends up red with white text.
			historyView.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
			historyView.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));

			// 判断支付状态
			switch (bean.PaymentStatus) {
			// 退款中
			case 5:
				// Payment state is applied after order status, so its label wins. For example,
				// Status 5 with PaymentStatus 6 shows the refunded label, while the appraise
				// button stays hidden.
				historyView.historyStatus.setVisibility(View.VISIBLE);
				historyView.historyStatus.setText(context.getResources().getString(R.string.label_cart_refund));
				historyView.historyStatus.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
				break;
			// 退款成功
			case 6:
				historyView.historyStatus.setVisibility(View.VISIBLE);
				historyView.historyStatus.setText(context.getResources().getString(R.string.label_cart_refunded));
				historyView.historyStatus.setTextColor(context.getResources().getColor(R.color.button_green));
				break;
			}
			// 判断评价状态
			if (bean.IsComments == 1) {// 已评价
				// An order that has been commented on shows view-appraisal, even if it was
				// cancelled, because this runs after the status switch.
				historyView.historyAppraiseButton.setVisibility(View.VISIBLE);
				historyView.historyAppraiseButton.setText(context.getResources().getString(R.string.label_cart_appraise_yet));
				historyView.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
				historyView.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
			} else {
				// An uncommented cancelled order keeps the appraise button hidden. Any other
				// uncommented order shows the appraise label.
				if (bean.Status == 5) {
					historyView.historyAppraiseButton.setVisibility(View.GONE);
				} else {
					historyView.historyAppraiseButton.setVisibility(View.VISIBLE);
					historyView.historyAppraiseButton.setText(context.getResources().getString(R.string.label_cart_appraise));
				}
				historyView.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
				historyView.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));

			}

			// The appraise, reorder and order-area views carry the bean for onClick.
			historyView.historyAppraiseButton.setTag(bean);
			historyView.historyAppraiseButton.setOnClickListener(this);
			// 再来一单
			historyView.historyOrderAgainButton.setTag(bean);
			historyView.historyOrderAgainButton.setOnClickListener(this);

			historyView.historyOrderLayout.setTag(bean);
			historyView.historyOrderLayout.setOnClickListener(this);

			return;
		}

	}

	/**
	 * Stores the callback; no method shown here calls it.
	 */
	public void setListener(ViewPositionCallback listener) {
		this.listener = listener;
	}

	/**
	 * 设置sourceTag
	 * 
	 * @param st
	 */
	public void setSourceTag(String st) {
		// Stores the tag; no method shown here reads it.
		this.sourceTag = st;
	}

	/**
	 * Replaces the reference only. Without a following notify call, the view keeps showing the old
	 * rows.
	 */
	public void setHistoryOrders(ArrayList<OrderBean> orderBeans) {
		historyOrders = orderBeans;
	}

	/**
	 * Replaces the reference only. This shifts every history position, because history positions
	 * are offset by todayOrders.size().
	 */
	public void setTodayOrders(ArrayList<OrderBean> orderBeans) {
		todayOrders = orderBeans;
	}

	@Override
	public void onClick(View v) {
		// A click that AppUtils.IsRepeat() reports as a repeat is dropped before any case runs.
		if (AppUtils.IsRepeat()) {
			return;
		}
		switch (v.getId()) {
		case R.id.today_cancel_btn:
			OrderBean bean = (OrderBean) v.getTag();
			// The today cancel button acts here only as reorder, for cancelled, completed,
			// refunding or refunded orders. For the cancel-order and go-pay states this switch
			// takes no action.
			if (bean.Status == 5 || bean.Status == 15 || bean.Status == 8 || bean.PaymentStatus == 5 || bean.PaymentStatus == 6) {
				// 再来一单统计
				com.umeng.analytics.MobclickAgent.onEvent(context, "Click_OneMore0rder");

				RalsaRioSession.getInstance().OrderConversion_Type = "FromOneMore";// 再来一单转化

				// Uses the bean's ApplyArea text when it is non-empty, otherwise the bean's AreaID
				// as a string. This value is matched against the area of the currently selected
				// address.
				String AreaID = TextUtils.isEmpty(bean.ApplyArea) ? bean.AreaID + "" : bean.ApplyArea;
				int result = FormatUtil.parseCsvMatch(AreaID, AppPrefs.getAddressItem().AreaId + "");

				// A match result of 0 asks for confirmation through a wrong-area dialog carrying
				// CancelOrderListener. Any other result reorders at once through the host
				// activity.
				if (result == 0) {
					DialogHelper.showConfirmDialog(activity, context.getResources().getString(R.string.wrong_area),
							context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.label_continue),
							new CancelOrderListener(this, bean));
				} else {
					noEvaluateActivity.reorder(bean);
				}
			}
			break;

		case R.id.history_order_again:
			// 再来一单统计
			com.umeng.analytics.MobclickAgent.onEvent(context, "Click_OneMore0rder");

			RalsaRioSession.getInstance().OrderConversion_Type = "FromOneMore";// 再来一单转化

			OrderBean againBean = (OrderBean) v.getTag();
			// The history reorder uses the same area check as the today button, but its dialog
			// carries DeleteOrderListener.
			String againAreaID = TextUtils.isEmpty(againBean.ApplyArea) ? againBean.AreaID + "" : againBean.ApplyArea;
			int againResult = FormatUtil.parseCsvMatch(againAreaID, AppPrefs.getAddressItem().AreaId + "");

			if (againResult == 0) {
				DialogHelper.showConfirmDialog(activity, context.getResources().getString(R.string.wrong_area),
						context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.label_continue),
						new DeleteOrderListener(this, againBean));
			} else {
				noEvaluateActivity.reorder(againBean);
			}
			break;

		case R.id.history_appraise_btn:
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CommentButton");
			OrderBean beanFroCommentButton = (OrderBean) v.getTag();
			// IsComments 0 opens the comment editor, and 1 opens the read-only comment view. Any
			// other value does nothing beyond the analytics event.
			if (0 == beanFroCommentButton.IsComments) {
				// Event payload order: device id, app version, page code, cart id, mobile (or
				// empty). Note that the urgent-button path below puts mobile before cart id.
				List<String> listNoEvaluateCancelOrder = new ArrayList<String>();
				listNoEvaluateCancelOrder.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
				listNoEvaluateCancelOrder.add(AppUtils.getAppVersionInfo());
				listNoEvaluateCancelOrder.add(PageCodes.pageCode9);
				listNoEvaluateCancelOrder.add(beanFroCommentButton == null ? "" : "" + beanFroCommentButton.CartID);
				listNoEvaluateCancelOrder.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
						? AppUtils.getProfile().PersonalInformation.Mobile
						: "");

				Collect.sharedInstance().recordEvent("f-37", LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"), listNoEvaluateCancelOrder);

				Intent comments = new Intent(context, OrderComments.class);
				comments.putExtra("cartID", beanFroCommentButton.CartID);

				// The adapter position goes to the comment screen, which returns under request
				// code 3, so the host can locate the row that was reviewed.
				int position = indexOfOrder(beanFroCommentButton);
				comments.putExtra("removeNotevaluateOrderPosition", position);
				comments.putExtra("restaurantID", beanFroCommentButton.RestaurantID);
				comments.putExtra("restaurantName", beanFroCommentButton.RestaurantName);
				((Activity) context).startActivityForResult(comments, 3);
			} else if (1 == beanFroCommentButton.IsComments) {
				Intent commentsShow = new Intent(context, OrderCommentsShow.class);
				commentsShow.putExtra("cartID", beanFroCommentButton.CartID);
				commentsShow.putExtra("restaurantName", beanFroCommentButton.RestaurantName);
				context.startActivity(commentsShow);
			}
			break;

		case R.id.today_title_rl:
		case R.id.history_title_rl:
			// Both title rows open the restaurant, or its web page when the order has a link.
			OrderBean beanForTitle = (OrderBean) v.getTag();
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_orderlistrestaurant");
			openOrderRestaurant(beanForTitle);
			break;
		case R.id.today_order_ll:
			OrderBean bean2 = (OrderBean) v.getTag();
			// The today progress area opens order details with the status timeline shown.
			Intent lintent2 = new Intent(context, OrderDetailsNewActivity.class);
			// 跳转到订单详情页面，展示时间轴布局
			lintent2.putExtra("isShowOrderStatus", true);
			lintent2.putExtra("cartID", bean2.CartID);
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_orderStatus");
			context.startActivity(lintent2);
			break;

		// 点击订单部分，跳转到订单详情
		case R.id.history_order_lay:
		case R.id.today_order_lay:
			com.umeng.analytics.MobclickAgent.onEvent(context, "Cilck_OrderDetail");
			OrderBean bean3 = (OrderBean) v.getTag();
			// Tapping the order area opens the details screen under request code 1, so the host
			// gets a result back.
			Intent lintent3 = new Intent(context, OrderDetailsNewActivity.class);
			lintent3.putExtra("cartID", bean3.CartID);
			lintent3.putExtra("isShowOrderDetails", true);
			((Activity) context).startActivityForResult(lintent3, 1);
			break;

		// 今日订单点击订单状态按钮处理
		case R.id.cart_status_item_delivery_phone:
			// Logs a delivery-phone event, then dials the courier number stored on the bean.
			OrderBean beanForOrderStatus = (OrderBean) v.getTag();
			List<String> listSellerPhone = new ArrayList<String>();
			listSellerPhone.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
			listSellerPhone.add(AppUtils.getAppVersionInfo());
			listSellerPhone.add(PageCodes.pageCode9);
			listSellerPhone.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
					? AppUtils.getProfile().PersonalInformation.Mobile
					: "");
			listSellerPhone.add(beanForOrderStatus == null ? "" : "" + beanForOrderStatus.CartID);
			Collect.sharedInstance().recordEvent("f-34", LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"), listSellerPhone);
			AppUtils.callPhone((Activity) context, "tel:" + beanForOrderStatus.DeliveryPhone);
			break;

		case R.id.cart_show_delivery_position:// 统计点击外卖员显示的位置
			OrderBean curBean = (OrderBean) v.getTag();
			// Logs the map tap and then requests the courier position. The response is handled by
			// DeliveryMapResponseListener.
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Outsellermap");
			// show delivery position
			requestDeliveryCoord(curBean);
			break;
		case R.id.today_urgent:
			OrderBean urgentBean = (OrderBean) v.getTag();
			// The urgent button changes role with state: appraise or view-appraisal for completed
			// orders (Status 8 or 15), otherwise an urgent request when PaymentStatus is 0 or 3.
			// Any other combination does nothing.
			if ((urgentBean.Status == 8 || urgentBean.Status == 15) && urgentBean.IsComments == 0) {
				// 点击评价按钮统计
				List<String> listNoEvaluateCancelOrder1 = new ArrayList<String>();
				listNoEvaluateCancelOrder1.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
				listNoEvaluateCancelOrder1.add(AppUtils.getAppVersionInfo());
				listNoEvaluateCancelOrder1.add(PageCodes.pageCode9);
				listNoEvaluateCancelOrder1.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
						? AppUtils.getProfile().PersonalInformation.Mobile
						: "");
				listNoEvaluateCancelOrder1.add(urgentBean == null ? "" : "" + urgentBean.CartID);
				Collect.sharedInstance().recordEvent("f-37", LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"), listNoEvaluateCancelOrder1);
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CommentButton");

				Intent comments2 = new Intent(context, OrderComments.class);
				comments2.putExtra("cartID", urgentBean.CartID);

				int position2 = indexOfOrder(urgentBean);
				comments2.putExtra("removeNotevaluateOrderPosition", position2);
				comments2.putExtra("restaurantID", urgentBean.RestaurantID);
				comments2.putExtra("restaurantName", urgentBean.RestaurantName);
				((Activity) context).startActivityForResult(comments2, 3);
			} else if ((urgentBean.Status == 8 || urgentBean.Status == 15) && urgentBean.IsComments == 1) {
				Intent commentsShow2 = new Intent(context, OrderCommentsShow.class);
				commentsShow2.putExtra("cartID", urgentBean.CartID);
				commentsShow2.putExtra("restaurantName", urgentBean.RestaurantName);
				context.startActivity(commentsShow2);
			} else if (urgentBean.PaymentStatus == 0 || urgentBean.PaymentStatus == 3) {
				// Only the cart id is sent; the request body is built by UrgentRequest.
				submitUrgent(urgentBean.CartID);// 调用紧急接口
			}
			break;
		default:
			break;
		}
	}

	/** 提交紧急接口 */
	private void submitUrgent(String cartID) {
		// The loading dialog is created before the request and handed to the response listener
		// along with the adapter.
		SpotsDialog dialog = DialogHelper.showLoadingDialog(noEvaluateActivity, context.getResources().getString(R.string.submiting));
		// 紧急点击统计
		List<String> listNoEvaluate = new ArrayList<String>();
		listNoEvaluate.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		listNoEvaluate.add(AppUtils.getAppVersionInfo());
		listNoEvaluate.add(PageCodes.pageCode9);
		listNoEvaluate.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
				? AppUtils.getProfile().PersonalInformation.Mobile
				: "");
		listNoEvaluate.add("" + cartID);
		Collect.sharedInstance().recordEvent("f-33", LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"), listNoEvaluate);

		// A list of command names is turned into a JSON array, one object per name.
		List<String> listPath = new ArrayList<String>();
		listPath.add("DoUrgent");
		String params = buildDeliveryParams(listPath, cartID);

		try {
			// Posts to the common interface URL. If the request raises AuthFailureError, the trace
			// is printed and nothing further runs.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, context, params, new UrgentResponseListener(this, dialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	private String buildDeliveryParams(List<String> listPath, String cartID) {
		// For ["DoUrgent"] the result is a one-element array holding the urgent request object.
		// Any other name adds an empty object in its place.
		JSONArray ja = new JSONArray();
		for (String path : listPath) {
			JSONObject jo = new JSONObject();
			if (TextUtils.equals(path, "DoUrgent")) {
				UrgentRequest urgentRequest = new UrgentRequest();
				jo = urgentRequest.buildUrgentRequest(cartID);
			}
			ja.put(jo);
		}
		return ja.toString();
	}

	// 打开订单对应的餐厅页面
	private void openOrderRestaurant(OrderBean bean) {

		// Marks the order-list source in the session and analytics before the restaurant screen
		// opens.
		RalsaRioSession.getInstance().OrderConversion_Type = "FromOrderList";
		AnalyticsEvents.emptyValue = "orderlist";

		Intent intent = null;
		// A web page is shown only when LinkEnable is exactly "1" and LinkUrl is non-empty.
		// Otherwise the native restaurant screen opens.
		if ("1".equals(bean.LinkEnable) && !TextUtils.isEmpty(bean.LinkUrl)) {
			// 加载网页
			intent = new Intent(context, RalsaRioWebActivity.class);
			intent.putExtra("isHiddenShare", false);
			intent.putExtra("url", bean.LinkUrl);
		} else {
			intent = new Intent(context, FoodNew.class);
		}

		// The same restaurant, area and city extras go to whichever screen was chosen.
		intent.putExtra("restaurantName", bean.RestaurantName);
		intent.putExtra("restaurantID", bean.RestaurantID);
		intent.putExtra("AreaID", bean.AreaID);
		intent.putExtra("CityID", bean.CityID);
		intent.putExtra("order_from_cart", true);

		context.startActivity(intent);
	}

	// 请求外卖员位置
	private void requestDeliveryCoord(OrderBean bean) {

		// Declared outside the try so that the catch can dismiss the dialog if building or sending
		// the request fails.
		SpotsDialog progressDialog = null;
		try {
			// show progress dialog
			progressDialog = DialogHelper.showLoadingDialog(noEvaluateActivity, "加载中...");
			JSONArray params = new JSONArray();
			JSONObject param = new JSONObject();
			// DeliveryManCoordStatus 1 asks for a single coordinate and 2 asks for a coordinate
			// list. Any other value sends the request with no Command.
			if (bean.DeliveryManCoordStatus == 1) {
				param.put("Command", "GetDeliveryManCoord");
			} else if (bean.DeliveryManCoordStatus == 2) {
				param.put("Command", "GetDeliveryManCoordList");
			}
			// Session sequence id and check digit travel with each command, while the body names
			// the current city and the order's serial number.
			param.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			param.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
			body.put("SerialNo", bean.SerialNo);

			param.put("Body", body);

			params.put(param);
			// The response listener gets the dialog and the bean, so it can close the dialog and
			// show the position for this order.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, params.toString(),
					new DeliveryMapResponseListener(this, progressDialog, bean));
		} catch (Exception e) {
			e.printStackTrace();
			DialogHelper.dismissDialog(progressDialog);
		}
	}

	private int indexOfOrder(OrderBean order) {
		// Looks up the row by SerialNo, searching today's orders first. A history match is offset
		// by the today count: with 3 today orders, history index 2 gives position 5.
		for (int i = 0; i < todayOrders.size(); i++) {
			if (todayOrders.get(i).SerialNo.equals(order.SerialNo)) {
				return i;
			}
		}
		for (int i = 0; i < historyOrders.size(); i++) {
			if (historyOrders.get(i).SerialNo.equals(order.SerialNo)) {
				return i + todayOrders.size();
			}
		}
		// When there is no match the method returns 0, which is the same value the first row
		// returns.
		return 0;
	}

	private void setStatusIcon(ImageView icon, int status, boolean needRefund) {
		// Without the refund flag, order statuses 0, 2, 7, 5, 12 and 15 each get their own icon.
		// With the flag, only payment statuses 5 and 6 do. Any other value leaves the icon as
		// inflated.
		if (!needRefund) {
			switch (status) {
			case 0:
				// 下单成功
				icon.setImageResource(R.drawable.order_status_place_order);
				break;
			case 2:
				// 订单烹饪
				icon.setImageResource(R.drawable.order_status_cooking);
				break;
			case 7:
				// 外卖员取餐
				icon.setImageResource(R.drawable.order_status_delivery);
				break;
			case 5:
				// 订单取消
				icon.setImageResource(R.drawable.order_cancel);
				break;
			case 12:
				// 用户确认收货
				icon.setImageResource(R.drawable.order_status_receive);
				break;
			case 15:
				// 订单完成
				icon.setImageResource(R.drawable.order_status_finish);
				break;
			}
		} else {
			switch (status) {
			case 5:
				// 退款中
				icon.setImageResource(R.drawable.order_refunding);
				break;
			case 6:
				// 退款成功
				icon.setImageResource(R.drawable.order_refund_success);
				break;
			}
		}
	}

	public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
		View obj = null;
		// Inflates the today or history row layout for the view type. Any other type leaves the
		// view null when the holder is built.
		switch (viewType) {
		case TYPE_TODAY:
			obj = View.inflate(context, R.layout.order_today_list_row, null);
			break;
		case TYPE_HISTORY:
			obj = View.inflate(context, R.layout.order_history_list_row, null);
			break;
		}
		// The holder receives the adapter, the inflated row and the view type, and the bind
		// methods then read its today or history view fields.
		return new OrderViewHolder(OrderListAdapter.this, obj, viewType);
	}
}

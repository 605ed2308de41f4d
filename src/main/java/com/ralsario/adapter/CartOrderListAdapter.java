/*
 * Shows a customer's orders in one RecyclerView and turns taps on the rows into screens, dialogs
 * and network requests. Today's orders fill positions 0 to todayOrders.size() - 1 and history
 * orders come after them. getItemViewType picks a row layout from that split, and bindOrderItem
 * fills each row from the order's Status, PaymentStatus and IsComments codes, giving the same two
 * buttons different roles (cancel, order again, urgent, comment, pay) and tagging every clickable
 * view with its OrderBean. The adapter is the click listener for all those views: onClick reads
 * the tag, branches on the view ID and repeats the binder's code checks to act on the role the
 * button was given. Request methods store the loading dialog they open in a shared field, and they
 * pass this adapter to their response and dialog listener objects.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.OrderComments;
import com.ralsario.activitys.OrderCommentsShow;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.activitys.SelectPayMethodActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.ViewPositionCallback;
import com.ralsario.models.CartInformation;
import com.ralsario.models.OrderBean;
import com.ralsario.models.OrderStatus;
import com.ralsario.models.Profile;
import com.ralsario.models.request.DoCancelOrderRequest;
import com.ralsario.models.request.body.DoCancelOrderRequestBody;
import com.ralsario.models.response.DoCancelOrderResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.UrgentRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.ralsario.util.ImageLoader;

public class CartOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

	/**
	 * View type codes returned by getItemViewType; createOrderViewHolder uses them to choose
	 * between the today layout and the history layout.
	 */
	private final int VIEW_TYPE_TODAY = 1;
	private final int VIEW_TYPE_HISTORY = 2;
	/**
	 * Occupies adapter positions 0 to size - 1; every position at or after its size maps into
	 * historyOrders.
	 */
	ArrayList<OrderBean> todayOrders;
	/**
	 * Follows the today orders, so history index = adapter position - todayOrders.size();
	 * setHistoryOrders can replace it.
	 */
	private 	ArrayList<OrderBean> historyOrders;
	ViewPositionCallback listener;
	/**
	 * Prefix read once in the constructor; each bind appends the order's RestaurantPic to it
	 * before asking ImageLoader for a 70 x 70 thumbnail.
	 */
	private String imageBaseUrl;
	Context context;
	/**
	 * The same Activity object as context; onClick uses it as the owner of the wrong-area
	 * confirmation dialogs.
	 */
	private Activity activity;
	/**
	 * Holds the most recently opened loading dialog; each request method overwrites it, and the
	 * catch blocks in requestDeliveryManCoord and doCancelOrder dismiss it when the request cannot
	 * be sent.
	 */
	SpotsDialog loadingDialog;
	/**
	 * Host screen, used as the owner of most dialogs and as the target of reorderOrder for the
	 * order-again buttons.
	 */
	Cart cart;
	String cartSource;

	/** 标准构造函数, 用于传入该Adapter需要的初始化参数 */
	public CartOrderListAdapter(Activity activity, Cart cart, ArrayList<OrderBean> todayOrders, ArrayList<OrderBean> historyOrders) {
		// context and activity point to the same Activity, so the (Activity) context casts in
		// onClick hold.
		this.context = activity;
		this.activity = activity;
		this.cart = cart;
		this.todayOrders = todayOrders;
		this.historyOrders = historyOrders;
		// Read once here, so rows bound later keep using this value.
		imageBaseUrl = AppUtils.getPublicAllocation().ImageUrl;
	}
	
	
	 /**
	  * Returns a JSON array string holding one object per command, in list order. Only "DoUrgent"
	  * is filled in, through UrgentRequest.buildUrgentRequest(cartId); any other command adds an
	  * empty JSON object. For example, ["DoUrgent"] gives a one-element array that holds the
	  * urgent request for that cart.
	  */
	 private String buildCommandArray(List<String> commandList,String cartId){
	        JSONArray commandArray = new JSONArray();
	        for (String command : commandList){
	            JSONObject requestCommand = new JSONObject();
	            if (TextUtils.equals(command, "DoUrgent")) {
	                UrgentRequest urgentRequest = new UrgentRequest();
	                requestCommand = urgentRequest.buildUrgentRequest(cartId);
	            }
	            commandArray.put(requestCommand);
	        }
	        return commandArray.toString();
	    }

	/**
	 * Maps a numeric order status code to a status icon. With isRefund false, codes 0, 2, 5, 7, 12
	 * and 15 have icons; with isRefund true, only 5 (refunding) and 6 (refund succeeded) do. Any
	 * other code leaves the image the layout already set. The binder in this file always passes
	 * false.
	 */
	private void setStatusImage(ImageView imageView, int status, boolean isRefund) {
		if (!isRefund) {
			switch (status) {
			case 0:
				imageView.setImageResource(R.drawable.order_status_place_order);
				break;
			case 2:
				imageView.setImageResource(R.drawable.order_status_cooking);
				break;
			case 7:
				imageView.setImageResource(R.drawable.order_status_delivery);
				break;
			case 15:
				imageView.setImageResource(R.drawable.order_status_finish);

				break;
			case 5:
				imageView.setImageResource(R.drawable.order_cancel);
				break;
			case 12:
				imageView.setImageResource(R.drawable.order_status_receive);
				break;
			}
		} else {

			switch (status) {
			case 5:
				imageView.setImageResource(R.drawable.order_refunding);
				break;
			case 6:
				imageView.setImageResource(R.drawable.order_refund_success);
				break;
			}
		}
	}

	// 拨打电话
	void showConfirm(String message, String phoneNum) {
		// The dialog is owned by the cart screen; PhoneCallDialogListener receives both this
		// adapter and the number to call.
		DialogHelper.showCannotCancelDialog(this.cart, message, phoneNum,
				new PhoneCallDialogListener(this, phoneNum));
	}

	// 获取送货人的坐标
	private void requestDeliveryManCoord(OrderBean bean) {
		// Sends a one-element JSON array to the common interface. DeliveryManCoordStatus 1 asks
		// for a single coordinate and 2 asks for a list; any other value sends the request without
		// a Command key. The binder hides the map entry only for status 3.
		JSONObject json = null;
		try {
			// The loading dialog is opened before the JSON is built, so both catch blocks below
			// have a dialog to dismiss.
			loadingDialog = DialogHelper.showLoadingDialog(cart, "加载中...");
			json = new JSONObject();
			if (bean.DeliveryManCoordStatus == 1) {
				json.put("Command", "GetDeliveryManCoord");
			} else if (bean.DeliveryManCoordStatus == 2) {
				json.put("Command", "GetDeliveryManCoordList");
			}
			// Session sequence ID and check digit accompany each command object sent to the common
			// interface, as they do in requestPaymentResult.
			json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
			body.put("SerialNo", bean.SerialNo);
			json.put("Body", body);
			JSONArray array = new JSONArray();
			// JSONArray.put returns the same array, so reqContent is the one-element array
			// containing json.
			String reqContent = array.put(json).toString();
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					CartOrderListAdapter.this, reqContent,
					new MapLocationResponseListener(this, bean));
		} catch (AuthFailureError e) {
			e.printStackTrace();
			DialogHelper.dismissDialog(loadingDialog);
		} catch (JSONException e) {
			e.printStackTrace();
			DialogHelper.dismissDialog(loadingDialog);
		}
	}

	// 请求加急
	private void submitUrgentOrder(String cartId) {
		// Records analytics event f-33 and then posts a DoUrgent command for the cart. Event
		// fields are positional: device ID, app version, page code, the profile's mobile number
		// (empty string when blank) and cart ID, in that order.
		loadingDialog = DialogHelper.showLoadingDialog(cart, context.getResources().getString(R.string.submiting));
		// 加急
		List<String> events = new ArrayList<String>();
		events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		events.add(AppUtils.getAppVersionInfo());
		events.add(PageCodes.pageCode9);
		events.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
		events.add("" + cartId);
		Collect.sharedInstance().recordEvent("f-33",
				LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"),
				events);
		List<String> commands = new ArrayList<>();
		commands.add("DoUrgent");
		// buildCommandArray turns the single "DoUrgent" entry into a one-element array built by
		// UrgentRequest for this cart.
		String reqContent = buildCommandArray(commands,cartId);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					context, reqContent, new UrgentOrderResponseListener(this));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/**
	 * 订单列表条目点击进入餐厅点餐
	 * */
	private void openRestaurant(OrderBean bean) {
		Intent intent;
		// Both session values are set before the next screen starts, so that screen can read where
		// the order flow came from.
		RalsaRioSession.getInstance().OrderConversion_Type = "FromOrderList";
		AnalyticsEvents.emptyValue = "orderlist";
		// 有可用的跳转链接时打开网页, 否则进入点餐界面
		if ("1".equals(bean.LinkEnable)
				&& !TextUtils.isEmpty(bean.LinkUrl)) {
			// LinkEnable must be exactly "1" and LinkUrl non-empty; otherwise the menu screen
			// FoodNew opens instead of the web page.
			String url = bean.LinkUrl;
			intent = new Intent(context, RalsaRioWebActivity.class);
			intent.putExtra("isHiddenShare", false);
			intent.putExtra("url", url);
		} else {
			intent = new Intent(context, FoodNew.class);
		}
		// The restaurant extras and the order_from_cart flag are added to whichever intent was
		// chosen above.
		intent.putExtra("restaurantName",
				bean.RestaurantName);
		intent.putExtra("restaurantID", bean.RestaurantID);
		intent.putExtra("AreaID", bean.AreaID);
		intent.putExtra("CityID", bean.CityID);
		intent.putExtra("order_from_cart", true);
		context.startActivity(intent);
	}

	private void cancelOrder(OrderBean bean) {
		// Records event f-68, then chooses the cancel prompt. PaymentStatus 1 gets the plain
		// cancel prompt with ConfirmOrderDialogListener at once; every other status goes through
		// showCancelPrompt, which words the prompt by the online amount.
		Profile profile = AppUtils.getProfile();
		String Mobile;
		List<String> events = new ArrayList<>();
		events.add(DeviceInfo.getDeviceId(context));
		events.add(AppUtils.getAppVersionInfo());
		events.add(PageCodes.pageCode9);
		events.add(bean.SerialNo);
		// Unlike the other event builders in this file, this one checks profile and
		// PersonalInformation for null and falls back to an empty mobile number.
		Mobile = (profile == null || profile.PersonalInformation == null) ? "" : profile.PersonalInformation.Mobile;
		events.add(Mobile);
		Collect.sharedInstance().recordEvent("f-68",
				LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"),events);
		if (bean.PaymentStatus == 1) {
			DialogHelper.showConfirmDialog(cart,
					context.getResources().getString(R.string.cancel_order_prompt),
					context.getResources().getString(R.string.label_cancel),
					context.getResources().getString(R.string.no_cancel),
					new ConfirmOrderDialogListener(this, bean));
		} else {
			// 第一次弹出窗提示
			showCancelPrompt(bean);
		}
	}

	/**
	 * 取消订单前的提示信息
	 * */
	private void showCancelPrompt(OrderBean bean) {
		// Chooses the prompt text and the listener from two checks. OnlineAmount > 0 with
		// PaymentStatus 0 gives the first formatted prompt and ReminderDialogListener.
		// OnlineAmount > 0 with any other status gives the second formatted prompt and
		// RefundDialogListener. OnlineAmount <= 0 gives the generic prompt and
		// ComplaintDialogListener. The amount goes in through String.valueOf, not through the
		// two-decimal format used for row prices.
		String msg = "";
		// 在线支付金额大于0
		if (bean.OnlineAmount > 0) {
			// 到店付提示信息
			if (bean.PaymentStatus == 0) {
				msg = String.format(context.getResources()
						.getString(R.string.cancel_order_prompt_ralsario),
						String.valueOf(bean.OnlineAmount));
				DialogHelper.showConfirmDialog(cart, msg, context.getResources()
						.getString(R.string.label_cancel), context
						.getResources().getString(R.string.no_cancel),
						new ReminderDialogListener(this, bean));
			} else {
				// 快捷支付提示信息
				msg = String.format(context.getResources()
						.getString(R.string.cancel_order_prompt_alipay),
						String.valueOf(bean.OnlineAmount));
				DialogHelper.showConfirmDialog(cart, msg, context.getResources()
						.getString(R.string.label_cancel), context
						.getResources().getString(R.string.no_cancel),
						new RefundDialogListener(this, bean));
			}
		} else {
			// 在线支付金额为0
			DialogHelper.showConfirmDialog(cart, context.getResources().getString(R.string.cancel_order_prompt), context
					.getResources().getString(R.string.label_cancel), context
					.getResources().getString(R.string.no_cancel),
					new ComplaintDialogListener(this, bean));
		}
	}

	/**
	 * 提交取消订单请求
	 * */
	final void doCancelOrder(OrderBean bean) {
		// Builds a one-element list holding a DoCancelOrder request for the order's SerialNo in
		// the current landmark's city, with PhoneType 1. fastjson serialises it as a JSON array.
		// The class array tells postRequest to parse the reply as DoCancelOrderResponse, and the
		// outcome goes to CancelOrderCallback.
		loadingDialog = DialogHelper.showLoadingDialog(cart, context.getResources().getString(R.string.submiting));
		List<DoCancelOrderRequest> requestList = new ArrayList<DoCancelOrderRequest>();
		DoCancelOrderRequest doCancelOrderRequest = new DoCancelOrderRequest();
		doCancelOrderRequest.Command = "DoCancelOrder";
		DoCancelOrderRequestBody doCancelOrderRequestBody = new DoCancelOrderRequestBody();
		doCancelOrderRequest.Body = doCancelOrderRequestBody;
		// CityID is sent as a string here, built by concatenation with "".
		doCancelOrderRequestBody.CityID = "" + LocationHelper.getCurrentLandmark().CityID;
		doCancelOrderRequestBody.SerialNo = bean.SerialNo;
		doCancelOrderRequestBody.PhoneType = 1;
		requestList.add(doCancelOrderRequest);
		String reqContent = JSON.toJSONString(requestList);
		try {
			Class<?>[] classes = new Class<?>[] { DoCancelOrderResponse.class };
			NetworkRequests.postRequest(this, reqContent, new CancelOrderCallback(this),
					classes);
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
			DialogHelper.dismissDialog(loadingDialog);
		}
	}

	final void recordCartEvent(OrderBean bean) {
		// Records event f-69 with device ID, app version, page code, cart ID and mobile number, in
		// that order; onClick calls it just before opening the payment screen.
		List<String> events = new ArrayList<String>();
		events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		events.add(AppUtils.getAppVersionInfo());
		events.add(PageCodes.pageCode9);
		events.add("" + bean.CartID);
		events.add(AppUtils.getProfile().PersonalInformation.Mobile);
		Collect.sharedInstance().recordEvent("f-69",
				LocationHelper.getGpsCoordinate("gpsLongitude"),
				LocationHelper.getGpsCoordinate("gpsLatitude"),events);
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty, so the total is today + history; for example, 3 today
		// orders and 5 history orders give 8 rows.
		return (todayOrders == null ? 0 : todayOrders.size()) + (historyOrders == null ? 0 : historyOrders.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		// With 3 today orders, positions 0 to 2 return VIEW_TYPE_TODAY and positions 3 and up
		// return VIEW_TYPE_HISTORY, which matches the split bindOrderItem uses.
		return position < todayOrders.size() ? VIEW_TYPE_TODAY : VIEW_TYPE_HISTORY;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createOrderViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds because createOrderViewHolder is the only factory and always builds an
		// CartOrderViewHolder.
		bindOrderItem((CartOrderViewHolder) viewHolder, position);
	}
	
	public void bindOrderItem(CartOrderViewHolder holder, int position) {
		// Today rows are positions below todayOrders.size(); the history branch below handles
		// every later position.
		if (todayOrders != null && todayOrders.size() > 0 && position < todayOrders.size()) {	//加载显示今日订单
    		final OrderBean order = todayOrders.get(position);
    		holder.todayRestaurantName.setText(order.RestaurantName);
    		// Prices are shown with two decimals; for example, a Subtotal of 23.5 shows as
    		// "￥23.50".
    		holder.todayPrice.setText("￥"+String.format("%.2f",order.Subtotal));
    		holder.todayCreationDate.setText(order.CreationDate);
    		holder.todayTitleLayout.setTag(order);
    		holder.todayTitleLayout.setOnClickListener(this);
    		holder.todayOrderLayout.setTag(order);
    		holder.todayOrderLayout.setOnClickListener(this);
    		holder.todayStatusLayout.setTag(order);
    		holder.todayStatusLayout.setOnClickListener(this);
    		// Holders are recycled, so the status text and the unpaid hint are reset on each bind;
    		// the branches below show them again only where the order needs them.
    		holder.todayStatusText.setText("");
    		holder.todayStatusText.setVisibility(View.INVISIBLE);
    		holder.todayUnpaidHint.setVisibility(View.GONE);
    		
    		String url = ImageLoader.buildThumbnailUrl(imageBaseUrl + order.RestaurantPic, 70, 70);
            ImageLoader.loadRoundImage(context, url, holder.restaurantImage);
    		String foodDesc = "";
    		// One item shows its name; more than one adds a suffix for the further items; zero or
    		// fewer leaves the text empty.
    		if (order.FoodNumber == 1) {
    		    foodDesc = order.FoodName;
    		} else if (order.FoodNumber > 1) {
    		    foodDesc = order.FoodName + "等商品";
    		}
    		holder.todayFoodDesc.setText(foodDesc);
    		//未付款且未取消的订单
    		if((order.PaymentStatus == 0||order.PaymentStatus == 3) && order.Status!=5){
    			// Status 8 or 15 (completed): the cancel button becomes "order again", and the
    			// urgent button becomes "comment" when IsComments is 0 or "view comment" when it
    			// is 1. onClick checks the same codes, so these roles line up with what a tap
    			// does.
    			if (order.Status == 8 || order.Status == 15) {	//已完成
    			    holder.todayCancelButton.setVisibility(View.VISIBLE);
    			    holder.todayCancelButton.setText(context.getResources().getString(R.string.order_again));
    			    holder.todayCancelButton.setBackgroundResource(R.drawable.button_public_red_line);
    			    holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
    			    holder.todayUrgentButton.setEnabled(true);
    			    if (order.IsComments == 0) {
    			        holder.todayUrgentButton.setVisibility(View.VISIBLE);
                        holder.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise));
                        holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
                        holder.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
                    } else if (order.IsComments == 1) {
                        holder.todayUrgentButton.setVisibility(View.VISIBLE);
                        holder.todayCancelButton.setBackgroundResource(R.drawable.button_public_red);
                        holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
                        holder.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise_yet));
                        holder.todayUrgentButton.setBackgroundResource(R.drawable.button_public_red_line);
                        holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
                    }
    			} else {	//未完成
    			    // Not yet completed: the cancel button cancels and the urgent button asks for
    			    // urgency. The urgent button is enabled only when IsUrgentShow is 1; otherwise
    			    // it is shown disabled in gray.
    			    holder.todayCancelButton.setText(context.getResources().getString(R.string.cancel_order));
                    holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
                    holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));
                    holder.todayUrgentButton.setVisibility(View.VISIBLE);
                    holder.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_urgent));
                    if (order.IsUrgentShow == 1) {
                        holder.todayUrgentButton.setEnabled(true);
                        holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
                        holder.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));
                    } else {
                        holder.todayUrgentButton.setEnabled(false);
                        holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_gray));
                        holder.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));
                    }
                    // A reservation order (ReservationOrder 1) with AllowedCancel 0 hides the
                    // cancel button; every other combination shows it.
                    if (order.ReservationOrder == 1 && order.AllowedCancel == 0) {
                        holder.todayCancelButton.setVisibility(View.GONE);
                    } else {
                        holder.todayCancelButton.setVisibility(View.VISIBLE);
                    }
    			}
    			// The tag carries the OrderBean to onClick, which reads it back with getTag.
    			holder.todayCancelButton.setTag(order);
    			holder.todayCancelButton.setOnClickListener(this);
    			holder.todayUrgentButton.setTag(order);
    			holder.todayUrgentButton.setOnClickListener(this);
    			// Views are cleared before the status row is added, so a recycled holder never
    			// stacks rows from earlier binds. Only the first entry of OrderStatusItems is
    			// shown.
    			holder.todayStatusLayout.removeAllViews();
    			View v = View.inflate(context, R.layout.cart_list_item , null);
    			// The divider line is hidden because this layout holds just one status row.
    			v.findViewById(R.id.cart_status_item_line).setVisibility(View.GONE);
    			holder.todayStatusLayout.addView(v);
    			ImageView imageView = (ImageView) v.findViewById(R.id.cart_status_item_img);
    			// OrderStatusItems must hold at least one entry here, since get(0) throws on an
    			// empty list.
    			OrderStatus status = order.OrderStatusItems.get(0);
                if (status != null && status.Status != null) {
                    // The status code arrives as a string and is parsed with Integer.valueOf, so
                    // it must hold digits only; a null status skips the icon.
                    setStatusImage(imageView, Integer.valueOf(status.Status), false);
                }
                TextView title = (TextView) v.findViewById(R.id.cart_status_item_title);
                TextView time = (TextView) v.findViewById(R.id.cart_status_item_time);
                TextView desc = (TextView) v.findViewById(R.id.cart_status_item_description);
                TextView phone = (TextView) v.findViewById(R.id.cart_status_item_delivery_phone);
                TextView delivery = (TextView) v.findViewById(R.id.cart_show_delivery_position);
                LinearLayout belowTitleLay = (LinearLayout) v.findViewById(R.id.cart_status_item_below_title_Lay);
                LinearLayout showMapTitleLay = (LinearLayout) v.findViewById(R.id.cart_status_item_showmap_title_Lay);
                // This is a substring test on the status string, so "7" matches, and so would any
                // code that contains the digit 7. Only in that case is the delivery phone filled
                // in and the map entry shown, unless DeliveryManCoordStatus is 3.
                if ((order.OrderStatusItems.get(0).Status.contains("7"))) {
                     if (order.DeliveryManCoordStatus == 3) {
                         showMapTitleLay.setVisibility(View.GONE);
                     } else {
                         showMapTitleLay.setVisibility(View.VISIBLE);
                     }
                     phone.setText(order.DeliveryPhone);
                }else{
                	phone.setText("");
                }
                desc.setText(order.OrderStatusItems.get(0).OrderStatusDescription);
                title.setText(order.OrderStatusItems.get(0).OrderStatusTitle);
                
                // ReservationOrder 0 shows only the status time; 1 shows date and time joined by a
                // space, for example a date followed by " " and the time; any other value leaves
                // the time view unchanged.
                if(order.ReservationOrder == 0)
                {
                	time.setText(order.OrderStatusItems.get(0).OrderStatusTime);
                }else if(order.ReservationOrder == 1){
                	time.setText(order.OrderStatusItems.get(0).OrderStatusDate +" " + order.OrderStatusItems.get(0).OrderStatusTime);
                }
                // This check matches the title text sent with the status, so it hides the line
                // under the title only when the title contains that exact completed-order phrase.
                if (order.OrderStatusItems.get(0).OrderStatusTitle.contains("订单已完成")) {
                    belowTitleLay.setVisibility(View.GONE);
                }
                // The phone and map views get the order as their tag too; onClick routes them by
                // their own IDs to the dial action and the coordinate request.
                phone.setTag(order);
                phone.setOnClickListener(this);
                delivery.setTag(order);
                delivery.setOnClickListener(this);
			} else {	//已取消或已付款的订单
				// Cancelled or non-0/3 payment states: the status area is emptied, and both
				// buttons first get the "order again" and "comment" defaults. The checks below
				// then override them. A non-cancelled order with PaymentStatus outside 1, 2, 4, 5
				// and 6 keeps these defaults.
				holder.todayStatusLayout.removeAllViews();
				holder.todayCancelButton.setVisibility(View.VISIBLE);
    			holder.todayStatusText.setVisibility(View.INVISIBLE);
    			holder.todayUrgentButton.setVisibility(View.VISIBLE);
    			holder.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_appraise));
    			holder.todayCancelButton.setText(context.getResources().getString(R.string.order_again));
    			holder.todayCancelButton.setBackgroundResource(R.drawable.button_public_red_line);
    			holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.button_red_unselected));
    			holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
    			holder.todayUrgentButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));
				// A cancelled order shows the cancelled label, unless PaymentStatus 5 or 6
				// replaces it with the refunding or refunded label. The second button is always
				// hidden for cancelled orders.
				if (order.Status == 5) {	    //已取消
				    holder.todayStatusText.setVisibility(View.VISIBLE);
				    holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_cancel));
				    holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.font_public_light_blue2));
				    holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
				    holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
				    if(order.PaymentStatus == 5){
				        holder.todayStatusText.setVisibility(View.VISIBLE);
				        holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_refund));
				        holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
				        holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
	                    holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
				    }else if (order.PaymentStatus == 6){
				        holder.todayStatusText.setVisibility(View.VISIBLE);
				        holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_refunded));
                        holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.button_green));
                        holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
                        holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
                    }
				    holder.todayUrgentButton.setVisibility(View.GONE);
				} else if ((order.PaymentStatus == 1)
						|| (order.PaymentStatus == 2)
						|| (order.PaymentStatus == 4)) {
					holder.todayStatusText.setVisibility(View.VISIBLE);
					holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_wait_pay));
					holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.color_public_red));
					holder.todayCancelButton.setVisibility(View.VISIBLE);
	                holder.todayCancelButton.setText(context.getResources().getString(R.string.cancel_order));
	                holder.todayUrgentButton.setText(context.getResources().getString(R.string.label_cart_go_pay));
	                holder.todayCancelButton.setBackgroundResource(R.drawable.button_public_gray_line);
	                holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
	                holder.todayUrgentButton.setBackgroundResource(R.drawable.button_public_red);
	                holder.todayUrgentButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
	                // The unpaid hint was hidden at the top of the bind and is shown again only
	                // for these awaiting-payment states.
	                holder.todayUnpaidHint.setVisibility(View.VISIBLE);
				} else if (order.PaymentStatus == 5){
				    holder.todayStatusText.setVisibility(View.VISIBLE);
                    holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_refund));
                    holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
                    holder.todayUrgentButton.setVisibility(View.GONE);
                    holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
                    holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
				}else if (order.PaymentStatus == 6){
				    holder.todayStatusText.setVisibility(View.VISIBLE);
                    holder.todayStatusText.setText(context.getResources().getString(R.string.label_cart_refunded));
                    holder.todayStatusText.setTextColor(context.getResources().getColor(R.color.button_green));
                    holder.todayUrgentButton.setVisibility(View.GONE);
                    holder.todayCancelButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
                    holder.todayCancelButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
                }
				// Both buttons carry the order so onClick can repeat the code checks that chose
				// their roles.
				holder.todayCancelButton.setTag(order);
				holder.todayCancelButton.setOnClickListener(this);
				holder.todayUrgentButton.setTag(order);
				holder.todayUrgentButton.setOnClickListener(this);
			}
        } else if (historyOrders != null && historyOrders.size() > 0 && todayOrders != null && position > todayOrders.size() - 1) {	//加载历史订单
    		// History rows come after the today rows; for example, with 3 today orders, position 5
    		// reads historyOrders index 2.
    		int index = position - (todayOrders == null ? 0 : todayOrders.size());
    		final OrderBean order = historyOrders.get(index);
    		holder.historyRestaurantName.setText(order.RestaurantName);
    		holder.historyCreationDate.setText(order.CreationDate);
    		holder.historyPrice.setText(""+"¥"+String.format("%.2f",order.Subtotal));
    		holder.historyOrderLayout.setTag(order);
    		holder.historyOrderLayout.setOnClickListener(this);
    		// The status text is cleared and hidden for the recycled holder; the Status switch
    		// below always sets it again.
    		holder.historyStatusText.setVisibility(View.INVISIBLE);
    		holder.historyStatusText.setText("");
    		//设置历史订单界面评价按钮显示
    		holder.historyAppraiseButton.setVisibility(View.VISIBLE);
    		holder.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.font_public_dark));
    		holder.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_gray_line));
    		
    		String url = ImageLoader.buildThumbnailUrl(imageBaseUrl + order.RestaurantPic, 70, 70);
            ImageLoader.loadRoundImage(context, url, holder.restaurantImage);
    		
    		String foodDesc = "";
            if (order.FoodNumber == 1) {
                foodDesc = order.FoodName;
            } else if (order.FoodNumber > 1) {
                foodDesc = order.FoodName + "等商品";
            }
            holder.historyFoodDesc.setText(foodDesc);
            // Status 5 shows the cancelled label and hides the comment button; every other status,
            // 8, 15 or not, falls into default and shows the completed label.
            switch(order.Status){
            case 5:
            	holder.historyStatusText.setVisibility(View.VISIBLE);
				holder.historyStatusText.setText(context.getResources().getString(R.string.label_cart_cancel));
				holder.historyStatusText.setTextColor(context.getResources().getColor(R.color.font_public_light_blue2));
				holder.historyAppraiseButton.setVisibility(View.GONE);
            	break;
            case 8:
            case 15:
			default:
				holder.historyStatusText.setVisibility(View.VISIBLE);
				holder.historyStatusText.setText(context.getResources().getString(R.string.label_cart_completed));
				holder.historyStatusText.setTextColor(context.getResources().getColor(R.color.font_public_gray));
				holder.historyAppraiseButton.setVisibility(View.VISIBLE);
            }
            holder.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.color_public_white));
            holder.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
			// This switch runs after the Status switch, so a refund state (PaymentStatus 5
			// refunding, 6 refunded) replaces the cancelled or completed label.
			switch (order.PaymentStatus) {
			case 5:
				holder.historyStatusText.setVisibility(View.VISIBLE);
				holder.historyStatusText.setText(context.getResources().getString(R.string.label_cart_refund));
				holder.historyStatusText.setTextColor(context.getResources().getColor(R.color.button_orange_unselected));
				break;
			case 6:
				holder.historyStatusText.setVisibility(View.VISIBLE);
				holder.historyStatusText.setText(context.getResources().getString(R.string.label_cart_refunded));
				holder.historyStatusText.setTextColor(context.getResources().getColor(R.color.button_green));
				break;
			default:
				break;
			}
			//根据是否评价和是否已评价来确定按钮状态
            if(order.Status != 5){
            	if(order.PaymentStatus != 5
            			&&order.PaymentStatus != 6){
	            	if(order.IsComments == 1){
	            		holder.historyAppraiseButton.setVisibility(View.VISIBLE);
		            	holder.historyAppraiseButton.setText(context.getResources().getString(R.string.label_cart_appraise_yet));
		            	holder.historyAppraiseButton.setTextColor(context.getResources().getColor(R.color.color_public_red));
		            	holder.historyAppraiseButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red_line));
		            	holder.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
	        			holder.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
	            	}else{
	            		if(order.Status == 5){
	            			holder.historyAppraiseButton.setVisibility(View.GONE);
	            		}else{
	            			holder.historyAppraiseButton.setVisibility(View.VISIBLE);
		            		holder.historyAppraiseButton.setText(context.getResources().getString(R.string.label_cart_appraise));
		            		holder.historyAppraiseButton.setTextColor(context.getResources().getColor(R.color.font_public_white));
		            		holder.historyAppraiseButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red));
	            		}
	            		holder.historyOrderAgainButton.setTextColor(context.getResources().getColor(R.color.color_public_red));
	        			holder.historyOrderAgainButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_public_red_line));
	            	}
            	}
            } 
			// All four clickable history views carry the order; onClick handles them through
			// history_appraise_btn, history_order_again and history_title_rl.
			holder.historyAppraiseButton.setTag(order);
			holder.historyAppraiseButton.setOnClickListener(this);
			holder.historyOrderAgainButton.setTag(order);
			holder.historyOrderAgainButton.setOnClickListener(this);
			holder.historyTitleLayout.setTag(order);
			holder.historyTitleLayout.setOnClickListener(this);
    	}
	}

	public void setListener(ViewPositionCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * 查询支付结果
	 */
	public void requestPaymentResult(final OrderBean order){
		// Sends a one-element GetPaymentResult array for the order's transaction and serial number
		// with Action 2. PaymentStatusListener gets this adapter and the order. Any exception
		// during building or posting is caught here and printed.
		try {
			loadingDialog = DialogHelper.showLoadingDialog(cart, "加载中...");
			JSONObject json = new JSONObject();
			json.put("Command", "GetPaymentResult");
			json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject body = new JSONObject();
			body.put("PaymentTransactionID", order.PaymentTransactionID);
			body.put("SerialNo", order.SerialNo);
			body.put("Action", 2);
			
			json.put("Body", body);
			JSONArray array = new JSONArray();
			String reqContent = array.put(json).toString();
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
					CartOrderListAdapter.this, reqContent,
					new PaymentStatusListener(this, order));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setCartSource(String cartSource) {
		this.cartSource = cartSource;
	}
	
	public void setHistoryOrders(ArrayList<OrderBean> historyOrders) {
		// Only the reference is swapped. RecyclerView sees the new rows only after the caller
		// sends a change notification, such as notifyDataSetChanged.
		this.historyOrders = historyOrders;
	}
	
	/**
	 * Inflates the today or history row layout for the type code from getItemViewType and hands
	 * the view and the type to CartOrderViewHolder together with this adapter.
	 */
	public CartOrderViewHolder createOrderViewHolder(ViewGroup viewGroup, int viewType) {
		View view = null;
	    switch (viewType) {
	    case VIEW_TYPE_TODAY:
	    	view = View.inflate(context, R.layout.order_today_list_row, null);
	        break;
	    case VIEW_TYPE_HISTORY:
	    	view = View.inflate(context, R.layout.order_history_list_row, null);
	    	break;
	    }
	    return new CartOrderViewHolder(this, view, viewType);
	}

	@Override
	public void onClick(View v) {
		// Repeated taps within the interval that AppUtils.IsRepeat checks are dropped. This
		// keeps a double tap from opening two screens or sending two requests.
		if(AppUtils.IsRepeat()){
			return;
		}
		switch (v.getId()) {
		// Both order layouts open the details screen with request code 1, so the hosting Activity
		// receives a result when it closes.
		case R.id.today_order_lay:			//今日订单
		case R.id.history_order_lay:		//历史和取消的订单
			com.umeng.analytics.MobclickAgent.onEvent(context, "Cilck_OrderDetail");
			OrderBean orderBean = (OrderBean) v.getTag();
			Intent intent = new Intent(context, OrderDetailsNewActivity.class);
			intent.putExtra("cartID", orderBean.CartID);
			intent.putExtra("isShowOrderDetails", true);
			((Activity) context).startActivityForResult(intent, 1);
			break;

		case R.id.today_cancel_btn:			//取消
			// The cancel button also serves as "order again". The same Status and PaymentStatus
			// codes that restyle it in the binder are checked first here, so a tap follows the
			// label the user saw.
			final OrderBean cancelOrder = (OrderBean) v.getTag();
			//已取消和已完成 或者 已退款,退款中的按钮状态都要是再来一单
			if (cancelOrder.Status == 5
					|| cancelOrder.Status == 15
					|| cancelOrder.Status == 8
					|| cancelOrder.PaymentStatus == 5
					|| cancelOrder.PaymentStatus == 6) {
				com.umeng.analytics.MobclickAgent.onEvent(context, "Click_OneMore0rder");
				RalsaRioSession.getInstance().OrderConversion_Type = "FromOneMore";
				// When ApplyArea is empty the order's AreaID is used instead; for example, AreaID
				// 12 gives "12". That value is matched against the saved address area. A result of
				// 0 opens the wrong-area confirmation with CancelOrderButtonListener; any other
				// result reorders at once.
				if (FormatUtil
						.parseCsvMatch(
								TextUtils.isEmpty(cancelOrder.ApplyArea) ? ""
										+ cancelOrder.AreaID
										: cancelOrder.ApplyArea,
								"" + AppPrefs.getAddressItem().AreaId) == 0) {
					DialogHelper.showConfirmDialog(
							activity,
							context.getResources().getString(R.string.wrong_area),
							context.getResources().getString(R.string.cancel),
							context.getResources().getString(R.string.label_continue),
							new CancelOrderButtonListener(this, cancelOrder));
				} else {
					cart.reorderOrder(cancelOrder);
				}
				break;
			}
			
			// Only PaymentStatus 0 to 4 can start a cancellation; other values make the tap do
			// nothing.
			if (cancelOrder.PaymentStatus == 0
					|| cancelOrder.PaymentStatus == 3
					|| cancelOrder.PaymentStatus == 4
					|| cancelOrder.PaymentStatus == 1
					|| cancelOrder.PaymentStatus == 2) {
				//弹取消框让用户确认
				cancelOrder(cancelOrder);
			}
			break;

		// The status strip opens the same details screen in status mode, with a plain
		// startActivity and no request code.
		case R.id.today_order_ll://今日订单
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_orderStatus");
			OrderBean orderBean2 = (OrderBean) v.getTag();
			Intent intent2 = new Intent(context, OrderDetailsNewActivity.class);
			intent2.putExtra("isShowOrderStatus", true);
			intent2.putExtra("cartID", orderBean2.CartID);
			context.startActivity(intent2);
			break;

		case R.id.today_urgent:			//加急按钮   或 立即评价 或 追评 或 去支付
			OrderBean orderBean3 = (OrderBean) v.getTag();
			// The checks run in this order because the binder gives completed orders' second
			// button the comment role, even when PaymentStatus is 0 or 3. Uncommented orders go to
			// the comment editor (request code 3), after event f-37 is recorded.
			if((orderBean3.Status == 8||orderBean3.Status == 15) && orderBean3.IsComments == 0){//未评价过则跳转至评价界面
				List<String> events = new ArrayList<String>();
				events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
				events.add(AppUtils.getAppVersionInfo());
				events.add(PageCodes.pageCode9);
				events.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
				events.add(orderBean3 == null ? "" : "" + orderBean3.CartID);
				Collect.sharedInstance().recordEvent("f-37",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"),events);
				// 友盟统计
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CommentButton");
				Intent i = new Intent(context, OrderComments.class);
				i.putExtra("cartID", orderBean3.CartID);
				i.putExtra("restaurantID", orderBean3.RestaurantID);
				i.putExtra("restaurantName",orderBean3.RestaurantName);
				((Activity) context).startActivityForResult(i, 3);
				break;
			}
			// Completed orders that already have comments open the read-only comment screen.
			if((orderBean3.Status == 8||orderBean3.Status == 15) && orderBean3.IsComments == 1){//评价过则跳转到评价展现界面
				Intent intent4 = new Intent(context, OrderCommentsShow.class);
				intent4.putExtra("cartID", orderBean3.CartID);
				intent4.putExtra("restaurantName", orderBean3.RestaurantName);
				context.startActivity(intent4);
				break;
			}
			// For other orders: PaymentStatus 0 or 3 sends an urgent request. PaymentStatus 1 on a
			// today order opens the payment screen. Any other status on a today order that is not
			// cancelled queries the payment result instead.
			if(orderBean3.PaymentStatus == 0 || orderBean3.PaymentStatus == 3)
			{
				submitUrgentOrder(orderBean3.CartID);
			}else if(orderBean3.PaymentStatus == 1 && orderBean3.isTadayOrder){
				RalsaRioSession.getInstance().OrderConversion_Type = "FromUnPay";
				recordCartEvent(orderBean3);
				// CartInformation carries the name, serial number, address, subtotal and
				// restaurant ID that the payment screen receives under the "CartInfo" extra.
				CartInformation information = new CartInformation();
				information.setRestaurantName(orderBean3.RestaurantName);
				information.setSerialNo(orderBean3.SerialNo);
				information.setAddress(orderBean3.Address);
				information.setSubTotal(orderBean3.Subtotal);
				information.setRestaurantID(String.valueOf(orderBean3.RestaurantID));
				Intent intent3 = new Intent(cart, SelectPayMethodActivity.class);
				intent3.putExtra("CartInfo", information);
				intent3.putExtra("cartID", orderBean3.CartID);
				context.startActivity(intent3);
			}else if(orderBean3.isTadayOrder && orderBean3.Status != 5){
				//今日未取消的订单才去查询支付结果
				requestPaymentResult(orderBean3);
			}
			break;
		
		case R.id.today_title_rl://历史   餐厅   名称  布局
		case R.id.history_title_rl:
			// 友盟统计点击订单列表中商家
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_orderlistrestaurant");
			// Both title layouts open the restaurant, either as a web link or as the menu screen;
			// see openRestaurant.
			openRestaurant((OrderBean) v.getTag());
			break;
			
		case R.id.history_appraise_btn:		//评价按钮     或   追评
			// 友盟统计点击评价按钮
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CommentButton");
			final OrderBean appraiseOrder = (OrderBean) v.getTag();
			// IsComments 0 records event f-37 and opens the comment editor with request code 3;
			// IsComments 1 opens the comment display; any other value does nothing.
			if (appraiseOrder.IsComments == 0) {
				// 立即评价的时候才需要统计
				List<String> events = new ArrayList<String>();
				events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
				events.add(AppUtils.getAppVersionInfo());
				events.add(PageCodes.pageCode9);
				events.add(appraiseOrder == null ? "" : "" + appraiseOrder.CartID);
				events.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
				Collect.sharedInstance().recordEvent("f-37",
						LocationHelper.getGpsCoordinate("gpsLongitude"),
						LocationHelper.getGpsCoordinate("gpsLatitude"),events);
				Intent commentIntent = new Intent(context, OrderComments.class);
				commentIntent.putExtra("cartID", appraiseOrder.CartID);
				commentIntent.putExtra("restaurantID", appraiseOrder.RestaurantID);
				commentIntent.putExtra("restaurantName",appraiseOrder.RestaurantName);
				((Activity) context).startActivityForResult(commentIntent, 3);
			}else if(appraiseOrder.IsComments == 1){
				Intent showIntent = new Intent(context, OrderCommentsShow.class);
				showIntent.putExtra("cartID", appraiseOrder.CartID);
				showIntent.putExtra("restaurantName", appraiseOrder.RestaurantName);
				context.startActivity(showIntent);
			}
			break;
			
		case R.id.history_order_again:		//历史订单再来一单
			com.umeng.analytics.MobclickAgent.onEvent(context, "Click_OneMore0rder");
			RalsaRioSession.getInstance().OrderConversion_Type = "FromOneMore";
			OrderBean orderAgain = (OrderBean) v.getTag();
			// Same area check as the today cancel button: ApplyArea, or AreaID when ApplyArea is
			// empty, is matched against the saved address area. A result of 0 asks for
			// confirmation through DeleteOrderButtonListener; any other result reorders at once.
			if (FormatUtil.parseCsvMatch(TextUtils.isEmpty(orderAgain.ApplyArea) ? "" + orderAgain.AreaID : orderAgain.ApplyArea, "" + AppPrefs.getAddressItem().AreaId) == 0) {
				DialogHelper.showConfirmDialog(
						activity,
						context.getResources().getString(R.string.wrong_area),
						context.getResources().getString(R.string.cancel), context
								.getResources().getString(R.string.label_continue),
						new DeleteOrderButtonListener(this, orderAgain));
			} else {
				// 餐厅的菜单界面
				cart.reorderOrder(orderAgain);
			}
			break;
			
		case R.id.cart_status_item_delivery_phone:		//配送电话
			OrderBean bean = (OrderBean) v.getTag();
			// Records event f-34 with device ID, app version, page code, mobile and cart ID, then
			// dials the delivery phone as a tel: URI through AppUtils.callPhone.
			List<String> events = new ArrayList<String>();
			events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
			events.add(AppUtils.getAppVersionInfo());
			events.add(PageCodes.pageCode9);
			events.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)?AppUtils.getProfile().PersonalInformation.Mobile:"");
			events.add(bean == null ? "" : "" + bean.CartID);
			Collect.sharedInstance().recordEvent("f-34",
					LocationHelper.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"),events);
			AppUtils.callPhone((Activity) context, "tel:" + bean.DeliveryPhone);
			break;
			
		case R.id.cart_show_delivery_position:	//查看配送位置
			OrderBean orderCur = (OrderBean) v.getTag();
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Outsellermap");
			// requestDeliveryManCoord picks the single or list coordinate command from the order's
			// DeliveryManCoordStatus.
			requestDeliveryManCoord(orderCur);
			break;
		}
	}
}

/*
 * Stand-in for the app's backend: orders created from the cart that was sent, their progress
 * (placed, cooking, delivering, done: one step per ralsario.server.orderStep seconds, default 60),
 * coupons on orders, cancelling, urging, deleting, balance payment, online payment (stays
 * unpaid), the courier position and the comments on orders.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static server.Api.err;
import static server.Api.integer;
import static server.Api.money;
import static server.Api.num;
import static server.Api.ok;
import static server.Api.str;
import static server.Api.time;

class Orders {

	private static final int[] STEPS = {0, 2, 7, 15};
	private static final String[] TITLES = {"订单已提交", "商家已接单，正在制作", "骑手正在配送", "订单已完成"};
	private static final String[] TEXTS = {"等待商家接单", "美食制作中，请耐心等待", "骑手已取餐，正在赶往您的地址", "感谢您的惠顾，欢迎评价"};

	private final Api api;

	Orders(Api api) {
		this.api = api;
	}

	private static long step() {
		return Long.getLong("ralsario.server.orderStep", 60L) * 1000L;
	}

	/** Number of steps reached: 0 placed, 1 cooking, 2 delivering, 3 done. Unpaid online orders wait. */
	private static int reached(JSONObject o) {
		if (o.getIntValue("PaymentStatus") == 1) {
			return 0;
		}
		long step = step();
		long steps = step <= 0 ? 3 : (System.currentTimeMillis() - o.getLongValue("created")) / step;
		return (int) Math.min(3, steps);
	}

	static int status(JSONObject o) {
		return o.getBooleanValue("cancelled") ? 5 : STEPS[reached(o)];
	}

	private JSONObject own(JSONObject b, String key, StubServer.Ctx c) {
		for (JSONObject o : api.orders) {
			if (o.getString(key).equals(str(b, key)) && o.getString("Mobile").equals(c.user.getString("Mobile"))) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject statusItem(int status, String title, String text, long when) {
		return new JSONObject(true).fluentPut("Status", String.valueOf(status)).fluentPut("OrderStatusTitle", title)
				.fluentPut("OrderStatusDescription", text).fluentPut("OrderStatusDate", time(when, "yyyy-MM-dd"))
				.fluentPut("OrderStatusTime", time(when, "HH:mm"));
	}

	/** Progress of the order, newest first. */
	private static JSONArray statusItems(JSONObject o) {
		JSONArray items = new JSONArray();
		if (o.getBooleanValue("cancelled")) {
			items.add(statusItem(5, "订单已取消", "订单已取消", o.getLongValue("cancelledAt")));
		}
		int reached = o.getBooleanValue("cancelled") ? 0 : reached(o);
		for (int i = reached; i >= 0; i--) {
			items.add(statusItem(STEPS[i], TITLES[i], i == 0 && o.getIntValue("PaymentStatus") == 1 ? "请尽快完成在线支付" : TEXTS[i],
					o.getLongValue("created") + i * Math.max(0, step())));
		}
		return items;
	}

	/** The order as the app's OrderBean (lists) and OrderDetail (details). */
	private JSONObject view(JSONObject o) {
		JSONObject r = api.catalog.restaurant(o.getIntValue("RestaurantID"));
		int status = status(o);
		JSONArray items = o.getJSONArray("Items");
		JSONObject v = new JSONObject(true);
		v.put("CartID", o.get("CartID"));
		v.put("SerialNo", o.get("SerialNo"));
		v.put("RestaurantID", o.get("RestaurantID"));
		v.put("RestaurantName", r.getString("Name"));
		v.put("RestaurantPic", r.getString("ShopFrontPhoto"));
		v.put("FoodName", items.getJSONObject(0).getString("Name"));
		v.put("FoodNumber", items.size());
		v.put("CreationDate", time(o.getLongValue("created"), "yyyy-MM-dd HH:mm:ss"));
		v.put("DeliveryTime", o.get("DeliveryTime"));
		v.put("Status", status);
		v.put("PaymentStatus", o.get("PaymentStatus"));
		v.put("PaymentTransactionID", o.getString("PaymentTransactionID") == null ? "" : o.getString("PaymentTransactionID"));
		v.put("PaymentType", o.get("PaymentType"));
		v.put("Subtotal", o.getDoubleValue("Total"));
		v.put("OnlineAmount", "0".equals(o.getString("PaymentMode")) ? money(o.getDoubleValue("Total")) : "0.00");
		v.put("OfflineAmount", "1".equals(o.getString("PaymentMode")) ? money(o.getDoubleValue("Total")) : "0.00");
		v.put("Remark", o.get("Remark"));
		v.put("Invoice", o.get("Invoice"));
		v.put("IsComments", o.containsKey("comment") ? 1 : 0);
		v.put("CityID", r.get("CityID"));
		v.put("AreaID", o.get("AreaID"));
		v.put("ApplyArea", r.get("ApplyArea"));
		v.put("Address", o.getString("LandmarkName") + o.getString("Address"));
		v.put("Linkman", o.get("Linkman"));
		v.put("Gender", o.get("Gender"));
		v.put("Mobile", o.get("ContactMobile"));
		v.put("LandMarkCoordInate", o.get("Coordinates"));
		v.put("SellerCoordInate", r.getString("Longitude") + "," + r.getString("Latitude"));
		v.put("DeliveryPhone", r.get("Phone"));
		v.put("DeliverManID", status == 7 ? "1" : "");
		// on the way: the courier's position (1), or his route where the restaurant tracks it (2)
		v.put("DeliveryManCoordStatus", status == 7 ? (r.getIntValue("CourierTrack") == 1 ? 2 : 1) : 3);
		v.put("IsUrgentShow", (status == 0 || status == 2 || status == 7) && o.getIntValue("PaymentStatus") != 1 ? 1 : 0);
		v.put("AllowedCancel", status == 0 ? 1 : 0);
		v.put("ReservationOrder", 0);
		v.put("AmOrPm", Integer.parseInt(time(o.getLongValue("created"), "HH")) < 14 ? 0 : 1);
		v.put("BePraisedOrCriticized", 0);
		v.put("OrderToken", "");
		v.put("coupon", "");
		v.put("LinkEnable", "0");
		v.put("LinkUrl", "");
		v.put("OrderStatusItems", statusItems(o));
		return v;
	}

	private JSONObject detail(JSONObject o) {
		JSONObject v = view(o);
		JSONArray foods = new JSONArray();
		JSONArray items = o.getJSONArray("Items");
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			foods.add(new JSONObject(true).fluentPut("FoodID", item.get("FoodID")).fluentPut("Name", item.get("Name"))
					.fluentPut("Price", item.get("Price")).fluentPut("Quantity", item.get("Quantity")).fluentPut("Unit", item.get("Unit"))
					.fluentPut("Remark", item.get("Remark")).fluentPut("FoodCatagoryID", item.get("FoodCatagoryID"))
					.fluentPut("restaurantID", o.get("RestaurantID")));
		}
		v.put("Subtotal", o.getDoubleValue("Subtotal"));
		v.put("PackagingCost", o.getDoubleValue("PackagingCost"));
		v.put("DeliveryCost", o.getDoubleValue("DeliveryCost"));
		// the app adds the delivery fee to ActualReceipt; PayAmount is what was paid online or from the balance
		v.put("ActualReceipt", o.getDoubleValue("Total") - o.getDoubleValue("DeliveryCost"));
		v.put("PayAmount", o.getIntValue("PaymentStatus") == 3 ? o.getDoubleValue("Total") : 0);
		v.put("Deduction", 0);
		v.put("Card", "");
		v.put("CardMoney", "0");
		v.put("Coupon", o.getString("Coupon"));
		v.put("CouponMode", o.getString("Coupon").isEmpty() ? 0 : 3);
		v.put("CouponMoney", o.getDoubleValue("CouponMoney"));
		v.put("DeducName", "");
		v.put("LittleMoney", "");
		v.put("Point", 0);
		v.put("FavorablePrompt", "");
		v.put("HasChanged", 0);
		v.put("BeCopied", 0);
		v.put("OrderFoodItems", foods);
		v.put("OrderDrinkItems", new JSONArray());
		v.put("PaymentStatusItems", new JSONArray());
		return v;
	}

	// ---- before ordering

	/** Why the account's coupon of the code cannot go on an order of this subtotal, or null if it can. */
	private static String couponRefusal(JSONObject coupon, double subtotal) {
		if (coupon == null) {
			return "优惠券无效";
		}
		if (coupon.getBooleanValue("Used")) {
			return "该红包已使用";
		}
		if (Accounts.expired(coupon)) {
			return "该红包已过期";
		}
		double minimum = coupon.getDoubleValue("Minimum");
		return subtotal < minimum ? "订单满" + Accounts.amount(minimum) + "元才能使用该红包" : null;
	}

	/**
	 * The discounts on the cart sent: the coupon of the Code checked against the order (its
	 * Deduction is what food and boxes cost after it), and the account's coupons that fit it.
	 */
	JSONObject preferential(JSONObject b, StubServer.Ctx c) {
		JSONObject r = api.catalog.restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		double subtotal = num(b, "Subtotal");
		JSONArray fitting = new JSONArray();
		JSONArray coupons = c.user == null ? new JSONArray() : c.user.getJSONArray("Coupons");
		for (int i = 0; i < coupons.size(); i++) {
			if (couponRefusal(coupons.getJSONObject(i), subtotal) == null) {
				fitting.add(Accounts.couponView(coupons.getJSONObject(i)));
			}
		}
		JSONObject answer = ok().fluentPut("DeliveryCost", r.getIntValue("DeliveryCost")).fluentPut("FinalDeliveryCost", r.getIntValue("DeliveryCost"))
				.fluentPut("CouponList", fitting).fluentPut("AutoApply", 0).fluentPut("AdditionFoodCheckRs", 0)
				.fluentPut("couponInfoTips", "").fluentPut("TipsType", 0).fluentPut("ClickModType", 0)
				.fluentPut("CouponUseTips", "").fluentPut("VipTips", "");
		if (!str(b, "Code").isEmpty()) {
			JSONObject coupon = c.user == null ? null : Accounts.coupon(c.user, str(b, "Code"));
			String refusal = couponRefusal(coupon, subtotal);
			if (refusal != null) {
				return answer.fluentPut("couponInfoTips", refusal);
			}
			double amount = coupon.getDoubleValue("Amount");
			answer.put("couponInfoItem", ok().fluentPut("couponInfo", Accounts.couponView(coupon)).fluentPut("Mode", 3)
					.fluentPut("Description", coupon.getString("Name") + "：餐费减" + Accounts.amount(amount) + "元")
					.fluentPut("Deduction", Math.max(0, subtotal + num(b, "PackagingCost") - amount)));
		}
		return answer;
	}

	/**
	 * Half-hour slots from the soonest arrival time on, within the opening hours. The app compares
	 * HHmm within the ordering day, so slots after that day's midnight go on as 24:00, 24:30, ...
	 */
	private static List<String> slots(JSONObject r, long day, long from, int count) {
		List<String> list = new ArrayList<String>();
		long start = startOfDay(day);
		Calendar cal = Calendar.getInstance(Api.ZONE);
		cal.setTimeInMillis(from);
		cal.set(Calendar.MINUTE, (cal.get(Calendar.MINUTE) + 14) / 15 * 15);
		for (int guard = 0; list.size() < count && guard < 96; guard++) {
			int hhmm = cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
			if (hhmm >= r.getIntValue("AMStartTime") && hhmm <= r.getIntValue("PMEndTime")) {
				list.add(String.format("%02d:%02d", (cal.getTimeInMillis() - start) / 3600000L, cal.get(Calendar.MINUTE)));
			}
			cal.add(Calendar.MINUTE, 30);
		}
		return list;
	}

	private JSONObject hours(JSONObject r) {
		JSONObject city = Api.find(api.cities, "CityID", r.getIntValue("CityID"));
		return r.containsKey("AMStartTime") ? r : city;
	}

	JSONObject deliveryTime(JSONObject b) {
		JSONObject r = api.catalog.restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		JSONArray items = new JSONArray();
		long now = System.currentTimeMillis();
		for (String start : slots(hours(r), now, now + r.getIntValue("DeliveryDelay") * 60000L, 9)) {
			if (!items.isEmpty()) {
				items.getJSONArray(items.size() - 1).add(start);
			}
			items.add(new JSONArray().fluentAdd(start));
		}
		if (!items.isEmpty()) {
			items.remove(items.size() - 1);
		}
		return ok().fluentPut("DeliveryTimeItems", items);
	}

	JSONObject preOrderTime(JSONObject b) {
		JSONObject r = api.catalog.restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		JSONArray days = new JSONArray();
		long now = System.currentTimeMillis();
		for (int day = 0; day < 3; day++) {
			long from = day == 0 ? now + r.getIntValue("DeliveryDelay") * 60000L : startOfDay(now + day * 86400000L);
			days.add(new JSONObject(true).fluentPut("date", time(from, "yyyy-MM-dd")).fluentPut("time", slots(hours(r), from, from, 48)));
		}
		return ok().fluentPut("preOrderTimeItems", days).fluentPut("closeTime", hours(r).getIntValue("PMEndTime"));
	}

	private static long startOfDay(long millis) {
		Calendar cal = Calendar.getInstance(Api.ZONE);
		cal.setTimeInMillis(millis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	// ---- ordering and paying

	JSONObject create(JSONObject b, StubServer.Ctx c) {
		JSONObject a = c.user;
		if (a == null) {
			return err(1, "请先登录");
		}
		JSONObject r = api.catalog.restaurant(integer(b, "RestaurantID"));
		if (r == null) {
			return err(2, "商家不存在");
		}
		if (!Catalog.delivers(r, integer(b, "AreaID"))) {
			return err(2, "收货地址不在" + r.getString("Name") + "的配送范围内");
		}
		JSONArray cart = b.getJSONArray("CartItems");
		JSONArray items = new JSONArray();
		double subtotal = 0;
		for (int g = 0; cart != null && g < cart.size(); g++) {
			JSONArray group = cart.getJSONArray(g);
			for (int i = 0; i < group.size(); i++) {
				JSONObject sent = group.getJSONObject(i);
				JSONObject food = Api.find(r.getJSONArray("Foods"), "FoodID", integer(sent, "FoodID"));
				double quantity = num(sent, "Quantity");
				if (food == null) {
					return err(2, "菜品“" + str(sent, "Name") + "”已下架，请重新选择");
				}
				if (quantity > 0) {
					subtotal += food.getDoubleValue("Price") * quantity;
					items.add(new JSONObject(true).fluentPut("FoodID", food.get("FoodID")).fluentPut("FoodCatagoryID", food.get("FoodCatagoryID"))
							.fluentPut("Name", food.get("Name")).fluentPut("Price", food.getDoubleValue("Price")).fluentPut("Unit", food.get("Unit"))
							.fluentPut("Quantity", quantity).fluentPut("Remark", str(sent, "Remark")));
				}
			}
		}
		if (items.isEmpty()) {
			return err(2, "购物车是空的");
		}
		if (subtotal < r.getDoubleValue("MinConsumption")) {
			return err(2, "未达到起送价¥" + r.getIntValue("MinConsumption"));
		}
		JSONObject coupon = str(b, "Code").isEmpty() ? null : Accounts.coupon(a, str(b, "Code"));
		String refusal = str(b, "Code").isEmpty() ? null : couponRefusal(coupon, subtotal);
		if (refusal != null) {
			return err(36, refusal);
		}
		if (!str(b, "Card").isEmpty()) {
			return err(5, "会员卡无效");
		}
		double delivery = r.getIntValue("DeliveryCost");
		double couponMoney = coupon == null ? 0 : Math.min(subtotal, coupon.getDoubleValue("Amount"));
		double total = subtotal - couponMoney + delivery;
		String mode = str(b, "PaymentMode");
		int paymentStatus = "0".equals(mode) ? 1 : 0;
		if ("4".equals(mode)) {
			if (!a.containsKey("PayPassword")) {
				return err(2, "请先在安全设置中设置支付密码");
			}
			if (!a.getString("PayPassword").equals(str(b, "PaymentPassword"))) {
				return err(2, "支付密码错误");
			}
			// an SMS code is needed when what the balance pays is above the amount the user set
			int notify = a.getIntValue("PaymentNotifyAmount");
			if (notify > 0 && Math.min(a.getDoubleValue("Balance"), total) > notify
					&& !str(b, "SMSChecksum").equals(api.smsCodes.get(a.getString("Mobile")))) {
				return err(2, "短信验证码错误");
			}
			if (a.getDoubleValue("Balance") < total) {
				return err(2, "账户余额不足");
			}
			paymentStatus = 3;
		}
		JSONObject method = Api.find(api.payments.getJSONArray("order"), "ID", mode);
		int id = ++api.nextId;
		long now = System.currentTimeMillis();
		JSONObject o = new JSONObject(true);
		o.put("CartID", String.valueOf(id));
		o.put("SerialNo", time(now, "yyyyMMdd") + id);
		o.put("Mobile", a.getString("Mobile"));
		o.put("RestaurantID", r.getIntValue("RestaurantID"));
		o.put("AreaID", integer(b, "AreaID"));
		o.put("created", now);
		o.put("PaymentMode", mode);
		o.put("PaymentType", method == null ? "" : method.getString("Name"));
		o.put("PaymentStatus", paymentStatus);
		o.put("Items", items);
		o.put("Subtotal", subtotal);
		o.put("PackagingCost", 0.0);
		o.put("DeliveryCost", delivery);
		o.put("Coupon", coupon == null ? "" : coupon.getString("Coupon"));
		o.put("CouponMoney", couponMoney);
		o.put("Total", total);
		o.put("Gender", integer(b, "Gender"));
		for (String key : new String[] {"Linkman", "Address", "LandmarkName", "ContactMobile", "Coordinates", "Remark", "Invoice", "DeliveryTime"}) {
			o.put(key, str(b, key));
		}
		if (coupon != null) {
			coupon.put("Used", true);
		}
		if (paymentStatus == 3) {
			a.put("Balance", a.getDoubleValue("Balance") - total);
			trade(a, 2, "订单支付-" + r.getString("Name"), total);
		}
		api.orders.add(o);
		StubServer.log("order " + o.getString("SerialNo") + " for " + a.getString("Mobile") + ": " + r.getString("Name") + " ¥" + money(total));
		JSONObject cartInfo = new JSONObject(true).fluentPut("SerialNo", o.get("SerialNo"))
				.fluentPut("Address", o.getString("LandmarkName") + o.getString("Address")).fluentPut("SubTotal", total)
				.fluentPut("RestaurantName", r.getString("Name")).fluentPut("RestaurantID", String.valueOf(r.getIntValue("RestaurantID")));
		return ok().fluentPut("CartID", o.get("CartID")).fluentPut("CartInfo", cartInfo).fluentPut("DiscountCode", "")
				.fluentPut("Point", 0).fluentPut("PointTotal", 0);
	}

	private static void trade(JSONObject a, int mode, String name, double amount) {
		a.getJSONArray("Trades").add(new JSONObject(true).fluentPut("Name", name).fluentPut("Amount", money(amount))
				.fluentPut("Mode", mode).fluentPut("ConsumptionTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
	}

	JSONObject transactionCode(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "SerialNo", c);
		JSONObject method = Api.find(api.payments.getJSONArray("online"), "PaymentID", str(b, "PaymentModeID"));
		if (o == null || o.getIntValue("PaymentStatus") != 1 || o.getBooleanValue("cancelled")) {
			return err(2, "订单无需在线支付");
		}
		if (method == null) {
			return err(2, "请选择支付方式");
		}
		String id = "T" + (++api.nextId);
		api.transactions.put(id, new JSONObject(true).fluentPut("SerialNo", o.get("SerialNo")).fluentPut("PaymentStatus", 1));
		o.put("PaymentTransactionID", id);
		return ok().fluentPut("PaymentTransactionCodeItem", new JSONObject(true).fluentPut("PaymentTransactionCode", id)
				.fluentPut("PaymentTransactionID", id).fluentPut("PaymentTypeName", method.getString("Name")));
	}

	/** Online payment is not available here: orders and VIP payments stay unpaid (PaymentStatus 1). */
	JSONObject paymentResult(JSONObject b, StubServer.Ctx c, boolean vip) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject t = api.transactions.get(str(b, "PaymentTransactionID"));
		JSONObject o = vip ? null : own(b, "SerialNo", c);
		if (vip ? t == null : o == null) {
			return err(2, "未找到支付记录");
		}
		if (vip && t.getIntValue("PaymentStatus") == 3 && !t.getBooleanValue("granted")) {
			api.account.extendVip(api.accounts.get(t.getString("Mobile")), t.getString("Plan"));
			t.put("granted", true);
		}
		JSONObject result = new JSONObject(true).fluentPut("PaymentStatus", vip ? t.getIntValue("PaymentStatus") : o.getIntValue("PaymentStatus"))
				.fluentPut("PaymentTransactionID", str(b, "PaymentTransactionID"));
		JSONObject answer = ok().fluentPut("PaymentResultItems", result).fluentPut("Tips", result.getIntValue("PaymentStatus") == 1 ? "尚未支付" : "");
		return vip ? answer.fluentPut("AlreadyVip", 0)
				: answer.fluentPut("OrderResultInfo", new JSONObject(true).fluentPut("DiscountCode", "").fluentPut("PointTotal", 0).fluentPut("Point", 0));
	}

	// ---- after ordering

	JSONObject list(StubServer.Ctx c, boolean today) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		String day = time(System.currentTimeMillis(), "yyyy-MM-dd");
		JSONArray items = new JSONArray();
		List<String> waiting = new ArrayList<String>();
		for (int i = api.orders.size() - 1; i >= 0; i--) {
			JSONObject o = api.orders.get(i);
			if (o.getString("Mobile").equals(c.user.getString("Mobile")) && !o.getBooleanValue("deleted")) {
				if (time(o.getLongValue("created"), "yyyy-MM-dd").equals(day) == today) {
					items.add(view(o));
					if (status(o) == 15 && !o.containsKey("comment")) {
						waiting.add(o.getString("CartID"));
					}
				}
			}
		}
		JSONObject notEvaluated = new JSONObject(true).fluentPut("NotEvaluateIds", String.join(",", waiting))
				.fluentPut("NotEvaluatedNum", waiting.size()).fluentPut("Copywriter", "您有djn个订单待评价");
		return ok().fluentPut("OrderItems", items).fluentPut("NotEvaluationItems", notEvaluated);
	}

	JSONObject details(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "CartID", c);
		return o == null ? err(2, "订单不存在") : ok().fluentPut("Order", detail(o));
	}

	JSONObject cancel(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "SerialNo", c);
		if (o == null) {
			return err(2, "订单不存在");
		}
		if (status(o) != 0) {
			return err(2, "商家已接单，订单不能取消");
		}
		o.put("cancelled", true);
		o.put("cancelledAt", System.currentTimeMillis());
		if (o.getIntValue("PaymentStatus") == 3) {
			c.user.put("Balance", c.user.getDoubleValue("Balance") + o.getDoubleValue("Total"));
			trade(c.user, 3, "订单退款-" + o.getString("SerialNo"), o.getDoubleValue("Total"));
			o.put("PaymentStatus", 6);
		}
		return ok().fluentPut("Tips", "订单已取消");
	}

	JSONObject urge(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "CartID", c);
		if (o == null) {
			return err(2, "订单不存在");
		}
		int status = status(o);
		if (status == 5 || status == 15 || o.getIntValue("PaymentStatus") == 1) {
			return err(2, "该订单当前不能催单");
		}
		o.put("urged", o.getIntValue("urged") + 1);
		return ok();
	}

	JSONObject delete(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "SerialNo", c);
		if (o == null) {
			return err(2, "订单不存在");
		}
		if (status(o) != 5 && status(o) != 15) {
			return err(2, "订单尚未完成，不能删除");
		}
		o.put("deleted", true);
		return ok();
	}

	/** Courier position: at the restaurant until the order is on its way, then moving to the customer. */
	JSONObject courier(JSONObject b, StubServer.Ctx c, boolean track) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "SerialNo", c);
		if (o == null) {
			return err(2, "订单不存在");
		}
		JSONObject r = api.catalog.restaurant(o.getIntValue("RestaurantID"));
		double lon0 = r.getDoubleValue("Longitude"), lat0 = r.getDoubleValue("Latitude");
		String[] to = o.getString("Coordinates").split(",");
		double lon1 = to.length == 2 ? Catalog.number(to[0]) : lon0, lat1 = to.length == 2 ? Catalog.number(to[1]) : lat0;
		if (lon1 == 0 || lat1 == 0) {
			lon1 = lon0;
			lat1 = lat0;
		}
		double part = 0;
		if (status(o) == 15) {
			part = 1;
		} else if (status(o) == 7 && step() > 0) {
			part = Math.min(1, (System.currentTimeMillis() - o.getLongValue("created") - 2 * step()) / (double) step());
		}
		JSONArray coords = new JSONArray();
		for (int i = 0; i <= 4; i++) {
			double p = part * i / 4;
			coords.add(String.format("%.6f,%.6f", lon0 + (lon1 - lon0) * p, lat0 + (lat1 - lat0) * p));
		}
		JSONObject answer = ok().fluentPut("DeliverManID", 1).fluentPut("ServicePointID", r.getIntValue("AreaID")).fluentPut("RefreshTime", 30)
				.fluentPut("Longitude", lon0 + (lon1 - lon0) * part).fluentPut("Latitude", lat0 + (lat1 - lat0) * part)
				.fluentPut("DeliveryManUrl", "").fluentPut("ShopUrl", "").fluentPut("UserUrl", "");
		return track ? answer.fluentPut("Coord", coords) : answer;
	}

	// ---- comments

	JSONObject loadComments(JSONObject b, StubServer.Ctx c) {
		JSONObject tags = api.home.getJSONObject("CommentTags");
		if (c.user == null) {
			return err(1, "请先登录").fluentPut("DefaultAppraise", "");
		}
		JSONObject o = own(b, "CartID", c);
		if (o == null || status(o) != 15 || o.containsKey("comment")) {
			return err(2, o == null ? "订单不存在" : o.containsKey("comment") ? "该订单已评价" : "订单完成后才能评价").fluentPut("DefaultAppraise", "");
		}
		JSONArray likes = new JSONArray();
		JSONArray items = o.getJSONArray("Items");
		for (int i = 0; i < items.size(); i++) {
			likes.add(new JSONObject(true).fluentPut("FoodID", items.getJSONObject(i).get("FoodID"))
					.fluentPut("FoodName", items.getJSONObject(i).get("Name")));
		}
		return ok().fluentPut("DefaultAppraise", tags.getString("DefaultAppraise")).fluentPut("ServiceTags", tags.getString("ServiceTags"))
				.fluentPut("FoodTags", tags.getString("FoodTags")).fluentPut("Likes", likes)
				.fluentPut("RestName", api.catalog.restaurant(o.getIntValue("RestaurantID")).getString("Name"));
	}

	JSONObject submitComment(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "CartID", c);
		if (o == null || status(o) != 15) {
			return err(2, o == null ? "订单不存在" : "订单完成后才能评价");
		}
		if (o.containsKey("comment")) {
			return err(2, "该订单已评价");
		}
		List<String> paths = new ArrayList<String>();
		for (String hex : str(b, "Images").split(",")) {
			if (!hex.isEmpty()) {
				String path = "comment/" + o.getString("CartID") + "_" + paths.size() + ".jpg";
				api.images.put(path, Api.hex(hex));
				paths.add(path);
			}
		}
		List<String> names = new ArrayList<String>();
		String likes = str(b, "Likes");
		for (String id : likes.split(",")) {
			JSONObject food = id.isEmpty() ? null : Api.find(o.getJSONArray("Items"), "FoodID", id);
			if (food != null) {
				names.add(food.getString("Name"));
			}
		}
		o.put("comment", new JSONObject(true).fluentPut("ServiceLevel", integer(b, "ServiceLevel")).fluentPut("QualityLevel", integer(b, "QualityLevel"))
				.fluentPut("Contents", str(b, "Contents")).fluentPut("ServiceTags", str(b, "ServiceTags")).fluentPut("FoodTags", str(b, "FoodTags"))
				.fluentPut("Images", String.join(",", paths)).fluentPut("LikeIDs", likes).fluentPut("Likes", String.join(",", names))
				.fluentPut("time", System.currentTimeMillis()));
		return ok().fluentPut("Tips", "评价成功");
	}

	JSONObject comments(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject o = own(b, "CartID", c);
		if (o == null || !o.containsKey("comment")) {
			return err(2, o == null ? "订单不存在" : "该订单尚未评价");
		}
		String name = api.catalog.restaurant(o.getIntValue("RestaurantID")).getString("Name");
		JSONObject comment = Catalog.copy(o.getJSONObject("comment"), "LikeIDs", "time").fluentPut("RestName", name);
		return ok().fluentPut("RestaurantName", name).fluentPut("Comments", comment)
				.fluentPut("Reply", new JSONObject(true).fluentPut("ReplyContent", "").fluentPut("ReplyTime", ""));
	}

	/** Comments on a restaurant's orders, newest first; HasContent 1 keeps those with text. */
	JSONObject commentList(JSONObject b) {
		int restaurant = integer(b, "RestaurantID"), hasContent = integer(b, "HasContent");
		List<JSONObject> list = new ArrayList<JSONObject>();
		boolean anyText = false;
		for (int i = api.orders.size() - 1; i >= 0; i--) {
			JSONObject o = api.orders.get(i);
			JSONObject comment = o.getJSONObject("comment");
			if (o.getIntValue("RestaurantID") == restaurant && comment != null) {
				anyText |= !comment.getString("Contents").isEmpty();
				if (hasContent != 1 || !comment.getString("Contents").isEmpty()) {
					JSONObject a = api.accounts.get(o.getString("Mobile"));
					list.add(new JSONObject(true).fluentPut("Avatar", a.get("Avatar")).fluentPut("Mobile", a.get("Mobile"))
							.fluentPut("VipStatus", 0).fluentPut("Contents", comment.get("Contents"))
							.fluentPut("CreationDate", time(comment.getLongValue("time"), "yyyy-MM-dd HH:mm"))
							.fluentPut("FoodQualityLevel", comment.get("QualityLevel")).fluentPut("Picture", comment.get("Images"))
							.fluentPut("RecommendFood", comment.get("Likes")).fluentPut("IsReply", 0).fluentPut("Reply", ""));
				}
			}
		}
		return ok().fluentPut("CommentItems", Catalog.page(list, integer(b, "Page"), Catalog.PAGE))
				.fluentPut("TotalPage", Math.max(1, (list.size() + Catalog.PAGE - 1) / Catalog.PAGE))
				.fluentPut("HasContent", hasContent == 2 ? (anyText ? 1 : 0) : hasContent);
	}
}

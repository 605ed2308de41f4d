/*
 * Stand-in for the app's backend: the state of one run, the seed catalogue and the dispatcher
 * that sends each Command to the method answering it (see StubServer).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class Api {

	static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

	final String base;
	final Random random = new Random();

	// seed catalogue
	final JSONArray cities = seedArray("cities");
	final JSONArray areas = seedArray("areas");
	final JSONArray landmarks = seedArray("landmarks");
	final JSONArray pois = seedArray("pois"); // map places that are not landmarks yet (address suggestions)
	final JSONArray restaurants = seedArray("restaurants");
	final JSONArray restaurantCatagories = seedArray("restaurant_catagories");
	final JSONObject home = seed("home");
	final JSONArray remarks = seedArray("remarks");
	final JSONArray feedbackTypes = seedArray("feedback_types");
	final JSONObject payments = seed("payment_methods");
	final JSONObject vip = seed("vip");
	final JSONArray messages = seedArray("messages");
	final JSONArray advertisements = seedArray("advertisements");
	final JSONArray hotwords = seedArray("hotwords");
	final JSONObject publicAllocation;
	final JSONObject pages = seed("pages");
	final JSONObject coupons = seed("coupons"); // the new-user coupon and the promo codes

	// state of this run
	final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>(); // by mobile
	final Map<String, String> sessions = new HashMap<String, String>(); // token -> mobile
	final Map<String, String> smsCodes = new HashMap<String, String>(); // mobile -> last code sent
	final Map<String, String> captchas = new HashMap<String, String>(); // mobile -> picture code
	final Map<String, Integer> codesSent = new HashMap<String, Integer>(); // mobile -> login codes since the last captcha
	final Map<String, String> devices = new HashMap<String, String>(); // device -> terminal
	final Map<String, List<Integer>> readMessages = new HashMap<String, List<Integer>>();
	final List<JSONObject> orders = new ArrayList<JSONObject>();
	final List<JSONObject> complaints = new ArrayList<JSONObject>();
	final Map<String, JSONObject> transactions = new HashMap<String, JSONObject>(); // online payments
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final List<String> collected = new ArrayList<String>(); // usage records received, one a line of log.txt
	int nextId = 1000;

	final Catalog catalog = new Catalog(this);
	final Accounts account = new Accounts(this);
	final Orders order = new Orders(this);

	Api(String base) {
		this.base = base;
		publicAllocation = JSON.parseObject(seedText("public_allocation").replace("{server}", base));
	}

	/** The dispatcher: one method per command. */
	JSONObject handle(String cmd, JSONObject b, StubServer.Ctx c) {
		c.user = c.newToken != null ? accounts.get(sessions.get(c.newToken)) : accounts.get(sessions.get(c.cookie("token")));
		switch (cmd) {
			// start-up, city, area and landmark
			case "GetCityList": return catalog.cityList();
			case "DoActiveUser": return account.activeUser(b);
			case "GetAreaList": return catalog.areaList(b, c);
			case "GetPublicAllocation": return ok().fluentPut("Items", publicAllocation);
			case "GetAdvertiseList": return catalog.advertiseList(b);
			case "CheckVersion": return checkVersion(b);
			case "GetPopUpsInfo": return account.popUps(c);
			case "GetLandmarkListByCoord": return catalog.landmarksByCoord(b, c);
			case "GetRestaurantListByKeywords": return catalog.landmarksByKeywords(b, c);
			case "AddLandmark": return catalog.addLandmark(b);
			case "CheckAddress": return catalog.checkAddress(b, c);
			// restaurants, menus and search
			case "GetIndexInfo": return catalog.indexInfo(b, c);
			case "GetRestaurantList": return catalog.restaurantList(b, c);
			case "GetRestaurantListOfTab": return catalog.restaurantListOfTab(b, c);
			case "GetRestaurantCatagoryList": return ok().fluentPut("CatagoryItems", restaurantCatagories).fluentPut("CityID", str(b, "CityID"));
			case "GetRestaurantdetail": return catalog.restaurantDetail(b, c);
			case "GetRestaurantMessageList": return catalog.restaurantMessages(b);
			case "GetFoodList": return catalog.foodList(b);
			case "GetFoodCatagoryList": return catalog.foodCategories(b);
			case "GetHotFoodList": return catalog.hotFoods(b);
			case "GetAdditionFoodsLimitInfo": return ok();
			case "GetPaymentMethodList": return ok().fluentPut("PaymentMethods", new JSONObject().fluentPut("PaymentMethodList", payments.getJSONArray("order")));
			case "GetCommentList": return order.commentList(b);
			case "DoSearch": return catalog.search(b, c);
			case "GetSuggestKeywords": return catalog.suggest(b, c);
			case "GetSearchHotwords": return catalog.hotwords(b, c);
			case "DoLoadRemark": return ok().fluentPut("Tags", remarks);
			case "GetFeedbackTypes": return ok().fluentPut("FeedbackTypeItems", feedbackTypes);
			// accounts and sessions
			case "CheckMembership": return account.checkMembership(b);
			case "GetCaptcha": return account.captcha(b);
			case "CheckCaptcha": return account.checkCaptcha(b);
			case "GetAuthorizationCode": return account.authorizationCode(b);
			case "DoLogin": return account.login(b, c);
			case "DoRegister": return account.register(b, c);
			case "ResetPassword": return account.resetPassword(b);
			case "DoLogout": return account.logout(c);
			case "GetProfile": return account.profile(c);
			case "DoUpdateUserInfo": return account.updateUserInfo(b, c);
			case "DoUploadAvatar": return account.uploadAvatar(b, c);
			case "GetSMSCode": return account.smsCode(b, c);
			case "ChangePayPassword": return account.changePayPassword(b, c);
			case "SetVerifySMSPay": return account.verifySmsPay(b, c);
			// addresses and favourites
			case "GetAddressList": return account.addressList(c);
			case "DoAddAddress": return account.saveAddress(b, c, true);
			case "DoChangeAddress": return account.saveAddress(b, c, false);
			case "DoDeleteAddress": return account.deleteAddress(b, c);
			case "DeleteHistoryAddress": return account.deleteHistoryAddress(b, c);
			case "GetCollectRestaurantList": return account.favourites(b, c);
			case "DoAddCollectRestaurant": return account.favourite(b, c, true);
			case "DoDeleteCollectRestaurant": return account.favourite(b, c, false);
			// messages and complaints
			case "GetMsgList": return account.messageList(b, c);
			case "SetMsgsRead": return account.readMessages(b, c);
			case "GetMsgDetail": return account.messageDetail(b, c);
			case "DoComplaint": return account.complaint(b, c);
			// money: coupons, cards, balance, VIP
			case "GetCouponList": case "GetUsableCouponList": return account.coupons(c);
			case "GetViableCoupon": return account.viableCoupons(c);
			case "DoBindCoupon": return account.bindCoupon(b, c);
			case "GetCardList": return account.cards(c);
			case "CheckCard": return err(5, "会员卡无效");
			case "DoGiftCardRecharge": return account.user(c) == null ? err(1, "请先登录") : err(18, "充值卡号或密码错误");
			case "GetUserTradeRecord": return account.tradeRecords(c);
			case "GetVIPPrivilege": return account.vipPrivilege(c);
			case "GetVIPCatagoryList": return account.vipPlans();
			case "GetPaymentMethods": return ok().fluentPut("PaymentMethods", payments.getJSONArray("online")).fluentPut("DefaultMethodID", payments.getString("DefaultMethodID"));
			case "CreateOrExtendVIP": return account.createVip(b, c);
			case "GetVIPPaymentResult": return order.paymentResult(b, c, true);
			case "CreateVipByCoupon": return account.user(c) == null ? err(1, "请先登录") : err(35, "兑换码无效");
			// orders
			case "GetPreferentialInformation": return order.preferential(b, c);
			case "GetDeliveryTime": return order.deliveryTime(b);
			case "GetPreOrderTime": return order.preOrderTime(b);
			case "CreateOrder": return order.create(b, c);
			case "GetTodayOrderList": return order.list(c, true);
			case "GetHistoryOrderList": return order.list(c, false);
			case "GetOrderDetails": return order.details(b, c);
			case "DoCancelOrder": return order.cancel(b, c);
			case "DoUrgent": return order.urge(b, c);
			case "DeleteHistoryOrder": return order.delete(b, c);
			case "GetTransactionCode": return order.transactionCode(b, c);
			case "GetPaymentResult": return order.paymentResult(b, c, false);
			case "GetDeliveryManCoord": return order.courier(b, c, false);
			case "GetDeliveryManCoordList": return order.courier(b, c, true);
			case "GetSharePackageInfo": return ok().fluentPut("ShareStatus", 0).fluentPut("ShareItems", new JSONArray());
			case "SendSharePackageResult": return ok();
			case "DoLoadComments": return order.loadComments(b, c);
			case "RestaurantListComments": return order.submitComment(b, c);
			case "GetComments": return order.comments(b, c);
			default:
				StubServer.log("unknown command '" + cmd + "'");
				return err(2, "不支持的请求：" + cmd);
		}
	}

	/**
	 * Usage-record upload (multipart log.zip): keeps the records it carries. An upload with no
	 * archive in it gets a non-zero status, so that the app keeps its queue.
	 */
	String collect(byte[] multipart) {
		int start = indexOf(multipart, new byte[] {'P', 'K', 3, 4});
		List<String> records = new ArrayList<String>();
		boolean archive = false;
		if (start >= 0) {
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(multipart, start, multipart.length - start))) {
				for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
					archive = true;
					ByteArrayOutputStream text = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = zip.read(buf)) > 0; ) {
						text.write(buf, 0, n);
					}
					for (String line : new String(text.toByteArray(), StandardCharsets.UTF_8).split("\r\n")) {
						if (!line.trim().isEmpty()) {
							records.add(line);
						}
					}
				}
			} catch (Exception e) {
				// a truncated archive still counts what was read
			}
		}
		synchronized (this) {
			collected.addAll(records);
		}
		StubServer.log("collect: " + multipart.length + " bytes, " + records.size() + " record(s)");
		return archive ? "{\"status\":0}" : "{\"status\":1}";
	}

	/**
	 * The package that this server publishes (home's Package) against the version the app sends:
	 * an older app gets it with its download URL here, the same or a newer one gets no URL.
	 */
	JSONObject checkVersion(JSONObject b) {
		JSONObject published = home.getJSONObject("Package");
		JSONObject apk = Catalog.copy(published).fluentPut("URL", "");
		if (compareVersions(str(b, "Version"), published.getString("Version")) < 0) {
			apk.put("URL", base + "/download/" + apkName(published.getString("Version")));
		}
		return ok().fluentPut("Package", apk);
	}

	private static String apkName(String version) {
		return "RalsaRio_" + version + ".apk";
	}

	/** Compares dotted versions number by number: "5.7.0" < "5.10". */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? (int) Catalog.number(x[i]) : 0, i < y.length ? (int) Catalog.number(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/** The published package file; no app build ships with the stand-in, so it holds its name and version. */
	synchronized byte[] download(String name) {
		String version = home.getJSONObject("Package").getString("Version");
		return name.equals(apkName(version)) ? ("RalsaRio " + version + "\n").getBytes(StandardCharsets.UTF_8) : null;
	}

	synchronized byte[] image(String path) {
		byte[] data = images.get(path);
		// thumbnails are asked for as name_<w><h>.jpg
		data = data != null ? data : images.get(path.replaceAll("_\\d+(\\.\\w+)$", "$1"));
		// the seed's catalogue art (ads, shop fronts, foods, showcases, VIP plans) is not shipped: a plain grey shape
		return data != null || !path.matches("(ad|shop|food|showcase|vip)/.*") ? data : placeholder();
	}

	private byte[] placeholder;

	private byte[] placeholder() {
		if (placeholder == null) {
			java.awt.image.BufferedImage shape = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = shape.getGraphics();
			g.setColor(java.awt.Color.LIGHT_GRAY);
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				javax.imageio.ImageIO.write(shape, "png", out);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			placeholder = out.toByteArray();
		}
		return placeholder;
	}

	/** A page by the first part of its path (the recharge pages live below /page/recharge/). */
	String page(String name) {
		JSONArray page = pages.getJSONArray(name.replace(".html", "").split("/")[0]);
		String title = page == null ? "RalsaRio" : page.getString(0);
		String text = page == null ? "页面不存在" : page.getString(1);
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>";
	}

	// ---- helpers shared by the command groups

	static JSONObject ok() {
		return new JSONObject(true).fluentPut("Status", 0).fluentPut("Tips", "").fluentPut("UpgradeTips", "");
	}

	static JSONObject err(int status, String tips) {
		return new JSONObject(true).fluentPut("Status", status).fluentPut("Tips", tips).fluentPut("UpgradeTips", tips);
	}

	static String str(JSONObject b, String key) {
		Object v = b.get(key);
		return v == null ? "" : String.valueOf(v).trim();
	}

	static double num(JSONObject b, String key) {
		try {
			return Double.parseDouble(str(b, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int integer(JSONObject b, String key) {
		return (int) num(b, key);
	}

	/** City of the request body, else of the query string. */
	static int cityOf(JSONObject b, StubServer.Ctx c) {
		int city = integer(b, "CityID");
		if (city == 0) {
			try {
				city = Integer.parseInt(c.query.get("CityID"));
			} catch (Exception e) {
				city = 0;
			}
		}
		return city;
	}

	static String time(long millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(ZONE);
		return format.format(new Date(millis));
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	/** Distance in metres between two coordinates. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static JSONObject find(JSONArray list, String key, Object value) {
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			if (String.valueOf(o.get(key)).equals(String.valueOf(value))) {
				return o;
			}
		}
		return null;
	}

	String code(int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * The app sends mobiles through CryptoUtils.scrambleText (Base64 of a digit shift and a
	 * character swap); this undoes it. Plain 11-digit numbers pass through.
	 */
	static String mobile(String sent) {
		if (sent == null || sent.isEmpty() || sent.matches("\\d{11}")) {
			return sent == null ? "" : sent;
		}
		String s;
		try {
			s = new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return sent;
		}
		if (s.length() < 2) {
			return s;
		}
		// scrambleText swaps the first and the last but one character, then shifts the digits
		char[] cr = s.toCharArray();
		char first = cr[0];
		cr[0] = cr[cr.length - 2];
		cr[cr.length - 2] = first;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cr.length; i++) {
			char ch = (char) (i % 2 == 0 ? cr[i] - (i % 4) : cr[i] + (i % 4));
			sb.append(ch < '0' ? (char) ('9' - ('0' - ch - 1)) : ch > '9' ? (char) ('0' + (ch - '9' - 1)) : ch);
		}
		return sb.toString();
	}

	static byte[] hex(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < text.length(); i += 2) {
			out.write(Integer.parseInt(text.substring(i, i + 2), 16));
		}
		return out.toByteArray();
	}

	private static int indexOf(byte[] data, byte[] part) {
		outer:
		for (int i = 0; i + part.length <= data.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String seedText(String name) {
		try (InputStream in = Api.class.getResourceAsStream("/server/seed/" + name + ".json")) {
			if (in == null) {
				throw new IllegalStateException("seed /server/seed/" + name + ".json is not on the class path");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject seed(String name) {
		return JSON.parseObject(seedText(name));
	}

	private static JSONArray seedArray(String name) {
		return JSON.parseArray(seedText(name));
	}
}

/*
 * Stand-in for the app's backend: accounts and sessions, SMS and captcha codes (printed on the
 * server log, since there is no phone here), profile, pay settings, addresses, favourites,
 * messages, complaints, coupons (a new account's new-user coupon and the seed's promo codes),
 * stored-value cards (none issued), balance (starts at 0) and VIP (payment unpaid).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static server.Api.err;
import static server.Api.integer;
import static server.Api.ok;
import static server.Api.str;

/**
 * Keeps the backend's account side: each handler takes the request body b and/or the request
 * context c and answers with a JSON built on Api.ok() or Api.err(code, message), and the shared
 * state (accounts keyed by mobile, sessions, codes, counters) lives in the Api instance, so
 * handlers only read and change it there. Handlers that need a signed-in user answer error 1 while
 * c.user is null; signIn fills c.user, so later steps of the same request see the new account.
 */
class Accounts {

	/** 3x5 digit glyphs for the captcha picture, one row of three pixels per character. */
	private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
			"101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

	/** Login codes that one mobile is sent before a picture captcha must be passed (ToSMSCodeLimit). */
	private static final int CODES_BEFORE_CAPTCHA = 3;

	/**
	 * Holds all shared state and the seed data (home, coupons, vip, payments, catalog) that these
	 * handlers read and change.
	 */
	private final Api api;

	Accounts(Api api) {
		this.api = api;
	}

	/**
	 * The account the request is signed in with, or null.
	 */
	JSONObject user(StubServer.Ctx c) {
		return c.user;
	}

	private String splitCode() {
		return api.home.getString("SplitCode");
	}

	JSONObject activeUser(JSONObject b) {
		// Records the device's terminal under its DeviceMark; a second call for the same mark
		// replaces the first.
		api.devices.put(str(b, "DeviceMark"), str(b, "Terminal"));
		return ok().fluentPut("SplitCode", splitCode());
	}

	// ---- sign-in

	JSONObject checkMembership(JSONObject b) {
		String mobile = Api.mobile(str(b, "Mobile"));
		// An empty result from Api.mobile is refused here and in the other sign-in steps before
		// any account is looked up.
		if (mobile.isEmpty()) {
			return err(2, "请输入手机号");
		}
		return ok().fluentPut("Registered", api.accounts.containsKey(mobile) ? 1 : 0).fluentPut("InBlackList", 0)
				.fluentPut("ToSMSCodeLimit", captchaNeeded(mobile) ? 1 : 0).fluentPut("ToPasswdFailLimit", 0);
	}

	private boolean captchaNeeded(String mobile) {
		// Counts only login codes sent by authorizationCode; with CODES_BEFORE_CAPTCHA 3, three
		// codes go out (count 1, 2, 3) and the fourth request finds 3 and is refused.
		Integer sent = api.codesSent.get(mobile);
		return sent != null && sent >= CODES_BEFORE_CAPTCHA;
	}

	JSONObject captcha(JSONObject b) {
		String key = Api.mobile(str(b, "Mobile"));
		// The captcha is stored per mobile, so a new request replaces an earlier code for that
		// mobile.
		String code = api.code(4);
		api.captchas.put(key, code);
		StubServer.log("captcha for " + key + ": " + code);
		return ok().fluentPut("Image", picture(code));
	}

	JSONObject checkCaptcha(JSONObject b) {
		String key = Api.mobile(str(b, "Mobile"));
		// With no captcha stored, equals(null) gives false, so the answer is wrong.
		boolean right = str(b, "Captcha").equals(api.captchas.get(key));
		if (right) {
			// A passed captcha is spent and the code counter is cleared, so the mobile may be sent
			// three more codes.
			api.captchas.remove(key);
			api.codesSent.remove(key);
		}
		return ok().fluentPut("CheckResult", right ? 1 : 0).fluentPut("Tips", right ? "" : "图形验证码错误");
	}

	/** PNG of the code drawn with the glyphs above, Base64 encoded. */
	private static String picture(String code) {
		int scale = 6;
		// Each digit takes a 3x5 cell block plus one gap column, and one cell of margin surrounds
		// it all; four digits at scale 6 give (4*4+1)*6 = 102 by 7*6 = 42 pixels.
		BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// Paints the white background pixel by pixel before the dark digit cells go on
				// top.
				img.setRGB(x, y, 0xffffff);
			}
		}
		for (int i = 0; i < code.length(); i++) {
			String glyph = GLYPHS[code.charAt(i) - '0'];
			for (int p = 0; p < 15; p++) {
				if (glyph.charAt(p) == '1') {
					for (int dx = 0; dx < scale; dx++) {
						for (int dy = 0; dy < scale; dy++) {
							// Glyph cell p lies in column p % 3 and row p / 3 of digit i; for p =
							// 4 of the first digit that is column 1, row 1, so it is drawn from
							// (2*6, 2*6) = (12, 12) on, after the one-cell margin.
							img.setRGB((1 + i * 4 + p % 3) * scale + dx, (1 + p / 3) * scale + dy, 0x333333);
						}
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/**
	 * Sends an SMS code (printed on the log); the app checks the CRC32 of what the user types.
	 * Past the limit it sends none and asks for a picture captcha first.
	 */
	JSONObject authorizationCode(JSONObject b) {
		String mobile = Api.mobile(str(b, "Mobile"));
		if (mobile.isEmpty()) {
			return err(2, "请输入手机号");
		}
		if (captchaNeeded(mobile)) {
			return ok().fluentPut("Code", 0).fluentPut("ToSMSCodeLimit", 1);
		}
		Integer sent = api.codesSent.get(mobile);
		// The count goes up before the code is made, so it reaches the limit on the third code.
		api.codesSent.put(mobile, sent == null ? 1 : sent + 1);
		String code = sms(mobile);
		CRC32 crc = new CRC32();
		crc.update(code.getBytes(StandardCharsets.UTF_8));
		// Only the CRC32 of the code is answered, a value from 0 to 2^32 - 1, never the code
		// itself.
		return ok().fluentPut("Code", crc.getValue()).fluentPut("ToSMSCodeLimit", 0);
	}

	private String sms(String mobile) {
		String code = api.code(6);
		api.smsCodes.put(mobile, code);
		StubServer.log("SMS to " + mobile + ": 验证码 " + code);
		return code;
	}

	/** A new account: no cards, not a VIP (VipExpire 0), and the seed's new-user coupon. */
	private JSONObject newAccount(String mobile, String password, String name, int gender) {
		// nextId is one counter shared with avatar paths, address ids and VIP transactions, so
		// user ids are unique but not consecutive.
		int id = ++api.nextId;
		// A null password (an account made by SMS login) keeps PasswordSet false, so password
		// login is refused until resetPassword sets one.
		JSONObject a = new JSONObject(true).fluentPut("UserID", id).fluentPut("Mobile", mobile)
				.fluentPut("Password", password).fluentPut("PasswordSet", password != null).fluentPut("Name", name).fluentPut("Gender", gender).fluentPut("Avatar", "")
				.fluentPut("Balance", 0.0).fluentPut("PaymentNotifyAmount", 0)
				.fluentPut("Addresses", new JSONArray()).fluentPut("Favourites", new JSONArray()).fluentPut("Trades", new JSONArray())
				.fluentPut("Coupons", new JSONArray().fluentAdd(issue(api.coupons.getJSONObject("newUser"), "NEW" + id, true)))
				.fluentPut("Cards", new JSONArray()).fluentPut("VipExpire", 0L);
		api.accounts.put(mobile, a);
		return a;
	}

	private void signIn(JSONObject a, StubServer.Ctx c) {
		String token = UUID.randomUUID().toString().replace("-", "");
		// Sessions map the 32-character token to the mobile, not to the account object.
		api.sessions.put(token, a.getString("Mobile"));
		// Kept on the context for the rest of the request, so logout in the same request can drop
		// it too.
		c.newToken = token;
		c.user = a;
	}

	private JSONObject loginAnswer(JSONObject answer, int firstQuickLogin) {
		// The failed password path adds LoginFailed 1 after this call, which overrides the 0 put
		// here.
		return answer.fluentPut("LoginFailed", 0).fluentPut("FirstQuickLogin", firstQuickLogin).fluentPut("SplitCode", splitCode());
	}

	/** LoginType 1 checks the password the account was registered or reset with, 2 the SMS code. */
	JSONObject login(JSONObject b, StubServer.Ctx c) {
		String mobile = Api.mobile(str(b, "Mobile"));
		JSONObject a = api.accounts.get(mobile);
		int first = 0;
		// Any LoginType other than 2 falls through to the password check below.
		if (integer(b, "LoginType") == 2) {
			// A blank code is refused even when no code was ever sent, since smsCodes then gives
			// null.
			if (str(b, "SmsCode").isEmpty() || !str(b, "SmsCode").equals(api.smsCodes.get(mobile))) {
				return loginAnswer(err(8, "验证码错误"), 0);
			}
			if (a == null) {
				// A right code for an unknown mobile makes the account (no password, empty name,
				// gender 1) and marks the answer FirstQuickLogin 1.
				a = newAccount(mobile, null, "", 1);
				first = 1;
			}
		} else if (a == null || !a.getBooleanValue("PasswordSet") || !a.getString("Password").equals(str(b, "Password"))) {
			// a failed password login sends the user on to an SMS code
			return loginAnswer(err(7, "手机号或密码错误"), 0).fluentPut("LoginFailed", 1);
		}
		signIn(a, c);
		return loginAnswer(ok(), first);
	}

	JSONObject register(JSONObject b, StubServer.Ctx c) {
		String mobile = Api.mobile(str(b, "Mobile"));
		if (mobile.isEmpty()) {
			return err(2, "请输入手机号");
		}
		if (api.accounts.containsKey(mobile)) {
			return err(2, "该手机号已注册，请直接登录");
		}
		// Registration signs the new account in at once, so the app needs no separate login.
		signIn(newAccount(mobile, str(b, "Password"), str(b, "Name"), integer(b, "Gender")), c);
		return ok().fluentPut("SplitCode", splitCode());
	}

	JSONObject resetPassword(JSONObject b) {
		JSONObject a = api.accounts.get(Api.mobile(str(b, "Mobile")));
		if (a == null) {
			return err(2, "该手机号尚未注册");
		}
		// Setting a password also turns PasswordSet on, which an SMS-made account needs before a
		// password login can succeed.
		a.put("Password", str(b, "NewPassword"));
		a.put("PasswordSet", true);
		return ok();
	}

	JSONObject logout(StubServer.Ctx c) {
		// Drops both the token sent in the cookie and one issued earlier in the same request.
		api.sessions.remove(c.cookie("token"));
		if (c.newToken != null) {
			api.sessions.remove(c.newToken);
		}
		c.user = null;
		c.newToken = null;
		return ok();
	}

	// ---- profile and pay settings

	JSONObject profile(StubServer.Ctx c) {
		JSONObject a = c.user;
		if (a == null) {
			return err(1, "您尚未登录或登录已过期，请重新登录");
		}
		// Days are compared as formatted text, so an order counts for today when its created time
		// gives the same yyyy-MM-dd string.
		String today = Api.time(System.currentTimeMillis(), "yyyy-MM-dd");
		int todayOrders = 0;
		JSONArray invoices = new JSONArray();
		List<String> titles = new ArrayList<String>();
		for (JSONObject o : api.orders) {
			if (o.getString("Mobile").equals(a.getString("Mobile"))) {
				todayOrders += Api.time(o.getLongValue("created"), "yyyy-MM-dd").equals(today) ? 1 : 0;
				String invoice = o.getString("Invoice");
				// Invoice titles are listed once each, in the order of the first order that used
				// them; null and empty titles are skipped.
				if (invoice != null && !invoice.isEmpty() && !titles.contains(invoice)) {
					titles.add(invoice);
					invoices.add(new JSONObject().fluentPut("Content", invoice));
				}
			}
		}
		// Having a pay password set is what turns EnablePayment and BalancePayment on;
		// changePayPassword stores it.
		boolean payPassword = a.containsKey("PayPassword");
		int coupons = 0;
		for (int i = 0; i < a.getJSONArray("Coupons").size(); i++) {
			// Counts only coupons that are neither used nor expired.
			coupons += usable(a.getJSONArray("Coupons").getJSONObject(i)) ? 1 : 0;
		}
		// VipStatus 1: a member, 2: the membership has run out, 3: not a member yet
		long vipExpire = a.getLongValue("VipExpire");
		// For example VipExpire 0 gives 3, a time still ahead gives 1, and one already past gives
		// 2.
		int vipStatus = vipExpire == 0 ? 3 : vipExpire > System.currentTimeMillis() ? 1 : 2;
		JSONObject person = new JSONObject(true).fluentPut("UserID", a.get("UserID")).fluentPut("Name", a.get("Name"))
				.fluentPut("Mobile", a.get("Mobile")).fluentPut("Gender", a.get("Gender")).fluentPut("Avatar", a.get("Avatar"))
				.fluentPut("VipStatus", vipStatus);
		// NewMsgCount is all messages less those this account has read; c.user is set here, so
		// reader ignores the empty device id.
		return ok().fluentPut("PersonalInformation", person).fluentPut("Balance", a.getDoubleValue("Balance"))
				.fluentPut("EnablePayment", payPassword ? 1 : 0).fluentPut("BalancePayment", payPassword ? 1 : 0)
				.fluentPut("PaymentNotifyAmount", a.getIntValue("PaymentNotifyAmount")).fluentPut("CardStatus", a.getJSONArray("Cards").isEmpty() ? 0 : 1)
				.fluentPut("NewMsgCount", api.messages.size() - read(reader(c, "")).size()).fluentPut("CouponNum", coupons)
				.fluentPut("TodayOrders", todayOrders).fluentPut("Events", 0).fluentPut("Point", 0).fluentPut("PointURL", api.base + "/page/points")
				.fluentPut("InvoicesItems", invoices).fluentPut("VipEffective", new JSONObject().fluentPut("Status", 1).fluentPut("Tips", ""))
				.fluentPut("VipTotalReduction", "0").fluentPut("VipExpireDate", vipExpire == 0 ? "" : Api.time(vipExpire, "yyyy年MM月dd日"))
				.fluentPut("VipReserveTips", "")
				.fluentPut("VipTips", "").fluentPut("VipExpireTips", "").fluentPut("MemberCityID", "")
				.fluentPut("InvitInfo", invitInfo());
	}

	/** Inviting friends: this backend runs no invitation programme (the app shows it only for 0). */
	private static JSONObject invitInfo() {
		JSONObject words = new JSONObject(true).fluentPut("Title", "RalsaRio").fluentPut("Contents", "RalsaRio外卖，美食送到家");
		return new JSONObject(true).fluentPut("IsopenInvit", 1).fluentPut("Image", "")
				.fluentPut("InvitWords", new JSONObject(true).fluentPut("WeChat", words).fluentPut("Moments", words).fluentPut("SMS", words));
	}

	JSONObject updateUserInfo(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		if (str(b, "Name").isEmpty()) {
			return err(2, "请输入昵称");
		}
		c.user.put("Name", str(b, "Name"));
		c.user.put("Gender", integer(b, "Gender"));
		return ok();
	}

	JSONObject uploadAvatar(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		// The Image field is decoded by Api.hex; an empty result is refused.
		byte[] data = Api.hex(str(b, "Image"));
		if (data.length == 0) {
			return err(2, "图片为空");
		}
		// The new id makes each upload a new path, so a second upload does not overwrite the first
		// stored image.
		String path = "avatar/" + c.user.get("UserID") + "_" + (++api.nextId) + ".jpg";
		api.images.put(path, data);
		c.user.put("Avatar", path);
		return ok().fluentPut("Url", api.base + "/img/" + path).fluentPut("Avatar", path);
	}

	JSONObject smsCode(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		// The code goes to the account's own mobile, whatever mobile the body names; Type is only
		// echoed back.
		sms(c.user.getString("Mobile"));
		return ok().fluentPut("Type", integer(b, "Type"));
	}

	private boolean codeMatches(StubServer.Ctx c, String code) {
		// Callers have already checked c.user; an empty code never matches, even when no code is
		// stored.
		return !code.isEmpty() && code.equals(api.smsCodes.get(c.user.getString("Mobile")));
	}

	JSONObject changePayPassword(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		if (!codeMatches(c, str(b, "VerifyCode"))) {
			return err(2, "短信验证码错误");
		}
		c.user.put("PayPassword", str(b, "Passwd"));
		return ok().fluentPut("Tips", "支付密码设置成功");
	}

	/**
	 * Mode 1 turns SMS checking of balance payments on (from PayNotifyAmount), 0 off, 2 changes the
	 * amount; a code is needed to turn it off or change it, and is checked whenever one is sent.
	 */
	JSONObject verifySmsPay(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		String mode = str(b, "Mode");
		// Mode "1" with no code skips the check; mode "1" with a code, and modes "0" and "2", need
		// the code to match.
		if ((!"1".equals(mode) || !str(b, "VerifyCode").isEmpty()) && !codeMatches(c, str(b, "VerifyCode"))) {
			return err(2, "短信验证码错误");
		}
		int amount = integer(b, "PayNotifyAmount");
		if ("0".equals(mode)) {
			c.user.put("PaymentNotifyAmount", 0);
			return ok().fluentPut("Tips", "短信验证已关闭");
		}
		// A missing or non-positive amount becomes 100, so mode 2 with amount 0 answers
		// "单笔支付满100元需短信验证".
		c.user.put("PaymentNotifyAmount", amount > 0 ? amount : 100);
		return ok().fluentPut("Tips", "单笔支付满" + c.user.getIntValue("PaymentNotifyAmount") + "元需短信验证");
	}

	JSONObject tradeRecords(StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		// The trades are copied into a new list first, so reversing it for newest-first leaves the
		// account's own order as stored.
		JSONArray trades = new JSONArray(new ArrayList<Object>(c.user.getJSONArray("Trades")));
		java.util.Collections.reverse(trades);
		return ok().fluentPut("TradeRecordItems", trades);
	}

	// ---- coupons: cash coupons (Mode 3) of an amount off an order of a minimum, until an expiry

	private static JSONObject issue(JSONObject kind, String code, boolean newUser) {
		long now = System.currentTimeMillis();
		// The L makes the product a long: 25 days is 2,160,000,000 ms, more than an int holds.
		return new JSONObject(true).fluentPut("Coupon", code).fluentPut("Name", kind.getString("Name"))
				.fluentPut("Amount", kind.getDoubleValue("Amount")).fluentPut("Minimum", kind.getDoubleValue("Minimum"))
				.fluentPut("NewUser", newUser ? 1 : 0).fluentPut("Start", now).fluentPut("End", now + kind.getIntValue("Days") * 86400000L)
				.fluentPut("Used", false).fluentPut("Shown", !newUser); // only a handed coupon pops up
	}

	static boolean expired(JSONObject coupon) {
		// A coupon at exactly its End time is still not expired.
		return coupon.getLongValue("End") < System.currentTimeMillis();
	}

	static boolean usable(JSONObject coupon) {
		return !coupon.getBooleanValue("Used") && !expired(coupon);
	}

	/** The account's coupon of the code (any letter case), or null. */
	static JSONObject coupon(JSONObject a, String code) {
		JSONArray list = a.getJSONArray("Coupons");
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString("Coupon").equalsIgnoreCase(code)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	static String amount(double value) {
		// Whole values lose the decimals (5.0 gives "5"); others go through Api.money.
		return value == Math.rint(value) ? String.valueOf((long) value) : Api.money(value);
	}

	/** A coupon as the app's DSCouponItem; CouponCatagory 1 is used, 2 expired (the history tab's labels). */
	static JSONObject couponView(JSONObject coupon) {
		String minimum = amount(coupon.getDoubleValue("Minimum"));
		// Used is tested before expiry, so a coupon both used and expired shows CouponCatagory 1.
		return new JSONObject(true).fluentPut("Coupon", coupon.get("Coupon")).fluentPut("Mode", 3)
				.fluentPut("Deduction", amount(coupon.getDoubleValue("Amount"))).fluentPut("AmountLimit", "满" + minimum + "元可用")
				.fluentPut("AreaLimit", "全部商家可用").fluentPut("StartTime", Api.time(coupon.getLongValue("Start"), "yyyy-MM-dd"))
				.fluentPut("EndTime", Api.time(coupon.getLongValue("End"), "yyyy-MM-dd")).fluentPut("Description", coupon.get("Name"))
				.fluentPut("LimitDetail", "").fluentPut("CouponIsCatagory", 0).fluentPut("LimitNewUser", coupon.getIntValue("NewUser"))
				.fluentPut("CouponCatagory", coupon.getBooleanValue("Used") ? 1 : expired(coupon) ? 2 : 0)
				.fluentPut("ReturnCouponName", "").fluentPut("RuleDetails", "订单满" + minimum + "元可用，每单限用一张");
	}

	/** The account's coupons, newest first: usable ones, and used or expired ones apart. */
	JSONObject coupons(StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONArray open = new JSONArray(), history = new JSONArray();
		JSONArray list = c.user.getJSONArray("Coupons");
		// Coupons are appended as issued, so walking backwards lists the newest first.
		for (int i = list.size() - 1; i >= 0; i--) {
			(usable(list.getJSONObject(i)) ? open : history).add(couponView(list.getJSONObject(i)));
		}
		return ok().fluentPut("UsableItems", open).fluentPut("UnusableItems", history);
	}

	/** GetViableCoupon (CouponType 1): the usable new-user coupons, which checkout puts on the order. */
	JSONObject viableCoupons(StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONArray items = new JSONArray();
		JSONArray list = c.user.getJSONArray("Coupons");
		for (int i = 0; i < list.size(); i++) {
			// Promo-code coupons (NewUser 0) are left out even when usable.
			if (list.getJSONObject(i).getIntValue("NewUser") == 1 && usable(list.getJSONObject(i))) {
				items.add(couponView(list.getJSONObject(i)));
			}
		}
		return ok().fluentPut("CouponItems", items);
	}

	/** GetPopUpsInfo: the coupons handed to the account that it has not been shown yet, once. */
	JSONObject popUps(StubServer.Ctx c) {
		JSONArray items = new JSONArray();
		// Before sign-in there is nothing to pop up.
		JSONArray list = c.user == null ? new JSONArray() : c.user.getJSONArray("Coupons");
		for (int i = 0; i < list.size(); i++) {
			JSONObject coupon = list.getJSONObject(i);
			if (!coupon.getBooleanValue("Shown") && usable(coupon)) {
				// Marking the stored coupon shown is what limits each one to a single pop-up; an
				// expired coupon that was never shown is skipped and stays unshown.
				coupon.put("Shown", true);
				items.add(couponView(coupon));
			}
		}
		return ok().fluentPut("CouponItems", items);
	}

	/** DoBindCoupon: a promo code of the seed, once per account. */
	JSONObject bindCoupon(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONArray codes = api.coupons.getJSONArray("codes");
		for (int i = 0; i < codes.size(); i++) {
			JSONObject kind = codes.getJSONObject(i);
			// The promo code matches in any letter case, and the first seed entry that matches
			// decides.
			if (kind.getString("Code").equalsIgnoreCase(str(b, "Coupon"))) {
				// The account is looked up with the seed's spelling, so binding "abc" after "ABC"
				// is refused as already taken.
				if (coupon(c.user, kind.getString("Code")) != null) {
					return err(36, "您已领取过该优惠码");
				}
				// The stored coupon carries the seed's spelling of the code, not what the user
				// typed.
				c.user.getJSONArray("Coupons").add(issue(kind, kind.getString("Code"), false));
				return ok().fluentPut("Tips", "红包领取成功");
			}
		}
		return err(36, "优惠码无效");
	}

	// ---- stored-value cards (none issued here)

	JSONObject cards(StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		String today = Api.time(System.currentTimeMillis(), "yyyy-MM-dd");
		JSONArray items = new JSONArray();
		JSONArray cards = c.user.getJSONArray("Cards");
		for (int i = 0; i < cards.size(); i++) {
			JSONObject card = cards.getJSONObject(i);
			// Comparing yyyy-MM-dd strings orders them by date, as long as EndDate uses the same
			// zero-padded form; a card ending today is not expired.
			items.add(Catalog.copy(card).fluentPut("IsExpired", card.getString("EndDate").compareTo(today) < 0 ? 1 : 0));
		}
		return ok().fluentPut("CardItems", items);
	}

	// ---- addresses

	JSONObject addressList(StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONArray list = c.user.getJSONArray("Addresses");
		JSONArray phones = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			// MobileItems lists each phone once, in the order of the first address that has it.
			if (!phones.contains(list.getJSONObject(i).getString("Phone"))) {
				phones.add(list.getJSONObject(i).getString("Phone"));
			}
		}
		return ok().fluentPut("AddressItems", list).fluentPut("MobileItems", phones);
	}

	JSONObject saveAddress(JSONObject b, StubServer.Ctx c, boolean add) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		if (str(b, "LandmarkName").isEmpty() || str(b, "Address").isEmpty() || str(b, "Mobile").isEmpty()) {
			return err(2, "请填写完整的收货信息");
		}
		JSONArray list = c.user.getJSONArray("Addresses");
		// An update must name an address of this account; an add always makes a new one.
		JSONObject address = add ? null : Api.find(list, "AddressId", str(b, "AddressId"));
		if (!add && address == null) {
			return err(2, "地址不存在");
		}
		if (add) {
			address = new JSONObject(true).fluentPut("AddressId", String.valueOf(++api.nextId));
			// The new address is in the list before its fields are filled below; both refer to the
			// same object.
			list.add(address);
		}
		int city = integer(b, "CityID"), area = integer(b, "AreaId");
		if (area == 0) {
			// With no AreaId given, the area is found from the city and coordinates; none found
			// leaves it 0.
			JSONObject a = api.catalog.areaAt(city, Api.num(b, "Latitude"), Api.num(b, "Longitude"));
			area = a == null ? 0 : a.getIntValue("AreaID");
		}
		// The body's Name, Gender and Mobile are stored as LinkMan, Sex and Phone.
		address.fluentPut("CityID", city).fluentPut("AreaId", area).fluentPut("LandmarkName", str(b, "LandmarkName"))
				.fluentPut("Address", str(b, "Address")).fluentPut("Longitude", str(b, "Longitude")).fluentPut("Latitude", str(b, "Latitude"))
				.fluentPut("LinkMan", str(b, "Name")).fluentPut("Sex", integer(b, "Gender")).fluentPut("Phone", str(b, "Mobile"));
		return ok().fluentPut("AddressID", address.getString("AddressId"));
	}

	JSONObject deleteAddress(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject address = Api.find(c.user.getJSONArray("Addresses"), "AddressId", str(b, "AddressId"));
		if (address == null) {
			return err(2, "地址不存在");
		}
		c.user.getJSONArray("Addresses").remove(address);
		return ok();
	}

	JSONObject deleteHistoryAddress(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		String name = str(b, "Address");
		JSONArray list = c.user.getJSONArray("Addresses");
		// Walking backwards lets removal by index skip no entry; every match goes, where a name
		// matches the landmark, the street, or both joined (landmark "A" and address "B" match
		// "AB").
		for (int i = list.size() - 1; i >= 0; i--) {
			JSONObject a = list.getJSONObject(i);
			if (name.equals(a.getString("LandmarkName")) || name.equals(a.getString("Address"))
					|| name.equals(a.getString("LandmarkName") + a.getString("Address"))) {
				list.remove(i);
			}
		}
		return ok();
	}

	// ---- favourites

	JSONObject favourites(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		int area = integer(b, "AreaID");
		JSONArray allow = new JSONArray(), other = new JSONArray();
		JSONArray ids = c.user.getJSONArray("Favourites");
		for (int i = 0; i < ids.size(); i++) {
			JSONObject r = api.catalog.restaurant(ids.getIntValue(i));
			// The view is built for the requested area and the request's coordinates, whether or
			// not the restaurant delivers there.
			JSONObject view = api.catalog.view(r, area, Catalog.lat(c), Catalog.lon(c), c);
			(Catalog.delivers(r, area) ? allow : other).add(view);
		}
		return ok().fluentPut("AllowItems", allow).fluentPut("NotAllowItems", other);
	}

	JSONObject favourite(JSONObject b, StubServer.Ctx c, boolean add) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		int id = integer(b, "RestaurantID");
		if (api.catalog.restaurant(id) == null) {
			return err(2, "商家不存在");
		}
		JSONArray ids = c.user.getJSONArray("Favourites");
		// Removing the boxed Integer drops the id as a value, not the entry at that index;
		// removing first keeps ids unique, and a re-added one moves to the end.
		ids.remove(Integer.valueOf(id));
		if (add) {
			ids.add(id);
		}
		return ok();
	}

	// ---- messages and complaints

	/** Messages are read per account, or per device before sign-in. */
	private String reader(StubServer.Ctx c, String device) {
		// The "device:" prefix keeps device keys apart from mobiles.
		return c.user != null ? c.user.getString("Mobile") : "device:" + device;
	}

	private List<Integer> read(String reader) {
		List<Integer> list = api.readMessages.get(reader);
		if (list == null) {
			list = new ArrayList<Integer>();
			// The new list is stored at once, so what callers add to it is kept.
			api.readMessages.put(reader, list);
		}
		return list;
	}

	JSONObject messageList(JSONObject b, StubServer.Ctx c) {
		List<Integer> read = read(reader(c, str(b, "DeviceID")));
		JSONArray items = new JSONArray();
		// Walking backwards lists the newest message first; all come on one page, hence RemainPage
		// 0.
		for (int i = api.messages.size() - 1; i >= 0; i--) {
			JSONObject m = api.messages.getJSONObject(i);
			items.add(Catalog.copy(m, "Content").fluentPut("HasRead", read.contains(m.getInteger("MsgID")) ? 1 : 0));
		}
		return ok().fluentPut("MsgItems", items).fluentPut("RemainPage", 0);
	}

	JSONObject readMessages(JSONObject b, StubServer.Ctx c) {
		List<Integer> read = read(reader(c, str(b, "DeviceID")));
		// Strips brackets, quotes and spaces, so ["3", 5] becomes "3,5"; an empty list marks every
		// message read.
		String ids = str(b, "MsgIDs").replaceAll("[\\[\\]\" ]", "");
		for (int i = 0; i < api.messages.size(); i++) {
			Integer id = api.messages.getJSONObject(i).getInteger("MsgID");
			// An id already read is not added again, so the read list never holds duplicates.
			if ((ids.isEmpty() || Arrays.asList(ids.split(",")).contains(String.valueOf(id))) && !read.contains(id)) {
				read.add(id);
			}
		}
		return ok();
	}

	JSONObject messageDetail(JSONObject b, StubServer.Ctx c) {
		JSONObject m = Api.find(api.messages, "MsgID", integer(b, "MsgID"));
		if (m == null) {
			return err(2, "消息不存在");
		}
		List<Integer> read = read(reader(c, str(b, "DeviceID")));
		// Opening a message marks it read for this account or device.
		if (!read.contains(m.getInteger("MsgID"))) {
			read.add(m.getInteger("MsgID"));
		}
		return ok().fluentPut("MsgItem", Catalog.copy(m).fluentPut("HasRead", 1));
	}

	JSONObject complaint(JSONObject b, StubServer.Ctx c) {
		if (str(b, "Content").isEmpty()) {
			return err(2, "请填写反馈内容");
		}
		String images = str(b, "Images");
		api.complaints.add(new JSONObject(true).fluentPut("Mobile", str(b, "Mobile")).fluentPut("Content", str(b, "Content"))
				.fluentPut("FeedbackType", integer(b, "FeedbackType")).fluentPut("Serialization", str(b, "Serialization"))
				.fluentPut("Images", images.isEmpty() ? 0 : images.split(",").length).fluentPut("created", System.currentTimeMillis()));
		// The complaint is numbered by the list size after adding it, so the first is #1.
		StubServer.log("complaint #" + api.complaints.size() + ": " + str(b, "Content"));
		return ok().fluentPut("Tips", "感谢您的反馈，我们会尽快处理");
	}

	// ---- VIP (plans and privileges from the seed; payment stays unpaid unless confirmed)

	JSONObject vipPrivilege(StubServer.Ctx c) {
		return ok().fluentPut("PrivilegeItems", api.vip.getJSONArray("privileges")).fluentPut("ToVip", "开通会员");
	}

	JSONObject vipPlans() {
		JSONArray plans = new JSONArray();
		for (int i = 0; i < api.vip.getJSONArray("plans").size(); i++) {
			JSONObject p = api.vip.getJSONArray("plans").getJSONObject(i);
			// Each plan's ExpireDate is shown as if bought now, its Period days from this moment.
			long end = System.currentTimeMillis() + p.getIntValue("Period") * 86400000L;
			plans.add(Catalog.copy(p).fluentPut("ExpireDate", Api.time(end, "yyyy年MM月dd日")));
		}
		return ok().fluentPut("CatagoryItems", plans);
	}

	JSONObject createVip(JSONObject b, StubServer.Ctx c) {
		if (c.user == null) {
			return err(1, "请先登录");
		}
		JSONObject plan = Api.find(api.vip.getJSONArray("plans"), "CardCatagoryID", str(b, "CardCatagoryID"));
		JSONObject method = Api.find(api.payments.getJSONArray("online"), "PaymentID", str(b, "PaymentModeID"));
		if (plan == null || method == null) {
			return err(2, "请选择会员套餐和支付方式");
		}
		// One id serves as both the transaction code and its id; the membership itself changes
		// only when extendVip is called.
		String id = "V" + (++api.nextId);
		api.transactions.put(id, new JSONObject(true).fluentPut("Mobile", c.user.get("Mobile")).fluentPut("Plan", plan.get("CardCatagoryID"))
				.fluentPut("Amount", plan.get("Price")).fluentPut("PaymentStatus", 1));
		return ok().fluentPut("PaymentTransactionCodeItem", new JSONObject(true).fluentPut("PaymentTransactionCode", id)
				.fluentPut("PaymentTransactionID", id).fluentPut("PaymentTypeName", method.getString("Name")));
	}

	/** A confirmed VIP payment: the plan's period from today, or from the end of a running membership. */
	void extendVip(JSONObject a, String planId) {
		JSONObject plan = Api.find(api.vip.getJSONArray("plans"), "CardCatagoryID", planId);
		// A running membership is extended from its end: ending in 10 days, a 30-day plan makes it
		// end in 40; VipExpire 0 or a past end starts from now.
		long from = Math.max(System.currentTimeMillis(), a.getLongValue("VipExpire"));
		a.put("VipExpire", from + plan.getIntValue("Period") * 86400000L);
	}
}

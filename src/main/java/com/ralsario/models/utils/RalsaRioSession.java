/*
 * Keeps app-wide session state in one lazily created instance and converts between named server
 * commands and JSON. getParameter turns a list of command names into a JSON array of request
 * objects. It takes their inputs from session fields, the stored profile, preferences and the
 * current landmark. handleMessages walks a response array and passes each Command/Body pair to
 * handleMessage. That method records the status and upgrade tips, then parses each body into
 * session fields, preferences or database tables. Callers must set input fields such as verifyCode
 * or PaymentPassword before building a request, and read result fields such as GiftCardTip after
 * handling.
 */
package com.ralsario.models.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ralsario.activitys.common.ErrorCodeResolver;
import com.ralsario.cache.AreaStore;
import com.ralsario.db.DaoManager;
import com.ralsario.request.AddressApi;
import com.ralsario.request.OrderApi;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.PublicAllocationApi;
import com.ralsario.request.RestaurantMessageApi;
import com.ralsario.request.SmsCodeApi;
import com.ralsario.request.TodayOrderApi;
import com.ralsario.request.TradeRecordApi;
import com.ralsario.request.CheckAddressApi;
import com.ralsario.request.ViableCouponApi;
import com.ralsario.request.PasswordApi;
import com.ralsario.request.PaymentVerifyApi;
import com.ralsario.request.CheckCardRequest;
import com.ralsario.request.CheckMembershipRequest;
import com.ralsario.request.DeleteHistoryAddressRequest;
import com.ralsario.request.GiftCardRechargeRequest;
import com.ralsario.request.LogoutRequest;
import com.ralsario.request.AdvertiseListRequest;
import com.ralsario.request.AreaListRequest;
import com.ralsario.request.AuthorizationCodeRequest;
import com.ralsario.request.CardListRequest;
import com.ralsario.request.ChangePasswordApi;
import com.ralsario.util.DebugLog;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.models.Card;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.DSMessage;
import com.ralsario.models.InvitInfo;
import com.ralsario.models.OrderBean;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.SuccessH5;
import com.ralsario.models.response.body.CreateOrderBody;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 到家session
 */
public class RalsaRioSession {

    public String sequenceID = "0";

    public String checkDigit = "0";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to a partly built session.
     */
    private static volatile RalsaRioSession instance;

    public int timestampDiff;

    /**
     * Overwritten by every response that handleMessage parses, from its UpgradeTips key. error
     * returns it for codes 2 and 10.
     */
    public String upgradeTips;

    /**
     * handleMessages stops at the first response whose status differs from this value.
     */
    protected static final int RALSARIO_ERROR_SUCCESS = 0;

    public final String DESCRIPTOR = "com.umeng.share";

    public String htmlToActivityStr;

    public int foosKeywordPosition;

    public boolean isBackFromSetmark = false;

    /* 历史订单的餐厅Detail */
    public String historyRestaurantDetail = "";

    public ArrayList<DSMessage> messages;

    public SuccessH5 orderSuccessH5;

    public int mAutoApply;

    public String OrderConversion_Type;

    /* 充值卡说明 */
    public String GiftCardTip;

    public CreateOrderBody orderResp;

    public int alreadyPrompt;

    /**
     * Replaced whole by each GetTodayOrderListResp, not merged.
     */
    public LinkedHashMap<String, OrderBean> todayOrders;

    /**
     * Replaced whole by each GetHistoryOrderListResp.
     */
    public LinkedHashMap<String, OrderBean> historyOrders;

    /**
     * Holds the parsed CheckAddressResp result.
     */
    public ArrayList<Object> reply;

    /**
     * Created empty in the constructor. It is replaced by the card-check result in handleMessage
     * and by setCurrentCart.
     */
    ShoppingCart currentCart;

    public OrderBean DoAgainOrderBean;
    public String foodID;
    public String restaurantID;

    public String mode;

    public float cardFavorable;

    public List<Card> cardList;

    public String payNotifyAmount;

    public Double onlinePenment = 0.0;

    public String PaymentPassword;

    public String SMSChecksum;

    public String tipForChangePayPsw;

    public String setVerifySMSPayTip;

    public String verifyCode;

    public boolean isChangeLogin = false;

    public boolean isChangeGetRestaurantByLastAddress = false;

    public boolean isLogined = false;
    public boolean isHistoryRestaurant = false;
    public boolean isDoAgainToLogin = false;

    public String channel = "daojiaweb";

    /**
     * Sent as the type in a GetSMSCode request. getSmsCodeType below holds the type parsed from
     * the reply.
     */
    public int setSmsCodeType = 1;

    public int getSmsCodeType = 1;

    public ArrayList<DSCouponItem> newUserCouponItems;

    public List<DSLunbo> orderAdvertise;

    /**
     * Sent with each GetAdvertiseList request. The reply is then filtered to category "4" entries
     * before it is stored in orderAdvertise.
     */
    public String advertiseCatagory = "1";

    public int[] foodAddLocation = new int[2];

    public int[] endLocation = new int[2];

    public boolean isStart = false;

    public boolean isFreshCart = false;

    private RalsaRioSession() {
        currentCart = new ShoppingCart();
    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * keeps two racing threads from each creating one.
     */
    public static RalsaRioSession getInstance() {
        if (instance == null) {
            synchronized (RalsaRioSession.class) {
                if (instance == null) {
                    instance = new RalsaRioSession();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the invite on/off flag and a title/content pair for each of three share channels into
     * the invite preferences. A null argument writes nothing.
     */
    public static void saveInviteInfo(InvitInfo invitInfo) {
        if (invitInfo != null) {
            AppPrefs.setInviteInt("isOpenInvite", invitInfo.IsopenInvit);
            AppPrefs.setInviteString("WeChatTitle",
                    invitInfo.InvitWords.WeChat.Title);
            AppPrefs.setInviteString("WeChatContent",
                    invitInfo.InvitWords.WeChat.Contents);
            AppPrefs.setInviteString("MomentsTitle",
                    invitInfo.InvitWords.Moments.Title);
            AppPrefs.setInviteString("MomentsContent",
                    invitInfo.InvitWords.Moments.Contents);
            AppPrefs.setInviteString("SmsTitle", invitInfo.InvitWords.SMS.Title);
            AppPrefs.setInviteString("SmsContent",
                    invitInfo.InvitWords.SMS.Contents);
        }
    }

    /**
     * A few codes are answered from text the server sent earlier, and the rest go to
     * ErrorCodeResolver. For example, code 2 with blank upgradeTips gives the generic loading
     * error string. Code 10 returns upgradeTips as stored, even if it is null.
     */
    public String error(int errorCode, Resources resources) {
        String errorDescription;
        if (errorCode == 2) {
            errorDescription = TextUtils.isEmpty(upgradeTips) ? resources.getString(R.string.public_loading_msg_error) : upgradeTips;
        } else if (errorCode == 10) {
            errorDescription = upgradeTips;
        } else if (errorCode == 18) {
            // 充值卡说明
            errorDescription = GiftCardTip;
        } else {
            errorDescription = ErrorCodeResolver.getInstance().getErrorMessage(errorCode, resources);
        }
        return errorDescription;
    }

    public ShoppingCart getCurrentCart() {
        return currentCart;
    }


    /**
     * Output order follows the input list. Each key appends exactly one element, so the array
     * length always equals the list size. For example, ["GetProfile", "Unknown"] gives [profile
     * request, {}], because an unmatched key leaves the empty JSONObject in param.
     */
    public String getParameter(List<String> list, Context context) {
        JSONArray array = new JSONArray();
        for (String key : list) {
            JSONObject param = new JSONObject();
            if (TextUtils.equals(key, "GetAdvertiseList")) {
                AdvertiseListRequest listRequest = new AdvertiseListRequest();
                param = listRequest.buildAdvertiseListRequest(advertiseCatagory);
            } else if (TextUtils.equals(key, "GetAreaList")) {
                // Concatenating with "" turns the landmark's CityID into a string, which is then
                // parsed back to an int for the request. "0" is used when the string is empty.
                String cityID = "" + LocationHelper.getCurrentLandmark().CityID;
                AreaListRequest listRequest = new AreaListRequest();
                param = listRequest.buildAreaListRequest(Integer.parseInt(TextUtils.isEmpty(cityID) ? "0" : cityID));
            } else if (TextUtils.equals(key, "GetProfile")) {
                ProfileApi profileApi = new ProfileApi();
                param = profileApi.createProfileRequest();
            } else if (TextUtils.equals(key, "CheckMembership")) {
                // Both membership and authorization-code requests use the stored profile's mobile
                // number, so a profile must already be saved.
                Profile userProfile = AppUtils.getProfile();
                CheckMembershipRequest request = new CheckMembershipRequest();
                param = request.buildCheckMembershipRequest(userProfile.PersonalInformation.Mobile);
            } else if (TextUtils.equals(key, "GetAuthorizationCode")) {
                Profile userProfile = AppUtils.getProfile();
                AuthorizationCodeRequest suthCodeRequest = new AuthorizationCodeRequest();
                param = suthCodeRequest.buildAuthorizationCodeRequest(userProfile.PersonalInformation.Mobile);
            } else if (TextUtils.equals(key, "GetAddressList")) {
                AddressApi addressApi = new AddressApi();
                param = addressApi.buildAddressListRequest();
            } else if (TextUtils.equals(key, "GetHistoryOrderList")) {
                OrderApi orderApi = new OrderApi();
                param = orderApi.buildOrderHistoryRequest();
            } else if (TextUtils.equals(key, "CheckAddress")) {
                String LandmarkName = LocationHelper.getCurrentLandmark().LandmarkName.trim();
                CheckAddressApi checkAddressApi = new CheckAddressApi();
                param = checkAddressApi.createCheckAddressRequest(LandmarkName);
            } else if (TextUtils.equals(key, "ResetPassword")) {
                Profile userProfile = AppUtils.getProfile();
                String account = userProfile.PersonalInformation.Mobile;
                // The new password is read from the "newPassword" preference, so it must be stored
                // there before this command is built.
                String newPassword = AppPrefs.getPrefString("newPassword");
                PasswordApi passwordApi = new PasswordApi();
                param = passwordApi.createResetPasswordRequest(account, newPassword);
            } else if (TextUtils.equals(key, "GetTodayOrderList")) {
                TodayOrderApi api = new TodayOrderApi();
                param = api.createTodayOrderRequest();
            } else if (TextUtils.equals(key, "GetCardList")) {
                CardListRequest cardListRequest = new CardListRequest();
                param = cardListRequest.buildCardListRequest();
            } else if (TextUtils.equals(key, "DeleteHistoryAddress")) {
                DeleteHistoryAddressRequest deleteHistoryAddressRequest = new DeleteHistoryAddressRequest();
                param = deleteHistoryAddressRequest.buildDeleteHistoryAddressRequest(LocationHelper.getCurrentLandmark().LandmarkName);
            } else if (TextUtils.equals(key, "CheckCard")) {
                CheckCardRequest checkCardRequest = new CheckCardRequest();
                // The card comes from the current cart's info, so a card check reflects whatever
                // cart is set at build time.
                param = checkCardRequest.buildCheckCardRequest(this.getCurrentCart().shoppingCartInfo.Card);
            } else if (TextUtils.equals(key, "DoLogout")) {
                LogoutRequest logoutRequest = new LogoutRequest();
                param = logoutRequest.buildLogoutRequest();
            } else if (TextUtils.equals(key, "GetSMSCode")) {
                SmsCodeApi smsCodeApi = new SmsCodeApi();
                param = smsCodeApi.createSmsCodeRequest(setSmsCodeType);
            } else if (TextUtils.equals(key, "GetUserTradeRecord")) {
                TradeRecordApi tradeRecordApi = new TradeRecordApi();
                param = tradeRecordApi.createTradeRecordRequest();
            } else if (TextUtils.equals(key, "ChangePayPassword")) {
                ChangePasswordApi changePasswordApi = new ChangePasswordApi();
                // Uses SMSChecksum and PaymentPassword, which the caller must set on the session
                // first.
                param = changePasswordApi.buildChangePasswordRequest(SMSChecksum, PaymentPassword);
            } else if (TextUtils.equals(key, "SetVerifySMSPay")) {
                PaymentVerifyApi paymentVerifyApi = new PaymentVerifyApi();
                // Uses verifyCode, payNotifyAmount and mode from the session, all set by the
                // caller beforehand.
                param = paymentVerifyApi.createVerifySmsPayRequest(verifyCode, payNotifyAmount, mode);
            } else if (TextUtils.equals(key, "GetPublicAllocation")) {
                PublicAllocationApi publicAllocationApi = new PublicAllocationApi();
                param = publicAllocationApi.createPublicAllocationRequest();
            }
            // Appended even when no key matched, which keeps positions aligned with the input
            // list.
            array.put(param);
        }
        return array.toString();
    }

    /**
     * Returns the body's Status, or 130 when anything throws, such as unparsable JSON or a missing
     * Status or UpgradeTips key. Status 1 resets login state. Bodies are parsed only for status 0
     * or 2, or for five commands that are parsed at any status. For example, a CheckCardResp with
     * status 5 still updates the cart, and 5 is returned.
     */
    protected int handleMessage(String command, String body) {
        DebugLog.log(command + " response is ===" + body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            int status = jsonObject.getInt("Status");
            // getString throws when UpgradeTips is absent, so such a body ends in the catch and
            // returns 130 even if Status was read.
            upgradeTips = jsonObject.getString("UpgradeTips");
            if (status == 1) {//未登录
                isLogined = false;
                Profile profile = AppUtils.getProfile();
                // Order count and balances are zeroed and the profile saved again, so screens that
                // read the stored profile show no logged-in data.
                profile.TodayOrders = 0;
                profile.Balance = 0.0;
                profile.BalancePayment = 0;
                AppUtils.saveProfile(profile);
                AppPrefs.setTerminalToken("");

            } else if (status == 0 || status == 2
                    || TextUtils.equals(command, "CheckCardResp")
                    || TextUtils.equals(command, "CheckCouponResp")
                    || TextUtils.equals(command, "DoGiftCardRechargeResp")
                    || TextUtils.equals(command, "CreateOrderResp")
                    || TextUtils.equals(command, "GetProfileResp")) {
                if (TextUtils.equals(command, "GetAdvertiseListResp")) {
                    AdvertiseListRequest listRequest = new AdvertiseListRequest();
                    List<DSLunbo> list = listRequest.parseAdvertiseList(body);

                    // The existing list object is reused and emptied rather than replaced, so
                    // holders of the reference see the new contents. For example, entries with
                    // categories 1, 4, 4 leave two items.
                    if (orderAdvertise == null) {
                        orderAdvertise = new ArrayList<>();
                    } else {
                        orderAdvertise.clear();
                    }
                    for (DSLunbo lunbo : list) {
                        if ("4".equals(lunbo.Catagory)) {
                            orderAdvertise.add(lunbo);
                        }
                    }
                } else if (TextUtils.equals(command, "GetAreaListResp")) {
                    AreaListRequest areaListRequest = new AreaListRequest();
                    // The area table is emptied before saving, so it holds only the areas from
                    // this response for the current city.
                    DaoManager.getInstance().getAreaDao().deleteAll();
                    ArrayList<HashMap<String, Object>> areas = areaListRequest
                            .parseAreaList(body, "" + LocationHelper.getCurrentLandmark().CityID);
                    for (int i = 0; i < areas.size(); i++) {
                        AreaStore.saveArea(((DSArea) areas.get(i).get("area")));
                    }
                } else if (TextUtils.equals(command, "GetRestaurantMessageListResp")) {
                    RestaurantMessageApi restaurantMessageApi = new RestaurantMessageApi();
                    messages = restaurantMessageApi.parseRestaurantMessages(jsonObject);
                } else if (TextUtils.equals(command, "GetProfileResp")) {
                    ProfileApi api = new ProfileApi();
                    Profile profile = api.parseProfile(jsonObject);
                    // Invite info is saved only when parsing produced a profile, but saveProfile
                    // is called in either case.
                    if (profile != null) {
                        saveInviteInfo(profile.InvitInfo);
                    }
                    AppUtils.saveProfile(profile);
                    /* 已登录 */
                    if (status == 0) {
                        isLogined = true;
                    } else {
                        isLogined = false;
                    }
                } else if (TextUtils.equals(command, "DoRegisterResp")) {
                    // Registration only sets the flag on success. A failed register leaves
                    // isLogined unchanged.
                    if (status == 0) {
                        isLogined = true;
                    }
                } else if (TextUtils.equals(command, "CheckAddressResp")) {
                    CheckAddressApi checkAddressApi = new CheckAddressApi();
                    reply = checkAddressApi.parseAddresses(jsonObject);
                } else if (TextUtils.equals(command, "GetTodayOrderListResp")) {
                    TodayOrderApi api = new TodayOrderApi();
                    todayOrders = api.parseOrderMap(body);
                } else if (TextUtils.equals(command, "GetHistoryOrderListResp")) {
                    OrderApi orderApi = new OrderApi();
                    historyOrders = orderApi.parseOrders(body);
                } else if (TextUtils.equals(command, "GetCardListResp")) {
                    CardListRequest cardListRequest = new CardListRequest();
                    cardList = cardListRequest.parseCardList(jsonObject);
                } else if (TextUtils.equals(command, "CheckCardResp")) {
                    CheckCardRequest checkCardRequest = new CheckCardRequest();
                    // The cart is replaced by what applyCardResponse returns, built from the
                    // current cart.
                    currentCart = checkCardRequest.applyCardResponse(jsonObject, this.getCurrentCart());
                } else if (TextUtils.equals(command, "DoLogoutResp")) {
                    // The user table and terminal token are cleared only when logout succeeded.
                    if (status == 0) {
                        DaoManager.getInstance().getUserDao().deleteAll();
                        AppPrefs.setTerminalToken("");
                    }
                } else if (TextUtils.equals(command, "GetSMSCodeResp")) {
                    SmsCodeApi smsCodeApi = new SmsCodeApi();
                    getSmsCodeType = smsCodeApi.parseSmsType(jsonObject);
                } else if (TextUtils.equals(command, "DoGiftCardRechargeResp")) {
                    GiftCardRechargeRequest giftCardRechargeRequest = new GiftCardRechargeRequest();
                    GiftCardTip = giftCardRechargeRequest.parseTips(jsonObject);
                } else if (TextUtils.equals(command, "ChangePayPasswordResp")) {
                    ChangePasswordApi changePasswordApi = new ChangePasswordApi();
                    tipForChangePayPsw = changePasswordApi.parseTips(jsonObject);
                } else if (TextUtils.equals(command, "SetVerifySMSPayResp")) {
                    PaymentVerifyApi paymentVerifyApi = new PaymentVerifyApi();
                    setVerifySMSPayTip = paymentVerifyApi.parseTips(jsonObject);
                } else if (TextUtils.equals(command, "GetViableCouponResp")) {
                    ViableCouponApi viableCouponApi = new ViableCouponApi();
                    newUserCouponItems = viableCouponApi.parseCoupons(jsonObject);
                }
            }

            return status;
        } catch (Exception e) {
            DebugLog.log("JSONException ------>" + e.toString());
            // Any exception becomes 130, which handleMessages treats like any other non-success
            // status.
            return 130;
        }
    }

    /**
     * Handles responses in array order and returns at the first status other than 0. For example,
     * statuses [0, 3, 0] return 3 and the third response is never handled. An empty array returns
     * 0. An element that is null or lacks Command or Body throws here. The exception is printed
     * and the loop continues, with result keeping its previous value.
     */
    public int handleMessages(JSONArray array) {
        DebugLog.log("handleMessages response is ===" + array.toString());
        int result = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject response = array.optJSONObject(i);
            try {
                String command = response.getString("Command");
                String body = response.getString("Body");
                DebugLog.log("body ===" + body);
                result = handleMessage(command, body);
                if (result != RALSARIO_ERROR_SUCCESS) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Replaces the cart that card-check requests read and card-check responses update.
     */
    public void setCurrentCart(ShoppingCart currentCart) {
        this.currentCart = currentCart;
    }
}

/*
 * Persists small settings as key-value pairs. Every file except the default one used by the bind
 * flag is opened through RalsarioApplication.getInstance(), so the application instance must exist
 * before those methods run. Some reads fall back to live objects instead of stored defaults: the
 * restaurant id falls back to RalsaRioSession, and the address contact fields fall back to the
 * profile from AppUtils. Showcase records are held in showcaseMap, and replaceShowcases rebuilds
 * the showcase file from that map. Most writes use commit(), which stores the value before
 * returning; the showcase and invite setters use apply(), which returns before the disk write
 * ends.
 */
package com.ralsario.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.Share;
import com.ralsario.models.Showcase;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static access to the app's SharedPreferences files, with in-memory caches for the terminal
 * token, the DSLunbo and the address item. Values go to RALSARIO_PREFS unless a method names another
 * file.
 */
public class AppPrefs {
    public static final String HEAD_IMAGE_URL = "headImageURL";
    public static final String RALSARIO_PREFS = "ralsario";
    public static final String SHOWCASE_PREFS = "showcase";
    public static final String SHOWCASE_DATE = "showcase_date";
    public static final String TOKEN_PREFS = "token";
    public static final String TERMINAL_TOKEN = "terminalToken";
    public static final String RESTAURANT_ID = "restaurantID";
    public static final String LAST_REST_ID = "lastRestID";
    public static final String LAST_RES_ORDER_FOOD_SIZE = "lastResOrderFoodSize";
    public static final String LAST_SELECT_DISHES_TIME = "lastSelectDishesTime";
    public static final String DSLUNBO_PREFS = "DSLunbo";
    public static final String USER_NOT_EVALUATION_INFO_PREFS = "UserNotEvaluationInfo";
    public static final String ADDRESS_ITEM_PREFS = "AddressItem";
    public static final String IS_SEARCH_OR_LOCATION_ADDRESS = "isSearchOrLocationAddress";
    public static final String SAVE_ACCOUNT = "SaveAccount";
    public static final String ACCOUNT = "Account";
    public static final String PASSWORD = "Passwd";
    public static final String IS_SHOW_VIP_HINT_DIALOG = "isShowVipHintDialog";
    public static final String IS_DEFAULT_RED = "is_default_red";
    public static final String CITY_ID = "CityID";
    public static final String GPS_MANUAL_SET = "gpsManualSet";
    public static final String GPS_CITY_NAME = "gpsCityName";
    public static final String GPS_LONGITUDE = "gpsLongitude";
    public static final String GPS_RADIUS = "gpsRadius";
    public static final String GPS_LATITUDE = "gpsLatitude";
    public static final String LOCATION_CITY_ID = "loactionCityId";
    public static final String CURRENT_CITY_ID = "currentCityID";
    public static final String CURRENT_AREA_ID = "currentAreaId";
    public static final String CURRENT_ADDRESS_ID = "currentAddressId";
    public static final String CURRENT_LINK_MAN = "currentLinkMan";
    public static final String CURRENT_SEX = "currentSex";
    public static final String CURRENT_PHONE = "currentPhone";
    public static final String CURRENT_ADDRESS_LANDMARK_NAME = "currentAddressLandmarkName";
    public static final String CURRENT_ADDRESS_NUMBER = "currentAddressNumber";
    public static final String CURRENT_ADDRESS_LATITUDE = "currentAddressLatitude";
    public static final String CURRENT_ADDRESS_LONGITUDE = "currentAddressLongitude";
    public static final String HISTORY_RESTAURANT_CITY_ID = "historyRestaurantCityId";
    public static final String INVITE_INFO_PREFS = "inviteInfo";
    public static final String IS_OPEN_INVITE = "isOpenInvite";
    public static final String WECHAT_TITLE = "WeChatTitle";
    public static final String WECHAT_CONTENT = "WeChatContent";
    public static final String MOMENTS_TITLE = "MomentsTitle";
    public static final String MOMENTS_CONTENT = "MomentsContent";
    public static final String SMS_TITLE = "SmsTitle";
    public static final String SMS_CONTENT = "SmsContent";
    public static final String IS_SHOW_BEYOND_DISTANCE_DIALOG = "isShowBeyondTheDistanceDialog";
    public static final String FAST_BLUR_IMAGE_PATH = "fastBlurImagePath";
    public static final String OFF_LINE_PAY_ID = "offLinePayId";
    public static final String ON_LINE_PAY_ID = "onLinePayId";
    public static final String DEVICE_ID = "deviceId";
    public static final String IMEI = "imei";
    public static final String PROFILE = "profile";
    public static final String DELIVERY_ADDRESS_NUM = "DeliveryAddressNum";

    /**
     * Null until the first getTerminalToken or setTerminalToken call; once it holds a non-null
     * value, even an empty string, the token file is not read again in this process.
     */
    private static String terminalTokenCache = null;
    /**
     * Built once by getLunbo from the DSLunbo file, or replaced by saveLunbo. Callers get this
     * same object, so changing its fields changes what later getLunbo calls return without
     * touching the file.
     */
    private static DSLunbo lunboCache = null;
    /**
     * Filled lazily by getAddressItem and reset to null by saveAddressItem, so the next read
     * rebuilds it from the file and applies the profile fallbacks again.
     */
    private static DSAddressItem addressItemCache = null;
    /**
     * Keyed by ShowCaseID; cacheShowcases only adds ids that are not already present.
     */
    public static HashMap<String, Showcase> showcaseMap = new HashMap<String, Showcase>(); // 橱窗数据在内存中的缓存

    public static final String LAST_ADDRESS_ID = "lastAddressId";
    public static final String PUBLIC_ALLOCATION = "publicAllocation";
    public static final String SHOW_RED_DOT = "showRedDot";
    public static final String CURRENT_LANDMARK = "currentLandmark";
    public static final String LAST_LANDMARK = "lastLandmark";
    public static final String SPLIT_CODE = "SplitCode";

    /**
     * 保存终端token
     */
    public static void setTerminalToken(String terminalToken) {
        // The cache is set before the write, so a getTerminalToken call right after this returns
        // the new value without reading the token file.
        terminalTokenCache = terminalToken;
        RalsarioApplication
                .getInstance()
                .getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE)
                .edit().putString(TERMINAL_TOKEN, terminalToken).commit();
    }

    /**
     * 获取终端token
     */
    public static String getTerminalToken() {
        // A cached empty string also returns here, so a token that was missing at the first read
        // stays empty until setTerminalToken is called.
        if (terminalTokenCache != null) {
            return terminalTokenCache;
        }
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(TOKEN_PREFS, Context.MODE_PRIVATE);
        // An absent key yields "", and that empty string is then kept in the cache.
        terminalTokenCache = prefs.getString(TERMINAL_TOKEN, "");
        return terminalTokenCache;
    }

    /**
     * Written with commit(), so the value is on disk when this returns; isPrefBooleanStored reads
     * it back and also accepts a form stored as a String.
     */
    public static void setPrefBoolean(String key, boolean value) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();

    }

    /**
     * Pairs with getPrefInt, which gives 0 for an absent key.
     */
    public static void setPrefInt(String key, int value) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();

    }

    public static void setPrefString(String key, String value) {
        // Side effects run before the write. A restaurant id is copied into RalsaRioSession so
        // getPrefString can fall back to it, and a PUBLIC_ALLOCATION key first has
        // AppUtils.clearPublicAllocation() run.
        if (TextUtils.equals(key, RESTAURANT_ID)) {
            RalsaRioSession.getInstance().restaurantID = value;
        } else if (TextUtils.equals(key, PUBLIC_ALLOCATION)) {
            AppUtils.clearPublicAllocation();
        }

        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);

        prefs.edit().putString(key, value).commit();
    }

    /**
     * The value is unboxed for putLong, so a null Long throws NullPointerException.
     */
    public static void setPrefLong(String key, Long value) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong(key, value).commit();
    }

    /**
     * Both ids go into one editor and one commit, so they are stored together; getChannelId and
     * getBaiduUserId read them back.
     */
    public static void setChannelIds(String channelId, String baiduUserId) {

        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("channelId", channelId);
        editor.putString("baidu_userId", baiduUserId);
        editor.commit();

    }

    /**
     * Returns 0 for an absent key, boxed into a Long.
     */
    public static Long getPrefLong(String key) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static String getPrefString(String key) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        String value;
        // Only RESTAURANT_ID has a fallback: when the stored value is absent or empty, the id held
        // in RalsaRioSession is returned instead.
        if (TextUtils.equals(key, RESTAURANT_ID)) {
            value = prefs.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                value = RalsaRioSession.getInstance().restaurantID;
            }
        } else {
            value = prefs.getString(key, "");
        }
        return value;
    }

    /**
     * An absent key gives 0, the same as a stored 0.
     */
    public static int getPrefInt(String key) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * The flag is stored under the key with "mark" appended, so showcase id "12" uses "12mark" and
     * does not collide with the long that setShowcaseLong keeps under "12". A null flag throws
     * when it is unboxed.
     */
    public static void setShowcaseFlag(String key, Boolean flag) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key + "mark", flag).apply();
    }

    /**
     * Reads the same suffixed key; an absent entry counts as unmarked.
     */
    public static boolean isShowcaseMarked(String key) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key + "mark", false);
    }

    public static void setShowcaseLong(String key, long value) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * SHOWCASE_DATE shares the showcase file with the per-showcase keys, so the clear in
     * replaceShowcases resets it, and getShowcaseDate then gives 0.
     */
    public static void setShowcaseDate(long value) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong(SHOWCASE_DATE, value).apply();
    }

    public static long getShowcaseDate() {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        return prefs.getLong(SHOWCASE_DATE, 0);
    }

    /**
     * An absent key gives 0, the same value replaceShowcases writes for every cached showcase.
     */
    public static long getShowcaseLong(String key) {
        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Invite values live in their own file and are written with apply(); absent keys read back as
     * 0 from getInviteInt and "" from getInviteString.
     */
    public static void setInviteInt(String key, int value) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(INVITE_INFO_PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static Integer getInviteInt(String key) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(INVITE_INFO_PREFS, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void setInviteString(String key, String value) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(INVITE_INFO_PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    public static String getInviteString(String key) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(INVITE_INFO_PREFS, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Keeps the first Showcase seen for each ShowCaseID. A later object with an id already in the
     * map is ignored, so changed fields for an existing showcase do not reach the map.
     */
    public static void cacheShowcases(ArrayList<Showcase> showcases) {
        for (Showcase showCase : showcases) {
            if (showcaseMap.get(showCase.ShowCaseID) == null) {
                showcaseMap.put(showCase.ShowCaseID, showCase);
            }
        }
    }

    /**
     * Merges the given list into showcaseMap, wipes the whole showcase file, and then writes a
     * false mark and a 0 long for every showcase in the map, including ones cached by earlier
     * calls but absent from this list.
     */
    public static void replaceShowcases(ArrayList<Showcase> showcases) {
        cacheShowcases(showcases);
        RalsarioApplication
                .getInstance()
                .getSharedPreferences(SHOWCASE_PREFS, Context.MODE_PRIVATE)
                .edit().clear().commit();
        Set<Map.Entry<String, Showcase>> set = showcaseMap.entrySet();
        for (Map.Entry<String, Showcase> i : set) {
            Showcase temp = i.getValue();
            setShowcaseFlag(temp.ShowCaseID, false);
            setShowcaseLong(temp.ShowCaseID, 0);
        }
    }

    /**
     * Written with commit() into its own file under a key the caller chooses; getNotEvaluationInfo
     * gives "" for an absent key.
     */
    public static void setNotEvaluationInfo(String key, String value) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(USER_NOT_EVALUATION_INFO_PREFS,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getNotEvaluationInfo(String key) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(USER_NOT_EVALUATION_INFO_PREFS,
                        Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * The first call builds a DSLunbo from the DSLunbo file, with defaults for absent keys: "" for
     * strings, 1 for Frequency, and 0 for IsShare and NeedLogin. Later calls return the cached
     * object.
     */
    public static DSLunbo getLunbo() {
        if (lunboCache != null) {
            return lunboCache;
        } else {
            SharedPreferences sp = RalsarioApplication.getInstance()
                    .getSharedPreferences(DSLUNBO_PREFS, Context.MODE_PRIVATE);
            lunboCache = new DSLunbo();
            List<Share> share = new ArrayList<Share>();
            lunboCache.URL = sp.getString("URL", "");
            lunboCache.Catagory = sp.getString("Catagory", "");
            lunboCache.Name = sp.getString("Name", "");
            lunboCache.Picture = sp.getString("Picture", "");
            lunboCache.DateStart = sp.getString("DateStart", "");
            lunboCache.DateEnd = sp.getString("DateEnd", "");
            lunboCache.PicLink = sp.getString("PicLink", "");
            lunboCache.PicTitle = sp.getString("PicTitle", "");
            lunboCache.Frequency = sp.getInt("Frequency", 1);
            lunboCache.IsShare = sp.getInt("IsShare", 0);
            lunboCache.NeedLogin = sp.getInt("NeedLogin", 0);
            // Share entries are read by index up to the stored shareSize. With shareSize 2, the
            // keys sharePic_0 and sharePic_1 are read, and any higher-indexed keys left from an
            // earlier, longer save are ignored.
            for (int i = 0; i < sp.getInt("shareSize", 0); i++) {
                Share s = new Share();
                s.sharePic = sp.getString("sharePic_" + i, "");
                s.shareTitle = sp.getString("shareTitle_" + i, "");
                s.shareContent = sp.getString("shareContent_" + i, "");
                s.shareUrl = sp.getString("shareUrl_" + i, "");
                s.shareValidityStart = sp.getString("shareValidityStart_" + i,
                        "");
                s.shareValidityEnd = sp.getString("shareValidityEnd_" + i, "");
                s.shareType = sp.getInt("shareType_" + i, 0);
                share.add(s);
            }
            lunboCache.share = share;
            return lunboCache;
        }
    }

    /**
     * Lunbo.share must be non-null because its size() is read. The object itself becomes the
     * cache, so later changes to it show up in getLunbo.
     */
    public static void saveLunbo(DSLunbo Lunbo) {
        lunboCache = Lunbo;
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(DSLUNBO_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Top-level strings have null replaced by "" before storing; the share entries below are
        // written as they are.
        editor.putString("URL", Lunbo.URL == null ? "" : Lunbo.URL);
        editor.putString("Catagory", Lunbo.Catagory == null ? ""
                : Lunbo.Catagory);
        editor.putString("Name", Lunbo.Name == null ? "" : Lunbo.Name);
        editor.putString("Picture", Lunbo.Picture == null ? ""
                : Lunbo.Picture);
        editor.putString("DateStart", Lunbo.DateStart == null ? ""
                : Lunbo.DateStart);
        editor.putString("DateEnd", Lunbo.DateEnd == null ? ""
                : Lunbo.DateEnd);
        editor.putInt("Frequency", Lunbo.Frequency);
        editor.putString("PicLink", Lunbo.PicLink == null ? ""
                : Lunbo.PicLink);
        editor.putString("PicTitle", Lunbo.PicTitle == null ? ""
                : Lunbo.PicTitle);
        editor.putInt("IsShare", Lunbo.IsShare);
        editor.putInt("NeedLogin", Lunbo.NeedLogin);
        // Storing the count lets getLunbo know how many indexed entries to rebuild; indexed keys
        // from a longer earlier list are not removed, only skipped on read.
        editor.putInt("shareSize", Lunbo.share.size());
        for (int i = 0; i < Lunbo.share.size(); i++) {
            editor.putString("sharePic_" + i, Lunbo.share.get(i).sharePic);
            editor.putString("shareTitle_" + i,
                    Lunbo.share.get(i).shareTitle);
            editor.putString("shareContent_" + i,
                    Lunbo.share.get(i).shareContent);
            editor.putString("shareUrl_" + i, Lunbo.share.get(i).shareUrl);
            editor.putString("shareValidityEnd_" + i,
                    Lunbo.share.get(i).shareValidityEnd);
            editor.putString("shareValidityStart_" + i,
                    Lunbo.share.get(i).shareValidityStart);
            editor.putInt("shareType_" + i,
                    Lunbo.share.get(i).shareType);
        }
        editor.commit();
    }


    /**
     * 获取保存的地址对象
     */
    public static DSAddressItem getAddressItem() {

        if (addressItemCache != null) {
            return addressItemCache;
        } else {
            addressItemCache = new DSAddressItem();
            SharedPreferences sp = RalsarioApplication.getInstance()
                    .getSharedPreferences(ADDRESS_ITEM_PREFS,
                            Context.MODE_PRIVATE);
            // LinkMan and Phone fall back to the profile from AppUtils.getProfile() when their
            // stored value is empty, and Sex falls back when it is 0. An address saved with Sex 0
            // therefore reads back with the profile's Gender. The fallbacks apply only when the
            // cache is rebuilt.
            addressItemCache.LinkMan = TextUtils.isEmpty(sp.getString("LinkMan", ""))
                    ? AppUtils.getProfile().PersonalInformation.Name : sp.getString("LinkMan", "");
            addressItemCache.Sex = sp.getInt("Sex", 0) == 0
                    ? AppUtils.getProfile().PersonalInformation.Gender : sp.getInt("Sex", 0);
            addressItemCache.Phone = TextUtils.isEmpty(sp.getString("Phone", ""))
                    ? AppUtils.getProfile().PersonalInformation.Mobile : sp.getString("Phone", "");
            // The remaining fields have plain defaults: "" for strings and 0 for CityID and
            // AreaId.
            addressItemCache.LandmarkName = sp.getString("LandmarkName", "");
            addressItemCache.Address = sp.getString("Address", "");
            addressItemCache.AddressId = sp.getString("AddressId", "");
            addressItemCache.CityID = sp.getInt("CityID", 0);
            addressItemCache.AreaId = sp.getInt("AreaId", 0);
            addressItemCache.Latitude = sp.getString("Latitude", "");
            addressItemCache.Longitude = sp.getString("Longitude", "");
            addressItemCache.Original = sp.getString("Original", "");
            return addressItemCache;
        }

    }

    /**
     * 保存地址对象
     */
    public static void saveAddressItem(DSAddressItem addressItem) {
        // Clearing the cache instead of storing addressItem makes the next getAddressItem re-read
        // the file and reapply the profile fallbacks; the passed object is not kept.
        addressItemCache = null;
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(ADDRESS_ITEM_PREFS,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // emptyToBlank turns null into "", so missing fields are stored as empty strings and read
        // back empty.
        editor.putString("LinkMan", emptyToBlank(addressItem.LinkMan));
        editor.putInt("Sex", addressItem.Sex);
        editor.putString("Phone", emptyToBlank(addressItem.Phone));
        editor.putString("LandmarkName", emptyToBlank(addressItem.LandmarkName));
        editor.putString("Address", emptyToBlank(addressItem.Address));
        editor.putString("AddressId", emptyToBlank(addressItem.AddressId));
        editor.putInt("CityID", addressItem.CityID);
        editor.putInt("AreaId", addressItem.AreaId);
        editor.putString("Latitude", emptyToBlank(addressItem.Latitude));
        editor.putString("Longitude", emptyToBlank(addressItem.Longitude));
        editor.putString("Original", emptyToBlank(addressItem.Original));
        editor.commit();
    }

    /**
     * Maps both null and "" to "" and returns any other string unchanged.
     */
    private static String emptyToBlank(String original) {
        if (TextUtils.isEmpty(original))
            return "";
        else
            return original;

    }

    /**
     * Stores the flag that isLunboFlagChanged compares against; it goes in the main file, not the
     * DSLunbo file.
     */
    public static void setLunboFlag(String flag) {

        SharedPreferences prefs = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lunboFlag", flag);
        editor.commit();

    }

    /**
     * Reads the app's default preferences file for the given context, not RALSARIO_PREFS. Only a
     * stored "ok", in any letter case, counts as bound, and a missing value gives false.
     */
    public static boolean isBindFlagOk(Context context) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        String state = mySharedPreferences.getString("bind_flag", "");
        return "ok".equalsIgnoreCase(state);
    }

    /**
     * Writes "ok" or "not" to the default preferences file that isBindFlagOk reads, so false reads
     * back as unbound.
     */
    public static void setBindFlag(Context context, boolean flag) {
        String state = flag ? "ok" : "not";
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("bind_flag", state);
        editor.commit();
    }

    /**
     * An absent stored flag reads as "". An empty flag then counts as unchanged, while a null flag
     * counts as changed because TextUtils.equals(null, "") is false.
     */
    public static boolean isLunboFlagChanged(String flag) {

        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(RALSARIO_PREFS, Context.MODE_PRIVATE);
        String lunboFlagOld = sp.getString("lunboFlag", "");
        if (!TextUtils.equals(flag, lunboFlagOld)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts two stored forms. A Boolean is returned directly, and a String is decrypted with
     * CryptoUtils.decryptWithDeviceId and parsed, where only "true" in any letter case gives true.
     * A missing key or any other type gives false.
     */
    public static boolean isPrefBooleanStored(String key) {
        SharedPreferences sp = RalsarioApplication.getInstance()
                .getSharedPreferences(AppPrefs.RALSARIO_PREFS, Context.MODE_PRIVATE);
        Map<String, ?> maps = sp.getAll();
        Object obj = maps.get(key);
        if (obj instanceof String) {
            String xx = (String) obj;
            return Boolean.parseBoolean(CryptoUtils.decryptWithDeviceId(xx));
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Reads back the first value stored by setChannelIds, or "" when it was never set.
     */
    public static String getChannelId() {
        return getPrefString("channelId");
    }

    public static String getBaiduUserId() {
        return getPrefString("baidu_userId");
    }

}

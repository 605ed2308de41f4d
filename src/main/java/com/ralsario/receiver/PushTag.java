/*
 * Holds the data of one pending push in static fields that are set and read through static
 * accessors, while the public pending flag marks that something is waiting. Only one push is held
 * at a time. A new push overwrites the fields one by one, and the class has no method to clear
 * them, so readers should check pending and type first.
 */
package com.ralsario.receiver;

/**
 * 推送消息要打开的内容，等主界面取走（见RalsarioActivityGroup.handleIntentType）。
 * type：0没有，1网页（title、url），2订单状态（state，8为待评价；channelId是订单号，
 * restaurantName），3优惠券，4评论回复（channelId），TYPE_CALL账号密码在别处被修改。
 * mobile是消息所属账号的手机号。数据只有一份，getInstance取到的是同一份。
 */
public class PushTag {

    public static final int TYPE_CALL = 5;

    /** 有推送待处理 */
    public static boolean pending = false;

    /**
     * All data is static, so this instance carries no state of its own; the instance accessors and
     * the static methods reach the same values.
     */
    private static final PushTag instance = new PushTag();

    /**
     * Stays 0 until setType is called.
     */
    private static int type;
    private static int state;
    private static String title = "";
    private static String url = "";
    private static String mobile = "";
    private static String channelId = "";
    private static String restaurantName = "";

    private PushTag() {
    }

    public static PushTag getInstance() {
        return instance;
    }

    public static int getType() {
        return type;
    }

    /**
     * Setters store values as given, with no range or null checks; a type outside 0 to 5 is kept
     * as is.
     */
    public static void setType(int type) {
        PushTag.type = type;
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        PushTag.state = state;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        PushTag.title = title;
    }

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        PushTag.url = url;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        PushTag.mobile = mobile;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        PushTag.channelId = channelId;
    }

    public static String getRestaurantName() {
        return restaurantName;
    }

    public static void setRestaurantName(String restaurantName) {
        PushTag.restaurantName = restaurantName;
    }
}

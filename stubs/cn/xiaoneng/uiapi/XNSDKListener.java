// Stand-in for the Xiaoneng chat SDK (not served by any registry here): told of chat events.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onChatMsg(boolean isSelf, String robotName, String peerid, String sender, String message, long receiveTime);

    void onUnReadMsg(String settingid, String sender, String message, String phone, int sumUnread);

    void onError(int errorCode);

    void onClickMatchedStr(String strContent, String url);

    void onClickUrlorEmailorNumber(int flag, String url);

    void onClickShowGoods(int flag, int state, String description, String imgUrl, String link, String extraInfo,
            String notifyMessage, String value);
}

/*
 * Opens a customer-service chat through the Ntalker SDK and handles its callbacks. openChat sends
 * signed-out users to LoginActivity. For signed-in users it initialises the SDK with this object
 * as listener and logs in anonymously, then logs in again with the profile's mobile number and a
 * shortened name before opening a chat window. logout2 undoes the setup only while openChat has
 * marked the SDK active. Link, email and phone callbacks start activities from the latest caller's
 * context, falling back to the application context, and every getInstance call overwrites these
 * static contexts.
 */
package com.ralsario.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;

public class ChatHelper implements XNSDKListener {


    private static ChatHelper instance = null;

    /**
     * Application context from the latest getInstance call; it is used for toasts, intents and SDK
     * calls.
     */
    private static Context context;

    private static WeakReference<Context> callerRef = new WeakReference<Context>(null);

    /**
     * Returns the latest caller while it is still reachable, otherwise the application context.
     */
    private static Context callerContext() {
        Context caller = callerRef.get();
        return caller != null ? caller : context;
    }


    private ChatHelper() {

    }

    public static ChatHelper getInstance(Context context) {
        // The caller's context is held weakly and replaced on every call, so all later callbacks use
        // the latest caller's context. The phone branch below casts it to Activity.
        ChatHelper.context = context.getApplicationContext();
        ChatHelper.callerRef = new WeakReference<Context>(context);
        if (instance == null) {
            synchronized(ChatHelper.class) {
                if (instance == null) {
                    instance = new ChatHelper();
                }
            }
        }
        return instance;
    }

    Ringtone ringtone ;
    /**
     * Result codes of the most recent SDK calls; the checks below treat 0 as success.
     */
    int initCode = 0;
    int debugCode = 0;
    int loginCode = 0;
    int sdkCode = 0;
    int chatCode = 0;

    /**
     * Set by openChat after initSdk and cleared by logout2, so teardown runs only once for each
     * opening.
     */
    boolean sdkActive = false;

    /**
     * Initialises the SDK, switches on debug logging, registers the listener and logs in
     * anonymously. Failures are only logged, and the caller goes on to the named login regardless.
     */
    private void initSdk( XNSDKListener listen,Context context ) {


        //初始化SDK，启动登录接收消息的服务
        initCode = Ntalker.getInstance().initSDK(context.getApplicationContext(), "YOUR_SITE_ID", "YOUR_SDK_KEY");
        if (initCode == 0) {
            DebugLog.log("initSDK，初始化SDK成功");
        } else {
            DebugLog.log("initSDK, 初始化SDK失败，错误码:" + initCode);
        }
        // 调试日志Debug开关，线上环境时设为false
        debugCode = Ntalker.getInstance().enableDebug(true);
        if (debugCode == 0) {
            DebugLog.log("enableDebug, 执行成功");
        } else {
            DebugLog.log("enableDebug, 执行失败，错误码:" + debugCode);
        }
        //注册sdk监听器，接收启动结果以及消息
        Ntalker.getInstance().setSDKListener(listen);

        //匿名登录
        Ntalker.getInstance().login(null, null, 0);

    }


    /**
     * Needs a signed-in session; the SDK user id is the profile's mobile number. Names over five
     * characters are cut to their first five plus "...", so a seven-character name becomes five
     * characters and an ellipsis. With no profile, id and name stay empty strings.
     */
    private void loginAndChat(String settingid ){

        String merchantId = "";
        String name = "";
        if ( RalsaRioSession.getInstance().isLogined ){
            Profile profile = AppUtils.getProfile();
            if ( profile != null ){
                merchantId = profile.PersonalInformation.Mobile;
                name = profile.PersonalInformation.Name;
                if(!TextUtils.isEmpty(name)&&name.length()>5){
                    name = profile.PersonalInformation.Name.substring(0,5)+"...";
                }
            }
            // The chat opens only when this login returns 0; any other code is shown in a toast.
            loginCode = Ntalker.getInstance().login(merchantId, name, 0);
            if(loginCode==0){
                startChatSession(settingid);
            }else{
                Toast.makeText(context, "访问失败，错误码：" + loginCode, Toast.LENGTH_SHORT).show();
            }
        }else{
            ToastUtil.showToast(context,"请登录");
        }

    }

    private void startChatSession(String settingid){
        // The result is only logged; a failure here shows no toast.
        chatCode = Ntalker.getInstance().startChat(context.getApplicationContext(), settingid, "在线客服", null, null, null, false);
        if (chatCode == 0) {
            DebugLog.log("startChat, 打开聊窗成功");
        } else {
            DebugLog.log("startChat, 打开聊窗失败，错误码:" + chatCode);
        }

    }

    /**
     * The listener is removed first, then logout and destroy run. Each failure is only logged, and
     * sdkActive is cleared either way.
     */
    public void logout2() {
        if ( sdkActive ) {
             Ntalker.getInstance().removeSDKListener( this );
            //注销
            int logoutCode = Ntalker.getInstance().logout();
            if (logoutCode == 0) {
                DebugLog.log("logOut, 注销成功");
            } else {
                DebugLog.log("logOut, 注销失败，错误码:" + logoutCode);
            }
            //销毁SDK
            int destroyCode = Ntalker.getInstance().destroy();
            if (destroyCode == 0) {
                DebugLog.log("destroy, 注销SDK成功");
            } else {
                DebugLog.log("destroy, 注销SDK失败，错误码:" + destroyCode);
            }
            sdkActive = false;
        }
    }

    /**
     * Signed-out users go to LoginActivity with jumpServiceCenter set to true. Every signed-in
     * call runs initSdk again, even when sdkActive is already true.
     */
    public void openChat(String settingid) {
         //未登录用户跳转到登录页
        if ( !RalsaRioSession.getInstance().isLogined ) {
            Intent intent = new Intent(context,LoginActivity.class);
            intent.putExtra("jumpServiceCenter",true);
            callerContext().startActivity(intent);
        } else {
            initSdk( this,context );
            sdkActive = true;
            loginAndChat(settingid);
        }


    }

    @Override
    public void onChatMsg(boolean isSelf, String robotName, String peerid, String sender, String message, long receiveTime) {

        // Plays for every message, the user's own included; isSelf only decides whether an
        // incoming message is logged.
        if(ringtone != null){
            if (!isSelf) {
                DebugLog.log("onChatMsg, 来消息了！！！！！");
            }
            ringtone.play();
        }
    }

    @Override
    public void onUnReadMsg(String settingid, String sender, String message, String phone, int sum_unread) {
    }

    @Override
    public void onError(int errorCode) {
        // Every SDK error code gives the same generic toast, and the code itself is not shown.
        Toast.makeText(context.getApplicationContext(), "访问出错！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickMatchedStr(String strContent, String url) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int flag, String url) {
        // Flag 1 opens the URL in RalsaRioWebActivity, 2 opens a mailto: view intent and 3 hands a
        // tel: URI to AppUtils.callPhone. Any other flag does nothing.
        if (flag == 1) { //点击网址
            Intent intent = new Intent(context, RalsaRioWebActivity.class);
            intent.putExtra("url", url);
            callerContext().startActivity(intent);
        } else if (flag == 2) { //点击邮箱
            Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("mailto:"+ url));
            // Tags the email intent with this app's package name as its application id.
            emailIntent.putExtra(Browser.EXTRA_APPLICATION_ID,
                    context.getPackageName());
            callerContext().startActivity(emailIntent);
        } else if (flag == 3) { //点击电话
            String number = url ;
            String newUrl = "tel:" + number;
            // Precondition: the latest getInstance caller must be a live Activity. Otherwise the
            // cast meets the application context or a non-activity and throws ClassCastException.
            AppUtils.callPhone( (Activity) callerContext(),newUrl );
        }
    }

    @Override
    public void onClickShowGoods(int flag, int state, String description, String imgUrl, String link, String extraInfo, String notifyMessage, String value) {

    }


}

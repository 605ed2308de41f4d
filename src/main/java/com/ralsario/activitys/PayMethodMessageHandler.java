/*
 * Main-thread dispatcher for the payment screen: callbacks post message codes here, and onMessage
 * turns each code into a loading dialog, a toast or a single-button dialog on
 * SelectPayMethodActivity. It holds the loading dialog between MSG_SHOW_PAYMENT_DIALOG and
 * MSG_CLOSE_PAYMENT_DIALOG, and those two codes also toggle the pay button. WeakHandler supplies
 * the activity to onMessage.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

class PayMethodMessageHandler extends WeakHandler<SelectPayMethodActivity> {

    /**
     * Set by MSG_SHOW_PAYMENT_DIALOG and dismissed by MSG_CLOSE_PAYMENT_DIALOG. A second show
     * replaces this reference, so each show should be paired with one close.
     */
    SpotsDialog loadingDialog;

    public PayMethodMessageHandler(SelectPayMethodActivity activity) {
        super(activity);
    }

    /**
     * 显示加载数据界面
     */
    public static final int MSG_SHOW_PAYMENT_DIALOG = 0x03;

    /**
     * 支付异常
     */
    public static final int MSG_PAYMENT_ABNORMAL = 0x02;

    /**
     * 支付失败
     */
    public static final int MSG_PAYMENT_FAILED = 0x05;

    /**
     * session失效
     */
    public static final int MSG_SESSION_TIME_OUT_LOGIN_EXIT = 0x01;

    /**
     * 未安装支付宝客户端
     */
    public static final int MSG_ALIPAY_NOT_INSTALLED = 0x00;

    /**
     * 关闭加载对话框
     */
    public static final int MSG_CLOSE_PAYMENT_DIALOG = 0x04;

    /**
     * 取消支付
     */
    public static final int MSG_PAYMENT_CANCEL = 0x07;

    /**
     * 未选择支付方式
     */
    public static final int MSG_PAYMENT_NOT_SELECT = 0x08;

    /**
     * 请求失败
     */
    public static final int MSG_REQUEST_FAILED = 0x06;

    /**
     * Carries its text in msg.obj, which must be a String or the cast in onMessage fails.
     */
    public static final int MSG_SHOW_TOAST_MESSAGE = 0x09;

    @Override
    protected void onMessage(SelectPayMethodActivity activity, Message msg) {
        // Any code not listed here is ignored.
        switch (msg.what) {
            // <editor-fold desc="显示支付交易处理中的对话框">
            case MSG_SHOW_PAYMENT_DIALOG:
                // Keeping the button disabled stops a second payment from starting while this
                // transaction is in progress.
                activity.mPayButton.setEnabled(false);
                loadingDialog = DialogHelper.showLoadingDialog(activity, "加载中...");
                break;
            // </editor-fold>

            // <editor-fold desc="支付取消">
            case MSG_PAYMENT_CANCEL:
                activity.mPayButton.setEnabled(true);
                ToastUtil.showToast(activity, "支付已取消");
                break;
            // </editor-fold>

            // <editor-fold desc="支付失败-_-||">
            case MSG_PAYMENT_ABNORMAL:
            case MSG_PAYMENT_FAILED:
            case MSG_REQUEST_FAILED:
                // All three failure codes show activity.tips, with a button that broadcasts
                // "toCart" and finishes the activity.
                DialogHelper.showSingleButtonDialog(activity, activity.tips, "查看订单列表", new ReturnToCartClickListener(this, activity));
                break;
            // </editor-fold>

            // <editor-fold desc="session失效，退出登录">
            case MSG_SESSION_TIME_OUT_LOGIN_EXIT:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "PayPage_SessionInvalid");
                // Session expiry uses LogoutToCartClickListener instead, which also marks the user
                // as logged out.
                DialogHelper.showSingleButtonDialog(activity, "您的状态存在问题，\n请重新登录后再进行该操作", "确定", new LogoutToCartClickListener(this, activity));
                break;
            // </editor-fold>

            // <editor-fold desc="关闭加载对话框">
            case MSG_CLOSE_PAYMENT_DIALOG:
                // Closing the dialog also re-enables the button, so each finished request sends
                // this code before it shows its result.
                DialogHelper.dismissDialog(loadingDialog);
                activity.mPayButton.setEnabled(true);
                break;
            // </editor-fold>

            // <editor-fold desc="未安装支付宝客户端">
            case MSG_ALIPAY_NOT_INSTALLED:
                ToastUtil.showToast(activity, "您还未安装支付宝客户端");
                break;
            // </editor-fold>

            case MSG_PAYMENT_NOT_SELECT:
                // This toast uses the application context rather than the activity.
                ToastUtil.showToast(activity.getApplicationContext(), "请选择支付方式");
                break;

            case MSG_SHOW_TOAST_MESSAGE:
                ToastUtil.showToast(activity, (String) msg.obj);
                break;
        }
    }
}

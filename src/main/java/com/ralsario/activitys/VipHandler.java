/*
 * Runs OpenVipActivity UI actions on the handler's thread, chosen by msg.what. WeakHandler passes
 * the activity in as an argument. Code 1 asks for re-login. The negative codes cover cancel and
 * error toasts, a loading dialog, a retry notice, and switching between the reload button and the
 * content views.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.ralsario.common.WeakHandler;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;

class VipHandler extends WeakHandler<OpenVipActivity>{
    /**
     * Holds the dialog shown by message -2 so that message -3 can close it. The reference lives in
     * this handler, not in the activity.
     */
    private SpotsDialog loadingDialog;

    public  VipHandler(OpenVipActivity activity){
        super(activity);

    }
    @Override
    protected void onMessage(OpenVipActivity activity, Message msg) {
        switch (msg.what) {
            case 1:// 重新登录
                DialogHelper.showSingleButtonDialog(activity,
                        "您的登录状态存在异常", "重新登录", new OpenVipLoginRedirectListener(this,activity));
                break;
            case -1:
                ToastUtil.showToast(activity, "支付已取消");
                break;
            case -2: // 加载动画
                loadingDialog = DialogHelper.showLoadingDialog(activity, "加载中...");
                break;
            case -3: // 关闭动画
                DialogHelper.dismissDialog(loadingDialog);
                break;
            case -4: //支付出错提示重新支付
                DialogHelper.showSingleButtonDialog((Activity) activity, "支付未成功，您可以重新支付", "确定",
                        (PublicDialog.OnSingleButtonClickListener) null);
                break;
            case -5: // 网络加载不成功
                // Messages -5 and -6 set the same four views to opposite states. After either one,
                // only the reload button or only the content group is visible.
                activity.mReloadButton.setVisibility(View.VISIBLE);
                activity.mBalanceLayout.setVisibility(View.GONE);
                activity.mDateTextView.setVisibility(View.GONE);
                activity.mGridView.setVisibility(View.GONE);
                break;
            case -6: // 网络正常加载
                activity.mReloadButton.setVisibility(View.GONE);
                activity.mBalanceLayout.setVisibility(View.VISIBLE);
                activity.mDateTextView.setVisibility(View.VISIBLE);
                activity.mGridView.setVisibility(View.VISIBLE);
                break;
            case -7: //微信或者支付宝支付异常
                // Code -7 expects msg.obj to hold the text as a String, as both payment callbacks
                // set it. Codes not listed are ignored.
                ToastUtil.showToast(activity, (String) msg.obj);
                break;

        }
    }
}

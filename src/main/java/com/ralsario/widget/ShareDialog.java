/*
 * A bottom-anchored share dialog that lists sharing targets, checks that the matching app is
 * installed when one is tapped, logs an analytics event, and passes the chosen SHARE_MEDIA to a
 * listener. Callers create it with an Activity, then call setBuryPointData and
 * setOnShareItemClickeListener, then showShareType. Each row item's click goes through
 * onShareClick, which records the event through buryPoint and then either hands off through
 * performShare or shows a toast and dismisses. The analytics fields shared between the setters and
 * buryPoint decide which event code and fields are sent.
 */
package com.ralsario.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Share;
import com.ralsario.models.Showcase;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享组件
 */
public class ShareDialog extends Dialog {
    private Context mContenxt;
    private LinearLayout mShareContent;
    private WindowManager.LayoutParams layoutParams;
    private DisplayMetrics dm;
    /**
     * Optional; when null, a chosen platform only dismisses the dialog.
     */
    private OnShareItemClickeListener listener;
    
    private String title;
    /**
     * Defaults to false until setBuryPointData is called, so events then go out under pageCode10
     * with an empty title.
     */
    private boolean isFromShowcase;
    private Showcase showcase;
    
    private String packageName = "com.tencent.mobileqq";
    private String WxpackageName = "com.tencent.mm";

    /**
     * Needs an Activity rather than a plain Context so it can read the display metrics through the
     * Activity's WindowManager.
     */
    public ShareDialog(Activity context) {
        super(context, R.style.dialog);
        mContenxt = context;
        setContentView(R.layout.custom_board);
        mShareContent = (LinearLayout) findViewById(R.id.share_content);
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Makes the window as wide as the screen so it spans the bottom edge with gravity BOTTOM.
        layoutParams.width = dm.widthPixels;
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    
    /**
     * The pType codes differ from Share.shareType: onShareClick maps shareType 2→3, 3→4, 4→2 and
     * 5→5, and this switch turns that code into a platform label. For a showcase share, the list
     * runs device id, app version, mobile, pageCode15, clickNum, InType, label, ShowCaseID, and
     * the event is "f-56". Otherwise it runs device id, app version, mobile, pageCode10, title,
     * label, and the event is "f-44".
     */
    private void buryPoint(int pType){
        List<String> list = new ArrayList<String>();
        list.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        list.add(AppUtils.getAppVersionInfo());
        list.add(AppUtils.getProfile().PersonalInformation.Mobile);
        if(!isFromShowcase){
            list.add(PageCodes.pageCode10);
            list.add(TextUtils.isEmpty(title) ? "" : title);
        }else{
            list.add(PageCodes.pageCode15);
            // A null showcase sends empty strings so the field positions stay fixed.
            list.add(showcase==null ? "" : ""+showcase.clickNum);
            list.add(showcase==null ? "" : ""+showcase.InType);
        }
        
        // A code outside 1–5 adds no label, so the list is one field shorter.
        switch(pType){
        case 1:
            list.add("新浪微博");
            break;
        case 2:
            list.add("微信");
            break;
        case 3:
            list.add("朋友圈");
            break;
        case 4:
            list.add("QQ空间");
            break;
        case 5:
            list.add("QQ好友");
            break;
        }
        
        if(!isFromShowcase){
            Collect.sharedInstance().recordEvent(
                    "f-44", LocationHelper.getGpsCoordinate("gpsLongitude"),
                    LocationHelper.getGpsCoordinate("gpsLatitude"), list);
        }else{
            // ShowCaseID is appended after the platform label, so it is the last field of "f-56"
            // events.
            list.add(showcase==null ? "" : ""+showcase.ShowCaseID);
            Collect.sharedInstance().recordEvent(
                    "f-56", LocationHelper.getGpsCoordinate("gpsLongitude"),
                    LocationHelper.getGpsCoordinate("gpsLatitude"), list);
        }
    }

    /**
     * 判断应用程序是否安装
     * 
     * @param context
     *            App 上下文环境
     * @param strPackageName
     *            App 包名称 ,比如 tencent.mm
     * @return 已安装返回 true
     */
    public static final boolean isApkInstalled(Context context,
            String strPackageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the package is unknown.
            // Reaching the return after the try means it was found.
            pm.getApplicationInfo(strPackageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
    
    /**
     * Dismisses before calling the listener, so the dialog is already closing when the share
     * starts.
     */
    private void performShare(SHARE_MEDIA socialShareType) {
        dismiss();
        if (listener != null) {
            listener.onShareItemClick(socialShareType);
        }
    }

    /**
     * The event is recorded before the install check, so a tap is logged even when the target app
     * is missing and nothing is shared. Share types other than 2–5 do nothing.
     */
    public void onShareClick(Share item) {
        switch (item.shareType) {
        case 2:
            buryPoint(3);
            if (!isApkInstalled(getContext(), WxpackageName)
                    && TextUtils.equals(Build.BRAND.toLowerCase(), "nubia")) {
                ToastUtil.showToast(getContext(), "您还未安装微信");
                dismiss();
            }
            // Share type 2 uses the WxpackageName app and sends WEIXIN_CIRCLE.
            if (isApkInstalled(getContext(), WxpackageName)) {
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtil.showToast(getContext(), "您还未安装微信");
                dismiss();
            }
            break;
        case 3:
            buryPoint(4);
            if (!isApkInstalled(getContext(), packageName)
                    && TextUtils.equals(Build.BRAND.toLowerCase(), "nubia")) {
                ToastUtil.showToast(getContext(), "您还未安装QQ");
                dismiss();
            }
            // Share type 3 uses the packageName app and sends QZONE.
            if (isApkInstalled(getContext(), packageName)) {
                performShare(SHARE_MEDIA.QZONE);
            } else {
                ToastUtil.showToast(getContext(), "您还未安装QQ");
                dismiss();
            }
            break;
        case 4:
            buryPoint(2);
            if (!isApkInstalled(getContext(), WxpackageName)
                    && TextUtils.equals(Build.BRAND.toLowerCase(), "nubia")) {
                ToastUtil.showToast(getContext(), "您还未安装微信");
                dismiss();
            }
            // Share type 4 uses the same WxpackageName app as type 2 but sends WEIXIN.
            if (isApkInstalled(getContext(), WxpackageName)) {
                performShare(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtil.showToast(getContext(), "您还未安装微信");
                dismiss();
            }
            break;
        case 5:
            buryPoint(5);
            if (!isApkInstalled(getContext(), packageName)
                    && TextUtils.equals(Build.BRAND.toLowerCase(), "nubia")) {
                ToastUtil.showToast(getContext(), "您还未安装QQ");
                dismiss();
            }
            // Share type 5 uses the packageName app and sends QQ.
            if (isApkInstalled(getContext(), packageName)) {
                performShare(SHARE_MEDIA.QQ);
            } else {
                ToastUtil.showToast(getContext(), "您还未安装QQ");
                dismiss();
            }
            break;
        }
    }
    
    /**
     * Must be called before the user taps an item, because buryPoint reads these fields at click
     * time, not when the dialog is built.
     */
    public void setBuryPointData(String title, boolean isFromShowcase, Showcase showcase){
        this.title = title;
        this.isFromShowcase = isFromShowcase;
        this.showcase = showcase;
    }

    public void setOnShareItemClickeListener(OnShareItemClickeListener listener) {
        this.listener = listener;
    }

    /**
     * Adds views without clearing mShareContent, so calling it again adds more items to the row.
     * Null entries are skipped.
     */
    public void showShareType(List<Share> shareList) {
        for (final Share item : shareList) {
            if (item != null) {
                View contentView = LayoutInflater.from(mContenxt).inflate(R.layout.share_item, null);
                TextView title = (TextView) contentView.findViewById(R.id.share_type_name);
                ImageView img = (ImageView) contentView.findViewById(R.id.share_type_icon);
                // Zero width with weight 1 splits the row evenly among the added items. For
                // example, three items each take a third.
                LinearLayout.LayoutParams  params =new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                contentView.setLayoutParams(params);

                // The listener captures this loop's item, so each view reports its own share type.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClick(item);
                    }
                });

                // Only types 2–5 are added to the row. A view inflated for any other type is
                // dropped and never shown.
                switch (item.shareType) {
                case 2:
                    title.setText(R.string.label_wechat_circle);
                    img.setImageResource(R.drawable.ralsario_wxcircle);
                    mShareContent.addView(contentView);
                    break;
                case 3:
                    title.setText(R.string.label_qzone);
                    img.setImageResource(R.drawable.ralsario_qzone_on);
                    mShareContent.addView(contentView);
                    break;
                case 4:
                    title.setText(R.string.label_wechat);
                    img.setImageResource(R.drawable.ralsario_weichat_new);
                    mShareContent.addView(contentView);
                    break;
                case 5:
                    title.setText(R.string.label_qq);
                    img.setImageResource(R.drawable.ralsario_qq_on);
                    mShareContent.addView(contentView);
                    break;
                }
            }
        }

    }
    
    /**
     * Receives the chosen platform after the dialog has been dismissed and the install check has
     * passed.
     */
    public interface OnShareItemClickeListener {
        void onShareItemClick(SHARE_MEDIA platForm);
    }

}

/*
 * Static helpers that build and show the app's dialogs. Most construct a plain Dialog with
 * PublicDialogStyle, set a layout, then look up its views, which works only after setContentView.
 * Each of these wires the views to a small package-private listener that holds both the dialog and
 * the caller's callback, and those listeners close it through the null-safe dismissDialog. The
 * other helpers wrap the PublicDialog, PremiumDialog, PremiumExplainDialog and SpotsDialog
 * widgets. Most of these first check that the activity is non-null and not finishing, and
 * otherwise show nothing.
 */
package com.ralsario.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.CouponAdapter;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.DeliveryCostRules;
import com.ralsario.models.PremiumInfoBean;
import com.ralsario.widget.PremiumDialog;
import com.ralsario.widget.PremiumExplainDialog;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;

public class DialogHelper {

    /**
     * 拆红包界面
     */
    public static Dialog showRedEnvelopDialog(Activity context, ActionListener actionListener, String titleStr, String descStr, DialogInterface.OnCancelListener onCanceListener) {
        // Back press and outside taps both cancel this dialog; the optional cancel listener is how
        // the caller learns of that, since it is set only when non-null.
        Dialog dialog = new Dialog(context, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_red_envelop);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (onCanceListener != null) {
            dialog.setOnCancelListener(onCanceListener);
        }

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);

        // An empty or null title or description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(titleStr)) {
            tv_title.setText(titleStr);
        }

        if (!TextUtils.isEmpty(descStr)) {
            // 将文本中的 "\n" 字样转换为真实换行
            descStr = descStr.replace("\\n", "\n");
            tv_desc.setText(descStr);
        }

        ImageView envelop = (ImageView) dialog.findViewById(R.id.send_red_envelop);
        // Only the envelope image gets a listener, and that listener both runs the action and
        // dismisses the dialog.
        envelop.setOnClickListener(new RedEnvelopClickListener(actionListener, dialog));
        dialog.show();
        return dialog;
    }

    /**
     * 内容与取消按钮分别回调的弹窗
     */
    public static Dialog showCannotCancelDialog(Activity activity, String title, String des, DualActionListener dualActionListener) {
        Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_can_not_cancel_layout);
        // Only back-press cancel is set here; outside-touch cancel is left at the style's default.
        dialog.setCancelable(true);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel_btn);
        tv_title.setText(title);
        tv_content.setText(des);

        // One listener instance serves both views and tells them apart by view id.
        View.OnClickListener listener = new CannotCancelClickListener(dualActionListener, dialog);
        tv_content.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 单按钮提示弹框
     */
    public static Dialog showSellerDialog(Activity context, String title, String content, String buttontext) {
        Dialog dialog = new Dialog(context, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_seller_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dg_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dg_content);
        Button btn_close = (Button) dialog.findViewById(R.id.dg_btn);
        // Title and content are applied only as a pair: if either is null, both keep the layout's
        // text.
        if (title != null && content != null) {
            tv_title.setText(title);
            tv_content.setText(content);
        }

        // A null or empty button label falls back to the confirm string resource.
        if (buttontext != null && !TextUtils.isEmpty(buttontext)) {
            btn_close.setText(buttontext);
        } else {
            btn_close.setText(context.getString(R.string.confirm));
        }

        btn_close.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();

        return dialog;
    }

    public static Dialog showFeedbackTypeDialog(Activity activity, ArrayList<String> countries, ResultCallback listener) {
        Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.select_type_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("请选择反馈类型");

        ListView selectDialogListView = (ListView) dialog.findViewById(R.id.data_list);
        // The same countries list backs the adapter and the click listener, so a tapped position
        // maps straight to its string.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_type_list_item, countries);
        selectDialogListView.setAdapter(adapter);
        selectDialogListView.setSelector(new ColorDrawable(0x10000000));
        // The click listener passes the chosen string and position to the ResultCallback and then
        // closes the dialog.
        selectDialogListView.setOnItemClickListener(new FeedbackTypeClickListener(countries, listener, dialog));
        dialog.show();
        return dialog;
    }
    
    /**
     * 返券选择城市
     */
    public static Dialog showCitySelectDialog(Activity activity,ArrayList<DSCity> cityArrayList, CitySelectListener listener){
    	Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
    	dialog.setContentView(R.layout.select_type_layout);
    	dialog.setCancelable(true);
    	dialog.setCanceledOnTouchOutside(true);
    	TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
    	tv_title.setText("选择返券城市");
    	ListView selectDialogListView = (ListView) dialog.findViewById(R.id.data_list);
    	// This reuses the feedback-type layout but fills it through CityListAdapter with a
    	// per-city item layout.
    	com.ralsario.adapter.CityListAdapter adapter = new com.ralsario.adapter.CityListAdapter(activity, cityArrayList, R.layout.select_style_dialog_item);
    	selectDialogListView.setAdapter(adapter);
    	selectDialogListView.setSelector(new ColorDrawable(0x10000000));
    	// cityArrayList must be the exact list given to the adapter, or the listener would report
    	// the wrong city for a position.
    	selectDialogListView.setOnItemClickListener(new CitySelectClickListener(cityArrayList, listener, dialog));
    	dialog.show();
        return dialog;
    }

    public static Dialog showThreeButtonDialog(Activity activity, String[] values, TripleActionListener listener) {
        Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_vertical_three_button_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_one = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) dialog.findViewById(R.id.tv_three);
        // Labels are applied only when exactly three values are given; null or any other length
        // keeps the layout's texts.
        if (values != null && values.length == 3) {
            tv_one.setText(values[0]);
            tv_two.setText(values[1]);
            tv_three.setText(values[2]);
        }

        // One listener for all three views; it dismisses the dialog and then calls the
        // TripleActionListener method chosen by the clicked id.
        ThreeButtonClickListener threeButtonListener = new ThreeButtonClickListener(dialog, listener);
        tv_one.setOnClickListener(threeButtonListener);
        tv_two.setOnClickListener(threeButtonListener);
        tv_three.setOnClickListener(threeButtonListener);

        dialog.show();
        return dialog;
    }

    /**
     * 显示单个按钮的dialog,返回dialog,本方法唯一与其他不同的地方就是可以设置
     * setCancelable(boolean b)
     */
    public static PublicDialog showSingleButtonCancelableDialog(Activity activity, String title, String content,
                                                                OnSingleButtonClickListener listener, boolean cancelale) {
        PublicDialog dialog = null;
        // When the activity is null or finishing, nothing is shown and null is returned, so
        // callers must check the result.
        if (activity != null && !activity.isFinishing()) {
            String textTitle;
            String textContent;
            // A null or whitespace-only title replaces both title and content: for example, title
            // "  " with content "Saved" shows the unknown-error string with the confirm string as
            // content.
            if (title != null && !TextUtils.isEmpty(title.trim())) {
                textTitle = title;
                textContent = content;
            } else {
                textTitle = activity.getString(R.string.ralsario_error_unknown_error);
                textContent = activity.getString(R.string.confirm);
            }
            // The button label is the prompt string.
            dialog = new PublicDialog(activity, textTitle, textContent, activity.getString(R.string.prompt), false);
            dialog.setCancelable(cancelale);
            dialog.show();
            // The listener is attached only after show().
            dialog.setOnSingleButtonClickListener(listener);
        }
        return dialog;
    }

    /**
     * 显示“氛围框”!
     */
    public static SpotsDialog showLoadingDialog(Activity activity, String msg) {
        SpotsDialog spotsDialog = null;
        // This returns null when the activity is null or finishing; passing that result to
        // dismissDialog is harmless because dismissDialog checks for null.
        if (activity != null && !activity.isFinishing()) {
            spotsDialog = new SpotsDialog(activity);
            spotsDialog.setCancelable(true); // 允许按返回键取消loading框
            spotsDialog.setCanceledOnTouchOutside(false); // 禁止点击loading框周围取消loading框
            // A null or empty message falls back to the default loading string.
            if (TextUtils.isEmpty(msg)) {
                spotsDialog.showDialog(activity.getString(R.string.public_loading_msg_default));
            } else {
                spotsDialog.showDialog(msg);
            }
        }
        return spotsDialog;
    }

    /**
     * 显示单按钮的提示框，可取消
     */
    public static void showSingleButtonDialog(Activity activity, String title, String content,
                                              OnSingleButtonClickListener listener) {
        // Always cancelable, and the returned dialog is discarded, so callers cannot close it
        // themselves.
        showSingleButtonCancelableDialog(activity, title, content, listener, true);
    }

    /**
     * 提示页面，点击按钮后关闭当前页面
     */
    public static void showNotLoginDialog(final Activity context) {
        // The title comes from the activity and the content from the application instance. The
        // activity's resources are read before any null check, so context must be non-null.
        DialogHelper.showSingleButtonDialog(
                context,
                context.getResources().getString(R.string.recharge_notlogin),
                RalsarioApplication.getInstance().getResources()
                        .getString(R.string.label_ok), new FinishActivityListener(context));
    }

    /**
     * 增值服务弹框
     */
    public static void showPremiumDialog(final Activity activity, PremiumInfoBean infoBean, PremiumDialog.OnButtonClickListener onButtonClickListener) {
        if (activity != null && !activity.isFinishing()) {
            PremiumDialog premiumDialog = new PremiumDialog(activity, infoBean);
            // The layout is set after construction and before show(); the button listener is
            // attached only after show().
            premiumDialog.setContentView(R.layout.dialog_vertical_three_button_layout);
            premiumDialog.show();
            premiumDialog.setOnButtonClickListener(onButtonClickListener);
        }
    }

    /**
     * 显示confirm模式提示弹窗
     */
    public static void showConfirmDialog(Activity activity, String title, String content, String btnText,
                                         OnButtonClickListener listener) {
        // Identical to showConfirmDialogCancelable with back-press cancel enabled.
        showConfirmDialogCancelable(activity, title, content, btnText, listener,true);
    }

    /**
     * 显示confirm模式提示弹窗
     */
    public static void showConfirmDialogWithGravity(Activity activity, String title, String content, String btnText,
                                         OnButtonClickListener listener,int gravity) {
        if (activity != null && !activity.isFinishing()) {
            String textTitle;
            // A blank title falls back to the unknown-error string, but unlike the single-button
            // helpers the content is kept as given.
            if (title != null && !TextUtils.isEmpty(title.trim())) {
                textTitle = title;
            } else {
                textTitle = activity.getString(R.string.ralsario_error_unknown_error);
            }
            // btnText and the prompt string fill PublicDialog's two button labels.
            PublicDialog publicDialog = new PublicDialog(activity, textTitle, content,
                    btnText, activity.getString(R.string.prompt),false);
            // The gravity is applied to the text before show(); cancelability is left at
            // PublicDialog's own default.
            publicDialog.setTextGravity(gravity);
            publicDialog.show();
            publicDialog.setOnButtonClickListener(listener);
        }
    }


    /**
     * 显示confirm模式提示弹窗
     */
    public static void showConfirmDialogCancelable(Activity activity, String title, String content, String btnText,
                                         OnButtonClickListener listener, boolean cancelable) {
        if (activity != null && !activity.isFinishing()) {
            String textTitle;
            if (title != null && !TextUtils.isEmpty(title.trim())) {
                textTitle = title;
            } else {
                textTitle = activity.getString(R.string.ralsario_error_unknown_error);
            }
            PublicDialog publicDialog = new PublicDialog(activity, textTitle, content,
                    btnText, activity.getString(R.string.prompt),false);
            // The cancel flag is set before show(), and the listener is attached afterwards.
            publicDialog.setCancelable(cancelable);
            publicDialog.show();
            publicDialog.setOnButtonClickListener(listener);
        }
    }

    /**
     * 带标题的弹出窗口
     */
    public static void showTitledSingleButtonDialog(Activity activity,
                                                    String btnText,
                                                    String title,
                                                    String content,
                                                    OnSingleButtonClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            String textTitle;
            String textContent;
            // The same blank-title rule as showSingleButtonCancelableDialog applies: both title
            // and content fall back.
            if (title != null && !TextUtils.isEmpty(title.trim())) {
                textTitle = title;
                textContent = content;
            } else {
                textTitle = activity.getString(R.string.ralsario_error_unknown_error);
                textContent = activity.getString(R.string.confirm);
            }
            // Unlike the other single-button helper, this passes the caller's btnText and true for
            // the last argument, and cancelability is left at the widget default.
            PublicDialog dialog = new PublicDialog(activity, textTitle, textContent, btnText, true);
            dialog.show();
            dialog.setOnSingleButtonClickListener(listener);
        }
    }

    /**
     * 上门费说明弹窗
     */
    public static void showPremiumExplainDialog(Activity activity, ArrayList<DeliveryCostRules> rules) {
        if (activity != null && !activity.isFinishing()) {
            // Nothing is shown for a null or finishing activity; the rules list goes to the widget
            // unchanged.
            PremiumExplainDialog dialog = new PremiumExplainDialog(activity, rules);
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        // Safe for null and for dialogs already hidden, so listeners and callers may call it more
        // than once on the same dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isActivityAlive(Context context) {
        boolean result = false;
        if (context != null) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                result = true;
            }
        }
        return result;
    }

    public static Dialog showCameraAlbumDialog(Activity activity, String[] values, TripleActionListener listener) {
        Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_camera_ablum_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // With BOTTOM gravity, y lifts the window from the bottom edge: a 1920 px tall activity
        // gives a 192 px offset.
        wlp.y = DeviceInfo.getActivityScreenHeight(activity) / 10;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wlp);
        // The window animation style is set after the position attributes and before show().
        window.setWindowAnimations(R.style.CarmerDialogStyle);
        TextView tv_one = (TextView) dialog.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) dialog.findViewById(R.id.tv_two);
        TextView tv_three = (TextView) dialog.findViewById(R.id.tv_three);
        // The same exactly-three-labels rule as showThreeButtonDialog applies.
        if (values != null && values.length == 3) {
            tv_one.setText(values[0]);
            tv_two.setText(values[1]);
            tv_three.setText(values[2]);
        }

        // CameraButtonClickListener dispatches exactly like ThreeButtonClickListener: it dismisses
        // first, then calls the method matching the clicked id.
        CameraButtonClickListener threeButtonListener = new CameraButtonClickListener(dialog, listener);
        tv_one.setOnClickListener(threeButtonListener);
        tv_two.setOnClickListener(threeButtonListener);
        tv_three.setOnClickListener(threeButtonListener);

        dialog.show();
        return dialog;
    }

    /**
     * 发财神弹窗
     */
    public static void showProsperityDialog(Activity activity, ArrayList<DSCouponItem> list){
        Dialog dialog = new Dialog(activity, R.style.PublicDialogStyle);
        dialog.setContentView(R.layout.dialog_prosperity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        ImageView btn_close = (ImageView) dialog.findViewById(R.id.btn_close);
        TextView txt_number = (TextView) dialog.findViewById(R.id.txt_num);
        ListView lv_coupon = (ListView) dialog.findViewById(R.id.lv_coupon);
        lv_coupon.setAdapter(new CouponAdapter(activity, list));
        // Item focus is turned off on the coupon list.
        lv_coupon.setItemsCanFocus(false);

        String num = activity.getResources().getString(R.string.prompt_coupon_prosperity);
        // The string resource is formatted with the coupon count; a null list counts as 0, while
        // the adapter still receives the list unchanged.
        txt_number.setText(String.format(num, list==null?0:list.size()));

        // The close image is the only handler wired here and just dismisses; nothing is returned,
        // so the caller cannot close the dialog directly.
        btn_close.setOnClickListener(new CloseDialogClickListener(dialog));
        dialog.show();
    }

}

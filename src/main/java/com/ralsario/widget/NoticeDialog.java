/*
 * Builds a dialog that describes one business from a BusinessDetails object: its name, a row of
 * coloured tag badges, a status line chosen by AppUtils.getBusinessStatus, and a block of
 * packaging policy and remark text. All views are filled once in onCreate, after the dialog_notice
 * layout is set. The tag rows and the two info TextViews are created in code and appended to
 * LinearLayouts from that layout. The close icon routes its clicks through onClick, which
 * dismisses the dialog.
 */
package com.ralsario.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsario.models.BusinessDetails;
import com.ralsario.models.Tags;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.daojiagyttddrdesjgyh.R;

public class NoticeDialog extends Dialog implements android.view.View.OnClickListener {

    private Context mContext;
    private BusinessDetails businessDetails;

    /**
     * Both constructors only store their arguments; the details object is read later, when
     * onCreate runs on the first show.
     */
    public NoticeDialog(Context context, int theme, BusinessDetails businessDetails) {
        super(context, theme);
        this.mContext = context;
        this.businessDetails = businessDetails;
    }

    public NoticeDialog(Context context, BusinessDetails businessDetails) {
        super(context);
        this.mContext = context;
        this.businessDetails = businessDetails;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener in onCreate, so any other id falls
        // through to the no-op default.
        switch (v.getId()) {
            case R.id.dialog_notice_close_icon:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since each lookup searches this
        // content view.
        setContentView(R.layout.dialog_notice);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        ScrollView dialog_notice_scrollView = (ScrollView) findViewById(R.id.dialog_notice_scrollView);

        LinearLayout tag_title_ll = (LinearLayout) findViewById(R.id.tag_title_ll);
        LinearLayout restaurant_info_title_ll = (LinearLayout) findViewById(R.id.restaurant_info_title_ll);
        LinearLayout tag_layout_ll = (LinearLayout) findViewById(R.id.tag_ll);
        LinearLayout restaurant_info_ll = (LinearLayout) findViewById(R.id.restaurant_info_ll);

        TextView restaurant_name = (TextView) findViewById(R.id.restaurant_name);

        // The name is written only when present; otherwise the layout's own text stays.
        if (businessDetails != null && !TextUtils.isEmpty(businessDetails.Name)) {
            restaurant_name.setText(businessDetails.Name);
        }

        // With no tags the whole tag title block is hidden; otherwise one notice_item_layout row
        // per tag is inflated and appended to tag_ll in list order.
        if (businessDetails.Tags == null || businessDetails.Tags.size() == 0) {
            tag_title_ll.setVisibility(View.GONE);
        } else {
            tag_title_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < businessDetails.Tags.size(); i++) {
                Tags tags = businessDetails.Tags.get(i);
                View view = View.inflate(mContext, R.layout.notice_item_layout, null);
                TextView icon = (TextView) view.findViewById(R.id.icon);
                TextView content = (TextView) view.findViewById(R.id.content);
                // RoundRectShape takes eight radii, an x and y pair for each of the four corners,
                // so every corner is rounded by 5dp; the null inner rectangle makes the shape
                // solid.
                float[] outerR = new float[]{DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F),
                        DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F),
                        DisplayUtils.dpToPx(5.0F)};
                RoundRectShape rr = new RoundRectShape(outerR, null, null);
                ShapeDrawable drawable = new ShapeDrawable(rr);
                // Tag colours are hex strings: the '#' is stripped and the digits are parsed in
                // base 16. For six digits, subtracting 0x1000000 sets the alpha byte to 0xFF. For
                // example, "FF0000" parses to 0xFF0000, and 0xFF0000 - 0x1000000 is -0x10000,
                // whose int bits are 0xFFFF0000, which is opaque red.
                String color = tags.Color.replace("#", "");
                int colorValue = Integer.parseInt(color, 16) - 0x1000000;
                drawable.getPaint().setColor(colorValue);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                icon.setTextColor(mContext.getResources().getColor(R.color.color_public_white));
                icon.setText(tags.Name);
                // The tag name is drawn in white on the coloured badge, and the description goes
                // into the row's content view.
                icon.setBackgroundDrawable(drawable);
                content.setText(tags.Description);
                tag_layout_ll.addView(view);
            }
        }

        // The status line is a fixed 20dp-tall white TextView. It is added to restaurant_info_ll
        // only when the status code is non-zero, but its text is still checked later to decide the
        // title's visibility.
        TextView restaurant_info_status = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(20.0F));
        layoutParams.setMargins(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(12.0F), 0, DisplayUtils.dpToPx(10.0F));
        restaurant_info_status.setLayoutParams(layoutParams);
        restaurant_info_status.setTextColor(mContext.getResources().getColor(R.color.color_public_white));
        //显示商户信息
        int statusCode = AppUtils.getBusinessStatus(businessDetails);
        if (statusCode != 0) {
            // Codes 1 and 2 combine a state label with DeliveryCopy. Code 3 shows the pre-order
            // label and appends DeliveryCopy only when IntervalDayNum is non-zero. Code 4 shows a
            // label alone, and any other non-zero code adds an empty line.
            switch (statusCode) {
                case 1:
                    restaurant_info_status.setText(mContext.getResources().getString(R.string.label_restaurant_state_3) + "，" + businessDetails.DeliveryCopy);
                    break;
                case 2:
                    restaurant_info_status.setText(mContext.getResources().getString(R.string.label_restaurant_state_1) + "，" + businessDetails.DeliveryCopy);
                    break;
                case 3://仅可预订
                    if (businessDetails.IntervalDayNum == 0) {
                        restaurant_info_status.setText(mContext.getResources().getString(R.string.label_support_pre_order));
                    } else {
                        restaurant_info_status.setText(mContext.getResources().getString(R.string.label_support_pre_order) + "，" + businessDetails.DeliveryCopy);
                    }
                    break;
                case 4:
                    restaurant_info_status.setText(mContext.getResources().getString(R.string.label_restaurant_state_2));
                    break;
                default:
                    break;
            }
            restaurant_info_ll.addView(restaurant_info_status);
        }

        // This second TextView holds the policy and remark text and is always appended, even when
        // that text is empty.
        TextView restaurant_info = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(10.0F), 0, DisplayUtils.dpToPx(10.0F));
        restaurant_info.setLayoutParams(layoutParams1);
        restaurant_info.setLineSpacing(DisplayUtils.dpToPx(15.0F), 1.5f);
        restaurant_info.setTextColor(mContext.getResources().getColor(R.color.color_public_white));
        //显示商户信息
        StringBuffer sb = new StringBuffer(500);
        // Packaging policy 0 splits on the parameter: zero gives the no-fee text, and non-zero
        // formats the parameter as a fixed fee. Policy 1 formats it as a rate, policy 2 uses the
        // actual-cost text, and any other policy adds nothing.
        if (businessDetails.PackagingCostPolicy == 0 && businessDetails.PackagingParameter == 0) {
            sb.append(mContext.getResources().getString(R.string.format_packaging_policy_none));
        }
        if (businessDetails.PackagingCostPolicy == 0 && businessDetails.PackagingParameter != 0) {
            sb.append(String.format(mContext.getResources().getString(R.string.format_packaging_policy_fixed), businessDetails.PackagingParameter));
        }
        if (businessDetails.PackagingCostPolicy == 1) {
            sb.append(String.format(mContext.getResources().getString(R.string.format_packaging_policy_rate), businessDetails.PackagingParameter));
        }
        if (businessDetails.PackagingCostPolicy == 2) {//按实际的
            sb.append(mContext.getResources().getString(R.string.format_packaging_policy_real));
        }
        // 显示备注
        if (businessDetails.Remark != null && businessDetails.Remark.trim().length() != 0) {
            sb.append(String.format(";%s", businessDetails.Remark.trim()));
        }
        // The info title is made visible when either the policy text or the status text is
        // non-empty; this code never hides it.
        if (!TextUtils.isEmpty(sb) || !TextUtils.isEmpty(restaurant_info_status.getText().toString())) {
            restaurant_info_title_ll.setVisibility(View.VISIBLE);
        }
        restaurant_info.setText(sb);
        restaurant_info_ll.addView(restaurant_info);


        // Clicks on the close icon go to onClick above, which dismisses the dialog.
        ImageView notice_close_icon = (ImageView) findViewById(R.id.dialog_notice_close_icon);
        notice_close_icon.setOnClickListener(this);
    }
}

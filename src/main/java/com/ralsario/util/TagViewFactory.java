/*
 * Builds one discount-tag row for a shop. It makes a RestaurantTagView and gives it a rounded
 * badge drawn in the tag's colour, either filled or outlined. The badge is dimmed when the shop's
 * status is 2. The caller's text colour, size, margin and arrow visibility are then applied.
 */
package com.ralsario.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.models.BusinessDetails;
import com.ralsario.models.Tags;
import com.ralsario.widget.RestaurantTagView;

/**
 * 生成商家优惠标签的一行：左边是带标签色的圆角小标，右边是标签说明
 */
public class TagViewFactory {

    private TagViewFactory() {
    }

    /**
     * @param textColorRes 说明文字颜色的资源ID
     * @param textSize     说明文字大小（sp），0表示用布局里的大小
     * @param contentMargin 小标与说明之间的距离（dp），0表示用布局里的距离
     * @param params       整行的布局参数，null表示不设
     * @param tag          标签
     * @param details      标签所属的商家，暂停营业（状态2）时小标半透明
     * @param showArrow    是否显示右侧箭头
     */
    public static RestaurantTagView createTagView(Context context, int textColorRes, int textSize, int contentMargin,
                                                  ViewGroup.LayoutParams params, Tags tag, BusinessDetails details,
                                                  boolean showArrow) {
        RestaurantTagView tagView = new RestaurantTagView(context);
        if (params != null) {
            tagView.setLayoutParams(params);
        }

        // The alpha byte starts opaque and is added to the six-digit RGB parsed from tag.Color.
        // For example "#FF5722" gives 0xff000000 + 0xff5722 = 0xffff5722, and with status 2 it
        // gives 0xaaff5722 instead.
        int tagColor = 0xff000000;
        if (details != null && details.RestaurantStatus == 2) {
            tagColor = 0xaa000000;
        }
        // 标签色是六位十六进制数，可带"#"
        tagColor = tagColor + Integer.parseInt(tag.Color.replace("#", ""), 16);
        // All eight radii are 25 px, one x/y pair per corner, and there is no inner hole, so the
        // badge is a solid rounded rectangle.
        ShapeDrawable shapeDrawable = new ShapeDrawable(
                new RoundRectShape(new float[]{25, 25, 25, 25, 25, 25, 25, 25}, null, null));
        shapeDrawable.getPaint().setColor(tagColor);
        // ActionType为9的标签画空心小标、文字用标签色，其余画实心小标、白色文字
        if (tag.ActionType == 9) {
            shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
            tagView.setTagTextColor(tagColor);
        } else {
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            tagView.setTagTextColor(0xffffffff);
        }
        tagView.setTagBackground(shapeDrawable);
        tagView.setTagName(tag.Name);
        tagView.showData(tag);

        // textColorRes must be a colour resource ID, not a colour value.
        tagView.setContentTextColor(context.getResources().getColor(textColorRes));
        if (textSize > 0) {
            tagView.setContentTextSize(textSize);
        }
        if (contentMargin > 0) {
            // contentMargin is given in dp and converted to pixels here, while textSize is passed
            // straight through.
            tagView.setContentMargin(DisplayUtils.dpToPx(contentMargin));
        }
        tagView.setArrowVisibility(showArrow ? View.VISIBLE : View.GONE);
        return tagView;
    }
}

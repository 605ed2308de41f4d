/*
 * Wires each view field of ReviewOrderActivity to its view in the layout, and later lets those
 * references go. bind looks up each required view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same fields back to null.
 * The two methods must stay in step: a field added to or removed from bind needs the matching line
 * in unbind, and the ids must exist in the layout the activity inflates.
 */
package com.ralsario.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.daojiagyttddrdesjgyh.R;

/**
 * The bound T is ReviewOrderActivity or a subclass of it. Because the binder sits in the same
 * package, bind can write the activity's package-visible fields directly, with no reflection;
 * making any of those fields private would break these assignments.
 */
public class ReviewOrderActivity$$ViewBinder<T extends com.ralsario.activitys.ReviewOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused as scratch. Each lookup result is cast and stored on the
     * target at once, before the next lookup overwrites the variable. ButterKnife's
     * findRequiredView throws if an id is not found, so every view listed here must be present in
     * the inflated layout, or binding fails on the first missing one.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only the description ButterKnife puts in its error message when
        // the view is missing or of the wrong type. It names the target field so the failure
        // points at the right member.
        view = finder.findRequiredView(source, R.id.left_button, "field 'mReturn'");
        // castView casts to the type of the field being assigned, here ImageView. A layout view of
        // another type makes binding throw instead of storing a wrong-typed reference.
        target.mReturn = finder.castView(view, R.id.left_button, "field 'mReturn'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRight'");
        target.mRight = finder.castView(view, R.id.right_button, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.iv_search_button, "field 'ivSearchButton'");
        target.ivSearchButton = finder.castView(view, R.id.iv_search_button, "field 'ivSearchButton'");
        view = finder.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton'");
        target.ivRightButton = finder.castView(view, R.id.iv_right_button, "field 'ivRightButton'");
        view = finder.findRequiredView(source, R.id.tv_right_refesh, "field 'tvRightRefesh'");
        target.tvRightRefesh = finder.castView(view, R.id.tv_right_refesh, "field 'tvRightRefesh'");
        // The navigation bar field is a RelativeLayout, so the view with this id must be a
        // RelativeLayout or a subclass of it.
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVIP'");
        target.tvVIP = finder.castView(view, R.id.tv_vip, "field 'tvVIP'");
        view = finder.findRequiredView(source, R.id.btn_vip, "field 'btVIP'");
        target.btVIP = finder.castView(view, R.id.btn_vip, "field 'btVIP'");
        view = finder.findRequiredView(source, R.id.lay_vip, "field 'layVIP'");
        target.layVIP = finder.castView(view, R.id.lay_vip, "field 'layVIP'");
        view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'mTotalPay'");
        target.mTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'mTotalPay'");
        view = finder.findRequiredView(source, R.id.tv_total_favorable, "field 'mTotalFavorable'");
        target.mTotalFavorable = finder.castView(view, R.id.tv_total_favorable, "field 'mTotalFavorable'");
        // This is the submit button whose text, background and clickability the activity switches
        // between the order and minimum-spend states.
        view = finder.findRequiredView(source, R.id.bton_com, "field 'mComorder'");
        target.mComorder = finder.castView(view, R.id.bton_com, "field 'mComorder'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.tv_add_or_select_address, "field 'mtvAddOrSelectAddress'");
        target.mtvAddOrSelectAddress = finder.castView(view, R.id.tv_add_or_select_address, "field 'mtvAddOrSelectAddress'");
        view = finder.findRequiredView(source, R.id.lay_add_or_select_address, "field 'mlayAddOrSelectAddress'");
        target.mlayAddOrSelectAddress = finder.castView(view, R.id.lay_add_or_select_address, "field 'mlayAddOrSelectAddress'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.tv_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.tv_address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'mAddressLayout'");
        target.mAddressLayout = finder.castView(view, R.id.ll_address, "field 'mAddressLayout'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mSendtime'");
        target.mSendtime = finder.castView(view, R.id.tv_time, "field 'mSendtime'");
        view = finder.findRequiredView(source, R.id.ll_sendtime, "field 'mlSendtime'");
        target.mlSendtime = finder.castView(view, R.id.ll_sendtime, "field 'mlSendtime'");
        // The payment method area is the custom RalsarioPayViewGroup, so the layout must use that
        // widget for this id or the cast fails.
        view = finder.findRequiredView(source, R.id.paymethod_layout, "field 'mDaojiapayViewGroup'");
        target.mDaojiapayViewGroup = finder.castView(view, R.id.paymethod_layout, "field 'mDaojiapayViewGroup'");
        view = finder.findRequiredView(source, R.id.tv_favorable, "field 'mFavorable'");
        target.mFavorable = finder.castView(view, R.id.tv_favorable, "field 'mFavorable'");
        view = finder.findRequiredView(source, R.id.tv_favorable_hint, "field 'mFavorableHint'");
        target.mFavorableHint = finder.castView(view, R.id.tv_favorable_hint, "field 'mFavorableHint'");
        view = finder.findRequiredView(source, R.id.ll_favorable, "field 'mlFavorable'");
        target.mlFavorable = finder.castView(view, R.id.ll_favorable, "field 'mlFavorable'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.tv_remark, "field 'mRemark'");
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'mlRemark'");
        target.mlRemark = finder.castView(view, R.id.ll_remark, "field 'mlRemark'");
        view = finder.findRequiredView(source, R.id.tv_invioce, "field 'mInvioce'");
        target.mInvioce = finder.castView(view, R.id.tv_invioce, "field 'mInvioce'");
        view = finder.findRequiredView(source, R.id.ll_invioce, "field 'mlInvioce'");
        target.mlInvioce = finder.castView(view, R.id.ll_invioce, "field 'mlInvioce'");
        view = finder.findRequiredView(source, R.id.tv_vipcard, "field 'mVipcard'");
        target.mVipcard = finder.castView(view, R.id.tv_vipcard, "field 'mVipcard'");
        view = finder.findRequiredView(source, R.id.ll_vipcard, "field 'mlVipcard'");
        target.mlVipcard = finder.castView(view, R.id.ll_vipcard, "field 'mlVipcard'");
        // Although its id suggests a text view, the field is declared as a Button, so the view
        // with this id must be a Button.
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.tv_total, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'mTotalmoney'");
        target.mTotalmoney = finder.castView(view, R.id.tv_totalmoney, "field 'mTotalmoney'");
        view = finder.findRequiredView(source, R.id.lay_item, "field 'lay_item'");
        target.lay_item = finder.castView(view, R.id.lay_item, "field 'lay_item'");
        // The dotted line is stored as a plain View, so unlike the other fields no cast is done
        // and any view type is accepted.
        view = finder.findRequiredView(source, R.id.v_dotted_line, "field 'mVdottedline'");
        target.mVdottedline = view;
        view = finder.findRequiredView(source, R.id.tv_avorablename, "field 'mFavorablename'");
        target.mFavorablename = finder.castView(view, R.id.tv_avorablename, "field 'mFavorablename'");
        view = finder.findRequiredView(source, R.id.tv_favorablemoney, "field 'mFavorablemoney'");
        target.mFavorablemoney = finder.castView(view, R.id.tv_favorablemoney, "field 'mFavorablemoney'");
        view = finder.findRequiredView(source, R.id.ll_mfavorable, "field 'mLfavorable'");
        target.mLfavorable = finder.castView(view, R.id.ll_mfavorable, "field 'mLfavorable'");
        view = finder.findRequiredView(source, R.id.tv_delivery_favorable, "field 'mDeliveryFavorable'");
        target.mDeliveryFavorable = finder.castView(view, R.id.tv_delivery_favorable, "field 'mDeliveryFavorable'");
        view = finder.findRequiredView(source, R.id.ll_delivery_favorable, "field 'mLDeliveryFavorable'");
        target.mLDeliveryFavorable = finder.castView(view, R.id.ll_delivery_favorable, "field 'mLDeliveryFavorable'");
        // This layout is the block whose top padding the activity switches between 0 and 40dp when
        // the delivery time note is hidden or shown.
        view = finder.findRequiredView(source, R.id.lin_add, "field 'mladdress'");
        target.mladdress = finder.castView(view, R.id.lin_add, "field 'mladdress'");
        view = finder.findRequiredView(source, R.id.tv_timetip, "field 'mtvtime'");
        target.mtvtime = finder.castView(view, R.id.tv_timetip, "field 'mtvtime'");
        // This is the last lookup; the time note container it binds is shown or hidden together
        // with the padding change above.
        view = finder.findRequiredView(source, R.id.lay_time, "field 'mltime'");
        target.mltime = finder.castView(view, R.id.lay_time, "field 'mltime'");
    }

    /**
     * Clears every reference assigned in bind, in the same order, so the unbound activity no
     * longer holds its views. Any later use of these fields by the activity sees null and would
     * throw.
     */
    @Override public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mRight = null;
        target.ivSearchButton = null;
        target.ivRightButton = null;
        target.tvRightRefesh = null;
        target.navigationBar = null;
        target.tvVIP = null;
        target.btVIP = null;
        target.layVIP = null;
        target.mTotalPay = null;
        target.mTotalFavorable = null;
        target.mComorder = null;
        target.bottom = null;
        target.mtvAddOrSelectAddress = null;
        target.mlayAddOrSelectAddress = null;
        target.mName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mAddressLayout = null;
        target.mSendtime = null;
        target.mlSendtime = null;
        target.mDaojiapayViewGroup = null;
        target.mFavorable = null;
        target.mFavorableHint = null;
        target.mlFavorable = null;
        target.mRemark = null;
        target.mlRemark = null;
        target.mInvioce = null;
        target.mlInvioce = null;
        target.mVipcard = null;
        target.mlVipcard = null;
        target.mTotal = null;
        target.mTotalmoney = null;
        target.lay_item = null;
        target.mVdottedline = null;
        target.mFavorablename = null;
        target.mFavorablemoney = null;
        target.mLfavorable = null;
        target.mDeliveryFavorable = null;
        target.mLDeliveryFavorable = null;
        target.mladdress = null;
        target.mtvtime = null;
        target.mltime = null;
    }
}

/*
 * Connects the views of the order-details layout to the matching fields of an
 * OrderDetailsFragment, and later clears them. bind looks up each required view by resource id in
 * the given source, casts it to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null. The fragment's ButterKnife.unbind call at the end of onDestroyView
 * leads here, so the fragment must not touch these fields after that call. Any field added with
 * @Bind in the fragment needs a matching lookup here and a matching null assignment in unbind.
 */
package com.ralsario.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsario.widget.ObservableScrollView;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout;
import com.ralsario.widget.viewflow.CircleFlowIndicator;
import com.ralsario.widget.viewflow.MyViewFlow;
import com.daojiagyttddrdesjgyh.R;

/**
 * The type bound T lets one binder serve OrderDetailsFragment and any subclass. Every field
 * written here is declared on OrderDetailsFragment with package or public access, which is what
 * allows direct assignment from this class.
 */
public class OrderDetailsFragment$$ViewBinder<T extends OrderDetailsFragment> implements ViewBinder<T> {
  /**
   * Runs one lookup-and-cast pair per field, and no pair depends on another. The source is the
   * root handed in by the caller, and finder resolves each id against it. The quoted text in each
   * call names the target field and only feeds the error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // view is not of the field's type. Either failure carries the field description, so a layout
    // change that drops or retypes a view shows up at bind time rather than as a later null
    // dereference in the fragment.
    view = finder.findRequiredView(source, R.id.iv_restaurant_header, "field 'mRestaurantPictureImageView'");
    target.mRestaurantPictureImageView = finder.castView(view, R.id.iv_restaurant_header, "field 'mRestaurantPictureImageView'");
    view = finder.findRequiredView(source, R.id.tv_restaurant_name, "field 'mRestaurantTitle'");
    target.mRestaurantTitle = finder.castView(view, R.id.tv_restaurant_name, "field 'mRestaurantTitle'");
    view = finder.findRequiredView(source, R.id.ll_restaurant_name, "field 'mRestaurantLayout'");
    target.mRestaurantLayout = finder.castView(view, R.id.ll_restaurant_name, "field 'mRestaurantLayout'");
    view = finder.findRequiredView(source, R.id.items, "field 'orderItemLayout'");
    target.orderItemLayout = finder.castView(view, R.id.items, "field 'orderItemLayout'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.have_coupon, "field 'have_coupon'");
    target.have_coupon = finder.castView(view, R.id.have_coupon, "field 'have_coupon'");
    view = finder.findRequiredView(source, R.id.subtotal, "field 'subtotal'");
    target.subtotal = finder.castView(view, R.id.subtotal, "field 'subtotal'");
    view = finder.findRequiredView(source, R.id.tv_online_payment_coupon, "field 'mOnlinePaymentCoupon'");
    target.mOnlinePaymentCoupon = finder.castView(view, R.id.tv_online_payment_coupon, "field 'mOnlinePaymentCoupon'");
    view = finder.findRequiredView(source, R.id.viewflow, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.viewflow, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.viewflowindic_paymentsuccess, "field 'mCircleIndicator'");
    target.mCircleIndicator = finder.castView(view, R.id.viewflowindic_paymentsuccess, "field 'mCircleIndicator'");
    view = finder.findRequiredView(source, R.id.layout_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.layout_gallery, "field 'layoutGallery'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mTotalPayMoneyTextView'");
    target.mTotalPayMoneyTextView = finder.castView(view, R.id.tv_pay_amount, "field 'mTotalPayMoneyTextView'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'mPaymentTextView'");
    target.mPaymentTextView = finder.castView(view, R.id.tv_payment, "field 'mPaymentTextView'");
    view = finder.findRequiredView(source, R.id.tv_already_paid_money, "field 'mAlreadPayMoneyTextView'");
    target.mAlreadPayMoneyTextView = finder.castView(view, R.id.tv_already_paid_money, "field 'mAlreadPayMoneyTextView'");
    view = finder.findRequiredView(source, R.id.tv_to_be_paid, "field 'mToBePayextView'");
    target.mToBePayextView = finder.castView(view, R.id.tv_to_be_paid, "field 'mToBePayextView'");
    view = finder.findRequiredView(source, R.id.tv_to_be_paid_money, "field 'mToBePayMoneyTextView'");
    target.mToBePayMoneyTextView = finder.castView(view, R.id.tv_to_be_paid_money, "field 'mToBePayMoneyTextView'");
    view = finder.findRequiredView(source, R.id.pay_information_layout, "field 'payInfomationLayout'");
    target.payInfomationLayout = finder.castView(view, R.id.pay_information_layout, "field 'payInfomationLayout'");
    view = finder.findRequiredView(source, R.id.tv_cartid, "field 'tv_cartid'");
    target.tv_cartid = finder.castView(view, R.id.tv_cartid, "field 'tv_cartid'");
    view = finder.findRequiredView(source, R.id.linkman, "field 'mLinkMan'");
    target.mLinkMan = finder.castView(view, R.id.linkman, "field 'mLinkMan'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
    view = finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
    target.invoice = finder.castView(view, R.id.invoice, "field 'invoice'");
    view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout'");
    target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'");
    view = finder.findRequiredView(source, R.id.payment_success_webview_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.payment_success_webview_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.payment_success_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.payment_success_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_webview, "field 'mLinearLayoutForWebView'");
    target.mLinearLayoutForWebView = finder.castView(view, R.id.ll_webview, "field 'mLinearLayoutForWebView'");
    view = finder.findRequiredView(source, R.id.iv_send_hongbao, "field 'mSendHongbao'");
    target.mSendHongbao = finder.castView(view, R.id.iv_send_hongbao, "field 'mSendHongbao'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'mInvite'");
    target.mInvite = finder.castView(view, R.id.iv_invite, "field 'mInvite'");
    // No cast is needed because mAddHeightView is declared as a plain View. The fragment only
    // changes its layout height, in setBottomOffset.
    view = finder.findRequiredView(source, R.id.add_heigeht_view, "field 'mAddHeightView'");
    target.mAddHeightView = view;
    view = finder.findRequiredView(source, R.id.ll_hongbao_view, "field 'mHongBaoView'");
    target.mHongBaoView = finder.castView(view, R.id.ll_hongbao_view, "field 'mHongBaoView'");
    // mScrollView and refresh are bound last, but the fragment uses them only after bind has
    // returned, so their place in the sequence carries no dependency.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.can_content_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls the same 36 fields that bind assigned, one for each lookup, so the fragment no longer
   * holds the views once they are gone. It only clears references: stopping the gallery,
   * destroying the WebView and clearing handler messages happen in the fragment's onDestroyView
   * before it calls unbind.
   */
  @Override public void unbind(T target) {
    target.mRestaurantPictureImageView = null;
    target.mRestaurantTitle = null;
    target.mRestaurantLayout = null;
    target.orderItemLayout = null;
    target.coupon = null;
    target.have_coupon = null;
    target.subtotal = null;
    target.mOnlinePaymentCoupon = null;
    target.gallery = null;
    target.mCircleIndicator = null;
    target.layoutGallery = null;
    target.tv_integral = null;
    target.mTotalPayMoneyTextView = null;
    target.mPaymentTextView = null;
    target.mAlreadPayMoneyTextView = null;
    target.mToBePayextView = null;
    target.mToBePayMoneyTextView = null;
    target.payInfomationLayout = null;
    target.tv_cartid = null;
    target.mLinkMan = null;
    target.phone_num = null;
    target.address = null;
    target.time = null;
    target.remark = null;
    target.remarkLayout = null;
    target.invoice = null;
    target.invoiceLayout = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mLinearLayoutForWebView = null;
    target.mSendHongbao = null;
    target.mInvite = null;
    target.mAddHeightView = null;
    target.mHongBaoView = null;
    target.mScrollView = null;
    target.refresh = null;
  }
}

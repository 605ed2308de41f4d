/*
 * Builds the order-review list of payment-method rows and tracks which one is selected.
 * initPaymethodItem stores the activity, method list, cart and profile; initView then makes one
 * PaymethodItemView per method, and initSetting picks the starting payId and checks its row.
 * updateStatus later takes a new cart and profile, reapplies the row states and re-runs the
 * choice. payItemViewList is index-aligned with paymentMethodList, so initPaymethodItem must have
 * run with a non-null list before setCheckedPaymethod or updateStatus.
 */
package com.ralsario.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsario.activitys.AccountRecharge;
import com.ralsario.activitys.ReviewOrderActivity;
import com.ralsario.activitys.SafeSet;
import com.ralsario.models.OrderPayMethod;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RalsarioPayViewGroup extends LinearLayout {
	Profile profile;
	private ArrayList<PaymethodItemView> payItemViewList;
	private List<OrderPayMethod> paymentMethodList;
	private ShoppingCart mCurrentCart;
	/**
	 * Serves only as a set of method IDs for containsKey checks; every value stored is an empty
	 * string.
	 */
	private Map<String, String> paymethodIdMap;
	/**
	 * ID of the selected method; stays null when no rule in initSetting or setSelectPayMethod
	 * assigns one.
	 */
	private String payId;
	ReviewOrderActivity activity;

	public RalsarioPayViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RalsarioPayViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RalsarioPayViewGroup(Context context) {
		super(context);
	}

	/**
	 * Returns 0 when the ID is null or not listed, so the first row gets checked in that case.
	 */
	private int getPayMethodPosition(String ID) {
		int position = 0;
		for (int i = 0; i < paymentMethodList.size(); i++) {
			if (TextUtils.equals(ID, paymentMethodList.get(i).ID)) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Sets up the row whose ID is "4"; its text, colours and clickability follow the login state,
	 * profile.BalancePayment and profile.Balance.
	 */
	private void initBlanceItemView(PaymethodItemView view) {
		view.setRechargeTextViewVisiblity(View.VISIBLE);
		view.setNoteTextViewText(AppUtils.getPublicAllocation().PaymentReminder);
		if (RalsaRioSession.getInstance().isLogined && profile!=null) {
			if (profile.BalancePayment == 1) {
				// 可以使用余额支付，--余额大于0和等于0
				view.setRechargeText("去充值");
				// A balance of exactly 0 takes the else branch, leaving the recharge link visible
				// and the row unclickable.
				if (profile.Balance>0) {
					view.setNameColor(getResources().getColor(R.color.font_public_dark));
					view.setDescriptionColor(getResources()
							.getColor(R.color.color_public_red));
					view.setDescription(getContext().getApplicationContext()
							.getString(R.string.label_review_title3)
							+ FormatUtil.formatNumber(AppUtils.getProfile().Balance, "#######.##") + "元");
					view.setRechargeTextViewVisiblity(View.INVISIBLE);
					view.setPayButtonClickable(true);
				} else {
					view.setNameColor(0xaa565656);
					view.setDescriptionColor(getResources()
							.getColor(R.color.color_public_red));
					view.setDescription(getContext().getApplicationContext()
							.getString(R.string.label_review_title3)+ "0元");
					view.setRechargeTextViewVisiblity(View.VISIBLE);
					view.setPayButtonClickable(false);
				}
			} else if (profile.BalancePayment == 2) {
				// 不可使用余额支付
				view.setRechargeTextViewVisiblity(View.INVISIBLE);
				view.setNameColor(0xaa565656);
				view.setDescriptionColor(getResources().getColor(R.color.gray));
				view.setDescription(getContext().getApplicationContext().getString(R.string.label_review_title2));
				view.setPayButtonClickable(false);
			} else {
				// 余额支付未开通或不可用
				view.setPayButtonClickable(false);
				view.setNameColor(0xaa565656);
				view.setDescriptionColor(getResources().getColor(R.color.gray));
				view.setDescription(getContext().getApplicationContext().getString(R.string.label_review_title6));
				// Any BalancePayment other than 1 or 2 lands here; only 0 gets the "去开通" label,
				// and every other value gets the recharge label.
				if (profile.BalancePayment == 0) {
					view.setRechargeText("去开通");
				}else {
					view.setRechargeText("去充值");
				}
				view.setRechargeTextViewVisiblity(View.VISIBLE);
			}
			// The recharge listener is attached only when logged in with a profile.
			view.setOnRechargeListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (profile == null) {
						return;
					}
					activity.vipRefreshPending=true;
					// For 0, a confirm dialog opens SafeSet from the left button while the right
					// button does nothing; any other value opens AccountRecharge directly.
					if (profile.BalancePayment == 0) {
						DialogHelper.showConfirmDialog(activity, getResources()
								.getString(R.string.recharge_com), getResources()
								.getString(R.string.label_ok), getResources()
								.getString(R.string.recharge_later),
								new PublicDialog.OnButtonClickListener() {
									@Override
									public void onRightClick() {

									}

									@Override
									public void onLeftClick() {
										Intent it = new Intent(activity,
												SafeSet.class);
										activity.startActivity(it);
									}
								});
					} else {
						Intent it = new Intent(activity, AccountRecharge.class);
						activity.startActivity(it);
					}
				}
			});
		} else {
			// Logged out or without a profile, the row is shown unclickable and gets no recharge
			// listener.
			view.setDescriptionColor(0xaae7382f);
			view.setNameColor(0xaa565656);
			view.setDescription(getContext().getApplicationContext().getString(R.string.label_review_title4));
			view.setPayButtonClickable(false);
		}
	}

	/**
	 * A non-empty offline pay ID is tried first, then the default method ID. Either is used only
	 * if it is not "4" and is in the list; otherwise setSelectPayMethod decides. Example: an
	 * offline ID of "4" falls through to setSelectPayMethod, and the default is never consulted.
	 */
	private void initSetting() {
		if (RalsaRioSession.getInstance().isLogined && profile!=null) {
			if (!TextUtils.isEmpty(AppUtils.getOffLinePayId())) {

				if (!TextUtils.equals("4", AppUtils.getOffLinePayId())
						&& paymethodIdMap.containsKey(AppUtils.getOffLinePayId())) {
					payId = AppUtils.getOffLinePayId();
				} else {
					setSelectPayMethod();
				}
			} else {
				if (!TextUtils.equals("4", AppUtils.getPaymentMethods().DefaultMethodID)
						&& paymethodIdMap.containsKey(AppUtils.getPaymentMethods().DefaultMethodID)) {
					payId = AppUtils.getPaymentMethods().DefaultMethodID;
				} else {
					setSelectPayMethod();
				}
			}
		} else {
			setSelectPayMethod();
		}
		setCheckedPaymethod(getPayMethodPosition(payId));
	}

	private void initView() {
		// Everything is rebuilt on each call, so repeated calls neither duplicate rows nor keep
		// stale IDs in the map.
		removeAllViews();
		payItemViewList = new ArrayList<PaymethodItemView>();
		paymethodIdMap = new HashMap<String, String>();
		for (int i = 0; i < paymentMethodList.size(); i++) {
			paymethodIdMap.put(paymentMethodList.get(i).ID, "");
			PaymethodItemView itemView = new PaymethodItemView(getContext());
			if (i == paymentMethodList.size() - 1) {
				itemView.setBottomLineColor(getResources().getColor(
						R.color.color_public_white));
			}
			// Copied into a final local so each click listener keeps its own row index.
			final int position = i;
			OrderPayMethod method = paymentMethodList.get(i);
			itemView.setName(method.Name);
			itemView.setNameWidth(DisplayUtils.dpToPx(80));
			itemView.setDescription(method.Description);
			OnClickListener survoceClick = new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCheckedPaymethod(position);
				}
			};
			// Both the radio button and the whole row route to setCheckedPaymethod with the same
			// index.
			itemView.getRadioButtoon().setOnClickListener(survoceClick);
			itemView.setOnClickListener(survoceClick);
			if(TextUtils.equals(method.ID, "1")||TextUtils.equals(method.ID, "0")) {
				itemView.setRechargeTextViewVisiblity(View.INVISIBLE);
			}else if (TextUtils.equals(method.ID, "4")) {
				initBlanceItemView(itemView);
			}
			addView(itemView);
			payItemViewList.add(itemView);
		}

	}

	/**
	 * Tries "4" first, but only when BalancePayment is 1 and Balance is above 0; then "0", then
	 * "1". If none of these is listed, payId keeps its old value.
	 */
	private void setSelectPayMethod() {
		if (paymethodIdMap.containsKey("4") && profile != null && profile.BalancePayment == 1 && profile.Balance>0) {
			payId = "4";
		} else if (paymethodIdMap.containsKey("0")) {
			payId = "0";
		} else if (paymethodIdMap.containsKey("1")) {
			payId = "1";
		}
	}

	public String getSelectedPaymethodId() {
		return payId;
	}

	public void initPaymethodItem(ReviewOrderActivity activity,
								  List<OrderPayMethod> paymentMethodList, ShoppingCart mCurrentCart, Profile profile) {
		this.activity=activity;
		this.paymentMethodList = paymentMethodList;
		this.profile = profile;
		this.mCurrentCart = mCurrentCart;
		if (paymentMethodList == null) {
			return;
		}
		initView();
		initSetting();
	}

	/**
	 * Checks the row at position, unchecks the rest and stores that row's ID in payId. It does
	 * nothing without a profile. For a selected "4" row, a balance of 50 against a cart of 30
	 * shows 30 and hides the recharge link; a balance of 20 against 30 shows 20 and keeps the link
	 * visible.
	 */
	public void setCheckedPaymethod(int position) {
		if (profile!=null) {
			for (int i = 0; i < paymentMethodList.size(); i++) {
				PaymethodItemView view = payItemViewList.get(i);
				if (position == i) {
					if (TextUtils.equals(paymentMethodList.get(i).ID, "4")) {
						if (profile.Balance>=mCurrentCart.getFavourableTotalPrice()){
							view.setDescription(getContext().getApplicationContext()
									.getString(R.string.label_review_title5)
									+FormatUtil.formatNumber(mCurrentCart.getFavourableTotalPrice(), "#######.##") + "元");
							view.setRechargeTextViewVisiblity(View.INVISIBLE);
							view.setDescriptionColor(getResources()
									.getColor(R.color.color_public_red));
						}else {
							view.setDescriptionColor(getResources()
									.getColor(R.color.color_public_red));
							view.setDescription(getContext().getApplicationContext()
									.getString(R.string.label_review_title5)+ FormatUtil.formatNumber(profile.Balance, "#######.##")+"元");
							view.setRechargeTextViewVisiblity(View.VISIBLE);
						}
					}
					payId = paymentMethodList.get(i).ID;
					view.setChecked(true);
				} else {
					// An unselected "4" row that is clickable goes back to showing the available
					// balance.
					if (TextUtils.equals(paymentMethodList.get(i).ID, "4") && view.getPayButtonClickable()) {
						view.setDescription("当前可用余额为"+FormatUtil.formatNumber(profile.Balance, "#######.##") + "元");
						view.setRechargeTextViewVisiblity(View.INVISIBLE);
					}
					view.setChecked(false);
				}
			}
		}
	}

	/**
	 * Refreshes rows and selection for a new cart and profile without recreating the views. It is
	 * skipped when no method list was ever given.
	 */
	public void updateStatus(ShoppingCart mCurrentCart, Profile profile){
		this.profile=profile;
		this.mCurrentCart=mCurrentCart;
		if (paymentMethodList==null){
			return;
		}
		for (int i = 0; i < paymentMethodList.size(); i++) {
			PaymethodItemView view = payItemViewList.get(i);
			OrderPayMethod method = paymentMethodList.get(i);
			if(TextUtils.equals(method.ID, "1")||TextUtils.equals(method.ID, "0")) {
				view.setRechargeTextViewVisiblity(View.INVISIBLE);
			}else if (TextUtils.equals(method.ID, "4")) {
				initBlanceItemView(view);
			}
			if (RalsaRioSession.getInstance().isLogined && profile!=null) {
				// A current payId of "4", or one no longer listed, is chosen again by
				// setSelectPayMethod; a null or empty payId is left as it is.
				if (!TextUtils.isEmpty(payId)&& (TextUtils.equals("4", payId) || !paymethodIdMap.containsKey(payId))) {
					setSelectPayMethod();
				}
			}
		}
		// Re-checks the row for the final payId, which also updates the "4" row's text against the
		// new cart total.
		setCheckedPaymethod(getPayMethodPosition(payId));
	}

}

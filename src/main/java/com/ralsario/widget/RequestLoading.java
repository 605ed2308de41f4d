/*
 * Shows a full-screen overlay inside a given parent that switches between hidden, loading and
 * error or no-data states, with retry, Wi-Fi settings and customer-service dial actions. The
 * constructor inflates the overlay, adds it to the parent and wires the click listeners once. The
 * statusTo methods then toggle child visibility and the shared mStatus field, which gates the
 * one-time part of each transition. Most error variants funnel into statusToError(String, boolean,
 * boolean) or statusToNoDataError and choose the error image afterwards. The retry controls all
 * call the single ReLoading callback set by setReLoading.
 */
package com.ralsario.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSCity;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.NetworkManager;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

public class RequestLoading {

	private View mLoadingView;
	private View mErrorView;
	private ImageView mErrorImgView;
	private TextView mErrorTextView;
	private TextView mLoadingTextView;
	private String mDefaultLoadingMsg;
	private String mDefaultErrorMsg;
	private String mDefaultNotDataMsg;
	private String mDefaultBtnMsg;
	private Button mReloadBtn;
	private Button mSettingBtn;
	private Button mLoadingBtn;
	private AnimationDrawable mLoadingAnim;
	private View mAlertLayout;
	private LinearLayout mCustomerService;
	private TextView mTelNumber;
	/**
	 * Picks the error drawable in statusToOtherError: IC_OUT_TIME_ERROR selects ic_out_time,
	 * IC_NO_ERROR selects ic_no_error, and any other value leaves the current background
	 * unchanged.
	 */
	public int imageViewError = IC_OUT_TIME_ERROR;

	public static final int IC_OUT_TIME_ERROR = 0;
	public static final int IC_NO_ERROR = 1;

	/** 无状态 **/
	public static final int STATUS_NORMAL = 0;
	/** 加载数据中状态 **/
	public static final int STATUS_IN_LOADING = 1;
	/** 网络错误状态 **/
	public static final int STATUS_ERROR = 2;

	/**
	 * Only the statusTo methods change this; a transition's view setup runs only when this differs
	 * from the target state, so repeated calls to the same state just refresh the text.
	 */
	private int mStatus = STATUS_NORMAL;
	Activity mContext;
	/**
	 * Supplies the service phone and support time for the customer-service row and the dial
	 * dialog; only statusToOtherErrorAndService sets it.
	 */
	DSCity mCity;
	ReLoading mReLoading;

	public RequestLoading(Activity context, ViewGroup parent) {
		// With a null parent nothing is inflated and every view field stays null, so all later
		// methods require a non-null parent at construction.
		if (parent != null) {
			mContext = context;
			LayoutInflater alertInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			mAlertLayout = alertInflater.inflate(
					R.layout.public_request_loading, null);

			// Returning true consumes every touch on the overlay, so views underneath it in the
			// parent cannot be tapped while it is shown.
			mAlertLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// Added with MATCH_PARENT in both directions so the overlay covers the whole parent.
			parent.addView(mAlertLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			mLoadingView = mAlertLayout.findViewById(R.id.loading_view);

			mCustomerService = (LinearLayout) mAlertLayout
					.findViewById(R.id.lay_customer_service);
			mTelNumber = (TextView) mAlertLayout
					.findViewById(R.id.txt_phone_number);

			mErrorView = mAlertLayout.findViewById(R.id.loading_error_view);
			mErrorImgView = (ImageView) mAlertLayout
					.findViewById(R.id.loading_error_bg);
			mErrorTextView = (TextView) mAlertLayout
					.findViewById(R.id.loading_error_text);

			mLoadingTextView = (TextView) mAlertLayout
					.findViewById(R.id.loading_text);

			mDefaultLoadingMsg = mContext.getResources().getString(
					R.string.public_loading_msg_default);

			mDefaultErrorMsg = mContext.getResources().getString(
					R.string.prompt_error_network);

			mDefaultNotDataMsg = mContext.getResources().getString(
					R.string.public_not_data);

			mDefaultBtnMsg = mContext.getResources().getString(
					R.string.public_loading_error_btn);

			mReloadBtn = (Button) mAlertLayout
					.findViewById(R.id.loading_reload_btn);

			mSettingBtn = (Button) mAlertLayout
					.findViewById(R.id.loading_setting_btn);

			mLoadingBtn = (Button) mAlertLayout.findViewById(R.id.loading_btn);

			// The reload button, the error area and the loading button all route to the same
			// callback; with no callback set, taps do nothing.
			mReloadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mReLoading != null)
						mReLoading.reLoading();
				}

			});
			mTelNumber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCity != null) {
						final String number = mCity.ServicePhone;
						// The dialog shows the number and the support time. Its left button logs
						// an analytics event and opens the dialer with the number prefilled;
						// ACTION_DIAL does not place the call. The right button does nothing
						// beyond the dialog's own handling.
						DialogHelper.showConfirmDialog(mContext, number + "\n"
								+ mCity.serviceSupportTime,
								mContext.getString(R.string.call),mContext.getString(R.string.cancel),
								new PublicDialog.OnButtonClickListener() {

									@Override
									public void onRightClick() {

									}
									@Override
									public void onLeftClick() {
										MobclickAgent.onEvent(RalsarioApplication
												.getInstance(),
												"Click_CallServiceDial");
										Intent intent = new Intent(
												Intent.ACTION_DIAL, Uri
														.parse("tel:" + mCity.ServicePhone));
										mContext.startActivity(intent);
									}
								});
					}
				}
			});

			mErrorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mReLoading != null)
						mReLoading.reLoading();
				}
			});
			mSettingBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							android.provider.Settings.ACTION_WIFI_SETTINGS);
					mContext.startActivity(intent);
				}
			});

			ImageView loadingImageView = (ImageView) mAlertLayout
					.findViewById(R.id.loading_icon);

			// The loading icon's background must be an AnimationDrawable in the layout, or this
			// cast fails.
			mLoadingAnim = (AnimationDrawable) loadingImageView
					.getBackground();

		}

	}

	final void startAnimation() {
		mLoadingAnim.start();
	}

	private void stopAnimation() {
		mLoadingAnim.stop();
	}

	/**
	 * When no network is available, this switches to the no-network error with a tappable error
	 * area and returns false. Otherwise it returns true and leaves the overlay untouched.
	 */
	public boolean checkNetWork() {
		boolean flag = true;

		if (!NetworkManager.isNetworkAvailable()) {
			statusToNoNetwork(true);
			flag = false;
		}

		return flag;
	}

	public View getLayoutView() {
		return mAlertLayout;
	}

	public Button getSettingBtn() {
		return mSettingBtn;
	}

	public int getStatus() {
		return mStatus;
	}

	/**
	 * Despite its name, the id must be a color resource, because it is resolved with getColor and
	 * applied as a solid background color.
	 */
	public void setBackgroundResource(int id) {
		mAlertLayout.setBackgroundColor(mContext.getResources()
				.getColor(id));
	}

	public void setReLoading(ReLoading reLoading) {
		mReLoading = reLoading;
	}

	public void statusToError() {
		statusToErrorForNetwork();
	}

	public void statusToError(int resId) {
		statusToError(resId, false);
	}

	public void statusToError(int resId, boolean bool) {
		statusToError(mContext.getResources().getString(resId), bool);

	}

	public void statusToError(String msg) {

		statusToError(msg, false);
	}

	public void statusToError(String msg, boolean bool) {
		statusToError(msg, bool, false);
	}

	/**
	 * Text, image visibility and the service row are refreshed on every call. The enabled flag and
	 * the hidden settings button are applied only when entering the error state, so a second call
	 * while already in error with a different bool leaves the error area's clickability unchanged.
	 * The service row appears only when isShow is true and mCity has a non-empty phone.
	 */
	public void statusToError(String msg, boolean bool, boolean isShow) {
		if (isShow && mCity != null && !TextUtils.isEmpty(mCity.ServicePhone)) {
			mTelNumber.setText(mCity.ServicePhone);
			mCustomerService.setVisibility(View.VISIBLE);
		} else {
			mCustomerService.setVisibility(View.GONE);
		}
		mErrorTextView.setText(msg);
		mErrorImgView.setVisibility(View.VISIBLE);
		if (mStatus != STATUS_ERROR) {
			mStatus = STATUS_ERROR;
			mAlertLayout.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.GONE);
			mErrorView.setVisibility(View.VISIBLE);
			mSettingBtn.setVisibility(View.GONE);
			mErrorView.setEnabled(bool);
			// Stops the loading frames, which would otherwise keep running behind the hidden
			// loading view.
			if (mLoadingAnim.isRunning()) {
				stopAnimation();
			}
		}
	}

	public void statusToError(boolean bool) {
		statusToError(mDefaultErrorMsg, bool);
	}

	public void statusToErrorForNetwork() {
		statusToError(R.string.prompt_search_error_network, true);
	}

	public void statusToInLoading() {
		statusToInLoading(mDefaultLoadingMsg);
	}

	public void statusToInLoading(int resId) {
		statusToInLoading(mContext.getResources().getString(resId));
	}

	public void statusToInLoading(String msg) {
		statusToInLoading(msg, null);
	}

	public void statusToInLoading(String msg, String msg2) {
		// An empty or null msg keeps the previous loading text rather than blanking it.
		if (!TextUtils.isEmpty(msg)) {
			mLoadingTextView.setText(msg);
		}
		if (mStatus != STATUS_IN_LOADING) {
			mStatus = STATUS_IN_LOADING;
			mAlertLayout.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.GONE);

			// The start is posted to the overlay's message queue, so it runs after the visibility
			// change is processed rather than inside it.
			mAlertLayout.post(new Runnable() {

				@Override
				public void run() {
					startAnimation();
				}

			});
		}

		// A non-empty msg2 shows a second button with that label, which triggers the reload
		// callback; otherwise the button is hidden. This runs on every call, even when already
		// loading.
		if (!TextUtils.isEmpty(msg2)) {
			mLoadingBtn.setVisibility(View.VISIBLE);
			mLoadingBtn.setText(msg2);
			mLoadingBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mReLoading != null)
						mReLoading.reLoading();
				}
			});
		} else {
			mLoadingBtn.setVisibility(View.GONE);
		}

	}

	public void statusToNoData(String msg) {
		statusToNoData(msg, true, false, null);
	}

	public void statusToNoData(String msg, boolean isShowImage, boolean isShowReload, String btnMsg) {

		// An empty msg falls back to the default no-data text. The no_order image is set after the
		// state switch and then shown or hidden according to isShowImage.
		statusToNoDataError(TextUtils.isEmpty(msg) ? mDefaultNotDataMsg : msg, isShowReload, btnMsg);
		mErrorImgView.setBackgroundResource(R.drawable.no_order);
		if (isShowImage) {
			mErrorImgView.setVisibility(View.VISIBLE);
		} else {
			mErrorImgView.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike statusToError, this leaves the error image and the customer-service row as they were.
	 * Reload button visibility is applied only when entering the error state, while a non-null
	 * btnMsg relabels the button on every call.
	 */
	public void statusToNoDataError(String msg, boolean isShowReload, String btnMsg) {
		mErrorTextView.setText(msg);
		if (btnMsg != null) {
			mReloadBtn.setText(btnMsg);
		}
		if (mStatus != STATUS_ERROR) {

			mStatus = STATUS_ERROR;
			mAlertLayout.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.GONE);
			mErrorView.setVisibility(View.VISIBLE);
			mSettingBtn.setVisibility(View.GONE);

			if (isShowReload) {
				mReloadBtn.setVisibility(View.VISIBLE);
			} else {
				mReloadBtn.setVisibility(View.GONE);
			}

			if (mLoadingAnim.isRunning()) {
				stopAnimation();
			}
		}

	}

	/**
	 * The no_network image is set after statusToError, so it replaces whatever drawable an earlier
	 * error variant left.
	 */
	public void statusToNoNetwork(boolean bool) {
		statusToError(R.string.prompt_search_error_network, bool);
		mErrorImgView.setBackgroundResource(R.drawable.no_network);
	}

	public void statusToNormal() {
		// Stops the animation before hiding the overlay, and does nothing when already in the
		// normal state.
		if (mStatus != STATUS_NORMAL) {
			if (mLoadingAnim.isRunning()) {
				stopAnimation();
			}
			mAlertLayout.setVisibility(View.GONE);
			mStatus = STATUS_NORMAL;
		}
	}

	public void statusToOtherError(int resId, boolean bool) {
		statusToOtherError(mContext.getResources().getString(resId), bool);
	}

	public void statusToOtherError(String msg, boolean bool) {
		statusToOtherError(msg, bool, false);
	}

	/**
	 * When bool is true and msg lacks the retry word, a retry prompt is appended. A comma goes
	 * before it if FormatUtil reports no trailing punctuation, so "Timeout" becomes "Timeout,"
	 * followed by the prompt. Msg must be non-null when bool is true.
	 */
	public void statusToOtherError(String msg, boolean bool, boolean isShow) {
		if (bool) {
			if (!msg.contains("重试")) {
				if (!FormatUtil.endsWithPunctuation(msg)) {
					msg += ",";
				}
				msg += "请点击重试";
			}
		}
		statusToError(msg, bool, isShow);
		if (imageViewError == IC_OUT_TIME_ERROR) {
			mErrorImgView.setBackgroundResource(R.drawable.ic_out_time);
		} else if (imageViewError == IC_NO_ERROR) {
			mErrorImgView.setBackgroundResource(R.drawable.ic_no_error);
		}
	}

	/**
	 * Stores the image type and the city first, because statusToOtherError reads imageViewError
	 * and the service row reads mCity. It passes isShow as true, so the row appears when the city
	 * has a phone.
	 */
	public void statusToOtherErrorAndService(String msg, boolean bool,
			int errorImageType, DSCity city) {
		imageViewError = errorImageType;
		mCity = city;
		statusToOtherError(msg, bool, true);
	}

	/**
	 * Implemented by the owner of the overlay to restart its request when a retry control is
	 * tapped.
	 */
	public interface ReLoading {
		void reLoading();
	}

}

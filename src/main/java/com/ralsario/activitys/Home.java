/*
 * Builds the user-center screen and keeps it current. onCreate resolves the current city, picks
 * one of four personal-center layouts and one of two middle layouts, finds their item views, fills
 * the user block and wires clicks, in that order, because each step reads views or the
 * hasInvitation flag set by the step before. Each onResume may show the customer-service dialog
 * and re-posts a GetProfile request whose result goes to HomeProfileCallback. Red-dot state moves
 * through local broadcasts, whose receiver lives from onCreate to onDestroy. Taps go through
 * onClick, which sends logged-out users to login for most items.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.common.config.CollectConfig;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ImageUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.ChatHelper;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.HomeItemView;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the click listener that setListeners attaches to each tappable view, so all taps
 * are handled in onClick.
 */
@SuppressLint("InflateParams")
public class Home extends RalsaRioBaseActivity implements View.OnClickListener {

	private HomeItemView customerServiceItem;
	/**
	 * Assigned only when hasInvitation is true at lookup time; otherwise it stays null and gets no
	 * listener.
	 */
	private HomeItemView getPreferentialItem;// 邀请有礼

    private HomeItemView deliveryAddressItem;
    private HomeItemView myCollectionItem;
    private HomeItemView vipCardItem;
    private HomeItemView vipCenterItem;
    private HomeItemView helpServiceCenterItem;
    /**
     * Found only when MsgCenterOpen is 1, so it may be null; the message_center branch of onClick
     * checks for that.
     */
    HomeItemView messageCenterItem;
    private HomeItemView aboutItem;

	// 首页视图中余额、优惠券、积分模块的布局条目
	private RelativeLayout preferentialLayout;
	/**
	 * Looked up in middleView by findItemViews; they exist in both middle layouts.
	 */
	private RelativeLayout balanceLayout;
	private RelativeLayout pointsLayout;

	/**
	 * Assigned only when the logged-in middle layout is inflated, meaning the session is logged in
	 * and a profile is cached; otherwise they are not set by inflateContentViews.
	 */
	private TextView couponSizeText;
	private TextView balanceText;
	private TextView pointsText;

	private LinearLayout loginLayout; // 登录模块的布局条目

	private ImageView userPictureImage;
	private ImageView vipImage;
	private TextView nameText;
	/**
	 * Snapshot taken in refreshUserInfo; onClick reads it for the VIP, message and account items,
	 * so it is null until refreshUserInfo has run with a cached profile.
	 */
	private Profile profile;


	/**
	 * Inflated by inflateContentViews without attaching; initViews adds it to contentLayout after
	 * its items are found.
	 */
	View myCenterView;

	View middleView;

	/**
	 * Set in onCreate to the stored city matching the current landmark, or to an empty DSCity when
	 * none matches.
	 */
	private DSCity city;

	/**
	 * Pattern with at least one integer digit and exactly two decimals, e.g. 3.5 formats as
	 * "3.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");

	/**
	 * Decided in inflateContentViews and read afterwards by findItemViews and setListeners, which
	 * therefore must run after it.
	 */
	private boolean hasInvitation;

	/**
	 * Static flag consumed by onResume: when set, the service dialog is shown once and the flag is
	 * cleared.
	 */
	public static boolean shouldShowServiceDialog = false;

	/**
	 * Found in initViews before inflation so they can serve as layout parents for the inflated
	 * views.
	 */
	LinearLayout middleContainer;
	LinearLayout contentLayout;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}


	boolean isActive = true;
	boolean isForeground = true;


	/**
	 * 埋点基础数据
	 * @param key 事件的key
	 */
	private void recordCollectEvent(String key) {
		// The base data is positional: device id, app version, the configured custom id, then the
		// cached user's mobile or an empty string when no profile is cached.
		List<String> mobileCollectBaseData = new ArrayList<>();
		mobileCollectBaseData.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		mobileCollectBaseData.add(AppUtils.getAppVersionInfo());
		mobileCollectBaseData.add(CollectConfig.CUSTOM_ID);
		mobileCollectBaseData.add(AppUtils.getProfile() != null ? AppUtils.getProfile().PersonalInformation.Mobile : "");
        // The event is recorded with the stored GPS longitude and latitude read by key.
        Collect.sharedInstance().recordEvent(key
                , LocationHelper.getGpsCoordinate("gpsLongitude")
                , LocationHelper.getGpsCoordinate("gpsLatitude")
                , mobileCollectBaseData);
    }

	/**
	 * 拉取最新的用户信息，和优惠券，积分，余额数量
	 */
	private void requestProfile() {
		try {
			// One-item list naming the GetProfile call; the session turns it into the request
			// parameter string.
			List<String> objlist = new ArrayList<String>();
			objlist.add("GetProfile");
			String parameter = RalsaRioSession.getInstance().getParameter(objlist, this);

			// The response is parsed as GetProfileResp and handed to HomeProfileCallback, which
			// holds this activity.
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,// api接口名地址
					this, parameter, new HomeProfileCallback(this), GetProfileResp.class);

		} catch (AuthFailureError e) {
			// An auth failure is only logged; no request is sent and the screen keeps its current
			// values.
			e.printStackTrace();
		}

	};

	/**
	 * 成员变量及视图初始化
	 */
	private void initViews() {
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_content_view);
		middleContainer = (LinearLayout) this.findViewById(R.id.home_middle_view);
		// Inflation needs contentLayout and middleContainer as parents, so both must be found
		// first.
		inflateContentViews(AppUtils.getProfile());

		// Item lookup works on the still-detached inflated views, so it must follow inflation and
		// may precede attaching.
		findItemViews();

		contentLayout.addView(myCenterView);
		middleContainer.addView(middleView);

		// These views come from the activity layout itself, not from the inflated views.
		loginLayout = (LinearLayout) findViewById(R.id.layout_login);
		userPictureImage = (ImageView) findViewById(R.id.user_picture_image);
		nameText = (TextView) findViewById(R.id.txt_name);
		vipImage = (ImageView) findViewById(R.id.imgV_vip);
	}
	
	/**
	 * 刷新用户界面，包括昵称、性别、会员标识及余额、积分、优惠券数量
	 */
	final void refreshUserInfo() {
		// Logged-in users get name, gender, counts and VIP badge; logged-out users get the login
		// prompt and default picture.
		if (RalsaRioSession.getInstance().isLogined) {
			nameText.setText("");
			profile = AppUtils.getProfile();
			if (null != profile) {
				String temp = null;
				// Names over five characters are cut, e.g. "Alexander" becomes "Alexa..."; shorter
				// or empty names are shown as is.
				if(!TextUtils.isEmpty(profile.PersonalInformation.Name)
						&&profile.PersonalInformation.Name.length() > 5){
					temp = profile.PersonalInformation.Name.substring(0,5);
					temp += "...";
				}else{
					temp = profile.PersonalInformation.Name;
				}
				nameText.setText(temp);
				nameText.setCompoundDrawablePadding(DisplayUtils.dpToPx(5.0F));
				// Gender 1 gets the male icon; any other value gets the female icon.
				int drawableId = profile.PersonalInformation.Gender == 1 ? R.drawable.gender_male
						: R.drawable.gender_female;
				nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
				// Negative counts show "0", e.g. Point -3 displays "0"; the balance text uses
				// formatBalance.
				pointsText.setText((profile.Point >= 0 ? ("" + profile.Point) : "0") + "");
				balanceText.setText((profile.Balance >= 0 ? ("" + formatBalance(profile)) : "0") + "");
				couponSizeText.setText((profile.CouponNum >= 0 ? ("" + profile.CouponNum) : "0") + "");
				// Badge rule: VipStatus 1 shows the VIP icon whatever the effective status;
				// otherwise an effective status shows the to-be-VIP icon and a non-effective one
				// hides the badge.
				boolean isVipActive = profile.VipEffective.Status == 1;
				//处理用户会员模块
				if (isVipActive) {
                    vipImage.setVisibility(View.VISIBLE);
					if (profile.PersonalInformation.VipStatus == 1)
						vipImage.setImageResource(R.drawable.vip_larger_icon);
					else
						vipImage.setImageResource(R.drawable.to_be_vip);
				} else {
					if (profile.PersonalInformation.VipStatus == 1) {
                        vipImage.setVisibility(View.VISIBLE);
						vipImage.setImageResource(R.drawable.vip_larger_icon);
					} else {
                        vipImage.setVisibility(View.GONE);
						vipImage.setImageResource(R.drawable.to_be_vip);
					}
				}
			}


			
		} else {
            // Logged-out reset clears the gender drawable and its padding so the plain prompt
            // shows.
            vipImage.setVisibility(View.GONE);
			nameText.setText(R.string.login_or_register);
			nameText.setCompoundDrawablePadding(0);
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			userPictureImage.setImageResource(R.drawable.user_picture);
		}
	}

	/**
	 * 为控件添加监听事件
	 */
	final void setListeners() {
		loginLayout.setOnClickListener(this);
		preferentialLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		pointsLayout.setOnClickListener(this);

		// Same condition as the lookup in findItemViews, since the item is null when hasInvitation
		// is false.
		if (hasInvitation) {
			getPreferentialItem.setOnClickListener(this);
		}

		deliveryAddressItem.setOnClickListener(this);
		myCollectionItem.setOnClickListener(this);
		vipCardItem.setOnClickListener(this);
		vipImage.setOnClickListener(this);
		vipCenterItem.setOnClickListener(this);
		helpServiceCenterItem.setOnClickListener(this);
		// Mirrors the check in findItemViews, so the listener is only set when the message item
		// was looked up.
		if (AppUtils.getPublicAllocation() != null && AppUtils.getPublicAllocation().MsgCenterOpen == 1) {
			messageCenterItem.setOnClickListener(this);
		}

		aboutItem.setOnClickListener(this);
		customerServiceItem.setOnClickListener(this);
	}

	/**
	 * 跳转至登录界面
	 */
	private void gotoLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it keeps a reference to this activity.
	 */
	private BroadcastReceiver redDotReceiver = new HomeBroadcastReceiver(this);

	
	/**
	 * 注册广播监听小红点
	 */
	private void registerRedDotReceiver() {
		// Listens for showRedDot, hidenRedDot and hidenAllRedDot; the coupon tap in onClick sends
		// hidenRedDot.
		IntentFilter filter = new IntentFilter();
		filter.addAction("showRedDot");
		filter.addAction("hidenRedDot");
		filter.addAction("hidenAllRedDot");
		LocalBroadcastManager.getInstance(Home.this).registerReceiver(redDotReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Takes the first stored city whose CityID equals the current landmark's CityID.
		List<DSCity> list = new ArrayList<DSCity>(CityStore.loadCities().values());
		for (int j = 0; j < list.size(); j++) {
			if (LocationHelper.getCurrentLandmark().CityID == list.get(j).CityID) {
				city = list.get(j);
				break;
			}
		}
		city = city == null ? new DSCity() : city;

		// View setup must come before refreshUserInfo and setListeners, which both use the found
		// views.
		initViews();
		// Skipped without a cached profile; the views then keep their inflated defaults.
		if (null != AppUtils.getProfile()) {
			refreshUserInfo();
		}

		setListeners();

		registerRedDotReceiver();
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the receiver no longer holds the finishing
		// activity.
		LocalBroadcastManager.getInstance(Home.this).unregisterReceiver(redDotReceiver);
		super.onDestroy();
	}

	/**
	 * 查找个人中心及中部视图中的条目
	 */
	public void findItemViews() {
		// Personal-center items come from myCenterView; the three middle rows come from
		// middleView.
		deliveryAddressItem = (HomeItemView) myCenterView.findViewById(R.id.delivery_address);
		myCollectionItem = (HomeItemView) myCenterView.findViewById(R.id.my_collection);
		vipCardItem = (HomeItemView) myCenterView.findViewById(R.id.vip_card);
		vipCenterItem = (HomeItemView) myCenterView.findViewById(R.id.vip_center);

		helpServiceCenterItem = (HomeItemView) myCenterView.findViewById(R.id.help_service_center);
		// The message item is only looked up when the message-center switch is on.
		if (AppUtils.getPublicAllocation() != null && AppUtils.getPublicAllocation().MsgCenterOpen == 1) {
			messageCenterItem = (HomeItemView) myCenterView.findViewById(R.id.message_center);
		}
		customerServiceItem = (HomeItemView) myCenterView.findViewById(R.id.customer_service);
		aboutItem = (HomeItemView) myCenterView.findViewById(R.id.about_home);
		if (hasInvitation) {
			getPreferentialItem = (HomeItemView) myCenterView.findViewById(R.id.get_preferential);
		}
		preferentialLayout = (RelativeLayout) middleView.findViewById(R.id.preferential);
		balanceLayout = (RelativeLayout) middleView.findViewById(R.id.balance);
		pointsLayout = (RelativeLayout) middleView.findViewById(R.id.points);
	}

	/**
	 * 跳转到我的账户界面
	 * @param context
	 * @param userName
	 * @param mobile
     */
	public void startMyAccount(Activity context, String userName, String mobile, int requestCode) {
		// Name and phone travel as the "name" and "phone" extras; onActivityResult refreshes the
		// user block when request code 10 returns RESULT_OK.
		Intent intent = new Intent(context, MyAccountActivity.class);
		intent.putExtra("name", userName);
		intent.putExtra("phone", mobile);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * 根据邀请有礼和消息中心开关加载个人中心视图及中部视图
	 * @param profile
     */
	public void inflateContentViews(Profile profile) {
		//判读是否有邀请有礼
		if (profile == null) {
			// Invitation is on only for a logged-in session whose profile has InvitInfo with
			// IsopenInvit equal to 0.
			hasInvitation = false;
		} else {
			if (RalsaRioSession.getInstance().isLogined && profile != null && profile.InvitInfo != null && profile.InvitInfo.IsopenInvit == 0) {
				hasInvitation = true;
			} else {
				hasInvitation = false;
			}
		}

		// Two switches pick one of four layouts, e.g. invitation on with MsgCenterOpen 0 gives
		// mycenter_content_view_nomessage.
		if (hasInvitation) {
			// Inflated with attachToRoot false so the parent only supplies layout params;
			// initViews attaches it.
			if (AppUtils.getPublicAllocation() != null && AppUtils.getPublicAllocation().MsgCenterOpen == 1)
				myCenterView = LayoutInflater.from(this).inflate(R.layout.mycenter_content_view, contentLayout, false);
			else
				myCenterView = LayoutInflater.from(this).inflate(R.layout.mycenter_content_view_nomessage, contentLayout, false);
		} else {
			if (AppUtils.getPublicAllocation() != null && AppUtils.getPublicAllocation().MsgCenterOpen == 1)
				myCenterView = LayoutInflater.from(this).inflate(R.layout.mycenter_content_view_no_invite, contentLayout, false);
			else
				myCenterView = LayoutInflater.from(this).inflate(R.layout.mycenter_content_view_no_invite_nomessage, contentLayout, false);
		}

		// The logged-in middle layout carries the coupon, balance and point texts that
		// refreshUserInfo fills.
		if (RalsaRioSession.getInstance().isLogined && AppUtils.getProfile() != null) {
			middleView = LayoutInflater.from(this).inflate(R.layout.home_middle_logined, middleContainer, false);
			couponSizeText = (TextView) middleView.findViewById(R.id.tv_coupon_size);
			balanceText = (TextView) middleView.findViewById(R.id.tv_mBalance);
			pointsText = (TextView) middleView.findViewById(R.id.tv_mPoints);
		} else {
			// The logged-out middle layout has no count texts, so those fields are not assigned
			// here.
			middleView = LayoutInflater.from(this).inflate(R.layout.home_middle_not_logined, middleContainer, false);
		}

	}



	/**
	 * 转换余额
	 * @param profile
	 * @return
     */
	public String formatBalance(Profile profile) {
		// Works on the balance's string form: "12.0" matches both patterns and formats with "#" to
		// "12"; "12.5" is returned unchanged; a form like "1.0E7" fails the first pattern and
		// becomes the int cast "10000000"; a null profile gives an empty string.
		String str = "";
		if (profile != null) {
			if (String.valueOf(profile.Balance).matches("\\d+(\\.\\d+)")) {
				if(String.valueOf(profile.Balance).matches("\\d+(\\.[0]*)")){
					DecimalFormat df=new DecimalFormat("#");
					str = df.format(profile.Balance);
				}else {
					str = String.valueOf(profile.Balance);

				}
			} else {
				str = String.valueOf((int) profile.Balance);
			}
		}
		return str;
	}

	/**
	 * 加载用户头像
	 */
	public void loadUserAvatar() {
		// Loads only for a logged-in user with a non-empty head-image URL, as a circular image
		// with user_default_icon as placeholder.
		if (RalsaRioSession.getInstance().isLogined && !TextUtils.isEmpty(ImageUtils.getHeadImageUrl())) {
			ImageLoader.loadCircleImage((Context) this, (Object) ImageUtils.getHeadImageUrl(), userPictureImage,
					R.drawable.user_default_icon);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 comes from startMyAccount; the user block is refreshed only when the
		// account screen returns RESULT_OK.
		switch (requestCode) {
		case 10:
			if(resultCode == RESULT_OK) {
				refreshUserInfo();
			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(final View v) {
		// When AppUtils.IsRepeat returns true the tap is dropped without any action.
		if (!AppUtils.IsRepeat()) {
			switch (v.getId()) {
			case R.id.preferential:// 优惠券
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					// A stored red-dot preference is turned off and hidenRedDot is broadcast so
					// the receiver can hide the dot before the coupon screen opens.
					if (AppPrefs.isPrefBooleanStored("showRedDot")) {
						AppPrefs.setPrefBoolean("showRedDot", false);
						LocalBroadcastManager.getInstance(Home.this).sendBroadcast(
								new Intent("hidenRedDot"));
					}
					MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Visit_MyCoupon");
					startActivity(new Intent(this, Coupon.class));
				}
				break;

			case R.id.balance: // 余额
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"Balance_Click");
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					startActivity(new Intent(this, AccountBalanceActivity.class));
				}

				break;
			case R.id.points:// 积分
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"Integration_Click");
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {

					// The collect event is recorded before the points URL is built.
					recordCollectEvent("f-61");

					StringBuilder sb = new StringBuilder();
					// URL is PointURL plus the city query, e.g. PointURL "P" and CityID 12 give
					// "P?city=12".
					sb.append(AppUtils.getProfile().PointURL);
					sb.append("?city=").append(LocationHelper.getCurrentLandmark().CityID);

					Intent mIntent = new Intent(this, RalsaRioWebActivity.class);
					String title = "积分兑换";
					mIntent.putExtra("title", title);
					mIntent.putExtra("url", sb.toString());
					MobclickAgent.onEvent(RalsarioApplication.getInstance(),
							"Visit_MyPoint");
					startActivity(mIntent);
				}
				break;

			case R.id.get_preferential:// 邀请有礼
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"Click_InviteToGetCoupon");
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					Intent intent = new Intent(this, RalsaRioWebActivity.class);
					// Invitation page URL is the configured H5Url followed by "/Invitation".
					intent.putExtra("url", AppUtils.getPublicAllocation().H5Url + "/Invitation");
					startActivity(intent);
				}
				break;

			case R.id.vip_center:// 会员中心
				if (!RalsaRioSession.getInstance().isLogined) {
					// The jumpVIp extra is passed to the login screen.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("jumpVIp", true);
					startActivity(intent);
				} else {
					// Without a profile snapshot holding PersonalInformation, a loading toast is
					// shown instead of opening the VIP center.
					if (profile != null && profile.PersonalInformation != null) {
						startActivity(new Intent(this, VipCenterActivity.class));
					} else {
						ToastUtil.showToast(this,getString(R.string.public_loading_msg_default));
					}
				}
				break;


			case R.id.my_collection:// 我的收藏
				recordCollectEvent("f-62");
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Visit_MyFavor");
					startActivity(new Intent(this, MyCollectionRestaurant.class));
				}
				break;

			case R.id.vip_card:// 储值卡
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					Intent mIntent = new Intent(this, CardListFragment.class);
					startActivity(mIntent);
				}
				break;

			case R.id.delivery_address:// 配送地址
				MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_RoomAdress");
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					MobclickAgent.onEvent(RalsarioApplication.getInstance(),
							"Visit_MyAddress");
					Intent intent = new Intent(this, HomeAddressActivity.class);
					intent.putExtra("title", getString(R.string.delivery_address));
					startActivity(intent);
				}
				break;

			case R.id.help_service_center:// 帮助与服务
				startActivity(new Intent(this, ServiceAndHelpActivity.class));
				MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_ServiceAndFeedback", getResources().getString(R.string.Click_ServiceAndFeedback));
				break;

			case R.id.message_center://消息中心
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					// The item's red dot is hidden locally when the snapshot reports new messages.
					if (profile != null && profile.NewMsgCount > 0&&messageCenterItem!=null) {
						messageCenterItem.setRedDotVisiblity(View.GONE);
					}
					startActivity(new Intent(this, MyMessageCenter.class));
				}
				break;

			case R.id.customer_service:// 联系客服
				if (!RalsaRioSession.getInstance().isLogined) {
					// The jumpServiceCenter extra is passed to the login screen.
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("jumpServiceCenter", true);
					startActivity(intent);
				} else {
					// Asks for confirmation first; HomeOnlineServiceListener, holding this
					// activity, receives the dialog's answer.
					DialogHelper.showConfirmDialog(
							this,
							getResources().getString(
									R.string.is_into_customer_service)
									+ "",
							getResources().getString(R.string.label_sure),
							getResources().getString(R.string.title_cancel),
                            new HomeOnlineServiceListener(this));
				}
				break;

			case R.id.about_home:// 关于
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"Click_AboutRalsario");
				Intent intent=new Intent(this, About.class);
				startActivity(intent);
				break;

			case R.id.layout_login:// 登录
				if (!RalsaRioSession.getInstance().isLogined) {
					gotoLogin();
				} else {
					// An empty mobile, or the literal text "null", sends account details from the
					// profile snapshot instead of the cached profile.
					if (TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
							|| TextUtils.equals(AppUtils.getProfile().PersonalInformation.Mobile, "null")) {
						String username = "";
						String mobileSt = "";
						String gender = "";
						if (profile != null) {
							if (profile.PersonalInformation.Mobile != null) {
								username = profile.PersonalInformation.Name;
								// 号码不足11位时不做掩码
								if (profile.PersonalInformation.Mobile.length() >= 11) {
									mobileSt = profile.PersonalInformation.Mobile.substring(0, 3) + "****"
											+ profile.PersonalInformation.Mobile.substring(7, 11);
								}
								gender = profile.PersonalInformation.Gender == 1 ? "先生" : "女士";
							}
						}
						// Display name is the user name, a space, then the gender title; request
						// code 10 triggers a refresh on return.
						startMyAccount(this, username + " " + gender, mobileSt, 10);
					}else{
						// Same masking on the cached profile's mobile; mobiles shorter than 11
						// characters are sent as an empty string.
						String mobileSt = AppUtils.getProfile().PersonalInformation.Mobile.length() >= 11 ? AppUtils.getProfile().PersonalInformation.Mobile.substring(0,3)+"****"+AppUtils.getProfile().PersonalInformation.Mobile.substring(7,11) : "";
						String gender = AppUtils.getProfile().PersonalInformation.Gender == 1 ? "先生" : "女士";
						startMyAccount(this, AppUtils.getProfile().PersonalInformation.Name +" "+ gender, mobileSt, 10);
					}
				
				}
				break;
			case R.id.imgV_vip:
				// Opens the VIP center, reading VipStatus from the profile snapshot.
				if (profile.PersonalInformation.VipStatus != 3) {
					startActivity(new Intent(this,
							VipCenterActivity.class));
				}else {
					startActivity(new Intent(this, VipCenterActivity.class));
				}

				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and handed to AppUtils.confirmQuit, so the default finish does
		// not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.confirmQuit((Context) this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the "Ucenter" page session that onResume starts, so page timing pairs up.
		isForeground = false;
		com.umeng.analytics.MobclickAgent.onPageEnd("Ucenter");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the dialog is shown, both this flag and
		// ServiceAndHelpActivity.pendingServiceDialog are cleared so it appears once; otherwise
		// ChatHelper's logout2 runs.
		if(shouldShowServiceDialog){
			DialogHelper.showConfirmDialog(this, getResources().getString(
							R.string.is_into_customer_service) + "",
					getResources().getString(R.string.label_sure),
					getResources().getString(R.string.title_cancel),
					new HomeServiceDialogListener(this));
			shouldShowServiceDialog = false;
			ServiceAndHelpActivity.pendingServiceDialog = false;
		} else {
			ChatHelper.getInstance(this).logout2();
		}

		MobclickAgent.onPageStart("Ucenter");
		MobclickAgent.onResume(this);

		// 拉取用户信息
        if(("" + LocationHelper.getCurrentLandmark().CityID) != null){
            // The profile is re-requested on each resume, so coupons, balance and points update
            // whenever the screen returns.
            requestProfile();
        }
	}

}

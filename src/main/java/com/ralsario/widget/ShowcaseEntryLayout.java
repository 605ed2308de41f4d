/*
 * Builds a vertical block of promotional showcase tiles and turns a tap on a tile into navigation
 * plus analytics. setShowcaseList and setRestaurantData must run before initView. initView picks a
 * layout from the list size, and each tile gets its name, its image and an optional expiring
 * badge. A tap, animated first only in the eight-tile grid, reaches doClick. doClick opens a web
 * page, a set-meal market, a restaurant list or a single restaurant menu. A tile that needs login
 * is parked in tempShowcase until the host activity calls doClickAfterLogin.
 */
package com.ralsario.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.activitys.SetMealMarketActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.config.PageCodes;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.Showcase;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ShowcaseEntryLayout extends LinearLayout {
	/*===========================================view==============================================*/
	ArrayList<Showcase> showcaseList;
	
	/*===========================================data==============================================*/
	private ArrayList<BusinessDetails> restaurantList;
	private HashMap<String, DSRestaurantCatagory> restaurantCategoryList;
	@SuppressWarnings("unused")
	private int starLevel;
	
	/*==========================================context============================================*/
	private Context mContext;
	/**
	 * Host activity, asked to start the login flow when a login-gated tile is tapped.
	 */
	private RestaurantActivity activity;
	
	/**
	 * Tile waiting for login. It is set only when a gated tile is tapped while logged out, and
	 * cleared by the next click that proceeds.
	 */
	private Showcase tempShowcase;
	
	/*===========================================init==============================================*/
	private String imageUrl;
	public ShowcaseEntryLayout(Context context, RestaurantActivity activity)
	{
		this(context, null, activity);
	}

	public ShowcaseEntryLayout(Context context, AttributeSet attrs, RestaurantActivity activity) {
		super(context, attrs);

		mContext = context;
		this.activity = activity;
		// The image host prefix is read once here, so every tile bound later uses the same base.
		imageUrl = AppUtils.getPublicAllocation().ImageUrl;
	}

	/**
	 * showcaseList must be set beforehand. Sizes 1 to 8 each map to a layout; any other size,
	 * including 0, leaves this view empty. Heights passed along are in dp.
	 */
	public void initView() {
		removeAllViews();
		View view = new View(mContext);
		// The -1 width is MATCH_PARENT. This 10dp gray strip is added only between the two groups
		// of the 6- and 7-tile cases.
		view.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtils.dpToPx(10.0F)));
		view.setBackgroundColor(getResources().getColor(R.color.color_public_light_gray));
		switch (showcaseList.size()) {
		case 1:
			// clickNum is 1-based so analytics report the tile position as seen, for example 1 and
			// 2 for two tiles.
			addClickNum(showcaseList, 1);
			addView(addShowcaseLayout(showcaseList, R.layout.showcase_one, 90, null));
			break;
		case 2:
			addClickNum(showcaseList, 1);
			addView(addShowcaseLayout(showcaseList, R.layout.showcase_two, 90, null));
			break;
		case 3:
			ArrayList<Integer> ali = new ArrayList<Integer>();
			initColor(ali, 3);
			addClickNum(showcaseList, 1);
			addView(addShowcaseLayout(showcaseList, R.layout.showcase_three, 155, ali));
			break;
		case 4:
			ArrayList<Integer> ala = new ArrayList<Integer>();
			initColor(ala, 4);
			addClickNum(showcaseList, 1);
			addView(addShowcaseLayout(showcaseList, R.layout.showcase_four, 155, ala));
			break;
		case 5:
			ArrayList<Integer> ali5 = new ArrayList<Integer>();
			initColor(ali5, 5);
			addClickNum(showcaseList, 1);
			addView(addShowcaseLayout(showcaseList, R.layout.showcase_five, 185, ali5));
			break;
			
		// Six tiles become a four-tile block and a two-tile row. The sublists are copied
		// shallowly, so clickNum is written on the same Showcase objects held in showcaseList.
		case 6:
			// 前4个
			ArrayList<Showcase> list5_6;
			ArrayList<Integer> ali5_6 = new ArrayList<Integer>();
			initColor(ali5_6, 4);
			list5_6 = new ArrayList<Showcase>(showcaseList.subList(0, 4));
			addClickNum(list5_6, 1);
			addView(addShowcaseLayout(list5_6, R.layout.showcase_four, 155, ali5_6));
			addView(view);
			// 后两个
			list5_6 = new ArrayList<Showcase>(showcaseList.subList(4, 6));
			// Numbering continues from 5, so the two lower tiles get clickNum 5 and 6.
			addClickNum(list5_6, 5);
			addView(addShowcaseLayout(list5_6, R.layout.showcase_more_two, 90, null));
			break;
		// Seven tiles become a five-tile block (1 to 5) and a two-tile row (6 and 7).
		case 7:
			// 前5个
			ArrayList<Showcase> list6;
			ArrayList<Integer> ali6 = new ArrayList<Integer>();
			initColor(ali6, 5);
			list6 = new ArrayList<Showcase>(showcaseList.subList(0, 5));
			addClickNum(list6, 1);
			addView(addShowcaseLayout(list6, R.layout.showcase_five, 185, ali6));
			addView(view);
			// 后两个
			list6 = new ArrayList<Showcase>(showcaseList.subList(5, 7));
			addClickNum(list6, 6);
			addView(addShowcaseLayout(list6, R.layout.showcase_more_two, 90, null));

			break;
		// Eight tiles become two rows of four with no divider, numbered 1 to 4 and 5 to 8. Only
		// this case animates on tap.
		case 8:
			ArrayList<Showcase> list7 = new ArrayList<Showcase>(showcaseList.subList(0, 4));
			addClickNum(list7, 1);
			addView(addShowcaseLayout(list7, R.layout.showcase_eight, 90, null));
			list7 = new ArrayList<Showcase>(showcaseList.subList(4, 8));
			addClickNum(list7, 5);
			addView(addShowcaseLayout(list7, R.layout.showcase_eight, 90, null));

			break;
		default:
			break;
		}
		requestLayout();
	}

	/**
	 * Colours are matched to tiles by index, so insertion order matters. Count 3 gives ff4d4d,
	 * ff9800, ff7373. Count 4 gives ff4d4d, ff9800, ff4d4d, ff7373. Count 5 gives ff4d4d, ff9800,
	 * d9d900, ff4d4d, ff7373.
	 */
	private void initColor(ArrayList<Integer> list, int count) {
		list.add(R.color.showcase_ff4d4d);
		list.add(R.color.showcase_ff9800);
		if (count > 4) {
			list.add(R.color.showcase_d9d900);			
		}
		if (count > 3) {
			list.add(R.color.showcase_ff4d4d);
		}
		list.add(R.color.showcase_ff7373);
	}
	
	/**
	 * length is the position given to the first item, so an offset of 5 over two items yields 5
	 * and 6.
	 */
	private void addClickNum(ArrayList<Showcase> list, int length) {
		for (int i = 0; i < list.size(); ++i) {
			list.get(i).clickNum = i + length;
		}
	}
	
	/**
	 * The event fields are device id, app version, mobile number or "", and the page code. Types
	 * 45 and 54 add the tile position, InType, name and id. Type 58 adds the restaurant name, area
	 * and id. Type 57 adds nothing more. The event is recorded as "f-" plus the type, with GPS
	 * coordinates.
	 */
	private void buryPoint(int type, Showcase showcase, BusinessDetails details) {
		List<String> arrlist = new ArrayList<String>();
		arrlist.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		arrlist.add(AppUtils.getAppVersionInfo());
		arrlist.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? AppUtils.getProfile().PersonalInformation.Mobile : "");
		arrlist.add(PageCodes.pageCode16);
		if (type == 45 || type == 54) {
			arrlist.add(showcase ==  null ? "" : showcase.clickNum + "");
			arrlist.add(showcase == null ? "" : showcase.InType + "");
			arrlist.add(showcase ==  null ? "" : showcase.Name);
			arrlist.add(showcase ==  null ? "" : showcase.ShowCaseID);
		}
		if (type == 58) {
			arrlist.add(details == null ? "" : details.Name);
			arrlist.add(details == null ? "" : details.AreaID + "");
			arrlist.add(details == null ? "" : details.RestaurantID + "");
		}
		String gpsLongitude = LocationHelper.getGpsCoordinate("gpsLongitude");
		String gpsLatitude =  LocationHelper.getGpsCoordinate("gpsLatitude");	
		
		Collect.sharedInstance().recordEvent("f-"+type, gpsLongitude, gpsLatitude, arrlist);
	}
	private String checkUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		} else {
			String tempUrl = url.substring(7, url.length());
			if (!TextUtils.isEmpty(url) && (tempUrl.startsWith("http://") || tempUrl.startsWith("https://"))) {
				url = tempUrl;
			} else {
				tempUrl = url.substring(8, url.length());
				if (!TextUtils.isEmpty(url) && (tempUrl.startsWith("http://") || tempUrl.startsWith("https://"))) {
					url = tempUrl;
				}
			}
		}
		return url;
	}

	/**
	 * The tile is marked seen before the login check, so its badge stays hidden next time even if
	 * login is abandoned. Dispatch is on InType: "1" web page, "2" category list, "3" set-meal
	 * market, "4" restaurant.
	 */
	final void doClick(Showcase showcase) {
			if (!AppPrefs.isShowcaseMarked(showcase.ShowCaseID)) {
				AppPrefs.setShowcaseFlag(showcase.ShowCaseID, true);
			}

			// The gated tile is parked and login is requested; doClickAfterLogin later replays it
			// through this same method.
			if (showcase.IsLogin == 2 && RalsaRioSession.getInstance().isLogined == false) {	
				tempShowcase = showcase;
				activity.goToShowcaseLogin();
			} else {
				if (tempShowcase != null) {
					tempShowcase = null;
				}
				
				if (showcase != null && showcase.parameter != null) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Click_Num", showcase.clickNum + "");
					// Click position is sent to Umeng, and the session records that an order may
					// come from this showcase.
					MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Windows", map);
					RalsaRioSession.getInstance().OrderConversion_Type = "FromWindows";
					switch (showcase.InType) {
					case "1":	// 内链H5
						buryPoint(54, showcase, null);
						if (TextUtils.isEmpty(showcase.parameter.Url)) {
							showcase.parameter.Url = "";
						}
						if (showcase.parameter.Url.contains("invite")) {
							MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeInviteToGetCoupon");
						}
						// The normalised URL is written back into the tile's parameters, so later
						// taps reuse it.
						showcase.parameter.Url = checkUrl(showcase.parameter.Url);
						Intent intent = new Intent(mContext, RalsaRioWebActivity.class);
						intent.putExtra("title", showcase.Name);
						intent.putExtra("url", showcase.parameter.Url);
						intent.putExtra("usemytitle", true);
						// IsShare equal to 2 hides sharing on the web page.
						intent.putExtra("isHiddenShare", showcase.IsShare == 2 ? true : false);
						intent.putExtra("softInputMode", "STATE_UNSPECIFIED");
						intent.putExtra("shares", showcase.ShareItem);
						intent.putExtra("is_from_showcase", true);
						intent.putExtra("showcase", showcase);
						intent.putExtra("shareImages", showcase.Image1);
						mContext.startActivity(intent);
						break;
					case "2":	// 商家分类

						// An empty category id is passed on as "", which still opens the selection
						// screen.
						if (TextUtils.isEmpty(showcase.parameter.RestaurantCatagoryID)) {
							showcase.parameter.RestaurantCatagoryID = "";
						}
						jumpToSelectActivity(showcase.InType, showcase.parameter.RestaurantCatagoryID, showcase);
						break;
					case "3":
						// An empty CityID logs the event but opens nothing.
						buryPoint(45, showcase, null);
						if (TextUtils.isEmpty(showcase.parameter.CityID)) {
							showcase.parameter.CityID = "";
						} else {
							if (TextUtils.isEmpty(showcase.parameter.AreaID)) {
								showcase.parameter.AreaID = "";
							}
							if (TextUtils.isEmpty(showcase.parameter.Type)) {
								showcase.parameter.Type = "";
							}
							Intent mealMarketIntent = new Intent(mContext, SetMealMarketActivity.class);
							if (!TextUtils.isEmpty(showcase.parameter.CityID)) {
								// CityID and a non-empty AreaID must be numeric text;
								// Integer.valueOf throws otherwise. An empty AreaID falls back to
								// the current landmark's area.
								mealMarketIntent.putExtra("CityID", Integer.valueOf(showcase.parameter.CityID));
							} else {
								mealMarketIntent.putExtra("CityID", Integer.valueOf(LocationHelper.getCurrentLandmark().CityID + ""));
							}
							if (!TextUtils.isEmpty(showcase.parameter.AreaID)) {
								mealMarketIntent.putExtra("AreaID", Integer.valueOf(showcase.parameter.AreaID));
							} else {
								mealMarketIntent.putExtra("AreaID", LocationHelper.getCurrentLandmark().AreaId);
							}
							mealMarketIntent.putExtra("type", showcase.parameter.Type);
							mContext.startActivity(mealMarketIntent);
						}
						break;
					case "4":	// 商家
						// An empty RestaurantID opens nothing and sends no event.
						if (TextUtils.isEmpty(showcase.parameter.RestaurantID)) {
							showcase.parameter.RestaurantID = "";
							break;
						}
						jumpToSelectActivity(showcase.InType, showcase.parameter.RestaurantID, showcase);
						break;
					default:
						break;
					}
				}
			}
	}

	/**
	 * A single restaurant id of type "4" opens that restaurant's menu. Anything else opens the
	 * selection list: "12" goes to FoodNew with restaurantID 12, while "12,15" goes to
	 * RestaurantSelection with collection "12,15" and selection_type "2". Category tiles use
	 * selection_type "3".
	 */
	private void jumpToSelectActivity(final String inType, String collection, final Showcase showcase) {
		Intent intent;
		if (!TextUtils.isEmpty(inType) && TextUtils.equals(inType, "4")
				&& !collection.contains(",")) {
			// The cached list supplies the restaurant name. If the id is absent, a stub holding
			// only the id is used, and the name extra is then empty.
			BusinessDetails details = restaurantList != null ? selectRestaurant(collection) : null;
			if (details == null) {
				details = new BusinessDetails();
				details.RestaurantID = Integer.valueOf(showcase.parameter.RestaurantID);
			}
			buryPoint(58, showcase, details);
			
			RalsaRioSession.getInstance().isHistoryRestaurant = false;
			AnalyticsEvents.emptyValue = "restaurant";
			intent = new Intent(mContext, FoodNew.class);
			intent.putExtra("restaurantName", details.Name);
			intent.putExtra("restaurantID", Integer.valueOf(collection));
			intent.putExtra("CityID", LocationHelper.getCurrentLandmark().CityID);
			intent.putExtra("AreaID", LocationHelper.getCurrentLandmark().AreaId);
		} else {
			// Type 57 carries only the common fields.
			buryPoint(57, showcase, null);
			intent = new Intent(mContext, RestaurantSelection.class);
			intent.putExtra("CityID", LocationHelper.getCurrentLandmark().CityID);
			intent.putExtra("AreaID", LocationHelper.getCurrentLandmark().AreaId);
			if (!TextUtils.isEmpty(inType) && TextUtils.equals(inType, "2")) {
				intent.putExtra("selection_type", "3");
			} else if (!TextUtils.isEmpty(inType) && TextUtils.equals(inType, "4")) {
				intent.putExtra("selection_type", "2");
			}
			intent.putExtra("selection_collection", collection);
			intent.putExtra("title", showcase.Name);
		}
		mContext.startActivity(intent);
	}

	/**
	 * Linear scan with no early exit, so with duplicate ids the last match wins. It returns null
	 * when nothing matches, and the id must be numeric.
	 */
	private BusinessDetails selectRestaurant(String id) {
		BusinessDetails details = null;
		for (int i = 0; i < restaurantList.size(); ++i) {
			details = restaurantList.get(i).RestaurantID == Integer.valueOf(id).intValue() ? restaurantList.get(i) : details;
		}
		return details;
	}
	
	/**
	 * Grows the icon to 1.2x over 100 ms, then hands off to the shrink step, so navigation happens
	 * about 200 ms after the tap.
	 */
	final void showScaleAnimation(View bottomView, final Showcase showcase) {
	 	 final ObjectAnimator scaleX = ObjectAnimator.ofFloat(bottomView, "scaleX", 1.0f, 1.20f);
	 	 final ObjectAnimator scaleY = ObjectAnimator.ofFloat(bottomView, "scaleY", 1.0f, 1.20f);
	 	  
	 	    //缩放动画 
	 	    AnimatorSet scaleAnimtorSet = new AnimatorSet();
	 	    scaleAnimtorSet.setDuration(100).setInterpolator(new LinearInterpolator());
	 	    scaleAnimtorSet.play(scaleX).with(scaleY); //两个动画同时开始
	 	    scaleAnimtorSet.start();

	 	    
	     //增加动画监听器 
	     scaleAnimtorSet.addListener(new AnimatorListenerAdapter() { 
	         @Override 
	         public void onAnimationEnd(Animator animation) { 
	        	 showScaleAnimation2(bottomView, showcase);
	         } 
	     });   
	     
	}
	
	/**
	 * Restores scale 1.0 over 100 ms and only then runs doClick, so the screen changes after the
	 * bounce ends.
	 */
	final void showScaleAnimation2(View bottomView, final Showcase showcase) {
	 	 final ObjectAnimator scaleX = ObjectAnimator.ofFloat(bottomView, "scaleX", 1.20f, 1.0f);
	 	 final ObjectAnimator scaleY = ObjectAnimator.ofFloat(bottomView, "scaleY", 1.20f, 1.0f);
	 	  
	 	    //缩放动画 
	 	    AnimatorSet scaleAnimtorSet = new AnimatorSet();
	 	    scaleAnimtorSet.setDuration(100).setInterpolator(new LinearInterpolator());
	 	    scaleAnimtorSet.play(scaleX).with(scaleY); //两个动画同时开始
	 	    scaleAnimtorSet.start();

	 	    
	     //增加动画监听器 
	     scaleAnimtorSet.addListener(new AnimatorListenerAdapter() { 
	         @Override 
	         public void onAnimationEnd(Animator animation) { 
	        	 doClick(showcase);
	         } 
	     });   
	     
	}
	
	/**
	 * Inflates the given layout resource at the given dp height and binds items to lay_one through
	 * lay_five by index. initView passes at most five items, matching those five slots.
	 */
	private LinearLayout addShowcaseLayout(ArrayList<Showcase> list, int type, int height, ArrayList<Integer> colorList) {
		LinearLayout layout = (LinearLayout) View.inflate(mContext, type, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(height)));
		for (int i = 0; i < list.size(); ++i) {
			LinearLayout layoutItem = null;
			switch (i) {
			case 0:
				layoutItem = (LinearLayout) layout.findViewById(R.id.lay_one);
				break;
			case 1:
				layoutItem = (LinearLayout) layout.findViewById(R.id.lay_two);
				break;
			case 2:
				layoutItem = (LinearLayout) layout.findViewById(R.id.lay_three);
				break;
			case 3:
				layoutItem = (LinearLayout) layout.findViewById(R.id.lay_four);
				break;
			case 4:
				layoutItem = (LinearLayout) layout.findViewById(R.id.lay_five);
				break;
			default:
				break;
			}
			// A colour of 0 keeps the layout's own name colour, which happens whenever no colour
			// list was given.
			showcaseItem(layoutItem, list.get(i), colorList != null && colorList.size() > i ? colorList.get(i) : 0);
		}
		return layout;
	}
	
	/**
	 * tv_name must carry a tag, since getTag().toString() is read. "big" picks Image3 with size 1,
	 * "medium" picks Image2 with size 2, and anything else picks Image1 with size 3. A non-empty
	 * path is prefixed with the image host.
	 */
	private void showcaseItem(LinearLayout layout, final Showcase showcase, int resColor) {
		final TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		TextView tv_alias_name = (TextView) layout.findViewById(R.id.tv_alias_name);
		final ImageView img_icon = (ImageView) layout.findViewById(R.id.img_icon);
		final TextView tv_note = (TextView) layout.findViewById(R.id.tv_note);
		tv_name.setText(showcase.Name);
		if (resColor != 0) {
			tv_name.setTextColor(getResources().getColor(resColor));
		}
		if (TextUtils.isEmpty(showcase.CName)) {
			tv_alias_name.setVisibility(View.GONE);
		} else {
			tv_alias_name.setText(showcase.CName);
		}
		
		String url = "";
		int bunlerSize = 1;
		String tag = tv_name.getTag().toString();
		if (TextUtils.equals(tag, "big")) {
			url = showcase.Image3;
			bunlerSize = 1;
		} else if (TextUtils.equals(tag, "medium")) {
			url = showcase.Image2;
			bunlerSize = 2;
		} else {
			url = showcase.Image1;
			bunlerSize = 3;
		}	
		
		url = TextUtils.isEmpty(url) ? "" : imageUrl + url;
		
		// A badge is handled only when the subscript text is non-empty.
		if (showcase.Subscript != null && !TextUtils.isEmpty(showcase.Subscript.SubText)) {
			handleSubscript(showcase, tv_note);
			tv_note.setVisibility(View.VISIBLE);
		}
		
		ImageLoader.loadEntryImage(getContext(),url,img_icon,bunlerSize);
		
		
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps repeated too quickly are ignored, as decided by AppUtils.IsRepeat.
				if (AppUtils.IsRepeat()) {
					return;
				}				
				if (showcaseList.size() == 8) { 
					showScaleAnimation(img_icon, showcase);
				} else { 
					doClick(showcase); 
				}
			}
		});
	}
	
	/**
	 * Badge expiry is stored per showcase id. When no expiry is stored or it has passed, a new one
	 * is set and the seen flag is cleared, so the badge reappears. A positive SubPeriod adds
	 * hours: 3 at 10:00 gives 13:00. A negative one adds days and snaps to midnight: -2 on day D
	 * gives the start of D+2. Zero gives today's midnight, which is already past, so the reset
	 * runs on every call.
	 */
	private void handleSubscript(Showcase showcase, TextView tv) {
		long sysTime = Calendar.getInstance().getTime().getTime();
		long spTime = AppPrefs.getShowcaseLong(showcase.ShowCaseID);
		if (spTime == 0 || sysTime > spTime) {
			// 重置过期时间
			Calendar calendar = Calendar.getInstance();
			int period = showcase.Subscript.SubPeriod;
			if (period > 0) {
				calendar.add(Calendar.HOUR_OF_DAY, period);
			} else if (period < 0) {
				calendar.add(Calendar.DAY_OF_MONTH, -period);
			}
			// 0代表获取角标永远存在
			
			if (period <= 0) {
				calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),0,0,0);
			}
			long time = calendar.getTime().getTime();
			AppPrefs.setShowcaseLong(showcase.ShowCaseID, time);
			AppPrefs.setShowcaseFlag(showcase.ShowCaseID, false);
		}
		if (!AppPrefs.isShowcaseMarked(showcase.ShowCaseID)) {
			// 设置值
			tv.setVisibility(View.VISIBLE);
			tv.setText(SubscriptLengthJudge(showcase.Subscript.SubText));
			// 设置字体颜色
			int color = -1;
			if (TextUtils.isEmpty(showcase.Subscript.SubTextColor)) {
				color = -1;
			} else {
				// Parsing the hex and subtracting 2^24 adds an opaque alpha to six-digit colours:
				// "#FF0000" gives 0xFF0000 - 16777216 = -65536, which is opaque red. -1 is opaque
				// white.
				color = Integer.parseInt(showcase.Subscript.SubTextColor.replace("#", ""), 16) - 16777216;
			}
			tv.setTextColor(color);
			tv.setPadding(DisplayUtils.dpToPx(2.0F), 0, DisplayUtils.dpToPx(2.0F), 0);
			// 设置背景
			ShapeDrawable drawable = getTextViewDrawable(4,showcase);
			tv.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Codes 3 and 4 give 10dp corners and code 2 gives 2dp. Any other code keeps an all-zero
	 * radius array, which gives square corners. The fill colour is parsed the same way as the
	 * badge text colour.
	 */
	private ShapeDrawable getTextViewDrawable(int arcRadius, Showcase showcase) {
		float[] outerR = new float[8];
		if (arcRadius == 4 || arcRadius == 3) {
			outerR = new float[]{DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F),DisplayUtils.dpToPx(10.0F)};
		} else if (arcRadius == 2) {
			outerR = new float[]{DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F),DisplayUtils.dpToPx(2.0F)};
		}
		RoundRectShape rr = new RoundRectShape(outerR,null,null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		// 设置颜色
		int color = -1;
		if (TextUtils.isEmpty(showcase.Subscript.SubBackgroundColor)) {
			color = -1;
		} else {
			color = Integer.parseInt(showcase.Subscript.SubBackgroundColor.replace("#", ""), 16) - 16777216;
		}
		drawable.getPaint().setColor(color);
		// 设置样式
		drawable.getPaint().setStyle(Paint.Style.FILL);
		return drawable;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

    /**
     * Only the reference is kept. initView reads it, and tap handlers read its size later.
     */
    public void setShowcaseList(ArrayList<Showcase> list) {
    	showcaseList = list;
    }
	
	/**
	 * Also makes the layout vertical so groups stack. A null starLevel throws when it is unboxed.
	 */
	public void setRestaurantData(ArrayList<BusinessDetails> list,
			HashMap<String, DSRestaurantCatagory> catagoryList, Integer starLevel) {
		restaurantList		 	= list;
		restaurantCategoryList 	= catagoryList;
		this.starLevel 			= starLevel;
		setOrientation(VERTICAL);
	}
	
	/**
	 * If login succeeded, doClick proceeds and clears the parked tile. If not, it asks for login
	 * again.
	 */
	public void doClickAfterLogin() {
		if (tempShowcase != null) {
			doClick(tempShowcase);
		}
	}
	
	
	/**
	 * <b>场景</b>：角标长度（汉字计2，其他字符计1）超过9时截短并加"..."<br>
	 * 
	 */
	public static String SubscriptLengthJudge(String judgeString) {
		// Each char in U+4E00 to U+9FA5 counts 2 and any other char counts 1. A total of 9 or less
		// is returned unchanged, and null input throws.
		String[] s = new String[judgeString.length()];     
		for(int i=0;i<judgeString.length();i++){     
		    s[i] = String.valueOf(judgeString.charAt(i));     
		}     
		String regex = "[\u4e00-\u9fa5]";
		Pattern pattern = Pattern.compile(regex);
		
		String resultString = "";
		
		int length = 0;
		for (int i = 0; i < s.length; ++i) {
			if (pattern.matcher(s[i]).find()) {
				length += 2;
			} else {
				length += 1;
			}
		}
		
		if (length <= 9) {
			resultString = judgeString;
		} else if (length > 9) {		
			StringBuilder sb = new StringBuilder();
			int lengthMax = 7;
			// Chars are kept while the width after adding stays under 7, and then "..." is added.
			// Since the total exceeds 9, the cap is always hit. "ABCDEFGHIJ" gives "ABCDEF...",
			// and five CJK chars keep three plus "...".
			for (int i = 0,l = 0; i < s.length; ++i) {
				if (pattern.matcher(s[i]).find()) {
					if (l + 2 >= lengthMax) {
						sb.append("...");
						break;
					}
					sb.append(s[i]);
					l += 2;
				} else {
					if (l + 1 >= lengthMax) {
						sb.append("...");
						break;
					}
					sb.append(s[i]);
					l += 1;
				}
			}
			resultString = sb.toString();
		}
		
		return resultString;
	}
}

/*
 * Shows one order's review as a read-only page. onCreate reads the cart id, restaurant name and
 * push flag from the intent, binds the views, groups the star images into lists, then calls
 * loadComments, which posts a "GetComments" JSON array and hands the response to a
 * CommentsLoadListener holding this activity. showReply fills the stars, text, tags, liked dishes,
 * photo grid and merchant reply, hiding each section whose data is empty. Tapping a photo opens
 * Photo with full URLs. Back, by key or button, goes through onClick, which may broadcast a tab
 * action when the page was opened from a push.
 */
package com.ralsario.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.DSCommentsReply;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.CommentsApi;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DisplayUtils;
import com.ralsario.widget.GridViewForScrollView;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderCommentsShow extends RalsaRioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout loadingLayout;
	private LinearLayout serviceReplyLayout;
	private LinearLayout dishLayout;// 菜品掌评
	private LinearLayout uploadLayout;// 上传照片布局
	private TextView judgeContent;
	private TextView serviceTags;
	private TextView foodTags;
	private TextView replyTime;
	private TextView serviceReplyText;
	private ImageView heightImage;

	TextView titleText;
	private ImageView leftButton;
	private ImageView dishStar1;
	private ImageView dishStar2;
	private ImageView dishStar3;
	private ImageView dishStar4;
	private ImageView dishStar5;
	private TextView dishStarDescription;
	private ImageView deliveryStar1;
	private ImageView deliveryStar2;
	private ImageView deliveryStar3;
	private ImageView deliveryStar4;
	private ImageView deliveryStar5;
	private TextView deliveryStarDescription;

	private List<String> likeNames = new ArrayList<String>();
	private List<CheckBox> likeBoxes;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout recommendedLayout;
	private OrderImageAdapter imageAdapter;
	private String restaurantName;
	private String cartId;
	DSCommentsReply reply;
	private GridViewForScrollView pictureGrid;
	/**
	 * Relative image names from the latest showReply; the same list object backs the grid adapter,
	 * so it is cleared and refilled rather than replaced.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private List<ImageView> dishStars;
	private List<ImageView> deliveryStars;
	RequestLoading requestLoading;
	/**
	 * Prefix for every image name, set in initStarLists; onItemClick joins it to each name with no
	 * separator added.
	 */
	String imageUrl;
	/**
	 * Time in milliseconds of the last accepted photo tap; starting at 0 lets the first tap
	 * through.
	 */
	long lastClickTime = 0; // 上次点击的时间
	/**
	 * True when the intent says the page came from a push; back then also broadcasts a tab-switch
	 * action.
	 */
	private boolean pushComeIn;

	@Override
	protected int getLayoutId() {
		return R.layout.order_comments_show;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralsario.baseactivity.RalsaRioBaseActivity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 triggers a reload, and the result code is not checked, so a
		// cancelled result reloads too.
		switch (requestCode) {
		case 2:
			// 重新加载评价
			loadComments();
			break;
		}
	}

	/**
	 * 按返回键时与点击返回按钮处理相同
	 */
	@Override
	public void onBackPressed() {
		// Reuses the back button's handling so the result code and any push broadcast are the same
		// for both ways of leaving.
		onClick(leftButton);
		super.onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			if (pushComeIn) {
				Intent it = new Intent();
				// The action follows the tab index 0, 1 or 2; for any other index the intent is
				// broadcast with no action set.
				switch (RalsarioActivityGroup.currentTab) {
				case 0:
					it.setAction("toRestaurant");
					break;
				case 1:
					it.setAction("toCart");
					break;
				case 2:
					it.setAction("toMy");
					break;
				default:
					break;
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(it);
			}
			// RESULT_OK is set on every exit through this button, whether or not the page came
			// from a push.
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Missing extras leave cartId and restaurantName null, and cartId is still passed into the
		// request.
		cartId = intent.getStringExtra("cartID");
		restaurantName = intent.getStringExtra("restaurantName");
		pushComeIn = intent.getBooleanExtra("pushComeIn", false);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		requestLoading = new RequestLoading(this, loadingLayout);
		// The reload listener lets the loading view retry the request after a failure.
		requestLoading.setReLoading(new OrderCommentsShowReloadListener(this));
		// initViews must run before initStarLists, because the star lists capture the view fields
		// it assigns; loading comes last so showReply finds both ready.
		initViews();
		initStarLists();
		loadComments();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.
	 * widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps inside 500 ms of the last accepted one are dropped, so a quick double tap opens
		// Photo only once.
		if (isClickAllowed()) {
			ArrayList<String> imageList = new ArrayList<String>();
			for (int i = 0; i < imageUrls.size(); i++) {
				String url = imageUrl + imageUrls.get(i);
				imageList.add(url);
			}
			Intent i = new Intent(this, Photo.class);
			// The tapped position indexes imageList directly, since the adapter and imageList both
			// follow the order of imageUrls.
			i.putExtra("position", position);
			i.putExtra("imageList", imageList);
			startActivity(i);
		}
	}

	/**
	 * 构造请求参数
	 */
	private String buildRequestBody(List<String> requestTypes) {
		// Builds one JSON object per request type in input order; an unknown type still adds an
		// empty object, so array positions match the list. For ["GetComments"] the result is a
		// one-element array.
		JSONArray array = new JSONArray();
		for (String requestType : requestTypes) {
			JSONObject object = new JSONObject();
			if (TextUtils.equals(requestType, "GetComments")) {
				CommentsApi commentsApi = new CommentsApi();
				object = commentsApi.buildCommentsRequest(cartId);
			}
			array.put(object);
		}
		return array.toString();
	}

	/**
	 * 请求评价详情
	 */
	final void loadComments() {
		// 打开loading视图
		requestLoading.statusToInLoading();
		List<String> types = new ArrayList<String>();
		types.add("GetComments");
		String requestBody = buildRequestBody(types);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, requestBody, new CommentsLoadListener(this));
		} catch (AuthFailureError e) {
			e.printStackTrace();
			// An AuthFailureError while building the request is shown as the no-network state,
			// from which the reload listener can retry.
			requestLoading.statusToNoNetwork(true);
		}
	}

	/**
	 * 评价详情填充
	 */
	@SuppressLint("ResourceAsColor")
	void showReply(DSCommentsReply reply) {

		// Stars are drawn only when both levels are nonzero; each level minus one indexes the
		// rating labels. For QualityLevel 3, stars at indexes 0 to 2 get rating_show and label
		// index 2 is shown.
		if (!(reply.dsComments.QualityLevel == 0 || reply.dsComments.ServiceLevel == 0)) {
			dishStarDescription.setText(AppUtils.getRatingLabels().get(reply.dsComments.QualityLevel - 1));
			for (int i = 0; i < dishStars.size(); i++) {
				if (i < reply.dsComments.QualityLevel) {
					dishStars.get(i).setImageResource(R.drawable.rating_show);
				}
			}
			deliveryStarDescription.setText(AppUtils.getRatingLabels().get(reply.dsComments.ServiceLevel - 1));
			// dishStars.size() bounds this loop too; both lists hold five stars, so the delivery
			// list is covered.
			for (int i = 0; i < dishStars.size(); i++) {
				if (i < reply.dsComments.ServiceLevel) {
					deliveryStars.get(i).setImageResource(R.drawable.rating_show);
				}
			}
		}
		// 判断文字评论
		if (reply.dsComments.Contents.length() != 0) {
			judgeContent.setText(reply.dsComments.Contents);
		} else {
			heightImage.setVisibility(View.GONE);
			judgeContent.setVisibility(View.GONE);
		}
		// 菜品标签
		if (reply.dsComments.FoodTags.length() != 0) {
			foodTags.setText(AppUtils.formatCommaSeparated(reply.dsComments.FoodTags));
		} else {
			foodTags.setVisibility(View.GONE);
		}
		if (reply.dsComments.ServiceTags.length() != 0) {
			serviceTags.setText(AppUtils.formatCommaSeparated(reply.dsComments.ServiceTags));
		} else {
			serviceTags.setVisibility(View.GONE);
		}
		// 掌评
		if (reply.dsComments.Likes.length() != 0) {
			// Clearing the layout and likeNames first keeps a reload from doubling the boxes.
			recommendedLayout.removeAllViews();
			// Splits on commas, so "a,b" gives two boxes; String.split drops trailing empty
			// entries.
			String[] likes = reply.dsComments.Likes.split("\\,");
			likeNames.clear();
			for (String string : likes) {
				likeNames.add(string);
			}
			likeBoxes = new ArrayList<CheckBox>();
			for (int i = 0; i < likeNames.size(); i++) {
				CheckBox labelCheckBox = new CheckBox(getApplicationContext());
				labelCheckBox.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				labelCheckBox.setSingleLine();
				labelCheckBox.setTextColor(getResources().getColor(R.color.font_public_dark));
				labelCheckBox.setButtonDrawable(R.drawable.point);
				labelCheckBox.setGravity(Gravity.CENTER_VERTICAL);
				labelCheckBox.setEllipsize(TruncateAt.END);
				int bottom = 0;
				// Only the last box gets 15 dp of bottom padding, which spaces the list's end; the
				// others have 0.
				if (i == (likeNames.size() - 1)) {
					bottom = DisplayUtils.dpToPx(15);
				}
				labelCheckBox.setPadding(0, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(10), bottom);
				labelCheckBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radiobutton, 0);
				labelCheckBox.setText(likeNames.get(i) + " ");
				recommendedLayout.addView(labelCheckBox);
				// Boxes are checked and made unclickable, so they only display the liked dishes.
				labelCheckBox.setChecked(true);
				labelCheckBox.setClickable(false);
				likeBoxes.add(labelCheckBox);
			}
		} else {
			dishLayout.setVisibility(View.GONE);
		}
		// 上传的图片
		if (reply.dsComments.Images.length() != 0) {
			// A new adapter is built over the refilled imageUrls on each call and the grid's click
			// listener is set to this activity.
			String[] images = reply.dsComments.Images.split("\\,");
			imageUrls.clear();
			imageUrls.addAll(Arrays.asList(images));
			imageAdapter = new OrderImageAdapter(this, this, imageUrls, R.layout.order_comments_item);
			pictureGrid.setAdapter(imageAdapter);
			pictureGrid.setOnItemClickListener(this);
		} else {
			uploadLayout.setVisibility(View.GONE);
		}
		// 服务回复
		if (reply.dsReply != null && !TextUtils.isEmpty(reply.dsReply.ReplyContent)) {
			serviceReplyLayout.setVisibility(View.VISIBLE);
			replyTime.setText(reply.dsReply.ReplyTime);
			serviceReplyText.setText(reply.dsReply.ReplyContent);
		}
	}

	/**
	 * 加入星级列表
	 */
	private void initStarLists() {
		imageUrl = AppUtils.getPublicAllocation().ImageUrl;
		// Stars are added in order 1 to 5, so index i is star i+1, which the fill loops in
		// showReply rely on.
		dishStars = new ArrayList<ImageView>();
		dishStars.add(dishStar1);
		dishStars.add(dishStar2);
		dishStars.add(dishStar3);
		dishStars.add(dishStar4);
		dishStars.add(dishStar5);
		deliveryStars = new ArrayList<ImageView>();
		deliveryStars.add(deliveryStar1);
		deliveryStars.add(deliveryStar2);
		deliveryStars.add(deliveryStar3);
		deliveryStars.add(deliveryStar4);
		deliveryStars.add(deliveryStar5);
	}

	/**
	 * 初始化标题及各控件
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(restaurantName);
		// 返回按钮
		leftButton = (ImageView) findViewById(R.id.left_button);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// 右侧按钮
		findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
		// 菜品的星级
		dishStar1 = (ImageView) findViewById(R.id.dishes_star_1);
		dishStar2 = (ImageView) findViewById(R.id.dishes_star_2);
		dishStar3 = (ImageView) findViewById(R.id.dishes_star_3);
		dishStar4 = (ImageView) findViewById(R.id.dishes_star_4);
		dishStar5 = (ImageView) findViewById(R.id.dishes_star_5);
		dishStarDescription = (TextView) findViewById(R.id.dishes_star_description);
		// 配送的星级
		deliveryStar1 = (ImageView) findViewById(R.id.delivery_star_1);
		deliveryStar2 = (ImageView) findViewById(R.id.delivery_star_2);
		deliveryStar3 = (ImageView) findViewById(R.id.delivery_star_3);
		deliveryStar4 = (ImageView) findViewById(R.id.delivery_star_4);
		deliveryStar5 = (ImageView) findViewById(R.id.delivery_star_5);
		deliveryStarDescription = (TextView) findViewById(R.id.delivery_star_description);
		// 显示文字评论
		judgeContent = (TextView) findViewById(R.id.judge_content);
		// 服务
		serviceTags = (TextView) findViewById(R.id.tv_servicetags);
		// 口味
		foodTags = (TextView) findViewById(R.id.tv_foodtags);
		// 隐藏掌评
		dishLayout = (LinearLayout) findViewById(R.id.ll_commenddish);
		// 服务回复布局
		serviceReplyLayout = (LinearLayout) findViewById(R.id.ll_servicereply);
		// 回复时间
		replyTime = (TextView) findViewById(R.id.reply_time);
		// 回复的内容
		serviceReplyText = (TextView) findViewById(R.id.txt_servicereply);
		// 隐藏上传照片布局
		uploadLayout = (LinearLayout) findViewById(R.id.ll_upload);
		// 控制上传照片和掌评的高度
		heightImage = (ImageView) findViewById(R.id.im_height);
		// 掌评
		recommendedLayout = (LinearLayout) findViewById(R.id.lay_recommended);
		// 上传照片
		pictureGrid = (GridViewForScrollView) findViewById(R.id.gv_picture);
		// The grid is made unfocusable and given a transparent selector, so tapping a photo shows
		// no highlight.
		pictureGrid.setFocusable(false);
		// 透明的点击背景
		pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/** 防止过快点击，两次点击间隔不足500毫秒时不处理 */
	private boolean isClickAllowed() {
		boolean isAllowed = false;
		long currentTime = System.currentTimeMillis();
		// A rejected tap does not move lastClickTime. With a last tap at 1000 ms, a tap at 1400 is
		// dropped and one at 1600 is allowed and stored.
		if (currentTime - lastClickTime < 500) {
			isAllowed = false;
		} else {
			lastClickTime = currentTime;
			isAllowed = true;
		}
		return isAllowed;
	}
}

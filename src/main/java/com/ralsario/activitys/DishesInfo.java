/*
 * Shows the detail page for one dish passed in the launching intent and lets the user change its
 * quantity in a shopping cart, share it, and move on to order review. onCreate creates the handler
 * and then, in order, loads the dish image, reads the intent extras, binds the views and cart
 * widget, attaches click listeners and fills in the dish data. Taps on this page go through
 * changeFoodCount to applyFoodCountChange, while cart-widget callbacks arrive in
 * onFoodTagsSelected and go through changeFoodCountChecked or checkPurchaseLimit to
 * applyAdditionFoodChange. Both change paths edit the cart field, log an analytics event, refresh
 * the cart widget and broadcast the change through sendUpdateBroadcast, which also stores the cart
 * back into the session.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.db.DaoManager;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.FoodTags;
import com.ralsario.models.LimitItem;
import com.ralsario.models.Share;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ShareHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RalsaRioCartView;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.PullToZoomScrollView;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener for its own buttons and FoodTagsCallback so the cart widget can
 * report quantity changes back to this activity.
 */
public class DishesInfo extends RalsaRioBaseActivity implements View.OnClickListener, FoodTagsCallback {
    /**
     * Each of these three values is compared with the isDishesInfoToWhere extra and reused as the
     * local broadcast action, so the page that opened this one gets cart updates.
     */
    public static final String FOOD_NEW_ACTION = "com.ralsario.DISHESINFO_TO_FOODNEW_ACTION";
    public static final String FOOD_SEARCH_ACTION = "com.ralsario.DISHESINFO_TO_FOODSEARCH_ACTION";
    public static final String SETMEAL_MARKET_ACTION = "com.ralsario.DISHESINFO_TO_SETMEALMARKET_ACTION";

    private PullToZoomScrollView scrollView;
    private LinearLayout dishesInfoLayout;
    private ImageView shareIcon;
    private LinearLayout tagLayout;
    private RelativeLayout decIconLayout;
    private RelativeLayout addIconLayout;
    private RelativeLayout addToCartLayout;
    private Button addToCartButton;
    private TextView countView;
    private TextView belowAddToCartText;
    private ImageView decImage, addImage;
    /**
     * Holds the header picture; it is filled from the thumbnail URL in initViews and can later be
     * filled with the larger picture through loadBigPicture.
     */
    ImageView foodImage;
    RalsaRioCartView cartView;
    private RelativeLayout selectLayout;
    private TextView foodName;
    private TextView unitView;
    private ImageView backButton;
    private TextView priceView;
    private TextView descriptionView;
    private RelativeLayout soldOutLayout;
    private Context activityContext;
    /**
     * Created in onCreate and given the saved state; dispatchCreate must run before anything
     * hosted by it is used.
     */
    private LocalActivityManager localActivityManager;
    /**
     * Holds the isDishesInfoToWhere extra, which selects the broadcast action in
     * sendUpdateBroadcast.
     */
    private String isDishesInfoToWhere;
    /**
     * Menu foods keyed by the food ID as a string; changeFoodCount and onFoodTagsSelected look
     * foods up here, and a miss in onFoodTagsSelected marks an add-on food.
     */
    Map<String, DSFood> dishesMap;
    /**
     * Foods keyed by ID string that applyAdditionFoodChange treats as water items; when the map is
     * null, no key counts as water.
     */
    private HashMap<String, DSFood> waterMap;
    boolean AdditionIsShow;
    /**
     * Add-on purchase limits read from the intent; checkPurchaseLimit assumes it is present, while
     * changeFoodCount and changeFoodCountChecked skip their add-on checks when it is null.
     */
    LimitItem AdditionLimit;
    /**
     * Add-on foods keyed by ID string, used as the last lookup when a key is in neither the order
     * items nor the water items of the cart.
     */
    private Map<String, DSFood> AdditionMap;
    /**
     * Starts as the small picture path; loadBigPicture replaces it with the full big-picture URL,
     * or with an empty string when the dish has no big picture.
     */
    private String foodPictureUrl;
    private DSFood packagingBox;
    private boolean canShareFood;
    private ShareHelper shareHelper;

    /**
     * Created first in onCreate because initViews may post a delayed message to it; cleared in
     * onDestroy.
     */
    DishesInfoHandler handler;
    /**
     * The cart this page edits: the set-meal cart from the intent when one was passed, otherwise
     * the session's current cart.
     */
    ShoppingCart cart;
    BusinessDetails currentRestaurant;
    /**
     * Food categories keyed by category ID as a string; used for quantity limits, VIP-only checks
     * and the names shown in prompts.
     */
    private HashMap<String, DSFoodCategory> foodCategoryList;
    private LinearLayout cartLayout;
    private DSFood food;
    private boolean fromSetMealMarket;
    /**
     * Intent flag telling applyFoodCountChange and updateButtonState to use the water items of the
     * cart instead of the order items.
     */
    private boolean isWater;
    /**
     * When set and the dish is neither sold out nor the store closed, updateButtonState hides all
     * buttons and shows a not-yet-on-sale label.
     */
    private boolean isCountDown;
    private List<Share> shares;
    private View foodInfoImageContainer;
    private View foodInfoContent;

    /**
     * Supplies the layout that the base activity inflates, so every findViewById call below
     * depends on its IDs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dishes_info;
    }

    /**
     * Runs before readIntentExtras, so it reads the food and the set-meal flag straight from the
     * intent; fields such as canShareFood are not set yet at this point.
     */
    private void initViews() {

        cartLayout = (LinearLayout) findViewById(R.id.cart_lay);
        cartView = (RalsaRioCartView) findViewById(R.id.cartview);
        foodInfoContent = findViewById(R.id.food_info_content);

        foodInfoImageContainer = findViewById(R.id.food_info_image);
        foodImage = (ImageView) foodInfoImageContainer.findViewById(R.id.food_image);
        // Set-meal callers get a 50 px thumbnail and all other callers 70 px; with no picture path
        // the default drawable is shown instead.
        fromSetMealMarket = this.getIntent().getBooleanExtra("FromTmealmarketFood", false);
        food = (DSFood) getIntent().getSerializableExtra("food");
        int imageWidth = 70;
        int imageHeight = 70;
        foodPictureUrl = food.Picture;

        DebugLog.log("当前菜品的url为++++" + foodPictureUrl);
        DebugLog.log("当前菜品的大图的url为++++" + food.BigPicture);

        if (!TextUtils.isEmpty(foodPictureUrl)) {
            String imageUrl = AppUtils.getPublicAllocation().ImageUrl + foodPictureUrl;
            if (fromSetMealMarket) {
                imageWidth = imageHeight = 50;
            } else {
                imageWidth = imageHeight = 70;
            }

            String thumbnailUrl = ImageLoader.buildThumbnailUrl(imageUrl, imageWidth, imageHeight);
            DebugLog.log("菜品详情当期的搜索图片的url为：" + thumbnailUrl);
            // On Lollipop and later the image is loaded with Glide, with the app version name as
            // cache signature so cached images are dropped when the version changes, and
            // DishImageListener is notified of the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                com.bumptech.glide.Glide.with(RalsarioApplication.getInstance())
                        .load(thumbnailUrl)
                        .error(R.drawable.dishes_info_pic).dontAnimate()
                        .signature(new com.bumptech.glide.signature.StringSignature(AppUtils.getVersionName()))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).listener(new DishImageListener(DishesInfo.this)).into(foodImage);
            } else {
                // Below Lollipop the image goes through ImageLoader and message 110 is posted to
                // the handler after 800 ms; the handler has to exist already, which is why
                // onCreate creates it before calling initViews.
                ImageLoader.loadFoodImage(thumbnailUrl, foodImage);
                handler.sendEmptyMessageDelayed(110, 800L);
            }


        } else {
            foodImage.setImageResource(R.drawable.dishes_info_pic);
        }

        // The slide-in of the content and the shared-element callback only apply where Lollipop
        // transitions are available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startAnimator(foodInfoContent);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.setEnterSharedElementCallback(this, new SharedElementListener(this));
        }

    }

    /**
     * Adds one red outlined tag view for each food tag from index j onward, with each name cut by
     * FormatUtil.truncateToWidth to width 6. Tags whose name contains the limit text are skipped,
     * so they get no plain tag here.
     */
    private void addTagViews(int j) {
        for (int i = j; i < food.Tags.size(); i++) {
            if (food.Tags.get(i).Name.contains("限购")) {
                continue;
            }
            TextView tagText = new TextView(this);
            tagText.setPadding(10, 0, 10, 0);
            tagText.setText(FormatUtil.truncateToWidth(food.Tags.get(i).Name, 6));
            tagText.setTextSize(12);
            tagText.setTextColor(getResources().getColor(R.color.color_public_red));
            tagText.setSingleLine();
            tagText.setBackgroundResource(R.drawable.shape_red_line_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            tagLayout.addView(tagText, lp);
        }
    }

    /**
     * Binds the views of the content area and sets up the cart widget; it runs after
     * readIntentExtras because it reads canShareFood, currentRestaurant, foodCategoryList and
     * AdditionLimit.
     */
    @SuppressWarnings("deprecation")
    private void initCartView() {
        scrollView = (PullToZoomScrollView) findViewById(R.id.scrollview);

        scrollView.setBackgroundColor(getResources().getColor(R.color.color_public_white));
        // 340 dp matches the height of the zoomable header picture.
        scrollView.setTopViewHeight(DisplayUtils.dpToPx(340));

        shareIcon = (ImageView) findViewById(R.id.share_icon);
        // INVISIBLE rather than GONE keeps the share icon's space, so the header layout does not
        // shift.
        if (canShareFood) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.INVISIBLE);
        }
        backButton = (ImageView) findViewById(R.id.back);
        foodName = (TextView) foodInfoContent.findViewById(R.id.food_name);
        dishesInfoLayout = (LinearLayout) foodInfoContent.findViewById(R.id.dishes_info);
        tagLayout = (LinearLayout) foodInfoContent.findViewById(R.id.tag);
        priceView = (TextView) foodInfoContent.findViewById(R.id.price);
        unitView = (TextView) foodInfoContent.findViewById(R.id.unit);
        countView = (TextView) foodInfoContent.findViewById(R.id.count);
        decIconLayout = (RelativeLayout) foodInfoContent.findViewById(R.id.dec_icon);
        addIconLayout = (RelativeLayout) foodInfoContent.findViewById(R.id.add_icon);
        decImage = (ImageView) foodInfoContent.findViewById(R.id.img_dec);
        addImage = (ImageView) foodInfoContent.findViewById(R.id.img_add);
        descriptionView = (TextView) foodInfoContent.findViewById(R.id.description_content);
        addToCartLayout = (RelativeLayout) foodInfoContent.findViewById(R.id.rl_add_to_cart);
        addToCartButton = (Button) foodInfoContent.findViewById(R.id.btn_add_to_cart);
        belowAddToCartText = (TextView) foodInfoContent.findViewById(R.id.tv_below_btn_add_to_cart);
        selectLayout = (RelativeLayout) foodInfoContent.findViewById(R.id.select);
        soldOutLayout = (RelativeLayout) foodInfoContent.findViewById(R.id.sold_out);


        // The cart widget is told the page code, reports messages back through this activity and
        // reports cart changes through CartListener.
        cartView.setFromPage(PageCodes.DISHES_INFO);
        cartView.setOnMessageBackupListener(this);
        cartView.setOnCartChangeListener(new CartListener(this));


        cartView.setBusinessDetails(currentRestaurant);
        cartView.setFoodCategory(foodCategoryList);
        // The per-order add-on limit is passed to the widget only when a limit object came with
        // the intent.
        if (AdditionLimit != null) {
            cartView.setAdditionLimit(AdditionLimit.OrderLimit);
        }


        // The cart layout is cleared before the widget is added, so the widget ends up as its only
        // child.
        cartLayout.removeAllViews();
        cartLayout.addView(cartView);
    }

    /**
     * Routes back, the minus and plus areas and images, add-to-cart and share to onClick; the
     * minus and plus images share branches with their surrounding areas there.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        decIconLayout.setOnClickListener(this);
        addIconLayout.setOnClickListener(this);
        addImage.setOnClickListener(this);
        decImage.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    /**
     * Fills the views with the dish data; it needs the views bound in initCartView and the cart
     * read in readIntentExtras.
     */
    @SuppressWarnings("deprecation")
    private void bindFoodInfo() {
        // RestaurantStatus 2 is passed as the store-closed case, which hides all quantity controls
        // in updateButtonState.
        updateButtonState(currentRestaurant.RestaurantStatus == 2);

        if (cartView != null) {
            cartView.setDSCart(cart);
            cartView.setRestaurantStatus();
            cartView.setOrderButton(false);
        }

        foodName.setText(food.Name);
        // The price is shown with the yuan sign and up to two decimals, so 12.50 becomes "¥12.5"
        // and 12 becomes "¥12".
        String priceText = FormatUtil.formatNumber(food.Price, "#######.##");
        priceView.setText("\u00A5" + priceText);
        unitView.setText("/" + food.Unit);

        // A sales line is added only for a positive volume, formatted to one decimal and followed
        // by the unit character.
        if (food.SalesVolume > 0) {
            TextView sale = new TextView(this);
            sale.setTextSize(13);
            sale.setTextColor(getResources().getColor(R.color.font_public_gray));

            sale.setGravity(Gravity.CENTER_VERTICAL);
            sale.setText(getResources().getString(R.string.sale_count)
                    + FormatUtil.formatNumber(food.SalesVolume, "#######.#") + "份");
            dishesInfoLayout.addView(sale);

            dishesInfoLayout.setVisibility(View.VISIBLE);
        }

        // The description falls back from the dish remark to the shared FoodTip setting and then
        // to the default string, so the field is never left empty.
        if (!TextUtils.isEmpty(food.Remark)) {
            descriptionView.setText(food.Remark);
        } else {
            String foodTip = AppUtils.getPublicAllocation().FoodTip;
            if (!TextUtils.isEmpty(foodTip)) {
                descriptionView.setText(foodTip);
            } else {
                descriptionView.setText(getResources().getString(R.string.default_dishes_description));
            }
        }
        // Tags are drawn only when the list is non-null and non-empty.
        if (food.Tags != null && food.Tags.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            addTagViews(0);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A negative top margin of 10 dp pulls the content up over the bottom edge of the header
        // picture.
        lp.setMargins(0, DisplayUtils.dpToPx(-10), 0, 0);
        foodInfoContent.setLayoutParams(lp);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        int topViewHeight = DisplayUtils.dpToPx(340);

        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(screenWidth, topViewHeight);
    }

    /**
     * Only attaches the result callback; onClick opens the dialog itself right after this call.
     */
    private void showShareDialog() {
        if (shareHelper != null) {
            shareHelper.setShareCallback(new DishesInfoShareResultListener(this));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the cart popup if it is open, otherwise leaves the page. Other keys get
        // the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The cart popup is closed first, so the first Back press does not leave the page
            // while the popup is open.
            if (cartView.isShow()) {
                cartView.dismiss(2);
            } else {
                exitPage();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查购物车的关联限购规则，不满足时弹出提示
     */
    private boolean isRelationLimitSatisfied() {
        // Checks the relation limits of the session's current cart against the food categories;
        // when they fail, a single-button dialog shows the restaurant's limitCause text and false
        // is returned.
        boolean isSatisfy = true;
        Resources res = RalsarioApplication.getInstance().getResources();

        CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
        isSatisfy = cartUtil.checkRelationLimit(res, foodCategoryList);
        if (!isSatisfy) {
            DialogHelper.showSingleButtonDialog((Activity) this, RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.limitCause,
                    getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);

        }
        return isSatisfy;
    }

    /**
     * 未选择地址时先选择地址，否则登录后进入订单确认页
     */
    final void gotoReviewOrder() {
        // Without a chosen landmark the user goes to the address list with the landmark's city ID,
        // turned into a string and parsed back to int for the extra.
        if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
            String cityId = "" + LocationHelper.getCurrentLandmark().CityID;
            String cityIdText = TextUtils.isEmpty(cityId) ? "0" : cityId;
            Intent intent = new Intent(this, HistoryAddressActivity.class);
            intent.putExtra("CityID", Integer.parseInt(cityIdText));
            startActivity(intent);
        } else if (cart.cartRestaurant.OrderFoodItems.size() != 0 && isRelationLimitSatisfied()) {
            // A user who is not logged in is sent to login with request code 2 and a review-order
            // flag; a logged-in user has the edited cart copied into the global cart before the
            // review page opens with the delivery cost, restaurant and categories.
            if (!RalsaRioSession.getInstance().isLogined) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("isWhere", true);
                intent.putExtra("login_for_review_order", true);
                startActivityForResult(intent, 2);
            } else {
                CartUtil.setGlobalCart(RalsaRioSession.getInstance().getCurrentCart(), cart);
                Intent intent = new Intent();
                intent.setClass(this, ReviewOrderActivity.class);
                intent.putExtra("deliveryCost",
                        RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
                intent.putExtra("currentRestaurant", currentRestaurant);
                intent.putExtra("foodCategoryList", foodCategoryList);
                startActivity(intent);
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result only when sharing was enabled, matching the case where
        // the share helper was created in readIntentExtras.
        if (canShareFood) {
            shareHelper.getShareApi();
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        switch (resultCode) {
            // Result code 666 shows the VIP dialog unless the profile's VipStatus is 1; result
            // code 9004 starts gotoReviewOrder again.
            case 666:
                if (AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
                    showVipDialog();
                }
                break;
            case 9004:
                gotoReviewOrder();
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    public void onClick(View v) {

        // The limit check runs on every click: the food's category provides QuantityLimit and
        // ExceedTips, and a category that is missing leaves the limit at 0 and the tip empty.
        int FoodLimit = 0;
        String ExceedTips = "";
        CartUtil utility = new CartUtil(cart);
        DSFoodCategory foodCategory = foodCategoryList.get(String
                .valueOf(food.FoodCatagoryID));
        if (foodCategory != null) {
            FoodLimit = foodCategory.QuantityLimit;
            ExceedTips = foodCategory.ExceedTips;
        }
        boolean exceed = utility.isFoodLimited(food.FoodCatagoryID,
                FoodLimit);
        switch (v.getId()) {
            case R.id.back:
                exitPage();
                break;
            // showShareDialog attaches the callback before the helper opens the dialog, so the
            // order of these two calls matters.
            case R.id.share_icon:
                showShareDialog();
                shareHelper.showShareDialog((DialogInterface.OnDismissListener) null);
                break;
            // Decreasing is never blocked by the category limit; only the add paths check exceed.
            case R.id.dec_icon:
            case R.id.img_dec:
                changeFoodCount(food.FoodID,
                        countView, false);
                break;

            case R.id.add_icon:
            case R.id.img_add:
                if (exceed) {
                    Toast.makeText(this, ExceedTips, Toast.LENGTH_SHORT).show();
                } else {
                    changeFoodCount(food.FoodID,
                            countView, true);
                }
                break;
            // The add-to-cart button uses the text view below it as the counter for
            // applyFoodCountChange, while the plus buttons use countView.
            case R.id.btn_add_to_cart:
                if (exceed) {
                    Toast.makeText(this, ExceedTips, Toast.LENGTH_SHORT).show();
                } else {
                    changeFoodCount(food.FoodID, belowAddToCartText, true);
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出
     */
    private void exitPage() {
        // On Lollipop and later the page finishes after its shared-element transition and the
        // content slides down; older versions finish at once with a custom slide transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            startSlideDownAnimation(foodInfoContent);
        } else {
            finish();
            overridePendingTransition(R.anim.public_in_from_left, R.anim.public_out_from_right);
        }
    }

    /**
     * The call order matters: the handler must exist before initViews, the extras must be read
     * before initCartView, and the views must be bound before bindFoodInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new DishesInfoHandler(this);
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        activityContext = this;
        initViews();
        readIntentExtras();
        initCartView();
        bindClickListeners();
        bindFoodInfo();
    }

    /**
     * 读取intent参数
     */
    @SuppressWarnings({"unchecked"})
    private void readIntentExtras() {
        final Intent intent = this.getIntent();
        dishesMap = (Map<String, DSFood>) intent.getSerializableExtra("dishesMap");
        AdditionMap = (Map<String, DSFood>) intent.getSerializableExtra("AdditionMap");
        AdditionIsShow = intent.getBooleanExtra("AdditionIsSHow",false);
        AdditionLimit = (LimitItem) intent.getSerializableExtra("AdditionLimit");

        canShareFood = intent.getBooleanExtra("cansharefood", false);
        isCountDown= intent.getBooleanExtra("isCountDown", false);
        shares = (List<Share>) intent.getSerializableExtra("shares");
        // The share helper is created and filled with the passed share entries only when sharing
        // is enabled, so it stays null otherwise.
        if (canShareFood) {
            shareHelper = new ShareHelper(this);
            shareHelper.shareInvite("", "", "", "", shares);
        }
        isDishesInfoToWhere = intent.getStringExtra("isDishesInfoToWhere");
        cart = (ShoppingCart) this.getIntent()
                .getSerializableExtra("setMealCart");// 获取数据
        if (cart == null)
            cart = RalsaRioSession.getInstance().getCurrentCart();

        currentRestaurant = (BusinessDetails) intent.getSerializableExtra("currentRestaurant");
        waterMap = (HashMap<String, DSFood>) intent.getSerializableExtra("waterMap");
        isWater = intent.getBooleanExtra("isWater", false);
        packagingBox = (DSFood) intent.getSerializableExtra("packagingBox");
        foodCategoryList = (HashMap<String, DSFoodCategory>) intent.getSerializableExtra("foodCategoryList");
    }


    /**
     * 添加或减少菜品数量（含加价购菜品）
     */
    @SuppressWarnings({"deprecation", "unchecked"})
    final void applyAdditionFoodChange(int key, TextView txt, boolean bAdd) {
        DSFood currentFood = cart.cartRestaurant.OrderFoodItems.get(key + "");
        if (currentFood == null)
            currentFood = cart.cartRestaurant.WaterItems.get(key + "");
        if (currentFood == null)
            currentFood = AdditionMap.get(key + "");
        if (bAdd) {
            DSFoodCategory category = foodCategoryList.get(String.valueOf(currentFood.FoodCatagoryID));
            if (category != null && category.OnlyVip == 1) {// 判断当期菜品如果属于VIP菜品则需要判断当期用户是否已登录已登录判断是否为VIP如果不是VIP需提示用户登录后再购买
                if (!RalsaRioSession.getInstance().isLogined) {
                    // 提示用户请登录
                    Intent intent = new Intent();
                    intent.setClass(DishesInfo.this, LoginActivity.class);
                    intent.putExtra("isWhere", true);
                    intent.putExtra("login_for_add_to_cartview", true);
                    startActivityForResult(intent, 2);
                    return;
                }
                if (RalsaRioSession.getInstance().isLogined && AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
                    showVipDialog();
                    return;
                }
            }

        }

        // When the stored last restaurant ID differs from this restaurant, both stored item tables
        // are cleared and the ID is saved, so stored items never mix restaurants.
        if (AppPrefs.getPrefString("lastRestID").equals(currentRestaurant.RestaurantID
                + "")) {

        } else {

            DaoManager.getInstance().getLastResOrderFoodItemsDao()
                    .deleteAll();

            DaoManager.getInstance().getLastResWaterItemsDao()
                    .deleteAll();
            AppPrefs.setPrefString("lastRestID",
                    currentRestaurant.RestaurantID + "");
        }
        // Looks in order items first, then water items, then the add-on foods passed in. This
        // local hides the food field.
        DSFood food = cart.cartRestaurant.OrderFoodItems.get(key + "");
        if (food == null)
            food = cart.cartRestaurant.WaterItems.get(key + "");
        if (food == null)
            food = AdditionMap.get(key + "");
        CartUtil utility = new CartUtil(cart);
        // Water status comes from waterMap here, not from the isWater field, so add-on and other
        // widget items are judged one by one.
        boolean isWater = (waterMap != null && waterMap.containsKey(String
                .valueOf(key)));
        float exist = 0;
        if (isWater) {
            if (utility.waterExist(food.FoodID)) {
                exist = cart.cartRestaurant.WaterItems.get(
                        key + "").Quantity;
            } else {
                exist = 0f;
            }
        } else {
            if (utility.exist(food.FoodID)) {
                exist = cart.cartRestaurant.OrderFoodItems.get(key + "").Quantity;
            } else {
                exist = 0f;
            }
        }
        float num = 0;

        {
            // Step rules: from 0, an add goes to MinOrderQuantity; a whole amount goes up by 1 (2
            // becomes 3); a fractional amount such as 2.5 goes through FormatUtil.ceilFloat. A
            // decrease goes down by 1 but not below the minimum (minimum 2: 2.5 becomes 2, 5
            // becomes 4), and any amount at or below the minimum goes to 0, which removes the
            // item.
            if (bAdd) {
                if (exist == 0) {
                    num = food.MinOrderQuantity;
                } else {
                    if (FormatUtil.hasDecimalPart(exist)) {
                        num = FormatUtil.ceilFloat(exist);
                    } else {
                        num = exist + 1;
                    }

                }

            } else {
                if (exist > food.MinOrderQuantity) {
                    if (exist - 1 < food.MinOrderQuantity) {
                        num = food.MinOrderQuantity;
                    } else {
                        num = exist - 1;
                    }

                } else {
                    num = 0;
                }

            }
        }

        // An empty cart is stamped with this restaurant's ID, pre-order flag, area and name before
        // the first item goes in; the calendar is cleared when no delivery time is set.
        if (cart.cartRestaurant.OrderFoodItems.size() == 0
                && cart.cartRestaurant.WaterItems.size() == 0) {
            cart.cartRestaurant.RestaurantID = currentRestaurant.RestaurantID;// 菜品所在店铺id
            cart.cartRestaurant.IsPre = currentRestaurant.IsPre;// 是否预定
            cart.cartRestaurant.ApplyArea = currentRestaurant.ApplyArea;
            cart.AreaID = currentRestaurant.AreaID;
            cart.cartRestaurant.RestaurantName = currentRestaurant.Name;// 店铺名称
            if (cart.shoppingCartInfo.DeliveryTime == 0)
                cart.shoppingCartInfo.calendar = null;
        }

        if (bAdd) {
            if (isWater) {

                if (!utility.waterExist(key))
                    addWaterItem(cart, food, num);
                else
                    updateWaterItem(cart, food, num);
                recordFoodEvent(true, true, food);
            } else {

                if (!utility.exist(key)) {
                    // An add-on food goes through the add-on path of CartUtil as well as the
                    // normal add or modify step.
                    if (food.IsAdditionFood == 1) {
                        utility.addAdditionFood(num, currentRestaurant, food, packagingBox);
                    }
                    utility.addFood(num, currentRestaurant, food, packagingBox);

                } else {
                    if (food.IsAdditionFood == 1) {
                        utility.modAdditionFoodQuantity(num, currentRestaurant, food, packagingBox);
                    }
                    utility.modFoodQuantity(num, currentRestaurant, food, packagingBox);
                }
                recordFoodEvent(true, false, food);
            }
        } else {
            if (num > 0) {
                if (isWater) {
                    updateWaterItem(cart, food, num);
                    recordFoodEvent(false, true, food);
                } else {
                    if (food.IsAdditionFood == 1) {
                        utility.modAdditionFoodQuantity(num, currentRestaurant, food, packagingBox);
                    }
                    utility.modFoodQuantity(num, currentRestaurant, food, packagingBox);
                    recordFoodEvent(false, false, food);
                }
            } else {
                if (isWater) {
                    removeWaterItem(cart, food);
                    recordFoodEvent(false, true, food);
                } else {
                    if (food.IsAdditionFood == 1) {
                        utility.delAdditionFood(currentRestaurant, food, packagingBox);
                    }
                    utility.delFood(currentRestaurant, food, packagingBox);
                    recordFoodEvent(false, false, food);
                }
            }
        }

        Animation an = AnimationUtils.loadAnimation(this, R.anim.foodcount);
        txt.startAnimation(an);

        // For this page's food, a zero quantity puts back the plain add-to-cart button and blanks the counter.
        if (key == this.food.FoodID && num <= 0) {
            selectLayout.setVisibility(View.GONE);
            addToCartLayout.setVisibility(View.VISIBLE);
            addImage.setBackgroundResource(R.drawable.add_selector);
            countView.setVisibility(View.INVISIBLE);
            decIconLayout.setVisibility(View.INVISIBLE);
            countView.setText("");
        } else if (key == this.food.FoodID) {
            countView.setText(FormatUtil.trimZeroDecimal(String.valueOf(num)));
        }


        if (cartView != null) {
            cartView.setDSCart(cart);
            cartView.setOrderButton(false);
            cartView.refreshData();
        }
        // Every change ends by refreshing the cart widget and broadcasting, so the calling page
        // and the session see the new cart.
        sendUpdateBroadcast(true);
    }

    /**
     * 加价购商品加入前检查限购，未超限时修改数量
     */
    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    private void checkPurchaseLimit(int key, TextView txt, boolean add, List FCs) {
        Map<String, DSFood> dsfood = getAdditionFoods();

        float addFoodNum = 0;
        if (dsfood != null) {
            for (DSFood food : dsfood.values()) {
                if (food != null) {
                    addFoodNum += food.Quantity;
                }
            }
        }

        {
            float addNum = 1;
            DSFood food = AdditionMap.get(String.valueOf(key));
            if (!dsfood.containsKey(String.valueOf(food.FoodID))) {
                addNum = food.MinOrderQuantity;
            }
            // Example: TotalNum 3, one add-on already in the cart and a step of 1 give 5, which
            // passes a UserLimit of 5; a UserLimit of 4 shows the total-limit toast instead.
            if (AdditionLimit.TotalNum + addFoodNum + addNum <= AdditionLimit.UserLimit
                    || AdditionLimit.UserLimit == 0) {
                // 加入购物车
                if (AdditionLimit.TodayNum + addFoodNum + addNum <= AdditionLimit.DayLimit || AdditionLimit.DayLimit == 0) {
                    if (addFoodNum + addNum <= AdditionLimit.OrderLimit || AdditionLimit.OrderLimit == 0) {
                        applyAdditionFoodChange(key, txt, add);
                    } else {
                        // When the per-order limit fails, the toast names the total limit if all
                        // three limits are equal, the daily limit if the order and daily limits
                        // are equal and below the user limit, and the per-order limit otherwise.
                        if (AdditionLimit.OrderLimit == AdditionLimit.DayLimit && AdditionLimit.OrderLimit == AdditionLimit.UserLimit) {
                            ToastUtil.showToast(activityContext, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.UserLimit, 2)) + "份哦");
                        } else if (AdditionLimit.OrderLimit == AdditionLimit.DayLimit && AdditionLimit.OrderLimit < AdditionLimit.UserLimit) {
                            ToastUtil.showToast(activityContext, "加价购商品每天限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.DayLimit, 2)) + "份哦");
                        } else {
                            ToastUtil.showToast(activityContext, "加价购商品每单限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.OrderLimit, 2)) + "份哦");
                        }
                    }
                } else {
                    // When the daily limit fails, the toast names the total limit if the daily and
                    // user limits are equal, and the daily limit otherwise.
                    if (AdditionLimit.DayLimit == AdditionLimit.UserLimit) {
                        ToastUtil.showToast(activityContext, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.UserLimit, 2)) + "份哦");
                    } else {
                        ToastUtil.showToast(activityContext, "加价购商品每天限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.DayLimit, 2)) + "份哦");
                    }
                }
            } else {
                ToastUtil.showToast(activityContext, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(AdditionLimit.UserLimit, 2)) + "份哦");
            }
        }
    }


    /**
     * Used for foods reached through the cart widget. A decrease while add-on foods are in the
     * cart and a limit is set may first ask for confirmation; in every other case the change goes
     * straight to applyAdditionFoodChange.
     */
    private void changeFoodCountChecked(int key, TextView txt, ShoppingCart currentCart, CartUtil utility, DSFood food, boolean bAdd) {

        Map<String, DSFood> additionsFood = getAdditionFoods();
        if (!bAdd && additionsFood != null && additionsFood.size() > 0 && food != null
                && AdditionLimit != null) {
            // Counts cart items (not quantities) in the required categories; an empty ID list
            // counts every item.
            int RequiredCatagory = countMatchingCartFoods(AdditionLimit.RequiredCategoryIDs);
            float quantity = currentCart.cartRestaurant.OrderFoodItems.get(String.valueOf(food.FoodID)).Quantity;
            //将商品小计保留两位小数
            float foodSubtotal = Float.valueOf(FormatUtil.formatFloat(utility.calcBudgetSubtotal(currentRestaurant, food,
                    dishesMap.get(String.valueOf(food.PackagingBoxID))), 2));
            // When this food is the only required-category item in the cart and is at or below its
            // minimum, one more decrease would drop the add-on condition, so the category warning
            // dialog is shown instead.
            if (RequiredCatagory == 1 && AdditionLimit.RequiredCategoryIDs.contains(String.valueOf(food.FoodCatagoryID)) && quantity <= food.MinOrderQuantity) {
                DialogHelper.showConfirmDialogWithGravity(this,
                        String.format(getString(R.string.delete_addition_food_order_catagroy_prompt),
                                foodCategoryList.get(String.valueOf(food.FoodCatagoryID)).Name),
                        getString(R.string.retains_addition_food_order),
                        getString(R.string.delete_addition_food_order_still),
                        new DishesInfoRemoveFoodsAndRefreshListenerC(this, additionsFood, utility,
                                key, txt, bAdd), Gravity.CENTER_VERTICAL);
            } else if (foodSubtotal < AdditionLimit.PriceLimit) {
                DialogHelper.showConfirmDialogWithGravity(this,
                        getString(R.string.delete_addition_food_order_prompt),
                        getString(R.string.retains_addition_food_order),
                        getString(R.string.delete_addition_food_order),
                        new DishesInfoRemoveFoodsAndRefreshListenerD(this, additionsFood, utility,
                                key, txt, bAdd), Gravity.CENTER_VERTICAL);
            } else {
                applyAdditionFoodChange(key, txt, bAdd);
            }
        } else {
            applyAdditionFoodChange(key, txt, bAdd);
        }
    }

    /**
     * Same checks as changeFoodCountChecked for this page's buttons, but using the session's
     * current cart for the check; confirmed or unchecked changes go to applyFoodCountChange, and
     * the dialog listeners receive the key, counter and direction so they can continue later.
     */
    private void changeFoodCount(int key, TextView txt, boolean bAdd) {
        DSFood food = dishesMap.get(String.valueOf(key));
        ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
        CartUtil utility = new CartUtil(currentCart);
        Map<String, DSFood> additionsFood = getAdditionFoods();
        if (!bAdd && additionsFood != null && additionsFood.size() > 0 && food != null
                && AdditionLimit != null) {
            int RequiredCatagory = countMatchingCartFoods(AdditionLimit.RequiredCategoryIDs);
            float quantity = currentCart.cartRestaurant.OrderFoodItems.get(String.valueOf(food.FoodID)).Quantity;
            //将商品小计保留两位小数
            float foodSubtotal = Float.valueOf(FormatUtil.formatFloat(utility.calcBudgetSubtotal(currentRestaurant, food,
                    dishesMap.get(String.valueOf(food.PackagingBoxID))), 2));
            if (RequiredCatagory == 1 && AdditionLimit.RequiredCategoryIDs
                    .contains(String.valueOf(food.FoodCatagoryID)) && quantity <= food.MinOrderQuantity) {
                DialogHelper.showConfirmDialogWithGravity(this,
                        String.format(getString(R.string.delete_addition_food_order_catagroy_prompt),
                                foodCategoryList.get(String.valueOf(food.FoodCatagoryID)).Name),
                        getString(R.string.retains_addition_food_order),
                        getString(R.string.delete_addition_food_order_still),
                        new DishesInfoRemoveFoodsAndRefreshListener(this, additionsFood, utility,
                                key, txt, bAdd), Gravity.CENTER_VERTICAL);
            } else if (foodSubtotal < AdditionLimit.PriceLimit) {
                DialogHelper.showConfirmDialogWithGravity(this,
                        getString(R.string.delete_addition_food_order_prompt),
                        getString(R.string.retains_addition_food_order),
                        getString(R.string.delete_addition_food_order),
                        new DishesInfoRemoveFoodsAndRefreshListenerB(this, additionsFood, utility,
                                key, txt, bAdd), Gravity.CENTER_VERTICAL);
            } else {
                applyFoodCountChange(key, txt, bAdd);
            }
        } else {
            applyFoodCountChange(key, txt, bAdd);
        }
    }

    /**
     * Changes the quantity of this page's dish only; the key is used for cart lookups, while the
     * food always comes from the food field. The VIP gate is the same as in
     * applyAdditionFoodChange.
     */
    @SuppressWarnings({"rawtypes", "deprecation"})
    void applyFoodCountChange(int key, TextView txt, boolean bAdd) {
        DSFood food = this.food;
        if (bAdd) {
            DSFoodCategory category = foodCategoryList.get(String.valueOf(food.FoodCatagoryID));
            if (category != null && category.OnlyVip == 1) {// 判断当期菜品如果属于VIP菜品则需要判断当期用户是否已登录已登录判断是否为VIP如果不是VIP需提示用户登录后再购买
                if (!RalsaRioSession.getInstance().isLogined) {
                    // 提示用户请登录
                    Intent intent = new Intent();
                    intent.setClass(DishesInfo.this, LoginActivity.class);
                    intent.putExtra("isWhere", true);
                    intent.putExtra("login_for_add_to_cartview", true);
                    startActivityForResult(intent, 2);
                    return;
                }
                if (RalsaRioSession.getInstance().isLogined && AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
                    showVipDialog();
                    return;
                }
            }

        }

        CartUtil utility = new CartUtil(cart);

        TextView textView = txt;
        // The counter's window position is stored in the session for the fly-to-cart animation,
        // and the cart widget takes its own position, before anything moves.
        textView.getLocationInWindow(RalsaRioSession.getInstance().foodAddLocation);
        if (cartView != null) {
            cartView.getLocationInWindow();
        }


        if (AppPrefs.getPrefString("lastRestID").equals(currentRestaurant.RestaurantID + "")) {

        } else {
            DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
            DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
            AppPrefs.setPrefString("lastRestID", currentRestaurant.RestaurantID + "");
        }

        // The fly-to-cart animation plays only for adds and only while the cart popup is closed.
        if (bAdd) {
            if (!cartView.isShow()) {
                CartAnimationController.getInstance().flyToCart(DishesInfo.this, getWindow(), false, 0, cartView);
            }

        }

        // The counter text is used as a working value: the current cart quantity is written into
        // it and then parsed back as the starting amount, so the displayed text and the cart agree
        // before the step.
        if (isWater) {
            textView.setText(String.valueOf(
                    utility.waterExist(food.FoodID) ? cart.cartRestaurant.WaterItems.get(key + "").Quantity : 0.0F));
        } else {
            textView.setText(String.valueOf(
                    utility.exist(food.FoodID) ? cart.cartRestaurant.OrderFoodItems.get(key + "").Quantity : 0.0F));
        }


        float exist = Float.parseFloat(txt.getText().toString());
        float num = 0;

        {
            // Same step rules as in applyAdditionFoodChange; the result is written back to the
            // counter with up to two decimals, so 3 shows as "3" and 2.5 as "2.5".
            if (bAdd) {
                if (exist == 0) {
                    num = food.MinOrderQuantity;
                } else {

                    if (FormatUtil.hasDecimalPart(exist)) {
                        num = FormatUtil.ceilFloat(exist);
                    } else {
                        num = exist + 1;
                    }

                }
                textView.setText(FormatUtil.formatNumber(num, "#######.##"));

            } else {
                if (exist > food.MinOrderQuantity) {
                    if (exist - 1 < food.MinOrderQuantity) {
                        num = food.MinOrderQuantity;
                    } else {
                        num = exist - 1;
                    }

                } else {
                    num = 0;
                }
                textView.setText(FormatUtil.formatNumber(num, "#######.##"));

            }
        }

        if (cart.cartRestaurant.OrderFoodItems.size() == 0
                && cart.cartRestaurant.WaterItems.size() == 0) {
            cart.cartRestaurant.RestaurantID = currentRestaurant.RestaurantID;// 菜品所在店铺id
            cart.cartRestaurant.IsPre = currentRestaurant.IsPre;// 是否预定
            cart.cartRestaurant.ApplyArea = currentRestaurant.ApplyArea;
            cart.AreaID = currentRestaurant.AreaID;
            cart.cartRestaurant.RestaurantName = currentRestaurant.Name;// 店铺名称
            if (cart.shoppingCartInfo.DeliveryTime == 0)
                cart.shoppingCartInfo.calendar = null;
        }

        if (bAdd) {
            if (isWater) {
                if (!utility.waterExist(key))
                    addWaterItem(cart, food, num);
                else
                    updateWaterItem(cart, food, num);
                recordFoodEvent(true, true, food);
            } else {

                // Adds and modifies take the quantity by parsing the counter text again, so the
                // cart gets the formatted value rather than the raw float.
                if (!utility.exist(key))
                    utility.addFood(
                            Float.parseFloat(txt.getText().toString()),
                            currentRestaurant, food, packagingBox);

                else {
                    utility.modFoodQuantity(
                            Float.parseFloat(txt.getText().toString()),
                            currentRestaurant, food, packagingBox);
                }
                recordFoodEvent(true, false, food);
            }
        } else {
            if (num > 0) {
                if (isWater) {
                    updateWaterItem(cart, food, num);
                    recordFoodEvent(false, true, food);
                } else {

                    utility.modFoodQuantity(
                            Float.parseFloat(txt.getText().toString()),
                            currentRestaurant, food, packagingBox);
                    recordFoodEvent(false, false, food);
                }
            } else {
                if (isWater) {
                    removeWaterItem(cart, food);
                    recordFoodEvent(false, true, food);
                } else {

                    utility.delFood(currentRestaurant, food, packagingBox);
                    recordFoodEvent(false, false, food);
                }
            }
        }

        Animation an = AnimationUtils.loadAnimation(this, R.anim.foodcount);
        textView.startAnimation(an);

        if (cartView != null) {
            cartView.setDSCart(cart);
            cartView.setOrderButton(false);
            cartView.refreshData();
        }

        // Button state is refreshed after the change, which switches between the add-to-cart
        // button and the minus/count/plus row.
        updateButtonState(currentRestaurant.RestaurantStatus == 2);

        sendUpdateBroadcast(true);
    }

    /**
     * Stores the cart as the session's current cart and sends a local broadcast with an
     * isUpdateFoodList flag; the action is set only when isDishesInfoToWhere equals one of the
     * three action constants.
     */
    final void sendUpdateBroadcast(boolean updateData) {

        Intent i = new Intent();
        i.putExtra("isUpdateFoodList", updateData);
        RalsaRioSession.getInstance().setCurrentCart(cart);
        if (isDishesInfoToWhere.equals(FOOD_NEW_ACTION)) {
            i.setAction(FOOD_NEW_ACTION);
        } else if (isDishesInfoToWhere.equals(FOOD_SEARCH_ACTION)) {
            i.setAction(FOOD_SEARCH_ACTION);
        } else if (isDishesInfoToWhere.equals(SETMEAL_MARKET_ACTION)) {
            i.setAction(SETMEAL_MARKET_ACTION);
        }

        LocalBroadcastManager.getInstance(DishesInfo.this)
                .sendBroadcast(i);
    }


    /**
     * 更新界面按钮状态
     */
    void updateButtonState(boolean storeIsClose) {
        if (food.SoldOut == 1) {
            soldOutLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            decIconLayout.setVisibility(View.GONE);
            addIconLayout.setVisibility(View.GONE);
            addToCartLayout.setVisibility(View.GONE);
        } else if (storeIsClose) {// 休息
            selectLayout.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            decIconLayout.setVisibility(View.GONE);
            addIconLayout.setVisibility(View.GONE);
            addToCartLayout.setVisibility(View.GONE);
            soldOutLayout.setVisibility(View.GONE);
        } else if (isCountDown) {
            selectLayout.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            decIconLayout.setVisibility(View.GONE);
            addIconLayout.setVisibility(View.GONE);
            addToCartLayout.setVisibility(View.GONE);
            soldOutLayout.setVisibility(View.VISIBLE);
            ((TextView) soldOutLayout.getChildAt(0)).setText("即将开售");
            ((TextView) soldOutLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_public_red));
        } else {
            // The amount is read from the water or the order items according to the isWater field;
            // a positive amount shows the minus/count/plus row, and otherwise the add-to-cart
            // button is shown again.
            DSFood f;
            if (isWater)
                f = cart.cartRestaurant.WaterItems.get(food.FoodID + "");
            else
                f = cart.cartRestaurant.OrderFoodItems.get(food.FoodID + "");

            if (f != null && f.Quantity > 0) {
                selectLayout.setVisibility(View.VISIBLE);
                addToCartLayout.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                decIconLayout.setVisibility(View.VISIBLE);
                countView.setText(FormatUtil.formatNumber(f.Quantity, "#######.##"));
            } else {
                selectLayout.setVisibility(View.GONE);
                addToCartLayout.setVisibility(View.VISIBLE);
                addIconLayout.setEnabled(true);
                addImage.setEnabled(true);
                addImage.setBackgroundResource(R.drawable.add_selector);
                countView.setVisibility(View.INVISIBLE);
                decIconLayout.setVisibility(View.INVISIBLE);
            }
            soldOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a cart change with the device ID, app version, page code and mobile number (empty when
     * unset), the restaurant name, area and ID for non-water items, and then the food name and
     * quantity. One of four event codes is chosen from the added and isWater flags, and the GPS
     * coordinates are sent along.
     */
    private void recordFoodEvent(boolean added, boolean isWater, DSFood food) {
        List<String> mEK = new ArrayList<>();
        mEK.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        mEK.add(AppUtils.getAppVersionInfo());
        mEK.add(PageCodes.DISHES_INFO);
        mEK.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ?
                AppUtils.getProfile().PersonalInformation.Mobile : "");
        if (!isWater) {
            mEK.add(currentRestaurant == null ? "" : currentRestaurant.Name);
            mEK.add(currentRestaurant == null ? "" : currentRestaurant.AreaID + "");
            mEK.add(currentRestaurant == null ? "" : currentRestaurant.RestaurantID + "");
        }
        mEK.add(food == null ? "" : food.Name);
        mEK.add(food == null ? "" : food.Quantity + "");
        if (added) {
            if (isWater) {
                Collect.sharedInstance().recordEvent("f-21",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), mEK);
            } else {
                Collect.sharedInstance().recordEvent("f-13",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), mEK);
            }
        } else {
            if (isWater) {
                Collect.sharedInstance().recordEvent("f-22",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), mEK);
            } else {
                Collect.sharedInstance().recordEvent("f-14",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), mEK);
            }
        }
    }

    /**
     * 添加限购标签
     */
    private void addLimitTag(FoodTags fl) {
        // Formats the limit quantity to one decimal into the dishes_limit string, so 2.0 shows as
        // "2".
        String limit = FormatUtil.formatNumber(fl.Quantity, "#######.#");
        TextView tagText = new TextView(this);
        tagText.setGravity(Gravity.CENTER);
        tagText.setTextSize(12);
        tagText.setTextColor(getResources().getColor(R.color.button_red_unselected));
        tagText.setText(String.format(getResources().getString(R.string.dishes_limit), limit));
        tagText.setBackgroundResource(R.drawable.limit);
        tagLayout.addView(tagText);
    }

    /**
     * 计算距离加价购门槛的差价
     */
    void updatePriceDifferences(LimitItem item) {
        // Stores in the limit item how far the cart total is from its price threshold, where the
        // total is the food total plus packaging, rounded to two decimals. Example: a threshold of
        // 30 with food 22.5 and packaging 2 gives a difference of 5.5.
        ShoppingCart currentCart = RalsaRioSession.getInstance().getCurrentCart();
        float foodTotalPrice = currentCart.shoppingCartInfo.foodTotalPrice;
        float total = FormatUtil.roundTwoDecimals(currentCart.shoppingCartInfo.PackagingCost + foodTotalPrice);
        if (item != null) {
            item.PriceDifferences = item.PriceLimit - FormatUtil.roundTwoDecimals(total);
        }
    }


    final void loadBigPicture() {
        // The 360 px big-picture URL is always built and loaded; an empty big-picture path only
        // clears foodPictureUrl. DishesImageTarget receives the loaded image.
        foodPictureUrl = AppUtils.getPublicAllocation().ImageUrl + food.BigPicture;
        String bigPictureUrl = ImageLoader.buildThumbnailUrl(foodPictureUrl, 360, 360);
        if (TextUtils.isEmpty(food.BigPicture)) {
            foodPictureUrl = "";
        }
        com.bumptech.glide.Glide.with(RalsarioApplication.getInstance()).load(bigPictureUrl)
                .error(R.drawable.dishes_info_pic).override(360, 360)
                .into(new DishesImageTarget(DishesInfo.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages, such as the delayed one posted from initViews, are dropped so they do
        // not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics use the page name "SkuDetail", paired between onResume and onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("SkuDetail");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SkuDetail");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Cancelable prompt with open-VIP and dismiss buttons; VipDialogListener handles the choice.
     */
    private void showVipDialog() {
        DialogHelper
                .showConfirmDialogCancelable(
                        this,
                        getResources().getString(
                                R.string.vip_user_str),
                        getResources().getString(
                                R.string.open_vip),
                        getResources().getString(
                                R.string.i_know),
                        new VipDialogListener(DishesInfo.this),
                        true);
    }

    /**
     * Builds a new map on each call from the add-on items (IsAdditionFood 1) of the session cart,
     * so callers get an empty map rather than null.
     */
    private Map<String, DSFood> getAdditionFoods() {
        Map<String, DSFood> additionFoods = new HashMap<>();
        for (DSFood food : RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.values()) {
            if (food.IsAdditionFood == 1) {
                additionFoods.put(String.valueOf(food.FoodID), food);
            }
        }
        return additionFoods;
    }

    @Override
    public void onFoodTagsSelected(int key, Object bx, TextView txt, boolean bAdd, List FCs) {
        ShoppingCart cart = RalsaRioSession.getInstance().getCurrentCart();
        CartUtil utility = new CartUtil(cart);
        DSFood thisFood = dishesMap.get(String.valueOf(key));
        if (key == food.FoodID) {
            if (cart.cartRestaurant.OrderFoodItems.containsKey(String.valueOf(key))) {
                changeFoodCountChecked(key, txt, cart, utility, thisFood, bAdd);
            } else {
                applyFoodCountChange(key, txt, bAdd);
            }
        } else {
            if (bAdd && thisFood == null) {
                checkPurchaseLimit(key, txt, bAdd, FCs);
            } else {
                changeFoodCountChecked(key, txt, cart, utility, thisFood, bAdd);
            }
        }

    }


    /**
     * Subtracts the item's quantity times its price from the water subtotal and then removes it;
     * the item must already be in the water items.
     */
    public void removeWaterItem(ShoppingCart cart, DSFood fooditem) {

        String foodid = String.valueOf(fooditem.FoodID);
        DSFood oritem = cart.cartRestaurant.WaterItems.get(foodid);
        cart.shoppingCartInfo.WaterSubtotal = cart.shoppingCartInfo.WaterSubtotal - oritem.Quantity * oritem.Price;
        cart.cartRestaurant.WaterItems.remove(foodid);
    }

    /**
     * Creates the water map on first use, writes the quantity into the passed food, stores it, and
     * recalculates the water subtotal from every water item rather than adjusting it by a
     * difference.
     */
    public void addWaterItem(ShoppingCart cart, DSFood fooditem, float quantity) {

        String foodid = String.valueOf(fooditem.FoodID);
        if (cart.cartRestaurant.WaterItems == null) {
            cart.cartRestaurant.WaterItems = new LinkedHashMap<String, DSFood>(30, 0.75f, false);
        }
        fooditem.Quantity = quantity;

        cart.cartRestaurant.WaterItems.put(foodid, fooditem);
        float waterprice = 0;
        for (Map.Entry<String, DSFood> entry : cart.cartRestaurant.WaterItems.entrySet()) {
            DSFood item = entry.getValue();
            waterprice += item.Quantity * item.Price;
        }

        cart.shoppingCartInfo.WaterSubtotal = waterprice;
    }


    /**
     * Adjusts the subtotal by the difference only: going from 2 to 3 at a price of 3 adds 3. The
     * item must already be present.
     */
    public void updateWaterItem(ShoppingCart cart, DSFood fooditem, float quantity) {

        String foodid = String.valueOf(fooditem.FoodID);
        DSFood oritem = cart.cartRestaurant.WaterItems.get(foodid);
        float offset = (quantity - oritem.Quantity) * oritem.Price;
        cart.shoppingCartInfo.WaterSubtotal += offset;
        oritem.Quantity = quantity;

    }

    /**
     * 统计购物车内类目下存在商品的数量
     */
    private int countMatchingCartFoods(List<String> FCs) {
        int cnt = 0;
        ShoppingCart curCart = RalsaRioSession.getInstance().getCurrentCart();
        for (DSFood food : curCart.cartRestaurant.OrderFoodItems.values()) {
            if (FCs.contains(String.valueOf(food.FoodCatagoryID)) || FCs.size() == 0) {
                ++cnt;
            }
        }
        return cnt;
    }


    /**
     * Copies the entries into a new LinkedHashMap in the iteration order of the source map.
     */
    private LinkedHashMap<String, DSFood> copyToLinkedMap(HashMap<String, DSFood> map) {
        LinkedHashMap<String, DSFood> linked = new LinkedHashMap<>();// 添加菜品到购物车，需要将传递过来的地图变为有序地图
        for (Map.Entry<String, DSFood> entry : map.entrySet()) {
            linked.put(entry.getKey(), entry.getValue());
        }
        return linked;
    }

    /**
     * Moves the view down by its own height over 300 ms after a 50 ms delay, speeding up as it
     * goes, to match the finishing transition.
     */
    private void startSlideDownAnimation(View targetView) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setStartOffset(50);
        animationSet.addAnimation(translateAnimation);
        targetView.startAnimation(animationSet);
    }

    /**
     * Slides the view up from one own-height below into place over 350 ms, used when the page
     * opens on Lollipop and later.
     */
    public void startAnimator(View view) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(350);
        set.addAnimation(translate);
        view.startAnimation(set);
    }
}

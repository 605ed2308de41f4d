/*
 * Shows one restaurant's menu as a category list beside a grouped food list, and edits the session
 * shopping cart from it. initData copies menu data from the FoodNew host and calls loadCart.
 * loadCart builds the combined dishesMap and the grouped rows (rebuildAdapter, buildLeftGroups),
 * then fills the cart from a repeated order, a preset highlight list or the stored last order
 * before it shows the lists and handles a pending target food. Plus and minus taps go through
 * onFoodTagsSelected to checkLimitAndAdd or updateFoodCount, which change the cart through
 * CartUtil, adjust the category badges and refresh the host. foodIdList and waterIdList mirror the
 * ids of the cart items and travel to and from the search screen, while the static scrollLocked
 * and targetFoodId are shared by every instance.
 */
package com.ralsario.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.DishesInfo;
import com.ralsario.activitys.DishesInfoWeb;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.FoodSearchActivity;
import com.ralsario.activitys.LoginActivity;
import com.ralsario.activitys.OnDoneCallback;
import com.ralsario.adapter.CategoryRecyclerAdapter;
import com.ralsario.adapter.RalsaRioFoodListAdapter;
import com.ralsario.adapter.RalsaRioFoodListAdapter.Messages;
import com.ralsario.adapter.ItemClickListener;
import com.ralsario.adapter.OnItemClickListener;
import com.ralsario.adapter.decoration.ItemRefreshListener;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.cache.AreaStore;
import com.ralsario.cache.CityStore;
import com.ralsario.cache.LastOrderFoodStore;
import com.ralsario.cache.LastWaterItemStore;
import com.ralsario.cache.TableExistence;
import com.ralsario.collect.Collect;
import com.ralsario.db.DaoManager;
import com.ralsario.listener.FoodTagsCallback;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.FoodTags;
import com.ralsario.models.LeftBean;
import com.ralsario.models.LimitItem;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.Profile;
import com.ralsario.models.ResFood;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.widget.FoodRecyclerView;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.countdown.CountDownTask;
import com.daojiagyttddrdesjgyh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.content.BroadcastReceiver;
import android.content.Context;

@SuppressWarnings("unchecked")
public class FoodListFragment extends BaseFragment implements View.OnClickListener, OnDoneCallback, OnItemClickListener, FoodTagsCallback {

    /**
     * Request code that onDone passes when it asks the host activity to open the search screen.
     */
    public static final int requestCodeSearch = 555;    //搜索商品请求

    public static final int requestCodeCart = 666;

    /**
     * Host activity, set in initData and used as the Context for intents, broadcasts and adapters.
     */
    FragmentActivity activity;

    /**
     * The same host cast to FoodNew; it supplies the menu data, add-on limits and cart views, and
     * it starts the detail and search screens.
     */
    FoodNew foodNew;

    /**
     * Static, so its value is shared across fragment instances; onItemClick sets it to false
     * whenever a category tap is accepted.
     */
    public static boolean scrollLocked = false;

    int sectionCount;

    /**
     * 准备选择的目标菜品
     */
    public static int targetFoodId = 0;

    boolean hasLoaded;

    ImageView shopImage;

    int selectedIndex;

    boolean isScrolling;

    /**
     * Restaurant taken from the host's businessDetails in initData; most cart and row code reads
     * it without a null check.
     */
    public BusinessDetails restaurant;

    /**
     * Hot-selling foods from the host; initFoodMaps creates an empty map when the host gives none,
     * and rebuildAdapter places them first in the list.
     */
    private LinkedHashMap<String, DSFood> hotFoodMap;   //热销菜品列表

    /**
     * Area of the user's current landmark, or an empty DSArea when no stored area matches;
     * checkRestaurantClosed reads its IsOpening flag.
     */
    DSArea area;

    /**
     * Categories in display order; buildLeftGroups walks them in this order to build the left-hand
     * groups.
     */
    private LinkedList<DSFoodCategory> categoryLinkList;

    /**
     * Restaurant id stored in preferences, read only after loadCart returns; updateFoodCount
     * compares it with restaurantId to decide whether the stored last-order tables belong to
     * another restaurant.
     */
    private String lastRestaurantId;

    /**
     * When true, loadCart refills the cart from orderDetail in place of any other restore path.
     */
    private boolean restoreFromOrder;

    /**
     * Earlier order whose food and drink items restoreOrderItems validates against the current
     * menu.
     */
    private OrderDetail orderDetail;

    /**
     * When true and restoreFromOrder is false, loadCart puts the foods listed in highlightFoodIds
     * into the cart.
     */
    private boolean restoreFromPreset;

    private boolean hasHighlight;   //是否有高亮显示的菜品

    /**
     * Comma-separated food ids; buildFoodRow marks matching foods as highlighted and
     * restoreHighlightedFoods adds them to the cart.
     */
    private String highlightFoodIds;

    /**
     * Comma-separated quantities at the same positions as highlightFoodIds, so the i-th quantity
     * belongs to the i-th id.
     */
    private String highlightQuantities;

    /**
     * Names of at most the first six rows, handed to the search screen by onDone.
     */
    private List<String> searchFoodNames;   //搜索的菜品名称

    /**
     * Row index in foodItems of the first highlighted row or of the target food; several scroll
     * and group calls read it.
     */
    private int highlightPosition;

    /**
     * Ids of VIP-only categories, filled by buildLeftGroups; buildFoodRow sets isVipOnly to 1 on
     * rows in these categories.
     */
    private ArrayList<Integer> vipOnlyCategoryIds;  //VIP专享的分类id

    /**
     * Server time minus device time in milliseconds; for example server 1,000,500 and device
     * 1,000,000 give 500. It is passed to the row adapter and the search screen.
     */
    private long mobileTimeOffset;  //手机和服务器时间差

    /**
     * Created anew by startCountDown on each rebuild and cancelled by stopCountDown in
     * onDestroyView.
     */
    private CountDownTask countDownTask;    //商品倒计时任务

    /**
     * Set by rebuildAdapter from the size of hotFoodMap and passed to CategoryRecyclerAdapter.
     */
    private boolean hasHotFoods;    //是否有热销商品

    /**
     * Row adapter; rebuildAdapter replaces it on every rebuild, so outside holders of the old
     * instance stop getting updates.
     */
    public RalsaRioFoodListAdapter foodAdapter;

    @Bind(R.id.food_list_view)
    RecyclerView foodParentListView;

    @Bind(R.id.section_list_view)
    FoodRecyclerView foodListView;

    /**
     * Category adapter created in showParentList; updateFoodCount, addFoodToCart and onItemClick
     * use it without a null check, so they must run after showParentList.
     */
    public CategoryRecyclerAdapter parentAdapter;   //商品目录列表

    /**
     * Menu foods from resFood.foodList, keyed by food id as a string.
     */
    private LinkedHashMap<String, DSFood> foodMap;  //商品列表

    /**
     * Menu response from the host; its CurrentTime is compared with SaleStartTime × 1000 to hold
     * back countdown foods whose sale has not started.
     */
    private ResFood resFood;

    /**
     * Stays true after the first build, so buildLeftGroups never appends the same groups to
     * leftBeans a second time.
     */
    boolean categoriesAdded = false; //目录栏是否添加了信息

    /**
     * Index in leftBeans of the selected group; showParentList passes it to the new category
     * adapter.
     */
    private int currentGroup = 0;   //用来标记分组的全局变量

    /**
     * Drink items keyed by food id; updateFoodCount tests this map to tell a drink from a food.
     */
    public LinkedHashMap<String, DSFood> waterMap;   //饮料池列表

    /**
     * 获得城市的  可以监听城市是否暂停
     */
    private HashMap<String, DSCity> cityMap = new HashMap<String, DSCity>();

    /**
     * Kept in step with OrderFoodItems by updateCartIds, collectFoodIds and syncIdLists; onDone
     * copies it into the search intent.
     */
    public ArrayList<Integer> foodIdList = new ArrayList<Integer>();   //记录购物车中商品的id

    /**
     * Same role as foodIdList for the cart's WaterItems.
     */
    public ArrayList<Integer> waterIdList = new ArrayList<Integer>();   //记录购物车中饮料的id

    /**
     * Registered on the host by registerChangeReceiver and unregistered in onDestroyView.
     */
    public ChangeFoodActivityVariable changeReceiver;

    /**
     * Flat row maps built by buildFoodRow in group order; the adapters and scroll code read keys
     * such as "id", "c", "groupNum" and "highlighted".
     */
    public List<Map<String, Object>> foodItems;
    /**
     * Filled from the host's foodCategories; every lookup uses String.valueOf of a FoodCatagoryID.
     */
    public HashMap<String, DSFoodCategory> categoryMap;    //key = 目录id
    /**
     * Rebuilt by initFoodMaps: foodMap first, then waterMap, so a drink replaces a food with the
     * same id key.
     */
    public LinkedHashMap<String, DSFood> dishesMap;  //foodMap和waterMap放到一起

    /**
     * Cleared and refilled on each rebuild: hot foods at the front, then sorted on-site foods.
     */
    private ArrayList<DSFood> sortedFoods;  //排序过的菜品的list
    /**
     * Set to false by the broadcast receiver; checkPendingFood reads it.
     */
    boolean canShowDetail = true;   //停止点击不去详情

    /**
     * checkPendingFood sets it to false when the target food cannot be shown; selectFoodAndScroll
     * moves to the food only while it is true.
     */
    private boolean shouldScroll = true;

    /**
     * Id of the shown restaurant; it is written into the cart whenever the cart is stamped with
     * restaurant details.
     */
    private int restaurantId = 0;

    /**
     * Groups in display order: VIP groups, then the hot group, then the other categories, then the
     * water bar. groupPosition on each holds the index of its first row.
     */
    private List<LeftBean> leftBeans = new ArrayList<LeftBean>();

    /**
     * Holding list for VIP groups while buildLeftGroups runs; it is emptied again once they are
     * moved into leftBeans.
     */
    private List<LeftBean> vipLeftBeans = new ArrayList<LeftBean>();//请求后处理的VIP数组

    /**
     * When true, initFoodMaps skips one rebuildAdapter call and resets it; showParentList also
     * resets it.
     */
    private boolean skipNextReload;   //跳过下次数据刷新

    String searchKeyword = null;



    //===========点击监听 start===========
    ItemClickListener onFoodSelectListener = new FoodListItemClickListener(this);

    /**
     * 上一次点击时间,避免屏幕双击
     */
    long lastClickTime = 0; //上一次点击时间


    //===========点击监听 end===========


    final boolean isClickTooFrequent() {
        // A click less than 500 ms after the last accepted one is rejected and does not move
        // lastClickTime. For example, clicks at 1000, 1300 and 1600 ms give accept, reject,
        // accept, because 1600 − 1000 = 600.
        long clickTime = System.currentTimeMillis();

        //间隔时间不能太短
        if (clickTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }



    /**
     * Fragments need a public no-argument constructor so the system can recreate them; newInstance
     * uses it too.
     */
    public FoodListFragment() {
        super();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新计算加钱购活动的需要加的价格
     *
     * @param existAddItems 已有的加钱购商品
     * @param addItem       新加的加钱购商品
     */
    private float calcAdditionPrice(ArrayList<DSFood> existAddItems, DSFood addItem) {
        // The session cart feeds CartUtil, which works out the threshold total for the add-on
        // activity.
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        CartUtil cartUtil = new CartUtil(shoppingCart);
        Map<String, DSFood> tmpAdditionFoodMap = new HashMap<String, DSFood>();
        // Only add-on entries whose food is still in dishesMap and not sold out count; entries
        // with the same FoodID collapse to the last one.
        for (DSFood orderFoodItem : existAddItems) {
            // 只记录在线
            if (dishesMap.containsKey(String.valueOf(orderFoodItem.FoodID)) && dishesMap.get(String.valueOf(orderFoodItem.FoodID)) != null && dishesMap.get(String.valueOf(orderFoodItem.FoodID)).SoldOut == 0) {
                tmpAdditionFoodMap.put(String.valueOf(orderFoodItem.FoodID), orderFoodItem);
            }
        }
        // The add item's packaging-box entry is looked up in dishesMap and may be null when the
        // item has none.
        float[] additionTotal = cartUtil.getNotPurchasePriceIncreaseTotal(restaurant, dishesMap.get(String.valueOf(addItem.PackagingBoxID)), tmpAdditionFoodMap);
        float price = 0.0f;
        // A null result gives 0; otherwise the two array entries are summed, so [30.0, 2.5] gives
        // 32.5.
        if (additionTotal != null) {
            price = additionTotal[0] + additionTotal[1];
        }
        return price;

    }


    /**
     * 计算购物车中门槛分类商品的数量
     *
     * @param categoryIds 加价购活动的应用商品分类
     * @return 组的数量
     */
    private int countCartItemsInCategories(List<String> categoryIds) {
        // Counts cart entries, not portions; an empty category list counts every entry. For
        // example, three entries, two of them in category 5, with list ["5"] give 2.
        int group = 0;
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        for (DSFood item : shoppingCart.cartRestaurant.OrderFoodItems.values()) {
            if (categoryIds.contains(String.valueOf(item.FoodCatagoryID)) || categoryIds.size() == 0) {
                group++;
            }
        }
        return group;
    }

    /**
     * 判断是否超过限制
     */
    void checkLimitAndAdd(int foodId, RalsaRioFoodListAdapter.Messages messages, TextView foodCount, boolean isAdd, List foodTags) {
        // Carries the "type" value that the analytics event records for the rule that blocked the
        // add.
        HashMap<String, String> map = new HashMap<String, String>();
        LimitItem limit = foodNew.limitItem;
        float additionTatal = 0;
        // Total portions of add-on items already in the cart; getAdditionFoodMap always returns a
        // map, so the loop runs on an empty map at worst.
        Map<String, DSFood> hashMap = getAdditionFoodMap();//购物车

        if (hashMap != null) {
            for (DSFood str : hashMap.values()) {
                if (str != null) {
                    additionTatal += str.Quantity;
                }
            }
        }
        float unitFood;//单加钱购 单品的份数
        // Looked up only in the host's add-on map, because onFoodTagsSelected sends ids missing
        // from dishesMap here.
        DSFood dishes = foodNew.foodsById.get(String.valueOf(foodId));
        // The first add of an add-on puts in its minimum order quantity; later adds put in one
        // portion.
        if (!hashMap.containsKey(String.valueOf(dishes.FoodID))) {//加钱购商品在购物车中的份数
            unitFood = dishes.MinOrderQuantity;
        } else {
            //说明加钱购商品在购物车已经有了  继续加商品
            unitFood = 1;
        }
        //判断总限购份数
        if (limit.TotalNum + additionTatal + unitFood <= limit.UserLimit || limit.UserLimit == 0) {
            //判断当日限购份数
            if (limit.TodayNum + additionTatal + unitFood <= limit.DayLimit || limit.DayLimit == 0) {
                //判断单笔订单限购份数
                if (additionTatal + unitFood <= limit.OrderLimit || limit.OrderLimit == 0) {
                    updateFoodCount(foodId, messages, foodCount, isAdd, foodTags);
                } else {
                    // Per-order limit exceeded. The message names the widest limit equal to it:
                    // the overall limit when all three are equal, the daily limit when it equals
                    // the daily one but is below the user limit, otherwise the per-order limit.
                    if (limit.OrderLimit == limit.DayLimit && limit.OrderLimit == limit.UserLimit) {
                        map.put("type", "每活动提示");
                        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
                        ToastUtil.showToast(activity, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.UserLimit, 2)) + "份哦");
                    } else if (limit.OrderLimit == limit.DayLimit && limit.OrderLimit < limit.UserLimit) {
                        map.put("type", "每天提示");
                        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
                        ToastUtil.showToast(activity, "加价购商品每天限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.DayLimit, 2)) + "份哦");
                    } else {
                        map.put("type", "每单提示");
                        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
                        ToastUtil.showToast(activity, "加价购商品每单限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.OrderLimit, 2)) + "份哦");
                    }


                }
            } else {
                // Daily limit exceeded; when it equals the user limit the overall message is
                // shown, otherwise the daily one.
                if (limit.DayLimit == limit.UserLimit) {
                    map.put("type", "每活动提示");
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
                    ToastUtil.showToast(activity, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.UserLimit, 2)) + "份哦");
                } else {
                    map.put("type", "每天提示");
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
                    ToastUtil.showToast(activity, "加价购商品每天限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.DayLimit, 2)) + "份哦");
                }
            }
        } else {
            // Total per-user limit exceeded, so the overall message is shown.
            map.put("type", "每活动提示");
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_CartToLook", map);
            ToastUtil.showToast(activity, "加价购活动累计限购" + FormatUtil.trimZeroDecimal(FormatUtil.formatFloat(limit.UserLimit, 2)) + "份哦");
        }
    }

    /**
     * 滚动到指定位置
     */
    private void scrollToGroupByName(String groupName) {
        // Moves the food list header to the first row of the first group with this exact name; an
        // unknown name changes nothing.
        for (int i = 0; i < leftBeans.size(); i++) {
            if (TextUtils.equals(leftBeans.get(i).name, groupName)) {
                foodListView.setHeaderView(leftBeans.get(i).groupPosition);
                break;
            }
        }
    }

    /**
     * 过滤肯定没有的菜品,过滤售光的菜品
     */
    private void validateCartFoods(ArrayList<DSFood> requirement, LinkedHashMap<String, DSFood> tmpFoodMap, HashMap<String,
            String> errorMessages, HashMap<String, DSFood> itemsOut, HashMap<String, String> vipErrors) {

        // May be null, in which case add-on items skip the limit checks below.
        LimitItem limit = foodNew.limitItem;
        float additionTatal = 0;

        for (int i = 0; i < requirement.size(); i++) {

            // Prefers the passed menu map and falls back to the host's add-on map for foods that
            // are not on the regular menu.
            DSFood food = tmpFoodMap.get(String.valueOf(requirement.get(i).FoodID));
            if (food == null) {
                food = foodNew.foodsById.get(String.valueOf(requirement.get(i).FoodID));
            }
            // A food found in neither map is reported by name and skipped. Messages are keyed by
            // name, so a later message for the same name replaces an earlier one.
            if (null == food) {
                //菜品没有了 提示没有
                errorMessages.put(requirement.get(i).Name, getResources().getString(R.string.no_food));
                continue;
            }

            // The old order's quantity is written onto the shared menu object, which is the one
            // later put into itemsOut.
            food.Quantity = requirement.get(i).Quantity;

            if (food.SoldOut == 1 && food.IsAdditionFood == 0) {
                //售光了提示售光了
                errorMessages.put(requirement.get(i).Name, getResources().getString(R.string.sold_out_food));
            }
            // An exact float comparison, so any difference from the earlier order's price is
            // reported.
            if (food.Price != requirement.get(i).Price) {
                errorMessages.put(requirement.get(i).Name, getResources().getString(R.string.price_changed));
            }
            // Only records the VIP message; the VIP check at the acceptance step below is what
            // keeps the item out of the cart.
            if (null != categoryMap.get(String.valueOf(food.FoodCatagoryID))
                    && categoryMap.get(String.valueOf(food.FoodCatagoryID)).OnlyVip == 1
                    && AppUtils.getProfile().PersonalInformation.VipStatus != 1 && food.IsAdditionFood == 0) {
                //如果是VIP专享 但是不是VIP 提示VIP专享
                vipErrors.put(requirement.get(i).Name, getResources().getString(R.string.vip_only));
            }

            // Quantity capping: the category limit takes priority over the food's MaxQuantity. For
            // example, MaxQuantity 2, QuantityLimit 0 and requested 4 give 2; MaxQuantity 5,
            // QuantityLimit 3 and requested 4 give 3.
            DSFoodCategory category = categoryMap.get(String.valueOf(food.FoodCatagoryID));
            int quantityLimit = 0;
            if (category != null) {
                quantityLimit = category.QuantityLimit;
            }
            if (food.MaxQuantity != 0 && food.MaxQuantity < requirement.get(i).Quantity
                    || quantityLimit > 0 && quantityLimit < requirement.get(i).Quantity) {
                if (category != null) {
                    Toast.makeText(foodNew, category.ExceedTips, Toast.LENGTH_SHORT).show();
                }
                if (quantityLimit > 0) {
                    food.Quantity = quantityLimit;
                } else if (food.MaxQuantity != 0) {
                    food.Quantity = food.MaxQuantity;
                }
            }

            // Runs after the cap, so a minimum larger than the cap wins; for example, minimum 2
            // and quantity 1 give 2 and a toast.
            if (food.MinOrderQuantity > 0 && food.MinOrderQuantity > food.Quantity) {
                food.Quantity = food.MinOrderQuantity;
                Toast.makeText(foodNew, String.format(getResources().getString(R.string.num_minlimit), food.Name), Toast.LENGTH_SHORT).show();
            }

            //售光、无目录、限时抢购未开始的菜品不加入
            if (food.SoldOut != 1 && food.FoodCatagoryID != 0
                    && (food.CountDown != 1 || resFood.CurrentTime >= food.SaleStartTime * 1000L)) {

                // A food whose category is missing from categoryMap is accepted with no VIP or
                // add-on checks.
                if (categoryMap.get(String.valueOf(food.FoodCatagoryID)) == null) {
                    itemsOut.put(String.valueOf(food.FoodID), food);

                } else if (categoryMap.get(String.valueOf(food.FoodCatagoryID)).OnlyVip == 0
                        || (categoryMap.get(String.valueOf(food.FoodCatagoryID)).OnlyVip == 1
                        && AppUtils.getProfile().PersonalInformation.VipStatus == 1)) {

                    // additionTatal is declared outside the loop, so each add-on item also counts
                    // the ones accepted before it. Limits here may be reached: with UserLimit 2 and
                    // TotalNum 0, a first add-on of 1 passes (1 <= 2) and a second also passes (2
                    // <= 2), while a third is dropped.
                    if (limit != null && food.IsAdditionFood == 1) {
                        if (requirement.get(i).IsAdditionFood == 1) { // 重新累加加钱购商品数量
                            additionTatal = additionTatal + food.Quantity;
                        }
                        // The price threshold and required-category test look at every item of the
                        // earlier order, not just the ones already accepted.
                        float additionPrice = calcAdditionPrice(requirement, food);      //计算活动金额门槛
                        boolean isInCart = isCategoryInCart(limit.RequiredCategoryIDs, requirement);//判断门槛分类商品是否存在
                        if ((additionPrice >= limit.PriceLimit || limit.PriceLimit == 0)//价格门槛
                                && isInCart//门槛分类
                                && (limit.TotalNum + additionTatal <= limit.UserLimit || limit.UserLimit == 0)//总限购数量
                                && (limit.TodayNum + additionTatal <= limit.DayLimit || limit.DayLimit == 0)//当日限购数量
                                && (additionTatal <= limit.OrderLimit || limit.OrderLimit == 0)) {//单笔订单限购数量
                            // The add-on is accepted only when the price threshold, the required
                            // category and all three limits pass, each limit skipped when it is 0.
                            itemsOut.put(String.valueOf(food.FoodID), food);
                        }

                    } else {
                        // Regular foods that pass the sold-out, category, start-time and VIP
                        // checks go in without limit checks.
                        itemsOut.put(String.valueOf(food.FoodID), food);
                    }

                }
            }


        }
    }


    /**
     * Adds up Quantity × Price into the cart's WaterSubtotal, so 2 × 3.5 plus 1 × 4 gives 11, then
     * appends each drink id to waterIdList without clearing it first.
     */
    private void updateWaterSubtotal(HashMap<String, DSFood> waterItems) {

        float waterSubtotal = 0;

        Set<Map.Entry<String, DSFood>> waterSet = waterItems.entrySet();
        for (Map.Entry<String, DSFood> entry : waterSet) {
            DSFood food = entry.getValue();
            waterSubtotal += food.Quantity * food.Price;
        }
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        shoppingCart.shoppingCartInfo.WaterSubtotal = waterSubtotal;
        for (DSFood food : waterItems.values()) {
            waterIdList.add(food.FoodID);
        }
    }

    /**
     * Appends each cart food id to foodIdList without clearing it, so callers start from the list
     * as it already stands.
     */
    private void collectFoodIds(Set<Map.Entry<String, DSFood>> orderItems) {

        for (Map.Entry<String, DSFood> entry : orderItems) {
            DSFood food = entry.getValue();
            foodIdList.add(food.FoodID);

        }
    }

    /**
     * 打开菜品详情
     *
     * @param isWaterBar   是否是水吧item
     * @param foodKey      key
     * @param foodImageUrl 菜品的图片
     * @param isCountDown  是否是限时抢购
     */
    void openFoodDetail(boolean isWaterBar, String foodKey,
                                ImageView foodImageUrl, boolean isCountDown) {

        //--------集合点记录 start
        List<String> f12params = new ArrayList<>();
        // Values are added in the event's field order; a missing restaurant or food gives empty
        // strings instead of nulls.
        f12params.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));//deviceId
        f12params.add(AppUtils.getAppVersionInfo()); // 版本号
        f12params.add(PageCodes.pageCode2); // pageCode
        f12params.add(AppUtils.getProfile().PersonalInformation.Mobile); // 手机号
        f12params.add(restaurant == null ? "" : restaurant.Name); // 商家名称
        f12params.add(restaurant == null ? "" : restaurant.AreaID + ""); // 商家地址id
        f12params.add(restaurant == null ? "" : restaurant.RestaurantID + ""); // 商家id
        f12params.add(dishesMap.get(foodKey) == null ? "" : dishesMap.get(foodKey).Name); // 商品名称

        // The event records the GPS longitude and latitude together with the eight values above.
        Collect.sharedInstance().recordEvent("f-12", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), f12params);
        //--------集合点记录 end

        Intent foodIntent;
        //打开菜品详情  如果是url地址 直接打开web
        if ("1".equals(dishesMap.get(foodKey).LinkEnable) && !TextUtils.isEmpty(dishesMap.get(foodKey).LinkUrl)) {
            // The web page opens only when LinkEnable is "1" and LinkUrl is not empty. From this
            // line on, dishesMap must hold foodKey, unlike the null-checked event code above.
            foodIntent = new Intent(activity, DishesInfoWeb.class);
        } else {
            //地址不可用 打开正常商品详情
            foodIntent = new Intent(activity, DishesInfo.class);
            // The countdown flag goes only to the in-app detail screen.
            foodIntent.putExtra("isCountDown", isCountDown);
        }

        // Extras hand the detail screen the add-on limits, both food maps and the restaurant, so
        // it can change the cart on its own.
        foodIntent.putExtra("AdditionLimit", foodNew.limitItem);//加钱购
        foodIntent.putExtra("dishesMap", dishesMap);
        foodIntent.putExtra("AdditionMap", (Serializable) foodNew.foodsById);

        foodIntent.putExtra("AdditionIsSHow", foodNew.hasAdditionFoods);//加价购
        foodIntent.putExtra("currentRestaurant", restaurant);//店铺信息
        foodIntent.putExtra("waterMap", waterMap);//饮料池
        foodIntent.putExtra("isWater", isWaterBar);//是否是饮料池
        // The packaging-box entry is looked up by the food's PackagingBoxID and may be null.
        foodIntent.putExtra("packagingBox", dishesMap.get(String.valueOf(dishesMap.get(foodKey).PackagingBoxID)));//打包费item
        foodIntent.putExtra("food", dishesMap.get(foodKey));//当前item

        //解析分享url
        String shareType;
        // The share type is the text after "IsShare=", so "...?IsShare=1" gives "1", while
        // "...IsShare=1&a=2" gives "1&a=2", whose length is not 1, so sharing is left off.
        if (!TextUtils.isEmpty(dishesMap.get(foodKey).LinkUrl) && dishesMap.get(foodKey).LinkUrl.contains("IsShare=")) {
            String[] shareTypes = dishesMap.get(foodKey).LinkUrl.split("IsShare=");
            shareType = shareTypes[1];
        } else {
            shareType = "";
        }
        DebugLog.log("=============菜品的ShareType是:" + shareType);

        //是否分享
        if (!TextUtils.isEmpty(shareType) && shareType.length() == 1)

            if (Integer.parseInt(shareType) == 1) {

                // Sharing extras are added only when the share type is exactly "1".
                foodIntent.putExtra("cansharefood", Integer.parseInt(shareType) == 1);
                foodIntent.putExtra("shares", (Serializable) dishesMap.get(foodKey).ShareItems);

            }


        // The action string tells the detail screen which screen to return to.
        foodIntent.putExtra("foodCategoryList", categoryMap);
        foodIntent.putExtra("isDishesInfoToWhere", "com.ralsario.DISHESINFO_TO_FOODNEW_ACTION");
        // A shared-element transition is used only on API 21 and up, when an image view is given,
        // and when the in-app detail screen (not the web page) opens.
        if (Build.VERSION.SDK_INT >= 21 && ((foodImageUrl != null)) && (!"1".equals(dishesMap.get(foodKey).LinkEnable) || TextUtils.isEmpty(dishesMap.get(foodKey).LinkUrl))) {
            String transitionName = foodImageUrl.getTransitionName();
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(foodNew,
                    foodImageUrl,
                    transitionName);
            // Started from the host with request code 1, so the host receives the result.
            foodNew.startActivityForResult(foodIntent, 1, options.toBundle());
        } else {

            foodNew.startActivityForResult(foodIntent, 1);
        }

    }

    /**
     * 判断购物车中是否存在门槛商品
     *
     * @param addCartCIDS 门槛分类
     * @param cartItems   购物车
     */
    private boolean isCategoryInCart(List<String> addCartCIDS, ArrayList<DSFood> cartItems) {
        boolean isIn = false;
        // A null category list gives false, while an empty list means no category is required and
        // gives true.
        if (addCartCIDS == null || addCartCIDS.size() <= 0) {
            if (addCartCIDS != null && addCartCIDS.size() == 0) {
                isIn = true;
            }
            return isIn;
        }
        // Returns true at the first cart item whose category is known, whose dish is on the menu
        // and not sold out, and whose category id is in the list.
        for (DSFood food : cartItems) {//购物车商品中存在  门槛商品
            DSFood dishes = dishesMap.get(String.valueOf(food.FoodID));
            if (categoryMap.containsKey(String.valueOf(food.FoodCatagoryID))) {
                if (dishes != null && dishes.SoldOut == 0) {//商品在线中规定的分类中有存在
                    isIn = addCartCIDS.contains(String.valueOf(food.FoodCatagoryID));
                }
            }
            if (isIn) {
                return isIn;
            }
        }
        return isIn;
    }

    /**
     * 更新菜品的数量
     */
    final void updateFoodCount(int foodKey, RalsaRioFoodListAdapter.Messages messages, TextView foodCount, boolean isAdd, List<FoodTags> tags) {

        // Looks in dishesMap first, then in the add-on map; keys are built as "" + id.
        DSFood food = dishesMap.get("" + foodKey);
        //加价购
        if (food == null) {
            food = foodNew.foodsById.get("" + foodKey);
        }

        // Only adds are gated. A true result from checkLoginForVip means the login screen or the
        // VIP dialog was opened, so the count stays as it is.
        if (isAdd && categoryMap.get("" + food.FoodCatagoryID) != null) {
            if (checkLoginForVip(categoryMap.get("" + food.FoodCatagoryID).OnlyVip)) {
                return;
            }
        }

        float quantity = 0;
        float quantity2 = 0;
        boolean bWater = false;

        // Whether the id is in waterMap decides which cart map is used and which badge is
        // adjusted.
        if (waterMap.containsKey(String.valueOf(foodKey))) {
            bWater = true;
        }

        // The first add of a session brings up the host's cart cover.
        if (isAdd &&
                !foodNew.isCartShowing()
                ) {
            foodNew.showCartCover();
        }

        // A change of restaurant wipes the stored last-order tables and saves the new id, so a
        // later restore cannot bring back the other restaurant's items.
        if (!lastRestaurantId.equals("" + restaurantId)) {
            DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
            DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
            AppPrefs.setPrefString("lastRestID", "" + restaurantId);
        }

        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        CartUtil cartUtil = new CartUtil(shoppingCart);
        // When row messages are given, their count view replaces the TextView argument.
        if (messages != null) {
            foodCount = messages.count;
        }
        // Current portions come from the cart, or 0 when the item is not there or no count view
        // exists.
        if (foodCount != null) {
            if (bWater) {
                quantity = cartUtil.waterExist(food.FoodID) ? shoppingCart.cartRestaurant.WaterItems.get("" + foodKey).Quantity : 0f;
            } else {
                quantity = cartUtil.exist(food.FoodID) ? shoppingCart.cartRestaurant.OrderFoodItems.get("" + foodKey).Quantity : 0f;
            }
        }
        if (isAdd) {//加一份的逻辑

            // Add rule: a first add jumps to MinOrderQuantity (for example 2), a fractional amount
            // rounds up (2.5 to 3), and a whole amount grows by one (3 to 4).
            if (quantity == 0f) {

                quantity2 = food.MinOrderQuantity;

            } else {
                if (FormatUtil.hasDecimalPart(quantity)) {
                    quantity2 = FormatUtil.ceilFloat(quantity);
                } else {
                    quantity2 = quantity + 1;
                }
            }
            foodCount.setText(FormatUtil.formatNumber(quantity2, "#######.##"));

        } else {//减一份的逻辑


            // Subtract rule with minimum 2: 4 becomes 3, 2.5 drops to 1.5 and is raised back to 2,
            // and 2 or less becomes 0, which removes the item.
            quantity2 = 0;
            if (quantity > food.MinOrderQuantity) {
                quantity2 = quantity - 1;

                if (quantity2 < food.MinOrderQuantity) {
                    quantity2 = food.MinOrderQuantity;
                }
            }


            String qStr = FormatUtil.formatNumber(quantity2, "#######.##");
            // A zero count is shown as empty text instead of "0".
            foodCount.setText(qStr.equals("0") ? "" : qStr);

        }

        // Checked before this change is applied: an empty cart is stamped with this restaurant's
        // details, and a chosen delivery calendar is dropped when no delivery time is set.
        if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size() == 0 && RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.size() == 0) {
            shoppingCart.cartRestaurant.RestaurantID = restaurantId;
            shoppingCart.cartRestaurant.IsPre = restaurant.IsPre;
            shoppingCart.cartRestaurant.ApplyArea = restaurant.ApplyArea;
            shoppingCart.AreaID = restaurant.AreaID;
            shoppingCart.cartRestaurant.RestaurantName = restaurant.Name;
            if (shoppingCart.shoppingCartInfo.DeliveryTime == 0) {
                shoppingCart.shoppingCartInfo.calendar = null;
            }

        }

        //****************************************************

        if (isAdd) {//单品加1 的各个分支


            // A drink not yet in the cart is added and its id recorded; an existing one gets the
            // new quantity.
            if (bWater) {
                //饮料处理的逻辑
                if (!cartUtil.waterExist(foodKey)) {
                    cartUtil.addWater(shoppingCart, food, quantity2);

                    updateCartIds(food.FoodID, true, bWater);
                } else {
                    cartUtil.modWater(shoppingCart, food, quantity2);
                }
                // The water-bar badge changes by the difference in portions, so going from 0 to 2
                // adds 2.
                parentAdapter.addCountByName(getResources().getString(
                                R.string.water_bar),
                        (quantity2 - quantity));
                updateFoodInBackground(true, true, food);

            } else {

                //普通菜品处理的逻辑
                if (!cartUtil.exist(foodKey)) {

                    // The quantity is parsed back from the count text set above. An add-on food
                    // missing from dishesMap is also entered through addAdditionFood.
                    cartUtil.addFood(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    if(dishesMap.get("" + foodKey) == null){
                        cartUtil.addAdditionFood(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    }

                    updateCartIds(foodKey, true, bWater);
                } else {

                    if(dishesMap.get("" + foodKey) == null){
                        cartUtil.modAdditionFoodQuantity(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    }
                    cartUtil.modFoodQuantity(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                }

                // The category badge changes by the same difference in portions.
                parentAdapter.addCountByCategoryId(food.FoodCatagoryID, (quantity2 - quantity));

                // Records the change on a background thread so the UI thread is not held up.
                updateFoodInBackground(true, false, food);

            }
        } else {
            //减一的分支

            if (quantity2 > 0) {// 单品减1的各个分支
                // A subtraction that leaves a positive amount only changes the quantity; the cart
                // id lists stay as they are.
                if (bWater) {
                    cartUtil.modWater(shoppingCart, food, quantity2);
                    parentAdapter.addCountByName(getResources().getString(
                                    R.string.water_bar),
                            (quantity2 - quantity));
                    updateFoodInBackground(false, true, food);
                } else {

                    cartUtil.modFoodQuantity(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    if (dishesMap.get("" + foodKey) == null) {
                        cartUtil.modAdditionFoodQuantity(Float.parseFloat(foodCount.getText().toString()), restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    }
                    parentAdapter.addCountByCategoryId(food.FoodCatagoryID, (quantity2 - quantity));
                    updateFoodInBackground(false, false, food);
                }
            } else {//quantity2=0 减一的分支

                //饮料处理逻辑
                if (bWater) {
                    cartUtil.delWater(shoppingCart, food);
                    parentAdapter.addCountByName(getResources().getString(
                                    R.string.water_bar),
                            (quantity2 - quantity));
                    updateFoodInBackground(false, true, food);
                } else {
                    // 普通菜品删除
                    cartUtil.delFood(restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    if (dishesMap.get("" + foodKey) == null) {
                        cartUtil.delAdditionFood(restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
                    }
                    parentAdapter.addCountByCategoryId(food.FoodCatagoryID, (quantity2 - quantity));
                    updateFoodInBackground(false, false, food);
                }

                // The id leaves the cart id list only when the item itself was removed.
                updateCartIds(food.FoodID, false, bWater);

            }

        }

        // Refreshes run after every cart change so that the cart bar, the purchase bar, the badges
        // and the rows all show the same cart.
        foodNew.refreshCart();
        foodNew.refreshPurchaseView();

        // Both adapters are redrawn so badges and row counts show the cart as it now stands.
        parentAdapter.notifyDataSetChanged();
        foodAdapter.notifyDataSetChanged();

        foodNew.updatePurchaseIcon();

    }

    /**
     * 创建一个fragment实例
     */
    public static FoodListFragment newInstance() {

        // Uses the no-argument constructor; all data is read later from the host in initData.
        FoodListFragment fragment = new FoodListFragment();

        return fragment;
    }


    /**
     * 建立分组
     */
    private void buildLeftGroups(int hotFoodCount) {

        //添加显示热销商品
        if (restaurant.SupportHotFoods == 1) {
            // The hot group appears only when the restaurant supports hot foods and at least one
            // hot food exists.
            LeftBean leftBean3 = new LeftBean();
            leftBean3.name = RalsarioApplication.getInstance().getResources().getString(R.string.label_food_hotcatagory);
            // 分组里商品的数量赋值
            leftBean3.size = hotFoodCount;
            // 加入描述
            leftBean3.desc = "";
            if (leftBean3.size > 0) {
                leftBeans.add(leftBean3);
            }
        }

        //添加目录信息
        String cateName = "";

        if (categoryLinkList != null) {

            // A category is skipped when its name equals the last group added, so consecutive
            // categories with the same name merge into one group. Add-on categories never get a
            // group.
            for (DSFoodCategory category : categoryLinkList) {

                if (!TextUtils.equals(cateName, category.Name)) {
                    // 加钱购商品不添加到左边分组列表里
                    if (category.IsAddition == 0) {
                        cateName = category.Name;
                        LeftBean leftBean2 = new LeftBean();
                        leftBean2.name = category.Name;
                        // 分组里商品的数量赋值
                        leftBean2.size = category.FoodTotal;
                        //加入分组id
                        leftBean2.foodCategoryID = category.FoodCatagoryID;
                        // 加入描述
                        leftBean2.desc = category.Desc;
                        // VIP groups are held back and their category ids recorded for
                        // buildFoodRow.
                        if (category.OnlyVip == 1) {
                            vipOnlyCategoryIds.add(category.FoodCatagoryID);
                            // 如果是VIP专享，放到专门的数组里，后边将这些VIP分组处理到前面
                            vipLeftBeans.add(leftBean2);


                        } else {
                            leftBeans.add(leftBean2);
                        }
                    }
                }
            }

        }
        //处理VIP商品列表
        for (int i = 0; i < vipLeftBeans.size(); i++) {
            // Inserting each at index i keeps the VIP groups in their own order at the very top.
            // For example, [Hot, A] plus [V1, V2] becomes [V1, V2, Hot, A].
            leftBeans.add(i, vipLeftBeans.get(i));
        }
        // Emptied so a later call starts with no leftover VIP groups.
        vipLeftBeans.clear();

        //处理饮料池
        if (waterMap != null) {
            // The water-bar group goes last, its size being the number of drinks.
            if (waterMap.size() != 0) {
                LeftBean leftBean = new LeftBean();
                leftBean.name = RalsarioApplication.getInstance().getResources().getString(R.string.water_bar);
                leftBean.desc = "";
                leftBean.size = waterMap.size();
                if (leftBean.size > 0) {
                    leftBeans.add(leftBean);
                }
            }
        }
    }


    /**
     * Returns a new map of the cart's food entries flagged IsAdditionFood = 1, keyed by id; it is
     * empty, never null, when there are none.
     */
    private Map<String, DSFood> getAdditionFoodMap() {
        Map<String, DSFood> hashMap = new HashMap<String, DSFood>();
        DSFood cartItem;
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        for (DSFood orderFoodItem : shoppingCart.cartRestaurant.OrderFoodItems.values()) {
            cartItem = orderFoodItem;
            if (cartItem.IsAdditionFood == 1) {
                hashMap.put(String.valueOf(cartItem.FoodID), cartItem);
            }
        }
        return hashMap;
    }


    /**
     * 购物车的页面加载流程
     */
    private void loadCart() {

        // Must run first, because every restore path below reads dishesMap, foodMap and
        // categoryMap, and showParentList needs foodAdapter.
        initFoodMaps();

        //注册刷新购物车广播
        registerChangeReceiver();

        // 恢复商品逻辑
        String lastRestID = AppPrefs.getPrefString("lastRestID");

        // Restore priority: repeated order, then preset list, then the last order when this is the
        // same restaurant as last time, otherwise just the menu.
        if (restoreFromOrder) {
            //从更多订单跳转过来
            restoreOrderItems();

        } else if (restoreFromPreset) {
            restoreHighlightedFoods();

            // 检查是否上次点餐的店
        } else if ((String.valueOf(restaurantId)).equals(lastRestID)) {
            // Same restaurant: stored rows are restored when either stored table has rows; with a
            // target food, checkPendingFood then selects it. With no stored rows the plain list is
            // shown.
            if (targetFoodId == 0
                    && ((TableExistence.tableExists("LastResOrderFoodItems") && TableExistence.tableHasRows("LastResOrderFoodItems"))
                    || (TableExistence.tableExists("LastResWaterItems") && TableExistence.tableHasRows("LastResWaterItems")))) {
                //之前点过此商家  没有目标菜品  之前购物车中有值  重新获取
                restoreFromLastOrder();

            } else if (targetFoodId == 0) {
                //之前点过此商家  没有目标菜品  之前购物车中没有值  显示商品列表视图

                showParentList();

                sendAnimationBroadcast();
                sendViewStatus(true, true);
                checkPendingFood();

            } else if ((targetFoodId != 0)
                    && ((TableExistence.tableExists("LastResOrderFoodItems") && TableExistence.tableHasRows("LastResOrderFoodItems"))
                    || (TableExistence.tableExists("LastResWaterItems") && TableExistence.tableHasRows("LastResWaterItems")))) {
                //有目标菜品  之前点过此家 直接加购之前的商品

                restoreFromLastOrder();
                checkPendingFood();

            } else {

                showParentList();

                sendAnimationBroadcast();
                sendViewStatus(true, true);

                checkPendingFood();
            }
        } else {
            //显示商品列表视图
            showParentList();

            sendAnimationBroadcast();
            sendViewStatus(true, true);
            checkPendingFood();
        }
    }

    /**
     * 初始化菜品视图
     */
    private void initFoodMaps() {

        // The host may give no hot foods, and rebuildAdapter reads this map's size.
        if (hotFoodMap == null) {
            hotFoodMap = new LinkedHashMap<String, DSFood>();
        }


        // A fresh combined map on each call, so foods removed from the menu do not linger.
        dishesMap = new LinkedHashMap<String, DSFood>();
        if (foodMap != null) {
            dishesMap.putAll(foodMap);
        }
        if (waterMap != null) {
            dishesMap.putAll(waterMap);
        }
        // Without a restaurant the cart is emptied and the host is finished.
        if (restaurant == null) {
            // 清空餐篮中数据
            CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
            cartUtil.empty();
            foodNew.finish();
        }
        // Cities are loaded here for checkRestaurantClosed's pause check.
        cityMap = CityStore.loadCities();
        // A single skip: the flag is cleared here and the rebuild runs on the next call.
        if (skipNextReload) {
            skipNextReload = false;
        } else {
            rebuildAdapter();
        }


    }

    /**
     * Rebuilds the whole food list: sorted foods, groups, row maps and a new row adapter attached
     * to foodListView, followed by highlight scrolling and a delayed page load.
     */
    private void rebuildAdapter() {
        //每次刷新的时候清空数据  重新排序
        sortedFoods.clear();
        if (foodMap != null) {
            if (foodMap.values() != null) {
                // Only on-site foods with a known category are listed; the rest stay in foodMap
                // for cart use.
                for (DSFood food : foodMap.values()) {
                    if (food.OnSite == 1 && food.FoodCatagoryID != 0) {
                        if (categoryMap.get(String.valueOf(food.FoodCatagoryID)) != null) {
                            sortedFoods.add(food);
                        }
                    }
                }
            }
        }
        // Collections.sort is stable, so after the second sort below the necessary-first order
        // decides, and ranking order breaks ties.
        Collections.sort(sortedFoods, (new FoodRankingAscComparator(this)));

        Collections.sort(sortedFoods, (new NecessaryFoodFirstComparator(this)));

        ArrayList<DSFood> hotFoodList = new ArrayList<DSFood>();

        hasHotFoods = hotFoodMap.size() != 0;
        int hotFoodCount = 0;

        if (hasHotFoods) {
            // Hot foods are sorted and put at the front, so they fill the first hotFoodList.size()
            // slots, which the category loop below skips.
            hotFoodList.addAll(hotFoodMap.values());

            Collections.sort(hotFoodList, (new FoodRankingComparator(this)));
            //将热销商品加入到sortedFoods中
            sortedFoods.addAll(0, hotFoodList);
            hotFoodCount = hotFoodList.size();
        }

        //建立分组
        if (!categoriesAdded) {
            buildLeftGroups(hotFoodCount);
            categoriesAdded = true;
        }
        foodItems = new ArrayList<Map<String, Object>>();

        // For each group, groupPosition is the row index where its rows begin. For example, a hot
        // group of 3 rows followed by category A gives A a groupPosition of 3.
        for (int i = 0; i < leftBeans.size(); i++) {
            LeftBean leftBean = leftBeans.get(i);
            Map<String, Object> foodItem = new HashMap<String, Object>();
            // 分组描述
            String catagoryName = "";

            String excerpt = "";//分组标题
            // The water-bar group shows a notice text as its header; other groups show their own
            // name.
            if (TextUtils.equals(leftBean.name,
                    activity.getString(R.string.water_bar))) {
                excerpt = activity
                        .getString(R.string.water_bar_notice);
            } else {
                excerpt = leftBean.name;
            }
            catagoryName = leftBean.desc;
            // The hot group's rows use NecessaryFoodPriorityComparator, a different order from the
            // one used when the hot foods were put at the front of sortedFoods.
            if (TextUtils.equals(leftBean.name, RalsarioApplication.getInstance().getResources().getString(R.string.label_food_hotcatagory))) {

                ArrayList<DSFood> hotFoods = new ArrayList<DSFood>();

                hotFoods.addAll(hotFoodMap.values());
                // 热销商品列表放到排序列表里进行排序
                Collections.sort(hotFoods, (new NecessaryFoodPriorityComparator(this)));
                if (foodItems.size() == 0) {
                    leftBean.groupPosition = 0;
                } else {
                    leftBean.groupPosition = foodItems.size();
                }

                for (DSFood hotFood : hotFoods) {
                    Map<String, Object> hotFoodItem = buildFoodRow(hotFood, excerpt, catagoryName, i);
                    foodItems.add(hotFoodItem);
                }

            } else {

                if (foodItems.size() == 0) {
                    leftBean.groupPosition = 0;
                } else {
                    leftBean.groupPosition = foodItems.size();
                }

                // Category rows are matched by category name, so foods of merged categories with
                // the same name all land in that group.
                for (int j = hotFoodList.size(); j < sortedFoods.size(); j++) {
                    DSFood food = sortedFoods.get(j);
                    DSFoodCategory foodCategory = categoryMap.get(String.valueOf(food.FoodCatagoryID));
                    if (foodCategory != null) {
                        if (TextUtils.equals(leftBean.name, foodCategory.Name)) {
                            Map<String, Object> foodItem1 = buildFoodRow(food, excerpt, catagoryName, i);
                            foodItems.add(foodItem1);
                        }
                    }
                }
            }

            // The water-bar group also ran through the branch above, which found no rows for it;
            // groupPosition is set again here before the drink rows are added.
            if (TextUtils.equals(leftBean.name, RalsarioApplication.getInstance().getResources().getString(R.string.water_bar))) {
                if (foodItems.size() == 0) {
                    leftBean.groupPosition = 0;
                } else {
                    leftBean.groupPosition = foodItems.size();
                }
                for (Map.Entry<String, DSFood> entry : waterMap.entrySet()) {
                    DSFood food = entry.getValue();

                    Map<String, Object> waterItem = buildFoodRow(food, excerpt, catagoryName, i);
                    foodItems.add(waterItem);
                }
            }
        }
        // A new adapter is built on each rebuild with the restaurant status and the time offset
        // for countdowns.
        foodAdapter = new RalsaRioFoodListAdapter(restaurant.RestaurantStatus, this, activity, foodItems, restaurant, mobileTimeOffset);
        foodAdapter.setWaterFoods(this);

        // Depends on foodAdapter, so it must follow the adapter's creation.
        startCountDown();

        LinearLayoutManager llManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        foodListView.setLayoutManager(llManager);
        foodListView.setAdapter(foodAdapter);
        // setOnScrollListener replaces the earlier listener, while addOnScrollListener and
        // addItemDecoration add to the ones already attached.
        foodListView.setOnScrollListener(new FoodListScrollListener(this));
        foodListView.addOnScrollListener(new FoodGroupScrollListener(this, llManager));

        ItemRefreshListener decoration = new ItemRefreshListener(foodAdapter);
        foodListView.addItemDecoration(decoration);

        foodAdapter.setAnimatorCallback(new FoodListAnimatorCallback(this, decoration));
        foodAdapter.setListener(onFoodSelectListener);


        // highlightPosition becomes the first row whose "highlighted" value is 1; with none, it
        // keeps its earlier value.
        if (hasHighlight) {
            for (int x = 0; x < foodItems.size(); x++) {
                // 标记高亮的菜品位置
                if ("1".equals(String.valueOf(foodItems.get(x).get("highlighted")))) {
                    highlightPosition = x;
                    break;
                }
            }
            scrollToHighlight();
        }
        // The page loader runs 200 ms later on the main thread, after the list has had time to lay
        // out.
        new Handler().postDelayed(new FoodListPageLoader(this), 200);
        foodAdapter.setScrollState(0);

        searchFoodNames = new ArrayList<String>();

        //搜索的菜品名称展示
        for (Map<String, Object> foodItem : foodItems) {
            // Keeps at most the first six row names for the search screen.
            searchFoodNames.add((String) foodItem.get("c"));
            if (searchFoodNames.size() >= 6) {
                break;
            }
        }
    }

    /**
     * 滑动到高亮位置
     */
    final void scrollToHighlight() {
        // Groups past index 7 collapse the host's app bar so the row can be brought into view.
        if ((Integer) foodItems.get(highlightPosition).get("groupNum") > 7) {
            foodNew.collapseAppBar();
        }
        // When the row before belongs to the same group, scrolling stops one row higher, so the
        // highlighted row is not the first row shown.
        if (highlightPosition - 1 >= 0 && highlightPosition < foodItems.size() && foodItems.get(highlightPosition).get("groupNum") == foodItems.get(highlightPosition - 1).get("groupNum")) {
            ((LinearLayoutManager) foodListView.getLayoutManager()).scrollToPositionWithOffset(highlightPosition - 1, 0);
        } else {
            ((LinearLayoutManager) foodListView.getLayoutManager()).scrollToPositionWithOffset(highlightPosition, 0);
        }
    }

    /**
     * 刷新购物车广播
     */
    private void registerChangeReceiver() {
        // A receiver is created and registered on each call; onDestroyView unregisters only the
        // last one stored here.
        changeReceiver = new ChangeFoodActivityVariable(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsario.CHANGEFOODACTIVITYVARIABLE");
        foodNew.registerReceiver(changeReceiver, intentFilter);
    }

    /**
     * 商品列表视图
     */
    private void showParentList() {


        foodListView.setVisibility(View.VISIBLE);
        foodParentListView.setVisibility(View.VISIBLE);

        // A new category adapter over leftBeans, opened with the current selection and the
        // hot-food flag.
        parentAdapter = new CategoryRecyclerAdapter(activity, this, R.layout.frame_food_list_parent_row,
                leftBeans, categoryMap, restaurant, currentGroup, hasHotFoods);

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        foodParentListView.setLayoutManager(llm);
        foodParentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(this);
        // The host's search control calls onDone on this fragment.
        foodNew.setSearchListener(this);

        foodNew.updateCartView();
        foodNew.setCartVisibility(0);

        // Clears the one-shot skip so the next initFoodMaps rebuilds the rows.
        skipNextReload = false;
        parentAdapter.updateCounts();

        parentAdapter.notifyDataSetChanged();

        // Selects the group of the highlighted row; foodItems must contain highlightPosition.
        if (hasHighlight) {
            setCurrentGroup((Integer) foodItems.get(highlightPosition).get("groupNum"));
        }

        foodAdapter.notifyDataSetChanged();


    }

    /**
     * Returns true when the current city is paused or the area is paused, each after showing its
     * pause prompt, or silently when RestaurantStatus is 2. The city check comes first.
     */
    private boolean checkRestaurantClosed() {

        DSCity city = cityMap.get("" + LocationHelper.getCurrentLandmark().CityID);
        if (null != city && 0 == city.IsOpening) {
            String msg = RalsarioApplication.getInstance().getResources().getString(R.string.label_ok);
            DialogHelper.showSingleButtonDialog((Activity) foodNew, city.PausePrompt, msg, (OnSingleButtonClickListener) null);
            return true;

        } else if (null != area && 0 == area.IsOpening) { // 区域暂停营业
            String msg = RalsarioApplication.getInstance().getResources().getString(R.string.label_ok);
            DialogHelper.showSingleButtonDialog((Activity) foodNew, area.PausePrompt, msg, (OnSingleButtonClickListener) null);
            return true;
        }
        if (restaurant.RestaurantStatus == 2) {
            return true;
        }
        return false;
    }

    /**
     * Stored last-order tables older than 24 hours (86,400,000 ms) since the last selection are
     * deleted, and true is returned.
     */
    private boolean clearExpiredCart() {
        boolean flag = false;
        long lastSelctedDishesTime = AppPrefs.getPrefLong("lastSelectDishesTime");
        if (System.currentTimeMillis() - lastSelctedDishesTime > 86400000L) {// 购物车已超过24个小时没选商品
            flag = true;
            DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
            DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
        }
        return flag;

    }

    /**
     * Recalculates the subtotal against dishesMap, stamps the cart with this restaurant's details
     * and always clears the delivery calendar.
     */
    private void syncCartRestaurant() {
        CartUtil cartUtil = new CartUtil(RalsaRioSession.getInstance().getCurrentCart());
        cartUtil.calcSubtotal(restaurant, dishesMap);
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.RestaurantID = restaurantId;
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.IsPre = restaurant.IsPre;
        RalsaRioSession.getInstance().getCurrentCart().AreaID = restaurant.AreaID;
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.ApplyArea = restaurant.ApplyArea;
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.RestaurantName = restaurant.Name;
        RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.calendar = null;
    }


    private void startCountDown() {
        // Each rebuild replaces the task; stopCountDown cancels only the one stored last.
        countDownTask = CountDownTask.create();
        foodAdapter.setCountDownTask(countDownTask);
    }

    private void stopCountDown() {
        // The adapter lets go of the task before it is cancelled; startCountDown must have run
        // first.
        foodAdapter.setCountDownTask((CountDownTask) null);
        countDownTask.cancel();
    }

    /**
     * Builds one row map from a food and its group header, description and group index; the
     * adapters read these keys.
     */
    public Map<String, Object> buildFoodRow(DSFood food, String excerpt, String catagoryName, int group) {
        Map<String, Object> foodItem = new HashMap<String, Object>();
        foodItem.put("c", food.Name);//名称
        foodItem.put("id", "" + food.FoodID);//id
        foodItem.put("c1", FormatUtil.formatNumber(food.Price, "#######.##"));//价格
        foodItem.put("unit", food.Unit);//商品的单位
        foodItem.put("remark", food.Remark);//备注
        foodItem.put("tags", food.Tags);//商品标签
        foodItem.put("soldOut", food.SoldOut);//是否售光
        foodItem.put("foodUrl", food.BigPicture);
        foodItem.put("foodtype", food.FoodType);
        foodItem.put("g", excerpt);
        foodItem.put("desc", catagoryName);
        foodItem.put("groupNum", group);//分组位置

        //处理VIP商品数据
        if (vipOnlyCategoryIds.size() > 0) {
            foodItem.put("isVipOnly", 0);
            for (Integer id : vipOnlyCategoryIds) {
                if (food.FoodCatagoryID == id) {
                    foodItem.put("isVipOnly", 1);
                    break;
                }
            }
        } else {
            foodItem.put("isVipOnly", 0);
        }
        //处理显示限时的商品
        foodItem.put("countDown", food.CountDown);
        foodItem.put("saleStartTime", food.SaleStartTime);

        // Sets HighLighted on the shared food object itself; nothing here sets it back to 0.
        if (hasHighlight) {
            String[] highlightIds = highlightFoodIds.split(",");
            for (int x = 0; x < highlightIds.length; x++) {
                // 榜单的菜品逻辑
                if (highlightIds[x].equals(String.valueOf(food.FoodID))) {
                    food.HighLighted = 1;
                }

            }
        }
        foodItem.put("highlighted", food.HighLighted);

        // An unknown category gives a limit of 0 and empty tips.
        int quantityLimit = 0;
        String exceedTips = "";
        if (categoryMap.get(String.valueOf(food.FoodCatagoryID)) != null) {
            quantityLimit = categoryMap.get(String.valueOf(food.FoodCatagoryID)).QuantityLimit;
            exceedTips = categoryMap.get(String.valueOf(food.FoodCatagoryID)).ExceedTips;
        }
        foodItem.put("quantityLimit", quantityLimit);
        foodItem.put("foodCategoryID", food.FoodCatagoryID);
        foodItem.put("exceedTips", exceedTips);

        return foodItem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = getActivity(); //获得父容器activity
        // The host must be a FoodNew; the cast fails for any other activity.
        foodNew = (FoodNew) getActivity(); //获得父容器activity 可以直接操作父容器的控件

        canShowDetail = true;

        // Both lists must exist before loadCart, which fills them through buildLeftGroups and
        // rebuildAdapter.
        vipOnlyCategoryIds = new ArrayList<>();
        sortedFoods = new ArrayList<>();

        // 获取用户当前地址对应的区域
        area = (DSArea) AreaStore.loadAreas().get(String.valueOf(LocationHelper.getCurrentLandmark().AreaId));
        // With no stored area the empty area is used, so later reads of area fields need no null
        // check.
        if (area == null) {
            area = new DSArea();
        }

        restaurant = foodNew.businessDetails;
        // The host's businessDetails must be set before this fragment initializes.
        restaurantId = restaurant.RestaurantID;
        resFood = foodNew.resFood;
        if (resFood != null) {
            // Computed only when menu data exists; otherwise foodMap and waterMap stay null.
            mobileTimeOffset = resFood.CurrentTime - System.currentTimeMillis();
            foodMap = resFood.foodList;
            waterMap = resFood.waterList;
        }
        hotFoodMap = foodNew.foods;
        categoryMap = foodNew.foodCategories;


        categoryLinkList = foodNew.categoryList;


        //是否是更多订单中找过来的
        restoreFromOrder = foodNew.orderAgain;
        orderDetail = foodNew.orderDetail;

        restoreFromPreset = foodNew.fromWeb;
        hasHighlight = foodNew.highLighted;
        highlightFoodIds = foodNew.foodId;
        highlightQuantities = foodNew.foodCount;


        //加载购物车中的数据
        loadCart();


        // Read after loadCart, so it is set by the time updateFoodCount compares it on a user tap.
        lastRestaurantId = AppPrefs.getPrefString("lastRestID");


    }

    @Override
    public void onItemClick(View view, int position) {

        // With 8 or more groups a tap on the last group is ignored. For example, with 9 groups
        // position 8 does nothing, while with 7 groups every position works.
        if (leftBeans.size() < 8 || position != leftBeans.size() - 1) {
            scrollLocked = false;
            currentGroup = position;
            parentAdapter.setSelectedPosition(currentGroup);
            parentAdapter.notifyDataSetChanged();
            // The food list jumps to the tapped group's first row.
            scrollToGroupByName(leftBeans.get(position).name);

            //=========点击了水吧==========
            if (waterMap != null && waterMap.size() != 0
                    && position == (leftBeans.size() > 8 ? leftBeans.size() - 2 : leftBeans.size() - 1)) {

                //--------集合点记录 start
                List<String> f20params = new ArrayList<>();
                // Reached when the tapped index is the one treated as the water bar: the last
                // group when there are 8 or fewer, otherwise the second to last. Values follow the
                // order of the other event, without the food name.
                f20params.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));//deviceId
                f20params.add(AppUtils.getAppVersionInfo()); // 版本号
                f20params.add(PageCodes.pageCode2); // pageCode
                f20params.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? AppUtils.getProfile().PersonalInformation.Mobile : ""); //手机号
                f20params.add(restaurant == null ? "" : restaurant.Name); // 商家名称
                f20params.add(restaurant == null ? "" : restaurant.AreaID + ""); // 商家地址id
                f20params.add(restaurant == null ? "" : restaurant.RestaurantID + ""); // 商家id
                Collect.sharedInstance().recordEvent("f-20", LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), f20params);
                //--------集合点记录 end


                com.umeng.analytics.MobclickAgent.onEvent(activity.getApplicationContext(), "Visit_WaterBar");
            }

        }

    }

    public void addFoodToCart(DSFood food) {
        // 只有vip用户才可选择VIP专属商品
        boolean restaurantIsClosed = false;
        // Items in a VIP category need both VipStatus 1 and VipEffective.Status 1; otherwise the
        // method returns and nothing is added.
        DSFoodCategory category = categoryMap.get(String.valueOf(food.FoodCatagoryID));
        if (category != null && category.OnlyVip == 1) {
            Profile profile = AppUtils.getProfile();
            if (profile.PersonalInformation.VipStatus != 1
                    || profile.VipEffective.Status != 1) {
                return;
            }
        }
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();

        // The cart is stamped with this restaurant when it holds no foods yet.
        if (shoppingCart.cartRestaurant.OrderFoodItems.size() == 0) {
            syncCartRestaurant();
        }
        CartUtil cartUtil = new CartUtil(shoppingCart);

        // The closed check runs only for items not yet in the cart; the item is still added, and
        // only the badge and list refresh are skipped.
        if (!cartUtil.exist(food.FoodID)) {
            com.umeng.analytics.MobclickAgent.onEvent(foodNew, "Method2ForFoodSelecting");
            restaurantIsClosed = checkRestaurantClosed();
        }
        // Adds the food's minimum order quantity, along with its packaging-box entry.
        cartUtil.addFood(food.MinOrderQuantity, restaurant, food, dishesMap.get(String.valueOf(food.PackagingBoxID)));
        cartUtil.calcSubtotal(restaurant, dishesMap);


        // Rebuilds both id lists from the cart after the add.
        syncIdLists();//刷新购物车
        if (!restaurantIsClosed) {
            parentAdapter.updateCounts();
            parentAdapter.notifyDataSetChanged();

            foodAdapter.notifyDataSetChanged();
        }
    }

    public void sendViewStatus(boolean isAddorSub, boolean isNotClickParDetail) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The host reads "show" and "isForbidden" from the "bundle" extra of this broadcast.
        bundle.putBoolean("show", isAddorSub);
        bundle.putBoolean("isForbidden", isNotClickParDetail);
        intent.putExtra("bundle", bundle);
        intent.setAction("com.ralsario.FOODVIEWSTATUSCONTROLER");
        activity.sendBroadcast(intent);
    }

    public void updateFoodInBackground(boolean bAdd, boolean bWater, DSFood food) {

        // Each call starts a new thread that records the add or remove event.
        new Thread(new FoodEventRecorder(this, bWater, food, bAdd)).start();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.food_list_fragment;
    }

    public void selectFoodAndScroll(DSFood food) {


        // The food goes into the cart before the scroll logic.
        addFoodToCart(food);
        com.umeng.analytics.MobclickAgent.onEvent(foodNew, "Method2ForFoodSelecting");
        // 选中的商品在左侧进行相应跳转
        if (shouldScroll) {
            // Finds the row of targetFoodId; if none matches, highlightPosition keeps its earlier
            // value.
            for (int j = 0; j < foodItems.size(); j++) {
                if (TextUtils.equals(String.valueOf(targetFoodId), String.valueOf(foodItems.get(j).get("id")))) {
                    highlightPosition = j;
                    break;
                }
            }
            // The left list scrolls to the food's group and selects it as a tap would; the delayed
            // runnable then runs 100 ms later.
            int groupNum = (Integer) foodItems.get(highlightPosition).get("groupNum");
            foodParentListView.scrollToPosition(groupNum);
            onItemClick(null, groupNum);
            foodListView.postDelayed(new FoodListLoadRunnable(this), 100);

        }

    }

    /**
     * 判断用户VIP权限
     *
     * @param onlyVip 商品是否只有VIP才能购买  0代表不是只有VIP才能购买 1代表只有VIP才能购买
     * @return true 需要登录或开通VIP，不能操作购物车数量  false 可以操作购物车数量
     */
    public boolean checkLoginForVip(int onlyVip) {

        // Non-VIP items always pass. VIP items send a logged-out user to login with request code
        // 2, and show the VIP dialog to a logged-in user whose VipStatus is not 1.
        if (onlyVip == 1) {
            if (!RalsaRioSession.getInstance().isLogined) {
                // 跳转至登录页面进行登录
                Intent intent = new Intent();
                intent.setClass(activity,
                        LoginActivity.class);
                intent.putExtra("isWhere", true);
                intent.putExtra("login_for_add_to_cartview", true);
                startActivityForResult(intent, 2);
                return true;
            } else if (RalsaRioSession.getInstance().isLogined) {
                if (AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
                    showVipDialog();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 选中目标商品
     */
    public void checkPendingFood() {

        // A target that is not on the menu gets a not-available dialog, and the list is not
        // scrolled to it.
        if (targetFoodId != 0 && foodMap.get("" + targetFoodId) == null) {

            String msg = RalsarioApplication.getInstance().getResources().getString(R.string.label_payment_confirm);
            DialogHelper.showSingleButtonDialog((Activity) foodNew,
                    RalsarioApplication
                            .getInstance()
                            .getResources()
                            .getString(
                                    R.string.ralsario_error_dish_nohave),
                    msg, (OnSingleButtonClickListener) null);
            shouldScroll = false;// 告知跳转后不滚动
        } else if (targetFoodId != 0
                &&

                (foodMap.get("" + targetFoodId).FoodCatagoryID == 0
                        ||
                        categoryMap.get(String.valueOf(foodMap.get("" + targetFoodId).FoodCatagoryID)) == null)
                ) {
            // A target with no category, or with a category missing from categoryMap, is left
            // alone without a message.
            shouldScroll = false;
        } else {
            if (targetFoodId != 0 && foodMap.get("" + targetFoodId) != null) {
                // A sold-out target gets a dialog and is not scrolled to.
                if (foodMap.get("" + targetFoodId).SoldOut == 1) {
                    String msg = RalsarioApplication.getInstance().getResources().getString(R.string.label_payment_confirm);
                    DialogHelper.showSingleButtonDialog(
                            (Activity) foodNew,
                            RalsarioApplication
                                    .getInstance()
                                    .getResources()
                                    .getString(
                                            R.string.prompt_food_Sold_out),
                            msg, (OnSingleButtonClickListener) null);
                    shouldScroll = false;// 售光告知跳转后不滚动
                } else if (foodMap.get("" + targetFoodId).SoldOut != 1
                        && (categoryMap.get("" + foodMap.get("" + targetFoodId).FoodCatagoryID)).OnlyVip == 1
                        && RalsaRioSession.getInstance().isLogined
                        && AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
                    // A logged-in user without VIP gets the VIP dialog for a VIP-only target.
                    showVipDialog();
                } else if (foodMap.get("" + targetFoodId).SoldOut != 1
                        && restaurant.RestaurantStatus != 2) {
                    // Otherwise, when the restaurant is not closed (status 2), the target is added
                    // to the cart and the list moves to its group.
                    DSFood f = foodMap.get("" + targetFoodId);
                    selectFoodAndScroll(f);
                    targetFoodId = -1;// 每次跳转之后都清空
                    if (f != null) {
                        DSFoodCategory dsFoodCategory = categoryMap.get(String.valueOf(f.FoodCatagoryID));
                        if (dsFoodCategory != null) {
                            scrollToGroupByName(dsFoodCategory.Name);
                        }
                    }
                    shouldScroll = true;
                }
            }
            // A closed restaurant shows the not-available dialog again only while detail opening
            // is still allowed.
            if (restaurant.RestaurantStatus == 2) {
                if (canShowDetail) {
                    if (targetFoodId != 0 && foodMap.get("" + targetFoodId) == null) {
                        String msg = RalsarioApplication.getInstance().getResources().getString(R.string.label_payment_confirm);

                        DialogHelper.showSingleButtonDialog((Activity) foodNew,
                                RalsarioApplication
                                        .getInstance()
                                        .getResources()
                                        .getString(
                                                R.string.ralsario_error_dish_nohave),
                                msg, (OnSingleButtonClickListener) null);


                    }
                }
            }
        }
    }

    /**
     * 根据购物车重建菜品和饮料的id列表
     */
    public void syncIdLists() {
        ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
        Collection<DSFood> orderFoodItems = shoppingCart.cartRestaurant.OrderFoodItems.values();
        // Both lists are cleared and refilled from the cart maps, so they match the cart exactly.
        foodIdList.clear();
        for (DSFood item : orderFoodItems) {
            foodIdList.add(item.FoodID);
        }

        // 饮料池
        Collection<DSFood> waterItems = shoppingCart.cartRestaurant.WaterItems.values();
        waterIdList.clear();
        for (DSFood item : waterItems) {
            waterIdList.add(item.FoodID);
        }
        // The host's purchase bar is refreshed once the lists are rebuilt.
        foodNew.refreshPurchaseView();
    }

    public void sendAnimationBroadcast() {
        Intent intent = new Intent();
        // A bare broadcast; the host reacts to the action alone.
        intent.setAction("com.ralsario.FOODdANIMATIONCONTROLER");
        activity.sendBroadcast(intent);
    }

    public void showVipDialog() {
        String title = getResources().getString(
                R.string.vip_user_str);
        String leftButtonText = getResources().getString(
                R.string.open_vip);
        String rightButton = getResources().getString(
                R.string.i_know);
        // A cancelable confirm dialog whose listener receives this fragment to handle the VIP
        // upgrade choice.
        DialogHelper.showConfirmDialogCancelable(
                foodNew,
                title,
                leftButtonText,
                rightButton,
                new VipUpgradeFinishListener(FoodListFragment.this), true);
    }

    /**
     * 恢复上次点餐
     */
    public void restoreFromLastOrder() {
        // When the cart has expired, the tables are cleared and the list is shown without
        // restoring any items.
        if (clearExpiredCart()) {
            showParentList();
            sendAnimationBroadcast();
            sendViewStatus(true, true);
        } else {
            // 展示菜品
            ArrayList<DSFood> lastOrderFoods = LastOrderFoodStore.loadLastOrderFoods();
            // Each stored food is looked up in foodMap, then in the add-on map. Sold-out and
            // missing foods, VIP foods for users without VIP, and countdown foods whose sale has
            // not started are skipped.
            for (int i = 0; i < lastOrderFoods.size(); i++) {
                DSFood food = foodMap.get(String.valueOf(lastOrderFoods.get(i).FoodID));
                if (food == null) {
                    food = foodNew.foodsById.get(String.valueOf(lastOrderFoods.get(i).FoodID));
                }
                if (food != null && food.SoldOut == 0) {
                    DSFoodCategory category = categoryMap.get(String.valueOf(food.FoodCatagoryID));
                    if (category != null) {
                        boolean isNotVip = !RalsaRioSession.getInstance().isLogined || AppUtils.getProfile().PersonalInformation.VipStatus != 1;
                        if (category.OnlyVip == 1 && isNotVip) {
                            // 非vip用户跳过vip商品
                            continue;
                        }
                    }
                    if (food.CountDown == 1 && resFood.CurrentTime < food.SaleStartTime * 1000L) {
                        continue;
                    }
                    LimitItem limit = foodNew.limitItem;
                    // additionTotal starts at 0 for each item and takes the menu object's current
                    // Quantity. bOk becomes true when any rule fails; for example, PriceLimit 20
                    // and a threshold total of 15 skip the item.
                    if (limit != null && food.IsAdditionFood == 1) {
                        float additionTotal = 0;
                        if (lastOrderFoods.get(i).IsAdditionFood == 1) { // 重新累加加钱购商品数量
                            additionTotal = additionTotal + food.Quantity;
                        }
                        float additionPrice = calcAdditionPrice(lastOrderFoods, food);      //计算活动金额门槛
                        boolean bOk = true;
                        bOk = !isCategoryInCart(limit.RequiredCategoryIDs, lastOrderFoods);//判断门槛分类商品是否存在
                        bOk = additionPrice < limit.PriceLimit && limit.PriceLimit != 0 || bOk;//价格门槛
                        bOk = limit.TotalNum + additionTotal > limit.UserLimit && limit.UserLimit != 0 || bOk;//总限购数量
                        bOk = limit.TodayNum + additionTotal > limit.DayLimit && limit.DayLimit != 0 || bOk;//当日限购数量
                        bOk = additionTotal > limit.OrderLimit && limit.OrderLimit != 0 || bOk;//单笔订单限购数量
                        if (bOk) {
                            // 不满足加钱购条件则跳过
                            continue;
                        }

                    }

                    // Stored quantities are clamped, maximum first. For example, MaxQuantity 3
                    // with 5 stored gives 3, and minimum 2 with 1 stored gives 2.
                    if (lastOrderFoods.get(i).Quantity >= food.MaxQuantity
                            && food.MaxQuantity != 0) {
                        food.Quantity = food.MaxQuantity;
                    } else if (lastOrderFoods.get(i).Quantity < food.MinOrderQuantity) {
                        food.Quantity = food.MinOrderQuantity;
                    } else {
                        food.Quantity = lastOrderFoods.get(i).Quantity;
                    }


                    // The shared menu object itself becomes the cart entry, carrying the quantity
                    // set above.
                    RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.put(String.valueOf(food.FoodID), food);


                }
            }
            ArrayList<DSFood> lastWaterItems = LastWaterItemStore.loadLastWaterItems();
            for (int i = 0; i < lastWaterItems.size(); i++) {
                DSFood food = waterMap.get("" + lastWaterItems.get(i).FoodID);
                if (food != null && food.SoldOut == 0) {

                    // A drink is capped at MaxQuantity only when its first tag has a non-zero
                    // quantity; otherwise the stored quantity is used as is.
                    if (food.Tags != null && food.Tags.size() != 0 && food.Tags.get(0).Quantity != 0) {
                        if (lastWaterItems.get(i).Quantity >= food.MaxQuantity) {
                            food.Quantity = food.MaxQuantity;
                        } else {
                            food.Quantity = lastWaterItems.get(i).Quantity;
                        }
                    } else {
                        food.Quantity = lastWaterItems.get(i).Quantity;
                    }
                    RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems.put("" + food.FoodID, food);
                }
            }
            // Once restored, the cart gets restaurant details and a subtotal, then the id lists
            // and the drink subtotal are filled in before the lists are shown.
            syncCartRestaurant();
            collectFoodIds(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.entrySet());
            updateWaterSubtotal(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems);
            showParentList();
            sendAnimationBroadcast();
            sendViewStatus(true, true);
        }
    }

    /**
     * 恢复更多订单
     */
    public void restoreOrderItems() {
        // A closed restaurant (status 2) restores nothing and only shows the menu.
        if (restaurant.RestaurantStatus == 2) {
            showParentList();
            sendAnimationBroadcast();
            sendViewStatus(true, true);
            return;
        }
        HashMap<String, String> errorMap = new HashMap<String, String>();
        HashMap<String, DSFood> itemsOut = new HashMap<String, DSFood>();
        HashMap<String, String> vipErrorMap = new HashMap<String, String>();
        // Foods are checked against foodMap and drinks against waterMap. Both passes share the
        // error maps, and each cart map is replaced by that pass's accepted items.
        validateCartFoods(orderDetail.OrderFoodItems, foodMap, errorMap,
                itemsOut, vipErrorMap);
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems = itemsOut;

        itemsOut = new HashMap<String, DSFood>();
        validateCartFoods(orderDetail.OrderDrinkItems, waterMap, errorMap, itemsOut, vipErrorMap);
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems = itemsOut;
        syncCartRestaurant();
        collectFoodIds(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.entrySet());

        updateWaterSubtotal(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.WaterItems);
        if (errorMap.size() != 0) {
            StringBuilder strbMsg = new StringBuilder();
            int i = 0;

            // Each name is joined to its reason, with a full-width comma between entries and none
            // after the last; all of it appears in one long toast.
            for (Map.Entry<String, String> food : errorMap.entrySet()) {
                strbMsg.append(food.getKey() + food.getValue());
                if (i < errorMap.size() - 1) {
                    strbMsg.append("，");
                }
                i++;
            }
            Toast.makeText(activity, strbMsg.toString(), Toast.LENGTH_LONG)
                    .show();
        }
        if (vipErrorMap.size() != 0) {
            int i = 0;
            StringBuilder vipMsg = new StringBuilder();
            // Names of VIP-only foods are joined with commas, and the last one carries the
            // VIP-only suffix.
            for (Map.Entry<String, String> food : vipErrorMap.entrySet()) {
                if (i < vipErrorMap.size() - 1) {
                    vipMsg.append(food.getKey() + "，");
                } else {
                    vipMsg.append(food.getKey() + "为VIP用户专享");
                }
                i++;

            }
            String buttonVit;
            // VipStatus 2 gets the renewal button text; any other status gets the open-VIP text.
            if (AppUtils.getProfile().PersonalInformation.VipStatus == 2) {
                buttonVit = getResources().getString(R.string.vip_renewals);
            } else {
                buttonVit = getResources().getString(R.string.open_vip);
            }
            DialogHelper.showConfirmDialogCancelable(
                    foodNew,
                    vipMsg.toString(),
                    buttonVit,
                    getResources().getString(
                            R.string.label_not_enjoy_preferential),
                    new VipUpgradeListener(FoodListFragment.this), false);
        }
        showParentList();
        sendAnimationBroadcast();
        sendViewStatus(true, true);
    }

    /**
     * 添加指定菜品到购物车
     */
    public void restoreHighlightedFoods() {
        // Ids and quantities are paired by index, so the quantity list needs at least as many
        // entries as the id list.
        String[] fIds = highlightFoodIds.split(",");
        String[] quantities = highlightQuantities.split(",");

        HashMap<String, DSFood> orderItems = new HashMap<String, DSFood>();
        for (int i = 0; i < fIds.length; i++) {
            DSFood food = foodMap.get(fIds[i]);
            if (food == null) {
                food = foodNew.foodsById.get(fIds[i]);
            }
            if (food != null && food.SoldOut == 0) {
                // The parsed quantity is written onto the shared menu object, which goes into the
                // cart.
                food.Quantity = Float.valueOf(quantities[i]);
                orderItems.put(fIds[i], food);
            }
        }
        // Replaces the cart's foods entirely; drinks already in the cart are left as they are.
        RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems = orderItems;


        syncCartRestaurant();
        collectFoodIds(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.entrySet());
        showParentList();
        sendAnimationBroadcast();
        sendViewStatus(true, true);
    }


    /**
     * 获取用户信息
     */
    public void fetchProfile() {
        try {

            // Posts a GetProfile request whose reply goes to ProfileResponseCallback; an
            // AuthFailureError while building the parameters is only printed.
            List<String> params = new ArrayList<>();
            params.add("GetProfile");
            String postParams = RalsaRioSession.getInstance().getParameter(params, activity);
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, postParams, new ProfileResponseCallback(this), GetProfileResp.class);
        } catch (
                AuthFailureError authFailureError
                )

        {
            authFailureError.printStackTrace();
        }
    }

    /**
     * 处理点击加减或者数量文本框事件
     *
     * @param foodId 点击的菜品id
     */
    @Override
    public void onFoodTagsSelected(int foodId, Object object, TextView foodCount, boolean isAdd, List foodTags) {
        // An add for an id missing from dishesMap is treated as an add-on purchase and checked
        // against the limits first.
        DSFood dishes = dishesMap.get(String.valueOf(foodId));
        if (isAdd && dishes == null) {
            //加价购模式
            checkLimitAndAdd(foodId, (RalsaRioFoodListAdapter.Messages) object, foodCount, isAdd, foodTags);
            foodNew.refreshPurchaseView();
        } else {
            //点击加减按钮的模式
            Map<String, DSFood> hashMap = getAdditionFoodMap();//购物车中加钱购商品
            LimitItem limit = foodNew.limitItem;//限购
            ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
            CartUtil cartUtil = new CartUtil(shoppingCart);
            DSFood cartItem = null;
            if (dishes != null) {
                cartItem = shoppingCart.cartRestaurant.OrderFoodItems.get(String.valueOf(dishes.FoodID));
            }
            // Only a subtraction of a regular cart food, while add-ons are in the cart and limits
            // exist, can raise a warning before the change.
            if (!isAdd && hashMap != null && hashMap.size() > 0 && dishes != null && limit != null && cartItem != null) {

                int typeNum = countCartItemsInCategories(limit.RequiredCategoryIDs);//购物车中门槛分类的商品数
                float goodsNum = cartItem.Quantity;//购物车中商品份数
                // The cart's budget subtotal from CartUtil, rounded to two decimals, is compared
                // with the price threshold.
                float goodsPrice = Float.valueOf(FormatUtil.formatFloat(cartUtil.calcBudgetSubtotal(restaurant, dishes, dishesMap.get(String.valueOf(dishes.PackagingBoxID))), 2));//购物车中价格
                // When this is the only cart entry in a required category and it is at its
                // minimum, removing it breaks the requirement, so the user must confirm first.
                if (typeNum == 1
                        && limit.RequiredCategoryIDs.contains(String.valueOf(dishes.FoodCatagoryID))
                        && goodsNum <= dishes.MinOrderQuantity) {
                    //只剩一个门槛分类商品 且减去后不再满足门槛
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelFoodALertClickDelete");
                    String tipsStr = String.format(getString(R.string.delete_addition_food_order_catagroy_prompt),
                            categoryMap.get(String.valueOf(dishes.FoodCatagoryID)).Name);
                    DialogHelper.showConfirmDialogWithGravity(getActivity(), tipsStr
                            , getString(R.string.retains_addition_food_order)
                            , getString(R.string.delete_addition_food_order_still),
                            new DeleteNecessaryFoodDialogListener(this, hashMap, cartUtil, foodId, object, foodCount, isAdd, foodTags), Gravity.CENTER_VERTICAL);
                } else if (goodsPrice < limit.PriceLimit) {//是否满足价格门槛
                    DialogHelper.showConfirmDialogWithGravity(getActivity(),
                            getString(R.string.delete_addition_food_order_prompt),
                            getString(R.string.retains_addition_food_order),
                            getString(R.string.delete_addition_food_order),
                            new DeleteFoodDialogListener(this, hashMap, cartUtil, foodId, object, foodCount, isAdd, foodTags), Gravity.CENTER_VERTICAL);
                } else {
                    // No warning is needed, so the subtraction runs at once.
                    updateFoodCount(foodId, (RalsaRioFoodListAdapter.Messages) object, foodCount, isAdd, foodTags);
                }
            } else {
                updateFoodCount(foodId, (RalsaRioFoodListAdapter.Messages) object, foodCount, isAdd, foodTags);
                foodNew.refreshPurchaseView();
            }

        }

    }

    public void updateCartIds(int foodID, boolean isAdd, boolean isWaterItem) {
        // Adding appends the id; removing drops one matching id by index, so a repeated id keeps
        // its other copies.
        if (isAdd) {
            // Add item to food id list
            if (isWaterItem) {
                waterIdList.add(foodID);
            } else {
                foodIdList.add(foodID);
            }

        } else {
            if (isWaterItem) {
                int idx = waterIdList.indexOf(foodID);
                if (idx != -1) {
                    waterIdList.remove(idx);
                }
            } else {
                int idx = foodIdList.indexOf(foodID);

                if (idx != -1) {
                    foodIdList.remove(idx);
                }
            }
        }

    }


    public void applySearchResult(Intent data) {
        foodIdList.clear();
        waterIdList.clear();
        // Keeps only ids that are still in the menu maps; the keys must be numeric strings for
        // Integer.valueOf.
        ArrayList<Integer> foodIds = data.getIntegerArrayListExtra("foodIdList");
        ArrayList<Integer> waterIds = data.getIntegerArrayListExtra("waterIdList");
        for (Map.Entry<String, DSFood> entry : foodMap.entrySet()) {
            if (foodIds.contains(Integer.valueOf(entry.getKey()))) {
                foodIdList.add(Integer.valueOf(entry.getKey()));
            }
        }

        for (Map.Entry<String, DSFood> entry : waterMap.entrySet()) {
            if (waterIds.contains(Integer.valueOf(entry.getKey()))) {
                waterIdList.add(Integer.valueOf(entry.getKey()));
            }
        }
        // syncIdLists then rebuilds both lists from the cart and refreshes the purchase bar.
        syncIdLists();

        // The adapters may not exist yet, so each is refreshed only when present.
        if (parentAdapter != null) {
            parentAdapter.updateCounts();
            parentAdapter.notifyDataSetChanged();

        }
        if (foodAdapter != null) {
            foodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the popup manager's share API.
        foodNew.popupManager.getShareApi().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown before the view goes; the receiver is unregistered only when one
        // was registered.
        stopCountDown();

        if (changeReceiver != null) {
            foodNew.unregisterReceiver(changeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics page time covers only the visible
        // period.
        com.umeng.analytics.MobclickAgent.onPageEnd("ShopPage");
        if (null != foodAdapter) {
            // The adapter's spring callback is registered only while the fragment is resumed.
            foodAdapter.unregisterSpringCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any keyboard left open by the search or another screen is hidden on return.
        KeyboardUtils.hideKeyboard(activity);
        com.umeng.analytics.MobclickAgent.onPageStart("ShopPage");
        if (null != foodAdapter) {
            foodAdapter.registerSpringCallback();
        }

    }


    @Override
    public void onDone() {
        // Opens the search screen with the menu, limits and copies of the cart id lists, using
        // request code 555 on the host.
        Intent intent = new Intent(activity,
                FoodSearchActivity.class);
        intent.putExtra("currentRestaurant", restaurant);
        intent.putExtra("resFood", resFood);
        intent.putExtra("hotFoodList", hotFoodMap);
        intent.putExtra("foodCategoryList", categoryMap);
        intent.putExtra("foodCategoryLinkList", categoryLinkList);
        intent.putExtra("mobileTimeAndCurrentTime", mobileTimeOffset);
        intent.putExtra("AdditionLimit", foodNew.limitItem);
        intent.putExtra("AdditionMap", (Serializable) foodNew.foodsById);
        // The copies are what the intent carries, so changes made later to the fragment's lists do
        // not reach the search screen.
        ArrayList<Integer> tmpFoodIdList = new ArrayList<Integer>();
        ArrayList<Integer> tmpWaterIdList = new ArrayList<Integer>();
        tmpFoodIdList.addAll(foodIdList);
        tmpWaterIdList.addAll(waterIdList);
        intent.putIntegerArrayListExtra("foodIdList", tmpFoodIdList);
        intent.putIntegerArrayListExtra("waterIdList", tmpWaterIdList);
        intent.putExtra("SearchFoodGridList", (Serializable) searchFoodNames);
        foodNew.startActivityForResult(intent, requestCodeSearch);
        // Custom enter animations replace the default transition.
        foodNew.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_top2);
    }

    //分组切换
    public void setCurrentGroup(int currentGroup) {
        // Does nothing before showParentList has created the category adapter.
        if (parentAdapter != null) {
            this.currentGroup = currentGroup;
            parentAdapter.setSelectedPosition(this.currentGroup);
            parentAdapter.notifyDataSetChanged();
            // The second-to-last group is scrolled to the top with offset 0; any other group is
            // only scrolled into view.
            if (currentGroup == leftBeans.size() - 2) {
                LinearLayoutManager llManager = (LinearLayoutManager) foodParentListView.getLayoutManager();
                llManager.scrollToPositionWithOffset(currentGroup, 0);
            } else {
                foodParentListView.scrollToPosition(currentGroup);
            }
        }
    }

    /**
     * 刷新购物车的监听
     */
    public static class ChangeFoodActivityVariable extends BroadcastReceiver {
        /**
         * The receiver is static and holds its fragment explicitly, passed in by
         * registerChangeReceiver.
         */
        final FoodListFragment fragment;

        public ChangeFoodActivityVariable(FoodListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry a "bundle" extra. Only the "isShowFoodDital" value acts,
            // and it only turns detail opening off.
            Bundle receiverBundle = intent.getBundleExtra("bundle");
            String mString = receiverBundle.getString("string");
            if ("isShowFoodDital".equals(mString)) {
                //不能点击商品进入详情
                fragment.canShowDetail = false;
            }
        }
    }
}

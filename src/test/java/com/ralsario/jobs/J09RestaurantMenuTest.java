/*
 * Drives a restaurant's menu screen, FoodNew, after opening it from the home feed, and checks the
 * cart after taps. homeFeed launches the app and waits for the feed. openFrom taps a restaurant
 * and waits until a named dish shows. add taps a category, then that dish's + button. The cart is
 * read from the count badge, the total, the order button and RalsaRioSession's current cart. The
 * session cart outlives leaving and reopening a restaurant until the "lastSelectDishesTime"
 * preference is more than a day old. The prices follow from the sums: 老北京炸酱面 is 22 and 打卤面 20 (42
 * together), and 拍黄瓜 is 8 (22 + 8 + 8 = 38).
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.Host;
import com.ralsario.activitys.DishesInfo;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.FoodSearchActivity;
import com.ralsario.activitys.RestaurantAddressMap;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.activitys.SpaceImageDetailActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J9: from the home feed a user opens a restaurant, sees its menu, adds foods and sees the cart
 * bar count and total.
 */
@RunWith(RobolectricTestRunner.class)
public class J09RestaurantMenuTest {

    @Test
    public void openRestaurantAddFoodsSeeCart() {
        final FoodNew food = openRestaurant("老北京炸酱面馆", "老北京炸酱面");
        Host.print(food);

        // the category column scrolls the menu to its foods
        add(food, "招牌面", "老北京炸酱面");
        add(food, "小菜", "拍黄瓜");
        // Adding the same dish twice raises its quantity, so the badge counts three: one noodle
        // dish and two cucumber dishes.
        add(food, "小菜", "拍黄瓜");
        Host.print(food);

        TextView count = (TextView) food.findViewById(R.id.popmessage);
        TextView money = (TextView) food.findViewById(R.id.tv_message_money);
        assertHasRoom(food, "拍黄瓜");
        assertEquals("3", count.getText().toString());
        // The total is 22 + 8 + 8 = 38.
        assertTrue(money.getText().toString(), money.getText().toString().contains("38"));
    }

    @Test
    public void theCartIsKeptForOneDay() {
        // The feed is kept so the restaurant can be reopened from the same list without launching
        // the app again.
        RecyclerView home = homeFeed();
        FoodNew food = openFrom(home, "老北京炸酱面馆", "老北京炸酱面");
        add(food, "招牌面", "老北京炸酱面");
        add(food, "招牌面", "打卤面");
        leave(food);

        // back at the same restaurant: the cart holds what was picked
        food = openFrom(home, "老北京炸酱面馆", "老北京炸酱面");
        Host.settle(1000);
        Host.print(food);
        assertEquals("2", ((TextView) food.findViewById(R.id.popmessage)).getText().toString());
        // The two dishes add up to 22 + 20 = 42.
        assertTrue(((TextView) food.findViewById(R.id.tv_message_money)).getText().toString().contains("42"));
        leave(food);

        // a day later it is gone
        AppPrefs.setPrefLong("lastSelectDishesTime", AppPrefs.getPrefLong("lastSelectDishesTime") - 86400000L - 60000L);
        food = openFrom(home, "老北京炸酱面馆", "老北京炸酱面");
        Host.settle(1000);
        TextView count = (TextView) food.findViewById(R.id.popmessage);
        // The badge passes if it is hidden or no longer shows the old "2"; the session cart must
        // also be empty.
        assertTrue(count.getVisibility() != View.VISIBLE || !"2".equals(count.getText().toString()));
        assertTrue(RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.isEmpty());
        // and the menu takes dishes again
        Host.clickInRow(food, "老北京炸酱面", R.id.add);
        Host.settle(600);
        // This count view belongs to the reopened menu, so it is the same view that just held no
        // stale items.
        assertEquals("1", count.getText().toString());
        assertEquals(1, RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.OrderFoodItems.size());
    }

    @Test
    public void aDishAddedOnItsPageOrFoundBySearchJoinsTheCart() {
        final FoodNew food = openRestaurant("老北京炸酱面馆", "老北京炸酱面");

        // the dish's own page
        Host.clickText(food.findViewById(R.id.food_list_view), "招牌面");
        Host.settle(300);
        // Tapping the dish's name, not its + button, opens the dish's own page.
        Host.clickText(food.findViewById(R.id.section_list_view), "打卤面");
        final DishesInfo info = Host.openNext(DishesInfo.class, 5000);
        Host.settle(500);
        Host.print(info);
        assertTrue(Host.texts(info).contains("打卤面"));
        info.findViewById(R.id.btn_add_to_cart).performClick();
        Host.settle(500);
        // The dish page has its own cart badge, which already counts the one item.
        assertEquals("1", ((TextView) info.findViewById(R.id.popmessage)).getText().toString());
        info.findViewById(R.id.back).performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        }, 5000));
        Host.deliverResult(food, info);
        // The menu's badge updates only after the dish page's result is delivered and the menu is
        // back in front.
        Host.backTo(food);
        Host.settle(500);
        assertEquals("1", ((TextView) food.findViewById(R.id.popmessage)).getText().toString());

        // the menu's search
        food.findViewById(R.id.iv_search_button).performClick();
        final FoodSearchActivity search = Host.openNext(FoodSearchActivity.class, 5000);
        EditText keyword = (EditText) search.findViewById(R.id.keyword_edit_text);
        Host.type(search, keyword, "黄瓜");
        // Only ENTER's DOWN event is sent; the search is expected to start on that event alone.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue("search results", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.findText(search.findViewById(R.id.food_search_recycler_view), "拍黄瓜") != null;
            }
        }, 5000));
        Host.print(search);
        Host.clickInRow(search, "拍黄瓜", R.id.add);
        Host.settle(500);
        search.findViewById(R.id.back_button).performClick();
        // The back button finishes the search screen at once, so there is nothing to wait for.
        assertTrue(search.isFinishing());
        Host.deliverResult(food, search);
        Host.backTo(food);
        Host.settle(500);
        Host.print(food);
        assertEquals("2", ((TextView) food.findViewById(R.id.popmessage)).getText().toString());
        // 打卤面 plus 拍黄瓜 gives 20 + 8 = 28.
        assertTrue(((TextView) food.findViewById(R.id.tv_message_money)).getText().toString().contains("28"));
    }

    /** A 2 x 2 PNG, as hex the way the rating screen uploads photos. */
    static final String PHOTO = "89504e470d0a1a0a0000000d4948445200000002000000020802000000fdd49a730000001049444154"
            + "789c6338d3e102440c100a002ece0661285972310000000049454e44ae426082";

    @Test
    public void theRatingsTabShowsWhatCustomersWrote() throws Exception {
        RecyclerView home = homeFeed();
        Host.signIn("13800000901");
        // a finished order of this restaurant, rated by its customer
        String cartId = Host.placeOrder("1", 1, 1101, 22f, 1).getString("CartID");
        JSONObject rating = new JSONObject().put("CartID", cartId).put("ServiceLevel", 5).put("QualityLevel", 4)
                .put("Contents", "面很筋道，酱也香").put("Likes", "1101").put("Images", PHOTO);
        // The rating is sent as a server command carrying PHOTO as its single image; the test
        // expects Status 0.
        assertEquals(0, Host.command("RestaurantListComments", rating).getInt("Status"));

        final FoodNew food = openFrom(home, "老北京炸酱面馆", "老北京炸酱面");
        Host.clickText(food.findViewById(R.id.tabLayout), "评价");
        final RecyclerView ratings = (RecyclerView) food.findViewById(R.id.judge_list);
        assertTrue("ratings loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one item is needed, because item 0 is the header of recommended
                // dishes.
                return ratings.getAdapter().getItemCount() > 1;
            }
        }, 10000));
        // below the header of recommended dishes
        ratings.scrollToPosition(1);
        Host.settle(300);
        Host.print(food);
        assertTrue(Host.findText(ratings, "面很筋道，酱也香") != null);

        // its photo opens large
        Host.clickInRow(food, "面很筋道，酱也香", R.id.img_0);
        SpaceImageDetailActivity photo = Host.openNext(SpaceImageDetailActivity.class, 5000);
        Host.settle(500);
        // One uploaded image gives a single page in the photo viewer.
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.bi_viewpager)).getAdapter().getCount());
        photo.finish();

        // the shop tab: its address opens the map
        Host.clickText(food.findViewById(R.id.tabLayout), "商家");
        Host.settle(300);
        // The address text sits in the shop tab's page inside the view pager; tapping it opens the
        // map.
        Host.clickText(food.findViewById(R.id.mviewpager), "东城区王府井大街88号");
        RestaurantAddressMap map = Host.openNext(RestaurantAddressMap.class, 5000);
        Host.settle(300);
        Host.print(map);
        assertTrue(Host.texts(map).contains("老北京炸酱面馆"));
    }

    @Test
    public void belowTheMinimumTheCartCannotCheckOut() {
        FoodNew food = openRestaurant("老北京炸酱面馆", "老北京炸酱面");
        add(food, "热销", "西红柿鸡蛋面");
        TextView order = (TextView) food.findViewById(R.id.btn_order);
        // 西红柿鸡蛋面 alone leaves the cart 2 yuan short of the minimum, and the order button says so
        // and stays unclickable.
        assertEquals("还差2元起送", order.getText().toString());
        assertTrue("a tap does nothing", !order.isClickable());

        add(food, "小菜", "拍黄瓜");
        // Adding 拍黄瓜 (8 yuan) passes the minimum, and the button becomes checkout.
        assertEquals("去结算", order.getText().toString());
        assertTrue(order.isClickable());
    }

    /** Taps the category in the menu's category column, then the + of the dish's row. */
    static void add(FoodNew food, String category, String dish) {
        Host.clickText(food.findViewById(R.id.food_list_view), category);
        // The settles give the menu time to scroll to the category and the cart time to update
        // before the next read.
        Host.settle(300);
        Host.clickInRow(food, dish, R.id.add);
        Host.settle(600);
    }

    /** The dish's row shows its name and its + button, each with room on the screen. */
    static void assertHasRoom(FoodNew food, String dish) {
        View name = Host.findText(food.findViewById(R.id.section_list_view), dish);
        View row = name;
        // Climbs from the name view through its parents until it reaches one that holds a +
        // button, which is the dish's row.
        while (row.findViewById(R.id.add) == null) {
            row = (View) row.getParent();
        }
        View plus = row.findViewById(R.id.add);
        int[] at = new int[2];
        plus.getLocationInWindow(at);
        // The + button's right edge, its window x plus its width, must not pass the window's
        // width, and both views must have a width.
        assertTrue(dish + " and its + have room", name.getWidth() > 0 && plus.getWidth() > 0
                && at[0] + plus.getWidth() <= food.getWindow().getDecorView().getWidth());
    }

    /** Leaves the restaurant by its back arrow and waits until it has closed. */
    static void leave(final FoodNew food) {
        food.findViewById(R.id.come_back).performClick();
        assertTrue("restaurant closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return food.isFinishing();
            }
        }, 10000));
    }

    /** Opens the app and waits for the restaurants of the home feed. */
    static RecyclerView homeFeed() {
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        // The home feed is the group's first tab, hosted as a child activity under this key.
        RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.list);
        assertTrue("home feed lists restaurants", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than three restaurants means the feed has loaded from the server, not just
                // begun to fill.
                return list.getAdapter().getItemCount() > 3;
            }
        }, 15000));
        Host.settle(200);
        return list;
    }

    /** Opens the app, then the restaurant's row in the home feed, and waits for its menu. */
    static FoodNew openRestaurant(String name, final String dish) {
        return openFrom(homeFeed(), name, dish);
    }

    /** Taps the restaurant's row in the home feed and waits until its menu shows the dish. */
    static FoodNew openFrom(RecyclerView home, String name, final String dish) {
        Host.clickText(home, name);
        final FoodNew food = Host.openNext(FoodNew.class, 5000);
        assertTrue("menu shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the whole window, because the menu loads after the screen opens and the
                // dish's text only appears once it has loaded.
                return Host.findText(food.getWindow().getDecorView(), dish) != null;
            }
        }, 15000));
        return food;
    }
}

/*
 * Tests the ways of choosing a delivery place from the feed title. Each test calls start() to
 * launch the app and wait for the feed, then opens HistoryAddressActivity by tapping the title.
 * Picks are made by keyword search, by location, after switching city, from a suggested place, or
 * from a new saved address. Each screen's result is handed back by hand with Host.deliverResult.
 * The checks read LocationHelper.getCurrentLandmark() and the server's recorded state through
 * Host.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.City;
import com.ralsario.activitys.EditAddressActivity;
import com.ralsario.activitys.HistoryAddressActivity;
import com.ralsario.activitys.SelectPositonFromMap;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * J7: choosing where to deliver from the home feed's title: a landmark found by keyword, the
 * landmarks near the located position, another city, or a saved address.
 */
@RunWith(RobolectricTestRunner.class)
public class J07ChooseCityAndLandmarkTest {

    /**
     * Set by start(). The tests use group and home only after calling start().
     */
    RalsarioActivityGroup group;
    RestaurantActivity home;

    void start() {
        Host.launch();
        group = Host.openNext(RalsarioActivityGroup.class, 10000);
        home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        assertTrue("home feed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than 3 adapter items means the feed's restaurant rows have loaded.
                return ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount() > 3;
            }
        }, 15000));
    }

    /** The feed's title in its navigation bar (list rows have titles of their own). */
    TextView title() {
        return (TextView) home.findViewById(R.id.navigation_bar).findViewById(R.id.title);
    }

    /** Taps the feed's title ("送至 ..."), which opens the address picker. */
    HistoryAddressActivity openPicker() {
        Host.settle(1100); // the feed drops a tap that follows another within a second
        title().performClick();
        // Fails if the picker does not open within 5000 ms.
        return Host.openNext(HistoryAddressActivity.class, 5000);
    }

    /**
     * Waits up to 15000 ms for a text that exactly matches one of the picker's texts, such as a
     * search result row.
     */
    static void waitRows(final HistoryAddressActivity picker, final String text) {
        assertTrue("row " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(picker).contains(text);
            }
        }, 15000));
    }

    /** Picks a row and hands the picker's result back to the feed. */
    void pick(final HistoryAddressActivity picker, String text) {
        // Searches the whole window, so the tapped text may be outside the result list.
        Host.clickText(picker.getWindow().getDecorView(), text);
        assertTrue("picker closed", picker.isFinishing());
        // The finished picker's result goes to the feed before the caller checks the landmark or
        // the title.
        Host.deliverResult(home, picker);
    }

    @Test
    public void searchALandmarkAndDeliverThere() {
        start();
        HistoryAddressActivity picker = openPicker();
        Host.print(picker);
        // The picker starts in the city of 北京.
        assertEquals("北京", ((TextView) picker.findViewById(R.id.city_title)).getText().toString());
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("金融");
        waitRows(picker, "金融街");
        Host.print(picker);
        pick(picker, "金融街");
        assertEquals("金融街", LocationHelper.getCurrentLandmark().LandmarkName);
        assertEquals(102, LocationHelper.getCurrentLandmark().AreaId);
        // The title changes to "送至：" followed by the new landmark name.
        assertEquals("送至：金融街", title().getText().toString());
    }

    @Test
    public void locateAndPickANearbyLandmark() {
        start();
        HistoryAddressActivity picker = openPicker();
        // Tapping the location row lists the landmarks near the located position.
        picker.findViewById(R.id.location_address).performClick();
        waitRows(picker, "天安门东");
        Host.print(picker);
        pick(picker, "东单");
        assertEquals("东单", LocationHelper.getCurrentLandmark().LandmarkName);
        assertEquals(101, LocationHelper.getCurrentLandmark().AreaId);
    }

    @Test
    public void switchCityThenSearchThere() {
        start();
        HistoryAddressActivity picker = openPicker();
        // Tapping the city title opens the City list. The chosen city comes back only when its
        // result is delivered to the picker.
        picker.findViewById(R.id.city_title).performClick();
        final City city = Host.openNext(City.class, 5000);
        assertTrue("cities", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(city).contains("上海");
            }
        }, 10000));
        Host.print(city);
        Host.clickListRow((ListView) city.findViewById(R.id.listView), "上海");
        assertTrue("city closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return city.isFinishing();
            }
        }, 10000));
        Host.deliverResult(picker, city);
        assertEquals("上海", ((TextView) picker.findViewById(R.id.city_title)).getText().toString());
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("人民");
        waitRows(picker, "人民广场");
        pick(picker, "人民广场");
        // Shanghai landmarks have city id 2 and area 201.
        assertEquals(2, LocationHelper.getCurrentLandmark().CityID);
        assertEquals(201, LocationHelper.getCurrentLandmark().AreaId);
    }

    static Dialog dialogShowing(final String text) {
        // A one-element array lets the anonymous Callable store the dialog it finds, because
        // captured locals cannot be reassigned.
        final Dialog[] found = new Dialog[1];
        assertTrue("dialog: " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest dialog is checked, so an older dialog with the same text does
                // not count.
                found[0] = ShadowDialog.getLatestDialog();
                return found[0] != null && found[0].isShowing()
                        && Host.texts(found[0].getWindow().getDecorView()).contains(text);
            }
        }, 10000));
        return found[0];
    }

    @Test
    public void aSuggestedPlaceIsAddedAsALandmark() {
        start();
        HistoryAddressActivity picker = openPicker();
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("北京饭店");
        waitRows(picker, "东城区东长安街33号");
        pick(picker, "东城区东长安街33号"); // the row (the search box shows the name too)
        assertEquals("北京饭店", LocationHelper.getCurrentLandmark().LandmarkName);
        assertEquals(101, LocationHelper.getCurrentLandmark().AreaId);
        // The server's landmark list is polled, since the new landmark is added to it some time
        // after the pick.
        final JSONArray landmarks = (JSONArray) Host.serverState("landmarks");
        assertTrue("landmark added on the server", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new landmark is expected to be the last entry in the array.
                JSONObject added = (JSONObject) landmarks.get(landmarks.size() - 1);
                return "北京饭店".equals(added.getString("LandmarkName")) && added.getIntValue("AreaId") == 101;
            }
        }, 10000));
    }

    @Test
    public void nothingFoundAndAPlaceOutsideDeliveryAreShownAsSuch() {
        start();
        HistoryAddressActivity picker = openPicker();
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("火星");
        waitRows(picker, "暂无相关地址，如有疑问请致电4006000100");
        // The empty message is shown inside empty_layout, which must be visible.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_layout).getVisibility());

        ((EditText) picker.findViewById(R.id.et_keyword)).setText("颐和园");
        waitRows(picker, "海淀区新建宫门路19号");
        Host.clickText(picker.getWindow().getDecorView(), "海淀区新建宫门路19号");
        Dialog dialog = dialogShowing("该地址暂不在配送范围内，如有疑问请致电客服4006000100");
        // A place outside the delivery area shows the dialog and leaves the picker open.
        assertTrue("not picked", !picker.isFinishing());
        dialog.findViewById(R.id.dialog_single_btn).performClick();
        assertTrue(picker.isFinishing());
        Host.deliverResult(home, picker);
        // The dialog's button closes the picker without a pick, so the landmark stays 王府井.
        assertEquals("王府井", LocationHelper.getCurrentLandmark().LandmarkName);
    }

    @Test
    public void noLandmarkNearTheLocatedPosition() {
        start();
        HistoryAddressActivity picker = openPicker();
        // The position is passed through JVM-wide system properties. The finally block clears them
        // so later tests locate at the default position.
        System.setProperty("ralsario.location.lat", "40.220");
        System.setProperty("ralsario.location.lon", "116.230");
        try {
            picker.findViewById(R.id.location_address).performClick();
            dialogShowing("当前城市暂未开通服务");
        } finally {
            System.clearProperty("ralsario.location.lat");
            System.clearProperty("ralsario.location.lon");
        }
    }

    @Test
    public void addAnAddressOnTheMapThenDeliverToIt() {
        start();
        // Signs in first, because a new address is saved to the signed-in account.
        Host.signIn("13800000701");
        final HistoryAddressActivity picker = openPicker();
        picker.findViewById(R.id.btn_add_address).performClick();
        final EditAddressActivity edit = Host.openNext(EditAddressActivity.class, 5000);
        edit.findViewById(R.id.tv_landmarkname).performClick();
        final SelectPositonFromMap map = Host.openNext(SelectPositonFromMap.class, 5000);
        assertTrue("landmarks around", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(map).contains("东单");
            }
        }, 15000));
        Host.print(map);
        Host.clickListRow((ListView) map.findViewById(R.id.listView), "东单");
        assertTrue(map.isFinishing());
        // The map's result fills in the landmark field of the editor.
        Host.deliverResult(edit, map);
        assertEquals("东单", ((TextView) edit.findViewById(R.id.tv_landmarkname)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五");
        ((EditText) edit.findViewById(R.id.et_doornum)).setText("8号院");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue("editor closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        }, 15000));
        // Delivering the saved address back to the picker makes its "8号院" row appear.
        Host.deliverResult(picker, edit);
        waitRows(picker, "8号院");
        Host.print(picker);
        // a search typed and cleared again leaves the saved addresses to pick from
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("金融");
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("");
        // Gives the picker time to go from the search results back to the saved addresses before
        // the pick.
        Host.settle(1500);
        pick(picker, "8号院");
        assertEquals("东单", LocationHelper.getCurrentLandmark().LandmarkName);
        assertEquals("8号院", LocationHelper.getCurrentLandmark().Address);
        assertEquals(101, LocationHelper.getCurrentLandmark().AreaId);
        // The chosen address has the id the server gave the account's first saved address.
        assertEquals(Host.serverAccount("13800000701").getJSONArray("Addresses").getJSONObject(0).getString("AddressId"),
                LocationHelper.getCurrentLandmark().AddressId);
    }
}

package com.ralsario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.activitys.Login;
import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs the app on its host here: Robolectric, with the server stand-in from stubs/ listening on
 * the address that AppConfig.serverUrl reads. Screens are opened as a user opens them (the
 * launcher intent, then each activity that the app starts), and while a test waits the main looper
 * runs with its clock following real time, so that the app's requests are answered and its timers
 * fire.
 */
public final class Host {

    private static StubServer server;

    private Host() {
    }

    /** Starts the server stand-in once per JVM, on the port of the app's configured address. */
    public static synchronized void startServer() {
        if (server == null) {
            server = StubServer.start(java.net.URI.create(AppConfig.serverUrl).getPort());
        }
    }

    /** Stops the server stand-in, as a lost connection would; the next startServer starts a fresh one. */
    public static synchronized void stopServer() {
        server.stop();
        server = null;
    }

    /** The SMS code that the server stand-in last sent to the mobile, once it has sent one. */
    public static String smsCode(final String mobile) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(mobile) != null;
            }
        }, 10000);
        return server.smsCode(mobile);
    }

    /**
     * Signs in on the app's Login screen with an SMS code, as a user does (the server stand-in
     * opens an account for a new mobile), and waits until the app counts as signed in.
     */
    public static void signIn(final String mobile) {
        startServer();
        final Login login = (Login) open(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        login.findViewById(R.id.ll_message_login).performClick();
        ((EditText) login.findViewById(R.id.edit_message_mobile)).setText(mobile);
        final String before = server.smsCode(mobile);
        login.findViewById(R.id.btn_send_message).performClick();
        // a mobile signed in before holds an older code: wait for the new one
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(mobile) != null && !server.smsCode(mobile).equals(before);
            }
        }, 5000);
        ((EditText) login.findViewById(R.id.edit_message_number)).setText(smsCode(mobile));
        login.findViewById(R.id.message_login).performClick();
        boolean in = waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A first sign-in by SMS says so in a dialog; its button goes on.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (!login.isFinishing() && dialog != null && dialog.isShowing()
                        && dialog.findViewById(R.id.dialog_single_btn) != null) {
                    dialog.findViewById(R.id.dialog_single_btn).performClick();
                }
                return RalsaRioSession.getInstance().isLogined && login.isFinishing();
            }
        }, 15000);
        if (!in) {
            throw new AssertionError("sign-in did not finish");
        }
    }

    /**
     * Runs the main looper until the condition holds (true) or the time is up (false), its clock
     * moving on with the real time that passes.
     */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMillis) {
        long last = System.currentTimeMillis();
        long end = last + timeoutMillis;
        while (true) {
            last = runFor(last);
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(20);
        }
    }

    /** Lets the app run for the given real time, the main looper's clock moving on with it. */
    public static void settle(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        while (System.currentTimeMillis() < end) {
            last = runFor(last);
            sleep(20);
        }
        runFor(last);
    }

    /** Moves the main looper's clock on by the real time passed since last and runs what falls due. */
    private static long runFor(long last) {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, now - last)));
        return now;
    }

    /** Opens the app from its launcher intent, as the home screen does. */
    public static Activity launch() {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that the app asked to start, or null while there is none. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class, then opens it. */
    public static <T extends Activity> T openNext(final Class<T> cls, long timeoutMillis) {
        return cls.cast(open(nextStartedOf(cls, timeoutMillis)));
    }

    /** The texts that a user sees on the screen: title, then each shown text in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints what a screen shows: the activity, its title, its texts and how many list rows. */
    public static void print(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("== screen ").append(activity.getClass().getName());
        if (activity.getTitle() != null) {
            sb.append(" (").append(activity.getTitle()).append(')');
        }
        sb.append('\n');
        for (String text : texts(activity)) {
            sb.append("   ").append(text.replace('\n', ' ')).append('\n');
        }
        countRows(activity.getWindow().getDecorView(), sb);
        System.out.print(sb);
    }

    private static void countRows(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            sb.append("   [list rows: ").append(((RecyclerView) view).getAdapter().getItemCount()).append("]\n");
        } else if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            sb.append("   [list rows: ").append(((AbsListView) view).getAdapter().getCount()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                countRows(group.getChildAt(i), sb);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Places an order as the checkout does: the app's own CreateOrder request (CreateOrderRequest
     * over the cart and the delivery address that the app keeps), posted through NetworkRequests
     * by the signed-in user. paymentMode "1" pays on delivery, "0" online. Returns the reply body.
     */
    public static org.json.JSONObject placeOrder(String paymentMode, int restaurantId, int foodId, float price, int quantity) {
        return placeOrder(paymentMode, restaurantId, foodId, price, quantity, "");
    }

    /** The same, with the coupon of the code on the order, as the checkout puts a chosen one. */
    public static org.json.JSONObject placeOrder(String paymentMode, int restaurantId, int foodId, float price, int quantity,
            String coupon) {
        com.ralsario.models.ShoppingCart cart = new com.ralsario.models.ShoppingCart();
        com.ralsario.models.DSFood food = new com.ralsario.models.DSFood();
        food.FoodID = foodId;
        food.Price = price;
        food.Quantity = quantity;
        cart.cartRestaurant.RestaurantID = restaurantId;
        cart.cartRestaurant.OrderFoodItems.put(String.valueOf(foodId), food);
        cart.shoppingCartInfo.foodTotalPrice = price * quantity;
        cart.shoppingCartInfo.Coupon = coupon;
        cart.AreaID = com.ralsario.util.AppPrefs.getAddressItem().AreaId;
        RalsaRioSession session = RalsaRioSession.getInstance();
        com.ralsario.models.OrderCreate create = new com.ralsario.models.OrderCreate("", "", cart, session.sequenceID,
                session.checkDigit, String.valueOf(com.ralsario.util.LocationHelper.getCurrentLandmark().CityID),
                String.valueOf(restaurantId), "", "", 0, "test", paymentMode, "");
        org.json.JSONArray request = new org.json.JSONArray()
                .put(new com.ralsario.request.CreateOrderRequest().buildCreateOrderRequest(create));
        final org.json.JSONObject[] body = new org.json.JSONObject[1];
        try {
            com.ralsario.network.NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, null, request.toString(),
                    new com.ralsario.network.JsonArrayCallback() {
                        @Override
                        public void onArrayLoaded(org.json.JSONArray array) {
                            try {
                                body[0] = new org.json.JSONObject(array.getJSONObject(0).getString("Body"));
                            } catch (org.json.JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }

                        @Override
                        public void onFailure(com.android.volley.VolleyError error) {
                            throw new AssertionError("CreateOrder failed: " + error);
                        }
                    });
        } catch (com.android.volley.AuthFailureError e) {
            throw new IllegalStateException(e);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body[0] != null;
            }
        }, 15000);
        if (body[0] == null || body[0].optInt("Status", -1) != 0) {
            throw new AssertionError("CreateOrder refused: " + body[0]);
        }
        return body[0];
    }

    /**
     * Moves the orders of the mobile back in time on the server stand-in, as if placed that many
     * milliseconds earlier (a day earlier counts as history; test-only, like serverOrders).
     */
    public static void ageOrders(String mobile, long millis) {
        for (com.alibaba.fastjson.JSONObject o : serverOrders(mobile)) {
            o.put("created", o.getLongValue("created") - millis);
        }
    }

    /** The first shown TextView under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks, as a tap does. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the id in the same list row as the shown text (e.g. a row's + button). */
    public static void clickInRow(Activity activity, String text, int id) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (view.findViewById(id) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The orders that the server stand-in holds for the mobile (test-only, by reflection). */
    @SuppressWarnings("unchecked")
    public static List<com.alibaba.fastjson.JSONObject> serverOrders(String mobile) {
        List<com.alibaba.fastjson.JSONObject> out = new ArrayList<com.alibaba.fastjson.JSONObject>();
        try {
            java.lang.reflect.Field apiField = StubServer.class.getDeclaredField("api");
            apiField.setAccessible(true);
            Object api = apiField.get(server);
            java.lang.reflect.Field ordersField = api.getClass().getDeclaredField("orders");
            ordersField.setAccessible(true);
            synchronized (api) {
                for (com.alibaba.fastjson.JSONObject o : (List<com.alibaba.fastjson.JSONObject>) ordersField.get(api)) {
                    if (mobile.equals(o.getString("Mobile"))) {
                        out.add(o);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The texts shown inside one view (a list row, a dialog's window), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /**
     * Hands the result that a finished activity set back to the activity that started it for a
     * result (for a tab's child, the child itself: the tab group hands results on to it), as the
     * system does when it closes.
     */
    public static void deliverResult(Activity opener, Activity finished) {
        org.robolectric.shadows.ShadowActivity done = shadowOf(finished);
        shadowOf(opener).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a ListView (or GridView) that shows the text, as a tap on the row does. */
    public static void clickListRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" shown");
    }

    /** A part of the server stand-in's state, e.g. "landmarks" (test-only, by reflection). */
    public static Object serverState(String field) {
        try {
            java.lang.reflect.Field apiField = StubServer.class.getDeclaredField("api");
            apiField.setAccessible(true);
            Object api = apiField.get(server);
            java.lang.reflect.Field stateField = api.getClass().getDeclaredField(field);
            stateField.setAccessible(true);
            synchronized (api) {
                return stateField.get(api);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account that the server stand-in holds for the mobile (test-only), or null. */
    @SuppressWarnings("unchecked")
    public static com.alibaba.fastjson.JSONObject serverAccount(String mobile) {
        return ((java.util.Map<String, com.alibaba.fastjson.JSONObject>) serverState("accounts")).get(mobile);
    }

    /** The picture captcha that the server stand-in last drew for the mobile, once it has drawn one. */
    public static String captcha(final String mobile) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.captcha(mobile) != null;
            }
        }, 10000);
        return server.captcha(mobile);
    }

    /**
     * Moves the app's clock (SystemClock, which the paused main looper keeps still outside waitFor
     * and settle) on by the given time and runs what falls due: delayed posts, handler messages,
     * animations.
     */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Brings a covered activity back to the front, as closing the screen that it started does:
     * it is paused and stopped, then restarted, started and resumed.
     */
    public static void backTo(Activity activity) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(activity);
        in.callActivityOnStop(activity);
        in.callActivityOnRestart(activity);
        in.callActivityOnStart(activity);
        in.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a new account on the app's Register screen (Login's 注册, then Authenticate with the
     * SMS code), as a user does, and waits until the app counts as signed in.
     */
    public static void register(String mobile, String password) {
        startServer();
        Login login = (Login) open(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        login.findViewById(R.id.txt_register).performClick();
        Activity register = openNext(com.ralsario.activitys.Register.class, 5000);
        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.edit_passwd)).setText(password);
        register.findViewById(R.id.btn_message).performClick();
        final Activity authenticate = openNext(com.ralsario.activitys.Authenticate.class, 10000);
        ((EditText) authenticate.findViewById(R.id.et_verification_code)).setText(smsCode(mobile));
        authenticate.findViewById(R.id.done).performClick();
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RalsaRioSession.getInstance().isLogined && authenticate.isFinishing();
            }
        }, 15000)) {
            throw new AssertionError("registration did not finish");
        }
    }

    /**
     * Signs out as a user does: the user-centre tab, its account header (MyAccountActivity), 退出登录
     * and 是; hands the account screen's result back to the user centre that asked for it.
     */
    public static void signOut(com.ralsario.baseactivity.RalsarioActivityGroup group) {
        group.findViewById(R.id.radio_button2).performClick();
        settle(1100); // the user centre ignores a tap within 1 s of the last one
        Activity home = group.activityManager.getActivity("contentActivity2");
        home.findViewById(R.id.layout_login).performClick();
        final Activity account = openNext(com.ralsario.activitys.MyAccountActivity.class, 5000);
        account.findViewById(R.id.exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !RalsaRioSession.getInstance().isLogined && account.isFinishing();
            }
        }, 10000)) {
            throw new AssertionError("sign-out did not finish");
        }
        deliverResult(home, account);
    }

    /** Waits for the app to start an activity of the given class and returns its intent, unopened. */
    public static Intent nextStartedOf(final Class<? extends Activity> cls, long timeoutMillis) {
        final Intent[] found = new Intent[1];
        boolean seen = waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = nextStarted()) != null) {
                    if (intent.getComponent() != null
                            && cls.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        }, timeoutMillis);
        if (!seen) {
            throw new AssertionError("the app did not start " + cls.getSimpleName());
        }
        return found[0];
    }

    /**
     * Types into a field as a user does: a tap focuses it (also as the activity's current focus,
     * which Robolectric keeps apart from the view tree), then the text goes in.
     */
    public static void type(Activity activity, EditText field, String text) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts one command of the app's protocol to the server stand-in as the signed-in user (for
     * setting up what another screen made, e.g. a rating) and returns the reply body.
     */
    public static org.json.JSONObject command(String command, org.json.JSONObject body) {
        final org.json.JSONObject[] reply = new org.json.JSONObject[1];
        try {
            org.json.JSONObject request = new org.json.JSONObject().put("Command", command).put("SequenceID", "0")
                    .put("CheckDigit", "0").put("Body", body);
            com.ralsario.network.NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, null,
                    new org.json.JSONArray().put(request).toString(), new com.ralsario.network.JsonArrayCallback() {
                        @Override
                        public void onArrayLoaded(org.json.JSONArray array) {
                            try {
                                reply[0] = new org.json.JSONObject(array.getJSONObject(0).getString("Body"));
                            } catch (org.json.JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }

                        @Override
                        public void onFailure(com.android.volley.VolleyError error) {
                            throw new AssertionError(command + " failed: " + error);
                        }
                    });
        } catch (org.json.JSONException | com.android.volley.AuthFailureError e) {
            throw new IllegalStateException(e);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        }, 15000);
        if (reply[0] == null) {
            throw new AssertionError(command + ": no reply");
        }
        return reply[0];
    }
}

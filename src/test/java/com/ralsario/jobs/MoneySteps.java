package com.ralsario.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.Host;
import com.ralsario.activitys.AccountBalanceActivity;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Steps shared by the money tests (J11, J12, J22-J25): the start, the user centre, dialogs. */
final class MoneySteps {

    private MoneySteps() {
    }

    /** Opens the app, waits for the home feed (it sets the delivery landmark) and returns the group. */
    static RalsarioActivityGroup start() {
        RalsarioActivityGroup.currentTab = 0;
        Host.launch();
        RalsarioActivityGroup group = Host.openNext(RalsarioActivityGroup.class, 10000);
        final RestaurantActivity home = (RestaurantActivity) group.activityManager.getActivity("contentActivity0");
        assertTrue("home feed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount() > 3;
            }
        }, 15000));
        return group;
    }

    /** Taps the user centre tab and waits until it has the signed-in profile. */
    static Home userCentre(RalsarioActivityGroup group) {
        group.findViewById(R.id.radio_button2).performClick();
        final Home home = (Home) group.activityManager.getActivity("contentActivity2");
        assertTrue("user centre has the profile", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                java.lang.reflect.Field profile = Home.class.getDeclaredField("profile");
                profile.setAccessible(true);
                return profile.get(home) != null;
            }
        }, 15000));
        return home;
    }

    /** Taps an item of the user centre; it ignores a tap within a second of the last one. */
    static void tapItem(RalsarioActivityGroup group, int id) {
        Home home = userCentre(group);
        Host.settle(1100);
        home.findViewById(id).performClick();
    }

    /** From the user centre, taps the balance and waits until the balance screen has loaded. */
    static AccountBalanceActivity openBalance(RalsarioActivityGroup group) {
        tapItem(group, R.id.balance);
        AccountBalanceActivity balance = Host.openNext(AccountBalanceActivity.class, 5000);
        waitLoaded(balance);
        return balance;
    }

    /** Waits until the screen's loading overlay (RequestLoading in loading_layout) has gone. */
    static void waitLoaded(final Activity activity) {
        assertTrue(activity.getClass().getSimpleName() + " loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup layout = (ViewGroup) activity.findViewById(R.id.loading_layout);
                View overlay = layout.getChildAt(layout.getChildCount() - 1);
                return overlay.getVisibility() != View.VISIBLE;
            }
        }, 15000));
        Host.settle(100);
    }

    /** Waits for a shown dialog whose texts contain the text, and returns it. */
    static Dialog dialogWith(final String text) {
        final Dialog[] found = new Dialog[1];
        assertTrue("dialog: " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing() && Host.texts(d.getWindow().getDecorView()).toString().contains(text)) {
                    found[0] = d;
                    return true;
                }
                return false;
            }
        }, 15000));
        return found[0];
    }

    /** Taps the button with the id on the dialog showing the text. */
    static void answer(String text, int button) {
        dialogWith(text).findViewById(button).performClick();
        Host.settle(100);
    }

    /** Waits until the activity shows the text. */
    static void waitText(final Activity activity, final String text) {
        assertTrue("shown: " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(activity).toString().contains(text);
            }
        }, 15000));
    }

    /** Waits until the latest toast says the text. */
    static void waitToast(final String text) {
        assertTrue("toast: " + text, Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));
    }

    /** Waits until the activity has finished. */
    static void waitFinished(final Activity activity) {
        assertTrue(activity.getClass().getSimpleName() + " closed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 15000));
    }

    /** Taps the send-code button and returns the new SMS code that the server sent to the mobile. */
    static String sendCode(View sendButton, final String mobile) {
        final String before = Host.smsCode(mobile);
        sendButton.performClick();
        assertTrue("SMS code sent", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !before.equals(Host.smsCode(mobile));
            }
        }, 15000));
        Host.settle(100);
        return Host.smsCode(mobile);
    }

    /**
     * Tops up the account on the server stand-in, as a recharge paid elsewhere would (test-only:
     * the stand-in itself takes no payment): the balance grows and a recharge record is added.
     */
    static void topUp(String mobile, double amount) {
        com.alibaba.fastjson.JSONObject account = Host.serverAccount(mobile);
        account.put("Balance", account.getDoubleValue("Balance") + amount);
        account.getJSONArray("Trades").add(new com.alibaba.fastjson.JSONObject(true).fluentPut("Name", "账户充值")
                .fluentPut("Amount", String.format("%.2f", amount)).fluentPut("Mode", 1)
                .fluentPut("ConsumptionTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }

    /** On SafeSet: sets the pay password with an SMS code and acknowledges that balance payment is open. */
    static void setPayPassword(com.ralsario.activitys.SafeSet safe, String mobile, String password) {
        String code = sendCode(safe.findViewById(R.id.sendverificationcode), mobile);
        ((android.widget.EditText) safe.findViewById(R.id.et_paypassward)).setText(password);
        ((android.widget.EditText) safe.findViewById(R.id.et_confirmpassword)).setText(password);
        ((android.widget.EditText) safe.findViewById(R.id.et_verificationcode)).setText(code);
        safe.findViewById(R.id.bton_com).performClick();
        answer("余额支付开通成功", R.id.dialog_single_btn);
        waitFinished(safe);
    }

    /** The online payments (order and VIP) that the server stand-in holds, by id (test-only, by reflection). */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, com.alibaba.fastjson.JSONObject> serverTransactions() {
        return (java.util.Map<String, com.alibaba.fastjson.JSONObject>) Host.serverState("transactions");
    }
}

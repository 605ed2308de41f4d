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
 * launcher intent, then each activity that the app starts), and the main looper is idled while
 * real time passes, so that the app's requests are answered and its timers fire.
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
    public static void signIn(String mobile) {
        startServer();
        final Login login = (Login) open(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        login.findViewById(R.id.ll_message_login).performClick();
        ((EditText) login.findViewById(R.id.edit_message_mobile)).setText(mobile);
        login.findViewById(R.id.btn_send_message).performClick();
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

    /** Idles the main looper until the condition holds (true) or the time is up (false). */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Lets the app run for the given real time, idling the main looper. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        return cls.cast(open(found[0]));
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
}

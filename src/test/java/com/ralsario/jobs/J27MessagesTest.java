/*
 * Checks the message centre's unread dots against the server's messages. openCentre switches the
 * tab group to the user centre, opens the message centre and waits until both seeded titles are
 * listed. unread walks up from a title's view to the row holding the red dot. The first test reads
 * one message, marks all read and reopens the centre to see that the server kept the change. The
 * second test trims the server's messages to one and puts the removed one back in finally.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralsario.Host;
import com.ralsario.activitys.Home;
import com.ralsario.activitys.MyMessageCenter;
import com.ralsario.activitys.MyMessageDetails;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * J27: the message centre in the user centre lists the messages, unread ones with a red dot; a
 * message opens its details, and "mark all read" clears the dots, also when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class J27MessagesTest {

    /**
     * Each test sets this before calling openCentre, which uses it to switch tabs.
     */
    RalsarioActivityGroup group;

    MyMessageCenter openCentre() {
        Host.settle(1100); // the user centre drops a tap that follows another within a second
        // radio_button2 selects the user centre tab, whose activity the group keys as
        // contentActivity2.
        group.findViewById(R.id.radio_button2).performClick();
        Home centre = (Home) group.activityManager.getActivity("contentActivity2");
        centre.findViewById(R.id.message_center).performClick();
        final MyMessageCenter messages = Host.openNext(MyMessageCenter.class, 5000);
        assertTrue("messages listed", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for both titles lets callers check either row with unread right away.
                return Host.texts(messages).contains("欢迎使用") && Host.texts(messages).contains("支付安全提醒");
            }
        }, 15000));
        return messages;
    }

    /** Whether the row showing the title shows its unread dot. */
    static boolean unread(MyMessageCenter messages, String title) {
        // findViewById searches a view and its descendants, so the loop stops at the first
        // ancestor holding a dot, the row itself, rather than the whole list.
        View row = Host.findText(messages.findViewById(R.id.can_content_view), title);
        while (row.findViewById(R.id.red_drop) == null) {
            row = (View) row.getParent();
        }
        // Only VISIBLE counts as unread; GONE or INVISIBLE both read as read.
        return row.findViewById(R.id.red_drop).getVisibility() == View.VISIBLE;
    }

    @Test
    public void readAMessageThenMarkAllRead() {
        group = MoneySteps.start();
        Host.signIn("13800002701");

        MyMessageCenter messages = openCentre();
        Host.print(messages);
        assertTrue("loading cover gone", !Host.texts(messages).contains("正在加载…"));
        assertTrue(unread(messages, "欢迎使用"));
        assertTrue(unread(messages, "支付安全提醒"));

        // a tap opens the message
        Host.clickText(messages.findViewById(R.id.can_content_view), "欢迎使用");
        // Checked right after the tap, before the details screen is awaited: the list clears the
        // dot at once.
        assertTrue(!unread(messages, "欢迎使用"));
        final MyMessageDetails details = Host.openNext(MyMessageDetails.class, 5000);
        assertTrue("details shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(details).contains("欢迎使用外卖服务，下单前请确认收货地址。");
            }
        }, 10000));
        Host.print(details);
        assertTrue(Host.texts(details).contains("2024-05-01 10:00"));

        // mark all read
        messages.findViewById(R.id.right_button).performClick();
        // The anonymous Callable can only use a final local, so the centre is copied into one.
        final MyMessageCenter centre = messages;
        assertTrue("all read", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !unread(centre, "支付安全提醒");
            }
        }, 10000));

        // the server kept it: opened again, nothing is unread
        messages.finish();
        messages = openCentre();
        assertTrue(!unread(messages, "欢迎使用"));
        assertTrue(!unread(messages, "支付安全提醒"));
    }

    @Test
    public void markAllReadWithASingleMessage() {
        group = MoneySteps.start();
        Host.signIn("13800002702");
        // the server holds one message only (test-only, restored after)
        com.alibaba.fastjson.JSONArray seed = (com.alibaba.fastjson.JSONArray) Host.serverState("messages");
        Object welcome = seed.remove(0);
        try {
            // openCentre is not reused because it waits for both titles, and only one is listed
            // here.
            Host.settle(1100);
            group.findViewById(R.id.radio_button2).performClick();
            Home centre = (Home) group.activityManager.getActivity("contentActivity2");
            centre.findViewById(R.id.message_center).performClick();
            final MyMessageCenter messages = Host.openNext(MyMessageCenter.class, 5000);
            MoneySteps.waitText(messages, "支付安全提醒");
            assertTrue(!Host.texts(messages).contains("欢迎使用"));
            assertTrue(unread(messages, "支付安全提醒"));

            messages.findViewById(R.id.right_button).performClick();
            assertTrue("read", Host.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !unread(messages, "支付安全提醒");
                }
            }, 10000));
        } finally {
            seed.add(0, welcome);
        }
    }
}

package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.ralsario.Host;
import com.ralsario.activitys.CardListFragment;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J24: the stored-value cards from the user centre. The server holds no card for a new account,
 * so the list is empty, says so, and offers the VIP center instead.
 */
@RunWith(RobolectricTestRunner.class)
public class J24StoredValueCardsTest {

    @Test
    public void noCardsShownAndTheVipCenterOffered() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800002401");
        MoneySteps.tapItem(group, R.id.vip_card);
        CardListFragment cards = Host.openNext(CardListFragment.class, 5000);
        MoneySteps.waitLoaded(cards);
        Host.print(cards);
        assertEquals(0, ((ListView) cards.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.prompt).getVisibility());
        assertTrue(Host.texts(cards).contains("暂无贵宾卡"));

        cards.findViewById(R.id.transact_vip).performClick();
        Host.openNext(VipCenterActivity.class, 5000);
    }
}

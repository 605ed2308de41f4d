package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.Host;
import com.ralsario.activitys.CardListFragment;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J24: the stored-value cards from the user centre. The server holds no card for a new account,
 * so the list is empty, says so, and offers the VIP center instead; the cards that the server
 * holds for the account are listed, a run-out one marked.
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

        // cards issued to the account elsewhere (test-only: the stand-in sells none)
        JSONArray held = Host.serverAccount("13800002401").getJSONArray("Cards");
        held.add(card("8800000001", "2099-12-31"));
        held.add(card("8800000002", "2020-01-31"));
        MoneySteps.tapItem(group, R.id.vip_card);
        cards = Host.openNext(CardListFragment.class, 5000);
        MoneySteps.waitLoaded(cards);
        Host.print(cards);
        ListView list = (ListView) cards.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, cards.findViewById(R.id.prompt).getVisibility());
        assertTrue(Host.texts(list.getChildAt(0)).containsAll(Arrays.asList("8800000001", "贵宾卡", "2099-12-31")));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.card_is_dated).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.card_is_dated).getVisibility());
    }

    static JSONObject card(String number, String endDate) {
        return new JSONObject(true).fluentPut("Card", number).fluentPut("Category", "贵宾卡").fluentPut("CreationDate", "2020-01-01")
                .fluentPut("EndDate", endDate).fluentPut("OwnedBy", 1);
    }
}

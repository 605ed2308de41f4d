/*
 * Turns the server's card list reply into the rows of the card list screen.
 * RalsaRioSession.handleMessages is given the JSON array and returns a status code. Only when that
 * code is 0 are the cards read from the session's cardList. Cards with OwnedBy equal to 1 become
 * string maps for CardListAdapter, and whether any of them is expired decides which hint views
 * show. Network failures and error codes are reported through the fragment's loadingHelper.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.Card;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * 卡券界面请求后台集合的json数据回调
 */
class CardListResponseCallback implements JsonArrayCallback {
	
    final CardListFragment fragment;

    /**
     * 默认的构造方法
     */
    CardListResponseCallback(CardListFragment cardlistfragment)
    {
        fragment = cardlistfragment;
    }

    /**
     * 网络请求失败回调方法,设置控件显示样式加载失败界面
     */
    @Override
    public void onFailure(VolleyError volleyerror)
    {
        volleyerror.printStackTrace();
        fragment.loadingHelper.statusToNoNetwork(true);
    }

    
    /**
     * 请求卡券列表成功时的数据回调
     */
    @Override
    public void onArrayLoaded(JSONArray jsonarray)
    {
        DebugLog.log(jsonarray.toString());
        int i = RalsaRioSession.getInstance().handleMessages(jsonarray);
        // Any nonzero code shows the session's message for that code. Code 1 also opens the
        // not-logged-in dialog, clears the login flag and saves the profile with an empty name.
        if(i != 0)
        {
            fragment.loadingHelper.statusToOtherError(RalsaRioSession.getInstance().error(i, RalsarioApplication.getInstance().getResources()), false);
            if(i == 1)
            {
                DialogHelper.showNotLoginDialog(fragment);
                RalsaRioSession.getInstance().isLogined = false;
                Profile profile = AppUtils.getProfile();
                profile.PersonalInformation.Name = "";
                AppUtils.saveProfile(profile);
            }
        } else
        if(i == 0)
        {
            fragment.loadingHelper.statusToNormal();
            ArrayList arraylist = new ArrayList();
            // 是否存在已过期的卡
            boolean flag = false;
            // A null cardList leaves the row list empty, which takes the empty branch below and
            // shows both hint views.
            if(RalsaRioSession.getInstance().cardList != null)
            {
                Iterator iterator = RalsaRioSession.getInstance().cardList.iterator();
                // The loop runs until the iterator is used up. Cards with any OwnedBy other than 1
                // are skipped.
                do
                {
                    if(!iterator.hasNext())
                        break;
                    Card card = (Card)iterator.next();
                    if(card.OwnedBy == 1)
                    {
                        HashMap hashmap = new HashMap();
                        hashmap.put("name", card.Card);
                        hashmap.put("species", card.Category);
                        hashmap.put("time", card.EndDate);
                        // isDated is stored as text because CardListAdapter casts it to String
                        // before parsing it. For example, IsExpired 1 becomes "1" and shows the
                        // expired marker.
                        hashmap.put("isDated", (new StringBuilder()).append(card.IsExpired).toString());
                        if(card.IsExpired == 1)
                            flag = true;
                        arraylist.add(hashmap);
                    }
                } while(true);
            }
            // When there are rows, prompt is hidden and transact_vip shows only if some card is
            // expired. With no rows, both show. For example, two cards with one expired leave
            // prompt gone and transact_vip visible.
            if(arraylist.size() > 0)
            {
                fragment.prompt.setVisibility(View.GONE);
                fragment.transact_vip.setVisibility(View.GONE);
                if(flag)
                    fragment.transact_vip.setVisibility(View.VISIBLE);
            } else
            {
                fragment.prompt.setVisibility(View.VISIBLE);
                fragment.transact_vip.setVisibility(View.VISIBLE);
            }
            // The fragment is passed both as CardListFragment and as the Context. The three keys
            // map in order onto card_name, card_species and card_time.
            fragment.restaurantListView = (ListView)fragment.findViewById(R.id.list);
            CardListAdapter adapter = new CardListAdapter(fragment, fragment, arraylist, R.layout.frame_card_list_row, new String[] {
                "name", "species", "time"
            }, new int[] {
                R.id.card_name, R.id.card_species, R.id.card_time
            });
            fragment.restaurantListView.setAdapter(adapter);
        }
    }
}

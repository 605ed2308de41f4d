/*
 * Extends SimpleAdapter to bind card rows from maps of strings and to show or hide an expired
 * marker on each row. The base class fills the mapped text views, and getView then reads the row's
 * isDated value.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.daojiagyttddrdesjgyh.R;

import java.util.List;
import java.util.Map;

public final class CardListAdapter
    extends SimpleAdapter
{

    public CardListAdapter(CardListFragment cardlistfragment, Context context, List list, int i, String as[], int ai[])
    {
        super(context, list, i, as, ai);
        fragment = cardlistfragment;
        items = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View rowView = super.getView(i, view, viewgroup);
        // Each map must hold isDated as a numeric string, and a missing or non-numeric value
        // throws. "1" shows card_is_dated and any other number hides it. The view is set both ways
        // because rows are reused.
        TextView textview = (TextView)rowView.findViewById(R.id.card_is_dated);
        // 已过期的卡显示过期标识
        if(Integer.valueOf((String)((Map)items.get(i)).get("isDated")).intValue() == 1)
            textview.setVisibility(View.VISIBLE);
        else
            textview.setVisibility(View.GONE);
        return rowView;
    }

    final CardListFragment fragment;
    List<? extends Map<String, String>> items;
}

/*
 * Acts on a tapped keyword suggestion in SearchActivity. The highlighted suggestion becomes plain
 * text as the keyword, the keyboard is hidden, and the keyword is saved to history. A "shop" entry
 * then opens that restaurant, a "word" entry puts the keyword in the search box and searches, and
 * any other type stops there.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.base.OnItemClickListener;
import com.ralsario.models.Suggest;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;

class SuggestItemClickListener implements OnItemClickListener<Suggest> {

    final SearchActivity activity;

    SuggestItemClickListener(SearchActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(Suggest entry, int position) {

        // 由于suggest结果中关键字高亮
        // 在这里将其转为普通String
        activity.keyword = Html.fromHtml(entry.SuggestWord).toString();
        KeyboardUtils.hideKeyboard(activity);
        // 保存搜索历史
        activity.saveSearchHistory();

        if (TextUtils.equals(entry.Type, "shop")) {
            // 从suggest搜索到餐厅
            Intent intent = new Intent();
            intent.putExtra("restaurantName", activity.keyword);
            intent.putExtra("restaurantID", entry.ID);
            // Area and city come from the current landmark, not from the suggestion, unlike
            // SearchResultClickListener, which passes the entry's own values.
            intent.putExtra("AreaID", LocationHelper.getCurrentLandmark().AreaId);
            intent.putExtra("CityID", LocationHelper.getCurrentLandmark().CityID);
            if (entry.LinkEnable == 0) {
                intent.setClass(activity, FoodNew.class);
            } else {
                intent.setClass(activity, RalsaRioWebActivity.class);
                intent.putExtra("isHiddenShare", true);
                intent.putExtra("url", entry.LinkUrl);
            }
            activity.startActivity(intent);
            MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                    "Click_SuggestShop");
        } else if (TextUtils.equals(entry.Type,
                "word")) {
            // 在suggest中搜索到关键字
            MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                    "Click_SuggestWord");
            // keywordSelected is set before setText, so RestaurantSearchTextWatcher takes the
            // resulting change without searching. requestSearch below then runs the search once.
            activity.keywordSelected = true;
            activity.keyword_edit_text.setText(activity.keyword);
            activity.keyword_edit_text
                    .setSelection(activity.keyword_edit_text.length());
            activity.fromHistory = false;
            activity.requestSearch(false,true,false);
        }
    }
}

/*
 * Handles the two buttons of a confirmation dialog about deleting necessary foods in
 * FoodSearchActivity. The left button only records an analytics event. The right button removes
 * each food in the map from the cart, together with its additions and packaging box, and takes its
 * id out of the activity's id list. It then refreshes the count for the row at position. The row
 * data are captured at construction and passed back unchanged to updateFoodCount.
 */
package com.ralsario.activitys;

import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.FoodSearchAdapter.ViewHolder;
import com.ralsario.models.DSFood;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NecessaryFoodDeleteListener implements OnButtonClickListener
{
    FoodSearchActivity activity;
    /**
     * Values must be DSFood, because onRightClick casts each one. An empty map removes nothing but
     * still refreshes the row.
     */
    Map foods;
    CartUtil cartUtil;
    int position;
    Object holder;
    TextView textView;
    boolean flag;
    List list;
    
    NecessaryFoodDeleteListener(FoodSearchActivity activity, Map foods, CartUtil cartUtil, 
            int position, Object holder, TextView textView, boolean flag, List list)
    {
        this.activity = activity;
        this.foods = foods;
        this.cartUtil = cartUtil;
        this.position = position;
        this.holder = holder;
        this.textView = textView;
        this.flag = flag;
        this.list = list;
    }
    
    @Override
    public void onLeftClick()
    {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelNecessaryFoodALertClickKeep");
    }
    
    @Override
    public void onRightClick()
    {
        for (Iterator iterator = foods.values().iterator(); iterator.hasNext();)
        {
            DSFood food = (DSFood) iterator.next();
            // The box food is looked up in allFoods under the food's PackagingBoxID turned into a
            // string, and the same lookup feeds both deletions.
            cartUtil.delFood(activity.restaurant, food,
                    (DSFood) activity.allFoods.get(String.valueOf(food.PackagingBoxID)));
            cartUtil.delAdditionFood(activity.restaurant, food,
                    (DSFood) activity.allFoods.get(String.valueOf(food.PackagingBoxID)));
            activity.updateIdList(food.FoodID, false, false);
        }
        // Runs once after the loop rather than once per food, so the row is refreshed from the
        // cart state after every removal is done.
        activity.updateFoodCount(position, (ViewHolder) holder, textView, flag, false, list);
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Jiajiagou_DelNecessaryFoodALertClickDelete");
    }
}

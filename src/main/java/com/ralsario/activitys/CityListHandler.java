package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.adapter.CityListAdapter;
import com.ralsario.common.WeakHandler;
import com.daojiagyttddrdesjgyh.R;

/**
 * Builds a CityListAdapter over the activity's cityList and sets it on mListView for each message
 * it handles. The message content is ignored, so the empty message from CityListLoader is enough.
 */
class CityListHandler extends WeakHandler<DistributionRangeCityListActivity>
{
  public CityListHandler(DistributionRangeCityListActivity cityListActivity)
  {
    super(cityListActivity);
  }

  @Override
  protected void onMessage(DistributionRangeCityListActivity cityListActivity, Message message)
  {
    CityListAdapter cityListAdapter = new CityListAdapter(cityListActivity, cityListActivity.cityList, R.layout.item_disbiution_range_listview);
    cityListActivity.mListView.setAdapter(cityListAdapter);
  }
}

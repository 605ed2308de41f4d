/*
 * Handles the VIP exchange response. The loading dialog is dismissed first in every case, and then
 * the Status in the first array element's Body decides the outcome. Status 0 opens
 * VipPayResultActivity with the restaurant, the category map and the order flag. Any other status
 * shows the server's Tips text as a toast. A failed request shows a toast, and an exception while
 * reading the body shows a session error.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class ExchangeVipResponseCallback
  implements JsonArrayCallback
{
  final ExchangeVipActivity activity;
  final SpotsDialog dialog;

  ExchangeVipResponseCallback(ExchangeVipActivity exchangeVipActivity, SpotsDialog spotsDialog)
  {
    this.activity = exchangeVipActivity;
    this.dialog = spotsDialog;
  }

  @Override
  public void onFailure(VolleyError error)
  {
    DialogHelper.dismissDialog(this.dialog);
    Context context = this.activity.getApplicationContext();
    ToastUtil.showToast(context, "请求失败");
  }

  @Override
  public void onArrayLoaded(JSONArray array)
  {
    DialogHelper.dismissDialog(this.dialog);
    // A null array only dismisses the dialog and shows nothing else.
    if (array != null)
    {
      try
      {
        // An empty array or a missing Body makes getJSONObject throw, and the catch turns that
        // into a session error.
        JSONObject body = array.getJSONObject(0).getJSONObject("Body");
        if (body != null)
        {
          int status = body.getInt("Status");
          if (status == 0)
          {
            Intent intent = new Intent(this.activity, VipPayResultActivity.class);
            intent.putExtra("currentRestaurant", this.activity.businessDetails);
            intent.putExtra("foodCategoryList", this.activity.categoryMap);
            intent.putExtra("is_from_order", this.activity.isProcessing);
            intent.putExtra("title", "兑换成功");
            intent.putExtra("vipPayResult", true);
            this.activity.startActivity(intent);
          }
          else
          {
            String tips = body.getString("Tips");
            Context context = this.activity.getApplicationContext();
            ToastUtil.showToast(context, tips);
            // Status 35 also logs the VIPExchangeFail5 analytics event after the Tips toast.
            if (status == 35)
              com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "VIPExchangeFail5");
          }
        }
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
        AppUtils.showSessionError();
      }
    }
  }
}

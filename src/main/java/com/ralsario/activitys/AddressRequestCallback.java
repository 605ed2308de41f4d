/*
 * Handles the address request for EditAddressActivity. The loading dialog is closed whether the
 * request fails or succeeds. On success, the activity's addressItem may have its AddressId
 * cleared, and it is then passed to handleAddressResponse along with whether the request came from
 * a save.
 */
package com.ralsario.activitys;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;

import org.json.JSONArray;

class AddressRequestCallback
  implements JsonArrayCallback
{
  final EditAddressActivity activity;
  final SpotsDialog dialog;
  /**
   * Not read here except to pass it on unchanged to handleAddressResponse.
   */
  final boolean isFromSave;

  AddressRequestCallback(EditAddressActivity editAddressActivity, SpotsDialog spotsDialog, boolean fromSave)
  {
		this.activity = editAddressActivity;
		this.dialog = spotsDialog;
		this.isFromSave = fromSave;
  }

  @Override
  public void onFailure(VolleyError error)
  {
    // On failure the dialog is closed and a toast is shown. handleAddressResponse is not called.
    DialogHelper.dismissDialog(this.dialog);
    ToastUtil.showToast(this.activity, "网络连接异常");
  }

  @Override
  public void onArrayLoaded(JSONArray array)
  {
    DialogHelper.dismissDialog(this.dialog);
    //非订单编辑或区域不匹配时清空地址ID
    if (!this.activity.isFromOrder || FormatUtil.parseCsvMatch(this.activity.restaurantAreaId, this.activity.addressItem.AreaId + "") != 0)
      this.activity.addressItem.AddressId = "";
    this.activity.handleAddressResponse(array, this.isFromSave, this.activity.addressItem);
  }
}

/*
 * Handles the response to a gift-card recharge request from GiftCardRecharge, and dismisses the
 * progress dialog it was given in every outcome. A network failure shows the error text in a
 * one-button dialog. A loaded array is turned into a message index by the session. Index 0 hides
 * the keyboard, reloads the profile and asks through GiftCardRechargeDialogListener whether to go
 * home or recharge again. Index 1 shows the not-logged-in dialog, and any other index shows the
 * session's error text.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.VolleyError;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;

class GiftCardRechargeCallback implements JsonArrayCallback
{
    GiftCardRecharge activity;
    /**
     * Progress dialog shown while the request runs. Both onFailure and onArrayLoaded dismiss it.
     */
    SpotsDialog dialog;
    
    GiftCardRechargeCallback(GiftCardRecharge activity, SpotsDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onFailure(VolleyError error)
    {
        error.printStackTrace();
        DialogHelper.dismissDialog(dialog);
        DialogHelper.showSingleButtonDialog(activity, error.toString(),
                activity.getResources().getString(R.string.label_ok), null);
    }
    
    @Override
    public void onArrayLoaded(JSONArray result)
    {
        DebugLog.log(result.toString());
        // The session reads the array before the dialog is dismissed. The index it returns picks
        // the branch below.
        int messageIndex = RalsaRioSession.getInstance().handleMessages(result);
        DialogHelper.dismissDialog(dialog);
        switch (messageIndex)
        {
            case 0:
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.et_cardpassword.getWindowToken(), 0);
                
                // The profile is requested before the dialog opens, so the reload runs whichever
                // button the user picks.
                activity.requestProfile();
                
                // The listener keeps this callback and reaches the activity through its activity
                // field.
                DialogHelper.showConfirmDialog(activity,
                        RalsaRioSession.getInstance().GiftCardTip,
                        activity.getResources().getString(R.string.giftcardrecharge_goto_home),
                        activity.getResources().getString(R.string.giftcardrecharge_stayfor_recharge),
                        new GiftCardRechargeDialogListener(this));
                break;
            case 1:
                DialogHelper.showNotLoginDialog(activity);
                break;
            default:
                // Any index other than 0 or 1 shows the session's error text for that same index.
                DialogHelper.showSingleButtonDialog(
                        activity,
                        RalsaRioSession.getInstance().error(messageIndex,
                                activity.getResources()), activity.getResources().getString(
                                R.string.label_ok), null);
                break;
        }
    }
}

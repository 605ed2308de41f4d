package com.ralsario.activitys;

import com.ralsario.util.KeyboardUtils;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

/**
 * The single button shows the keyboard on the keyword field again so the user can retype.
 */
class HistoryAddressKeyboardHider implements OnSingleButtonClickListener
{
    final HistoryAddressActivity activity;
    
    HistoryAddressKeyboardHider(HistoryAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onSingleClick()
    {
        KeyboardUtils.showKeyboard(activity, activity.mKeywordEditText);
    }
}

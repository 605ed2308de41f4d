/*
 * Keeps a decimal amount field to at most two digits after the first dot by trimming the excess as
 * each edit completes; only afterTextChanged does any work.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入监听器, 监听金额的输入控制金额的输入范围<br>
 * 最多输入两位小数, 如超过两位小数, 则自动删除
 */
class AmountInputWatcher implements TextWatcher {
    final Activity recharge;

    AmountInputWatcher(Activity recharge) {
        this.recharge = recharge;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 最多只能输入两位小数
        int point = s.toString().indexOf(".");
        // Example: "12.345" has the dot at 2, so 6 - 2 - 1 = 3 digits follow it and delete(5, 6)
        // drops the '5'. Only one character goes per pass, but changing the Editable here calls
        // this watcher again, so a longer pasted tail is trimmed pass by pass.
        if (point >= 0 && s.length() - point - 1 > 2) {
            // 超过两位小数，删除第三位小数
            s.delete(point + 3, point + 4);
        }

    }
}

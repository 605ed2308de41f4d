/*
 * Keeps the nickname field to at most nine characters, checked after each edit.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralsario.util.ToastUtil;

/**
 * 昵称输入监听器, 超过 9 个字符时提示并删除最后一个字符
 */
class NicknameLengthWatcher implements TextWatcher {

    final ModifyAccountInfoActivity activity;

    NicknameLengthWatcher(ModifyAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        if (length > 9) {
            ToastUtil.showToast(activity.getApplicationContext(), "换个简单点的称呼吧");
            // The last character is dropped wherever the new one was typed, so ten characters
            // become nine. Changing s here calls this watcher again, so a longer paste is trimmed
            // one character per pass, with a toast each time.
            s.delete(length - 1, length);
        }
    }
}

/*
 * Keeps OrderComments.judgeText equal to the comment box text while the user types.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评价内容输入监听, 随输入更新 judgeText
 */
class JudgeTextWatcher implements TextWatcher {
    final OrderComments comments;

    JudgeTextWatcher(OrderComments comments) {
        this.comments = comments;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so judgeText always holds the full current text, including
        // "" when the box is cleared.
        comments.judgeText = s.toString();
    }
}

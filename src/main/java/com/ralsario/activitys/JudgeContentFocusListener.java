/*
 * Handles focus on the comment input of OrderComments. Losing focus clears the input's focus and
 * hides the keyboard. Gaining focus turns a hint equal to the page's default comment into editable
 * text.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;

import com.ralsario.util.DebugLog;
import com.ralsario.util.KeyboardUtils;

class JudgeContentFocusListener implements View.OnFocusChangeListener{
    final OrderComments comments;

    JudgeContentFocusListener(OrderComments comments){
        this.comments = comments;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            DebugLog.log("失去焦点");
            comments.judgeContent.clearFocus();
            KeyboardUtils.hideKeyboard(comments);

        } else {
            // 获得焦点，若提示文字为默认评价则将其填入输入框
            if(TextUtils.equals(comments.judgeContent.getHint(), comments.defaultComment))
            {
                // Copies the hint in and puts the cursor after its last character. A hint that
                // differs from defaultComment leaves the field untouched.
                comments.judgeContent.setText(comments.judgeContent.getHint());
                comments.judgeContent.setSelection(comments.judgeContent
                        .getHint().length());
            }

        }
    }
}

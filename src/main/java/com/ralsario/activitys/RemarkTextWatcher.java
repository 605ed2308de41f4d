/*
 * Watches the remark input so text typed after a picked tag is joined to it with a comma. Before
 * each change the old text is kept in subtitle, and during it the inserted part is kept in title.
 * After the change it checks whether a tag was just picked and the text grew. If so, it rewrites
 * the field as old text, comma, new part.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RemarkTextWatcher implements TextWatcher{
	final InputRemarkActivity activity;

	RemarkTextWatcher(InputRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// hint always holds the current full text after any change.
		activity. hint = s.toString();
		if(activity. labelPicked&&!TextUtils.isEmpty(activity. subtitle)) {
			// Only growth counts; deleting after picking a tag leaves labelPicked set. Example:
			// old "no chili", typing "x" gives "no chili,x".
			if(activity. hint.length() > activity. subtitle.length()) {	// 用户出入
				// Cleared before setText, so the watcher call that setText causes does not enter
				// this branch again.
				activity.labelPicked = false;
				// Collapsing ",," avoids a double comma when the old text already ends with a
				// comma.
				activity. remarkInput.setText((activity. subtitle + "," + activity. title).replace(",,", ","));
				// The cursor is moved to the end, so typing continues after the joined text.
				activity. remarkInput.setSelection(activity. remarkInput.length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Keeps the text as it was before the edit.
		activity. subtitle = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Removes every copy of the old text from the new text, leaving the inserted part.
		activity. title = s.toString().replace(activity. subtitle, "");
	}
	
}

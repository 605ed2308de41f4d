/*
 * Reformats an EditText as the user types, so that digits are grouped with spaces at indexes 3 and
 * 8, as in "138 1234 5678", and keeps the cursor next to the edited character.
 */
package com.ralsario.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneTextWatcher implements TextWatcher{
	private EditText _text;
	
	public PhoneTextWatcher(EditText inputtext) {
		_text = inputtext;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s == null || s.length() == 0)
			return;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			// spaces are only kept at positions 3 and 8
			if (i != 3 && i != 8 && s.charAt(i) == ' ') {
				continue;
			} else {
				sb.append(s.charAt(i));
				if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
					sb.insert(sb.length() - 1, ' ');
				}
			}
		}

		// Rewriting the text fires onTextChanged again, but the second pass finds the text already
		// formatted and stops here. Typing a fourth digit after "138" gives "138 1"; start 3 lands
		// on the space, so the cursor moves to 5.
		if (!sb.toString().equals(s.toString())) {
			int index = start + 1;
			if (start < sb.length() && sb.charAt(start) == ' ') {
				if (before == 0) {
					index++;
				} else {
					index--;
				}
			} else {
				if (before == 1) {
					index--;
				}
			}
			_text.setText(sb.toString());
			_text.setSelection(Math.min(index, sb.length()));
		}
	}
}

/*
 * Types digits one at a time into CustomPasswordView's inner input through its Editable, then
 * deletes two of them. It checks both listener lists and the row of cells. cells() takes the
 * view's second child to be that row and writes "_" for each empty cell. The steps build on each
 * other: six digits, then two deleted, then digits shown.
 */
package com.ralsario.widget.custompasswordview;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The six-digit pay password / code box reports each change and the sixth digit, and shows dots or digits. */
@RunWith(RobolectricTestRunner.class)
public class CustomPasswordViewTest {

    private static String cells(CustomPasswordView view) {
        ViewGroup row = (ViewGroup) view.getChildAt(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            CharSequence t = ((TextView) row.getChildAt(i)).getText();
            sb.append(t.length() == 0 ? "_" : t);
        }
        return sb.toString();
    }

    @Test
    public void reportsTheDigitsTypedAndFinishesAtSix() {
        CustomPasswordView view = new CustomPasswordView(RuntimeEnvironment.getApplication());
        final List<String> changes = new ArrayList<String>();
        final List<String> finished = new ArrayList<String>();
        view.setOnPasswordChangedListener(new CustomPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {
                changes.add(text);
            }

            @Override
            public void onInputFinish(String text) {
                finished.add(text);
            }
        });

        for (char c : "1234567".toCharArray()) {
            // Appending one character at a time reports each change on its own. The seventh
            // character, "7", must be refused so the input stays at six.
            view.getmInputView().getText().append(c);
        }
        assertEquals("123456", view.getmInputView().getText().toString());
        assertEquals("[1, 12, 123, 1234, 12345, 123456]", changes.toString());
        assertEquals("[123456]", finished.toString());
        // While hidden, each filled cell shows a dot instead of its digit.
        assertEquals("\u25CF\u25CF\u25CF\u25CF\u25CF\u25CF", cells(view));

        // delete(4, 6) removes the fifth and sixth digits and leaves "1234". This is reported as a
        // change but not as a finish.
        view.getmInputView().getText().delete(4, 6);
        assertEquals("1234", changes.get(changes.size() - 1));
        assertEquals("\u25CF\u25CF\u25CF\u25CF__", cells(view));
        view.setPasswordVisibility(true);
        assertEquals("1234__", cells(view));
        // Only the single time the input reached six digits counts as finished. Deleting digits
        // and showing them add no finish.
        assertEquals(1, finished.size());
    }
}

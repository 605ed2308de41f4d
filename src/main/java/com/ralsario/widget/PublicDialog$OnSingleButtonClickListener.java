package com.ralsario.widget;

/**
 * Single button callback; the dialog cancels itself after it returns.
 */
public interface PublicDialog$OnSingleButtonClickListener {
    void onSingleClick();
}

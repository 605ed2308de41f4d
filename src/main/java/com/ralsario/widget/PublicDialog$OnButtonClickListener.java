package com.ralsario.widget;

/**
 * Left and right button callbacks; the dialog cancels itself after each one returns.
 */
public interface PublicDialog$OnButtonClickListener {
    void onRightClick();

    void onLeftClick();
}

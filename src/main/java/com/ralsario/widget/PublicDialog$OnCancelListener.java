package com.ralsario.widget;

/**
 * A cancel callback with no arguments; PublicDialog's own code does not reference it.
 */
public interface PublicDialog$OnCancelListener {
    void onCancel();
}

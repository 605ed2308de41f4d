/*
 * A callback that reports an outcome as an error message plus a success code.
 */
package com.ralsario.util;

public interface ResultCallback {
    void onResult(final String errorMsg, final int successCode);
}

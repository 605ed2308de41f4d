/*
 * Callback contract that delivers either a loaded String or a VolleyError describing the failure.
 */
package com.ralsario.network;

import com.android.volley.VolleyError;

public interface StringResultCallback {

    void onStringLoaded(String str);

    void onFailure(VolleyError error);
}

/*
 * Receives the parsed result list, or a status code with a user-facing error message, from
 * ListRequest and postObjectList.
 */
package com.ralsario.network;

import java.util.List;

public interface ListResultCallback {
    void onListLoaded(List<Object> list );

    void onListError(int statusCode, String error);
}

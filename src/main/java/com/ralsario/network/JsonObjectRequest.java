package com.ralsario.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL,
 * allowing for an optional JSON string to be passed in as part of the
 * request body.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

    /**
     * Creates a new request.
     * 
     * @param method the HTTP method to use
     * @param url URL to fetch the JSON at
     * @param requestBody A JSON string to post with the request. Null is
     *            allowed and indicates no parameters will be posted along with
     *            request.
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public JsonObjectRequest(int method, String url, String requestBody,
            Listener<JSONObject> listener, ErrorListener errorListener) {
        // Calling toString() on a String yields the same text, and a null body means no body is
        // sent.
        super(method, url, (requestBody == null) ? null : requestBody.toString(), listener,
                errorListener);
    }

    /**
     * Constructor which defaults to <code>GET</code> if <code>requestBody</code>
     * is <code>null</code>, <code>POST</code> otherwise.
     *
     * @see #JsonObjectRequest(int, String, String, Listener, ErrorListener)
     */
    public JsonObjectRequest(String url, String requestBody, Listener<JSONObject> listener,
            ErrorListener errorListener) {
        // The method follows the body: GET when requestBody is null, POST otherwise.
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody,
                listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Unlike JsonArrayRequest, no token is read from the response headers here.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Both failure paths wrap the original exception in a ParseError.
            return Response.error(new ParseError(e));
        }
    }
}

package com.ralsario.network;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.ralsario.RalsarioApplication;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;
import com.daojiagyttddrdesjgyh.R;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * A request for retrieving a {@link JSONArray} response body at a given URL,
 * allowing for an optional JSON string to be passed in as part of the
 * request body.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    public JsonArrayRequest(int method, String url, String requestBody,
            Listener<JSONArray> listener, ErrorListener errorListener) {
        super(method, url, requestBody, listener,
                errorListener);
    }

    /**
     * Creates a new request.
     * @param url URL to fetch the JSON at
     * @param listener Listener to receive the JSONArray response
     * @param errorListener Error listener, or null to ignore errors
     */
    public JsonArrayRequest(String url, Listener<JSONArray> listener,
            ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            
            // Scans all header values and stores the first non-empty "token=" value. For
            // "token=abc; Path=/", start0 is 0 and end0 is 9, giving "abc". For "a=1;token=abc;",
            // start0 is 4 and end0 is 13, giving "abc"; without a trailing ";" the value runs to the end.
            Map<String, String> headers = response.headers;
            Set<String> keys = headers.keySet();
            Iterator<String> it = keys.iterator();
            String key = null,value = null;
            while(it.hasNext()){
            	key = it.next();
            	value = headers.get(key);
            	if(value != null && value.contains("token=")){
            		int start0 = value.indexOf("token=");
            		int end0 = value.indexOf(";", start0);
            		if(end0 < 0) end0 = value.length();
            		if(start0 > -1 && end0 > start0){
            			String token = value.substring(start0 + 6,end0);
            			if(!TextUtils.isEmpty(token)){
		            		DebugLog.log("token1 = ***");
		            		AppPrefs.setTerminalToken(token);
		            		DebugLog.log("token2 = " + (TextUtils.isEmpty(AppPrefs.getTerminalToken()) ? "" : "***"));
		            		// Stops after the first stored token. When several headers carry one,
		            		// which wins depends on the map's iteration order.
		            		break;
            			}
            		}
            	}
            }
            
            
            // The token is saved before the body is parsed, so it is kept even when the JSON is
            // malformed.
            return Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            String message = RalsarioApplication.getInstance().getString(R.string.prompt_error_network);
            return Response.error(new ParseError(new VolleyError(message)));
        }
    }
}

/*
 * Parses a JSON array response into one typed object per element and reports either the whole list
 * or a single error. Parsing runs on a Volley worker thread. It first stores the first non-empty
 * token found in the response headers. It then maps element i to resultTypes[i] and stops at the
 * first element whose body Status marks a failure, recording that status in statusCode.
 * deliverError copies statusCode into the static lastStatusCode so that ListErrorListenerAdapter
 * can pass it to the callback with the error message.
 */
package com.ralsario.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.common.ErrorCodeResolver;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;
import com.ralsario.models.response.BaseResponse;
import com.ralsario.models.response.CheckCouponResp;
import com.ralsario.models.response.body.BaseResponseBody;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Request whose response body is a JSON array; each element is parsed
 * into the result type given at the same position.
 */
public class ListRequest extends JsonRequest<List<Object>> {

	/**
	 * Filled in place by parseNetworkResponse and returned as the success value; only elements
	 * whose status counts as success are added.
	 */
	private List<Object> results = new ArrayList<Object>();
	/**
	 * The expected class for each response element, by position; its length must equal the array
	 * size for any element to be parsed.
	 */
	private Class[] resultTypes;

    /**
     * Static and shared by every ListRequest: set to the failing request's own status just before
     * its error is delivered on the main thread, where ListErrorListenerAdapter reads it.
     */
    static int lastStatusCode;

    /** This request's status, set by parsing; -1 when parsing never set it, as for timeouts. */
    private int statusCode = -1;

    public ListRequest(int method, String url,
                                 String requestBody, ListResultCallback callback, Class<?>... resultTypes) {
        // Both Volley listeners wrap the same callback, so exactly one of onListLoaded or
        // onListError is reached for a delivered response.
        super(method, url, requestBody, createSuccessListener(callback),
                createErrorListener(callback));
        this.resultTypes = resultTypes;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Copied before super.deliverError so the error listener reads this request's code rather
        // than one left by another request.
        lastStatusCode = statusCode;
        super.deliverError(error);
    }

    protected static <T> Response.Listener<List<Object>> createSuccessListener(final ListResultCallback callback) {
        return new ListListenerAdapter(callback);
    }

	/**
	 * Stores the first non-empty token found in any header value. For "token=abc; Path=/", start0
	 * is 0 and end0 is 9, giving "abc". For a value without a following ";", the token runs to the
	 * end of the value. Values with an empty token are skipped and the scan continues.
	 */
	private void extractToken(Map<String, String> headers) {
		for (String key : headers.keySet()) {
			String value = headers.get(key);
			if (value == null || !value.contains("token="))
				continue;

			int start0 = value.indexOf("token=");
			int end0 = value.indexOf(";", start0);
			if (end0 < 0) end0 = value.length();
			if (start0 > -1 && end0 > start0) {
				String token = value.substring(start0 + 6, end0);
				if (!TextUtils.isEmpty(token)) {
					DebugLog.log("token1 = ***");
					AppPrefs.setTerminalToken(token);
					DebugLog.log("token2 = " + (TextUtils.isEmpty(AppPrefs.getTerminalToken()) ? "" : "***"));
					break;
				}
			}
		}
	}

    protected static <T> Response.ErrorListener createErrorListener(
            final ListResultCallback callback) {
        return new ListErrorListenerAdapter(callback);
    }

	@Override
	protected Response<List<Object>> parseNetworkResponse(
			NetworkResponse response) {

		try {

			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			
			DebugLog.log("response = " + jsonString);

			// The token is stored before the body is checked, so it is kept even when parsing
			// below fails.
			extractToken(response.headers);


				// When the element count differs from resultTypes.length, nothing is parsed and an
				// empty list is delivered as success. A body that is not a JSON array throws
				// JSONException.
				JSONArray responseArr= JSON.parseArray(jsonString);
				if( responseArr.size() == resultTypes.length ){

					// copy each element to result list
					for(int i = 0; i < responseArr.size(); i++){
						Class typ = resultTypes[i];
						// Each element is re-serialized and parsed into its declared type. The
						// cast below requires a BaseResponse with a BaseResponseBody; otherwise
						// the ClassCastException ends up as a ParseError.
						Object o = JSON.parseObject(responseArr.getJSONObject(i).toJSONString(),
								typ);

						BaseResponse resp = (BaseResponse) o;

						// A CheckCouponResp succeeds when Status is not 1, and every other type
						// succeeds only when Status is 0. For example, a CheckCouponResp with
						// Status 3 is added to results, while any other type with Status 3 ends
						// parsing.
						if( ( o instanceof CheckCouponResp && ((BaseResponseBody)resp.Body).Status != 1 ) ||
								((BaseResponseBody)resp.Body).Status == 0) {
							// add normal result
                            results.add(o);
							continue;

						}else{
							// The first failing element ends parsing, and the elements already
							// added to results are not delivered.
							statusCode = ((BaseResponseBody)resp.Body).Status; // 赋值给公共变量，写回调用
							if( statusCode == 1 ) { // 每个返回数据包带的头信息中的Status=1时表明用户登录被踢
								com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "LogoutByKickedOff");
								// Clearing the stored token makes the next buildCookieHeader call
								// leave out the token pair.
								AppPrefs.setTerminalToken("");
							}

                            if( statusCode == 10) { // 版本升级
                                String errorMsg = ((BaseResponseBody)resp.Body).UpgradeTips;
                                // UpgradeTips becomes the error message, and statusCode stays 10
                                // for the error listener.
                                return Response.error(new VolleyError(errorMsg));

                            }else if( (statusCode != 2) && (TextUtils.isEmpty(((BaseResponseBody)resp.Body).Tips)) ){ // 提示信息为空，说明使用系统提示信息
								// For Status 5 with empty Tips, the message comes from
								// ErrorCodeResolver. Status 2 with empty Tips instead takes the
								// branch below and yields an empty message, which
								// ListErrorListenerAdapter turns into the unknown-error string.
								String errorMsg = ErrorCodeResolver.getInstance().getErrorMessage(statusCode, RalsarioApplication.getInstance().getResources());
								return Response
										.error(new VolleyError(errorMsg));
							}else{ // 由后台程序提供的反馈信息
								String errorMsg = ((BaseResponseBody)resp.Body).Tips;
								return Response
										.error(new VolleyError(errorMsg));
							}

						}
					}

				}
			// Reached when every element succeeded or when the element count did not match.
			return Response.success(results,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (JSONException e ){

            e.printStackTrace();

			// 表示json格式错误
			statusCode = -2;
			// statusCode -2 lets onListError tell malformed JSON apart from server statuses; the
			// message is a fixed string.
			String message = RalsarioApplication.getInstance().getString(
						R.string.ralsario_error_json_error);

            return Response.error(new VolleyError(message));

		}catch( Exception e){

            e.printStackTrace();

            // Other exceptions produce a ParseError with no message, and statusCode keeps its
            // earlier value.
            return Response.error(new ParseError());
		}

	}

}

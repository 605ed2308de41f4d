/*
 * Sends a request and hands the raw response bytes to a listener. The constructor takes an untyped
 * body. A String body is sent as UTF-8. A MultipartParams body is turned once into an HttpEntity,
 * which supplies both the bytes and the content type. A Map body is handed to Volley as form
 * params, which the superclass getBody encodes. Parsing returns response.data unchanged, with
 * cache headers read from the response, and delivery passes it to the listener.
 */
package com.ralsario.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

class BytesRequest extends Request<byte[]> {

    private Object requestBody = null;
	private HttpEntity entity = null;
	private final Response.Listener<byte[]> mListener;

	public BytesRequest(int method, String url, Object entity, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
        this.requestBody = entity;
        mListener = listener;
        // The entity is built once here so getBody and getBodyContentType read the same object;
        // for a String or Map body it stays null.
        if(requestBody!=null&& requestBody instanceof MultipartParams){
			this.entity=((MultipartParams)requestBody).toHttpEntity();
		}
	}

	protected void notifyResponse(byte[] response) {
		mListener.onResponse(response);
	}

    @Override
    protected void deliverResponse(byte[] response) {
        notifyResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A String body wins over entity and params. An empty string returns null, so no body is
        // sent. If UTF-8 encoding throws, control falls through to the entity or superclass path
        // below.
        if (requestBody != null && requestBody instanceof String) {
            String body = (String) this.requestBody;
            if (body.length() == 0) {
                return null;
            }
            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        byte[] bytes;
        if (this.entity != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                // If writing the entity fails, the whole body is dropped by returning null rather
                // than sending partial bytes.
                entity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            bytes = bos.toByteArray();
        } else {
            // With no entity, Volley encodes the map from getParams as form data, or returns null
            // when getParams returns null.
            bytes = super.getBody();
        }

        return bytes;
    }

	@Override
	public String getBodyContentType() {
		// The content type comes from the multipart entity; without one the default form type is used.
		return entity!=null?this.entity.getContentType().getValue():super.getBodyContentType();
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {

		Map<String, String> headers = super.getHeaders();

        // Volley's default headers are an immutable empty map, so it is swapped for a HashMap that
        // callers can add to.
        if (headers == null
                || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		// The Map is cast unchecked to String keys and values, and it is used only when there is
		// no multipart entity.
		if(entity==null&&requestBody!=null&&requestBody instanceof Map){
			return (Map<String,String>)this.requestBody;
		}
		return null;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}

}

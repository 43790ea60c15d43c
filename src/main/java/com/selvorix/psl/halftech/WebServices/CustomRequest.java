/*
 * Volley request that sends the given params as its form body, decodes the raw reply bytes into
 * text and parses that text as one JSON object. The object goes to the success listener, and a
 * decoding or parsing failure goes to the error listener as a ParseError.
 */
package com.selvorix.psl.halftech.WebServices;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST request whose params go as a form body and whose reply is parsed as a JSONObject.
 */
public class CustomRequest extends Request<JSONObject> {

    private Map<String, String> params;
    private Response.Listener<JSONObject> listener;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map into the form body of the request.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Volley's parseCharset defaults to ISO-8859-1; this reply defaults to UTF-8.
            String type = response.headers.get("Content-Type");
            // Example: "application/json" names no charset, so the bytes are read as UTF-8, while
            // "text/plain; charset=ISO-8859-1" goes to Volley's parser, which returns the named
            // set.
            String charset = type != null && type.contains("charset=") ? HttpHeaderParser.parseCharset(response.headers) : "UTF-8";
            String json = new String(response.data, charset);
            // Cache headers from the reply decide how long Volley may keep this entry.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley hands the parsed object to the listener on the main thread.
        listener.onResponse(response);
    }
}

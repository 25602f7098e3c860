package com.telrelin.surayeswipe.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.customviews.CustomProgressDialog;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.utils.Util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one web-service action: a POST to {@code Constants.BASE_URL + "?action=" + action} with the
 * parameters form-urlencoded. The listener gets the raw response body.
 * <p>
 * Flags: {@code showProgress} shows a progress dialog while the request runs (default true).
 * {@code successOnly} means the listener runs only when the server answered; on a network error the
 * user sees a "something went wrong" toast instead. Without it the listener gets "" on a network
 * error (callers check for an empty response). The remaining flags have no effect.
 */
public class VolleyRequester {

    private static final int TIMEOUT_MS = 30000;

    private static RequestQueue requestQueue;
    private static Context requestQueueContext;

    private final Context context;
    private final boolean showProgress;
    private final boolean successOnly;
    private CustomProgressDialog progressDialog;

    public VolleyRequester(Context context) {
        this(context, true);
    }

    public VolleyRequester(Context context, boolean showProgress) {
        this(context, showProgress, false);
    }

    public VolleyRequester(Context context, boolean showProgress, boolean successOnly) {
        this(context, showProgress, successOnly, true);
    }

    public VolleyRequester(Context context, boolean showProgress, boolean successOnly, boolean unused3) {
        this(context, showProgress, successOnly, unused3, false);
    }

    public VolleyRequester(Context context, boolean showProgress, boolean successOnly, boolean unused3,
                           boolean unused4) {
        this.context = context;
        this.showProgress = showProgress;
        this.successOnly = successOnly;
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        if (requestQueue == null || requestQueueContext != appContext) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = Volley.newRequestQueue(appContext);
            requestQueueContext = appContext;
        }
        return requestQueue;
    }

    public void sendJsonObjectRequest(String action, Map<String, ?> params,
                                      JsonObjectResponseListener listener) {
        String url = Constants.BASE_URL + "?action=" + action;
        final Map<String, String> formParams = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            formParams.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Util.log(this, "sendJsonObjectRequest :: url : " + url + " :: params : " + formParams);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    Util.log(this, "sendJsonObjectRequest :: " + action + " :: response : " + response);
                    dismissProgress();
                    listener.onJsonObjectResponseSuccess(response);
                },
                error -> {
                    Util.log(this, "sendJsonObjectRequest :: " + action + " :: error : " + error);
                    dismissProgress();
                    if (successOnly) {
                        Util.showSomethingWentWrongToast(context);
                    } else {
                        listener.onJsonObjectResponseSuccess("");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return formParams;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The server's JSON is UTF-8 even when its Content-Type names no charset.
                String body;
                try {
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // No automatic retry: a repeated POST would repeat the action (e.g. a swipe decision).
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);

        showProgress();
        getRequestQueue(context).add(request);
    }

    private void showProgress() {
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new CustomProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        Activity activity = (Activity) context;
        if (progressDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}

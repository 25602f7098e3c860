/*
 * STAND-IN for com.facebook.GraphRequest (Facebook Android SDK, not shipped; the Graph API is not
 * reachable). Answers for the local account that the LoginManager stand-in signs in:
 *   - "/me/photos": {data: [{id, images: [{source}]}, ...]}, one entry per URL in the system
 *     property surayeswipe.facebook.photos (comma separated; none set = no photos);
 * Any other path, or a missing/expired token, answers with an error. The callback runs on the
 * main looper after executeAsync returns.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    static final String PROPERTY_PHOTOS = "surayeswipe.facebook.photos";

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used."));
        }
        String path = graphPath == null ? "" : graphPath.replaceAll("/+$", "");
        try {
            if (path.equals("/me/photos") || path.equals("me/photos")) {
                JSONArray data = new JSONArray();
                String urls = System.getProperty(PROPERTY_PHOTOS, "");
                int n = 0;
                for (String url : urls.split(",")) {
                    if (url.trim().isEmpty()) {
                        continue;
                    }
                    JSONArray images = new JSONArray().put(new JSONObject().put("source", url.trim()));
                    data.put(new JSONObject().put("id", accessToken.getUserId() + "_" + (++n)).put("images", images));
                }
                return new GraphResponse(new JSONObject().put("data", data), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError("Unsupported graph path: " + graphPath));
    }

    /** Receives the response of executeAsync. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}

/*
 * Keeps one lazily made manager. It holds one OkHttp client, whose DNS lookups go to
 * InputCommitLogger.instance$1, and an Api that builds calls on that client. Api methods do not
 * start anything: each returns a ResponseCall, and the caller enqueues it with a Callback that
 * hears the outcome on the main thread.
 */
package com.qisi.request;

import app.inputlog.InputCommitLogger;

import com.google.gson.reflect.TypeToken;
import com.ikeyboard.theme.girlish.kitty.R;
import com.qisi.model.app.ResultData;
import com.qisi.plugin.manager.App;
import com.qisi.zallerio.model.ZalleRioEntity;

import http.ResponseCall;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import prefs.PrefUtil;

/**
 * Requests to the app's servers.
 */
public final class RequestManager {
    private static RequestManager instance;

    private final OkHttpClient client =
            new OkHttpClient.Builder().dns(InputCommitLogger.instance$1).build();
    private final Api api = new Api();

    /**
     * Synchronized, so two threads asking at once cannot create two managers, and with them two
     * clients.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public final class Api {
        // The font server's base URL is the setting pref_font_server_url, else font_server_url.
        public ResponseCall fetchCoolFonts(String page) {
            String base = PrefUtil.getPrefs().getString("pref_font_server_url",
                    App.getContext().getString(R.string.font_server_url));
            // HttpUrl.get throws IllegalArgumentException when the base is not a valid http or
            // https URL. addPathSegments adds coolfont and then popular after the base's path, and
            // page goes in as a query value.
            HttpUrl url = HttpUrl.get(base).newBuilder().addPathSegments("coolfont/popular")
                    .addQueryParameter("page", page).build();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson reads data as
            // a ZalleRioEntity rather than as a map.
            return new ResponseCall(client.newCall(new Request.Builder().url(url).build()),
                    new TypeToken<ResultData<ZalleRioEntity>>() { }.getType());
        }
    }

    /**
     * Told on the main thread how a request ended.
     */
    public abstract static class Callback {
        public abstract void onSuccess(ResponseCall call, Object resultData);

        public abstract void onFailure();
    }
}

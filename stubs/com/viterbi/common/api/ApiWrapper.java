// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
// Requests go out with okhttp3 through a plain client, so the JVM's proxy settings apply.
package com.viterbi.common.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET requests on any url, as cold observables: nothing is sent until they are subscribed to.
 */
public class ApiWrapper {

    private static ApiWrapper instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static synchronized ApiWrapper getInstance() {
        if (instance == null) {
            instance = new ApiWrapper();
        }
        return instance;
    }

    /**
     * GETs the url and parses the JSON answer into plain objects (maps, lists, strings, numbers).
     */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            try (Response response = get(url)) {
                Object result = gson.fromJson(response.body().charStream(), Object.class);
                if (result == null) {
                    throw new IOException("empty answer from " + url);
                }
                return result;
            }
        });
    }

    /**
     * GETs the url and hands over the whole body, already read.
     */
    public Observable<ResponseBody> commonRequest_get_responseBody(String url) {
        return Observable.fromCallable(() -> {
            try (Response response = get(url)) {
                ResponseBody body = response.body();
                return ResponseBody.create(body.contentType(), body.bytes());
            }
        });
    }

    private Response get(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpStatusException(response.code(), "HTTP " + response.code() + " " + url);
        }
        return response;
    }

    /**
     * An answer other than 2xx.
     */
    public static class HttpStatusException extends IOException {
        public final int code;

        HttpStatusException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}

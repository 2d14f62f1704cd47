/*
 * Turns a text reply into a typed Response with Gson and passes it to the subclass's
 * onSuccess(int, Response). The TypeToken, created by callers as an anonymous subclass, keeps T's
 * full generic type for parsing. Replies that fail to parse, or have an empty body, go to
 * onFailure with the raw body as the message.
 */
package com.zalnovio.tyjw.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zalnovio.tyjw.bean.Response;

import cz.msebera.android.httpclient.Header;

/**
 * Parses the API's {"code","msg","data"} reply into a Response of the type given; a body that is
 * not such JSON goes to onFailure.
 */
public abstract class JsonResponseHandler<T> extends TextHttpResponseHandler {

    private static final Gson gson = new Gson();
    private final TypeToken<Response<T>> typeToken;

    public JsonResponseHandler(TypeToken<Response<T>> typeToken) {
        this.typeToken = typeToken;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response<T> response;
        try {
            response = gson.fromJson(responseString, typeToken.getType());
        } catch (JsonParseException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        // Gson returns null for an empty body instead of throwing, so a reply with no text is
        // caught here rather than reaching the subclass.
        if (response == null) {
            onFailure(statusCode, headers, responseString, new JsonParseException("empty response"));
            return;
        }
        onSuccess(statusCode, response);
    }

    public abstract void onSuccess(int statusCode, Response<T> response);
}

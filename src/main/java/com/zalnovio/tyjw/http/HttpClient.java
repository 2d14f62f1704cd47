package com.zalnovio.tyjw.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Posts every call to the mall API through one shared AsyncHttpClient.
 */
public class HttpClient {

    /**
     * One client for the whole process, so every call shares its thread pool and settings.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets its own context over the shared one: the client keeps its running request's
        // connection there, and calls made at once (the home page's loads) would otherwise use each other's.
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A context with a parent: lookups fall through to the shared context, while values
            // set during this request stay in its own.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * Always a POST with params as the form body, whatever the url. It returns at once, and the
     * handler gets the reply later.
     */
    public static void request(String url, RequestParams params, ResponseHandlerInterface handler) {
        client.post(url, params, handler);
    }
}

/*
 * Builds Retrofit service proxies that all share one OkHttp client. Each outgoing request passes
 * through an interceptor that sets the authorization header from AppConfig at send time, so a
 * value saved later applies to later requests without rebuilding anything. Replies declared as
 * JSONObject are parsed by a fastjson converter, and calls come back as RxJava2 observables
 * through the call adapter.
 */
package com.jalravex.common.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.helper.utils.AppConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit services. Every request carries the saved authorization header; replies typed
 * JSONObject are parsed with fastjson.
 */
public class RetrofitCreateHelper {

    /**
     * One client for every service, so the connection pool and the interceptor are set up once.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // header replaces any authorization header already on the request, unlike
                    // addHeader, and the value is read again for each request.
                    Request request = chain.request().newBuilder()
                            .header(AppConfig.AUTHORIZATION, AppConfig.getAuthorization())
                            .build();
                    return chain.proceed(request);
                }
            })
            .build();

    /**
     * A new Retrofit is built on each call; only the client is shared. Retrofit rejects a baseUrl
     * whose path does not end with a slash.
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Reads JSONObject replies and writes multipart text values.
     */
    private static class FastJsonConverterFactory extends Converter.Factory {
        /**
         * Media type of each value this factory writes as a request body, for example a multipart
         * text field.
         */
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so it goes on
            // to its other converter factories.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    // The whole body is read into one string, and finally closes it even when
                    // parsing throws.
                    try {
                        return JSON.parseObject(value.string());
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Accepts any declared type, so each value that needs conversion becomes its
            // String.valueOf text; 42 is sent as "42".
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(TEXT, String.valueOf(value));
                }
            };
        }
    }
}

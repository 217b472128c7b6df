/*
 * Declares Retrofit calls whose path is given at call time through @Url, so one interface serves
 * every backend endpoint. Form posts send the map as url-encoded fields. Uploads send one to six
 * file parts, plus a map of plain parts in the multi-file forms. The Observable methods declare a
 * fastjson JSONObject reply, while location returns a raw Call.
 */
package com.jalravex.common.base;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The backend calls: form posts and multipart uploads to a path relative to the base URL.
 */
public interface FastApi {

    @FormUrlEncoded
    @POST
    Observable<JSONObject> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * location yields a Call with the raw response body, which the caller must execute or enqueue
     * and read itself rather than subscribe to.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> location(@Url String url, @FieldMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2,
                                      @PartMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2,
                                      @Part MultipartBody.Part file3, @PartMap Map<String, Object> params);

    @Multipart
    @POST
    Observable<JSONObject> uploadFile(@Url String url, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2,
                                      @Part MultipartBody.Part file3, @Part MultipartBody.Part file4,
                                      @Part MultipartBody.Part file5, @Part MultipartBody.Part file6,
                                      @PartMap Map<String, Object> params);
}

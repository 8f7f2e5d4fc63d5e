/*
 * Declares the two Retrofit endpoints that WoodServiceHelper turns into calls: a multipart POST of
 * an image part with a deviceId part, and a history GET that sends the device id as a query
 * parameter.
 */
package com.drabetro.acdesigntool.server;

import com.drabetro.acdesigntool.model.History;
import com.drabetro.acdesigntool.model.Wood;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The wood search server's calls.
 */
interface WoodService {

    @Multipart
    @POST("search")
    Call<List<Wood>> search(@Part MultipartBody.Part image, @Part("deviceId") RequestBody deviceId);

    @GET("history")
    Call<List<History>> getHistory(@Query("deviceId") String deviceId);
}

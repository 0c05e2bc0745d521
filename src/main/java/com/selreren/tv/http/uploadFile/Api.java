/*
 * Retrofit interface for multipart uploads: uploadFile posts one file part to the URL given at
 * call time and emits the raw response body.
 */
package com.selreren.tv.http.uploadFile;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface Api {
    public static final String BASE_URL = "http://upload.example/";

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);
}

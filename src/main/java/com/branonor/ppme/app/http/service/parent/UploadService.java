/*
 * Declares one multipart upload whose URL is given per call and may be relative to the base URL.
 * The token and the map entries go in the query string, and the file goes as a part.
 */
package com.branonor.ppme.app.http.service.parent;

import android.support.annotation.NonNull;

import com.branonor.ppme.app.http.HttpResult;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface UploadService {
    @Multipart
    @POST
    Observable<HttpResult<String>> uploadImage(@Url String tail, @Query("token") String token, @NonNull @QueryMap Map<String, String> map, @Part MultipartBody.Part file);
}

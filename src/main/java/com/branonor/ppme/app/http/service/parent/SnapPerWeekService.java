/*
 * Declares Retrofit calls for the weekly snapshot photos: a paged list read through pageNum and
 * pageSize, and a delete by photo id.
 */
package com.branonor.ppme.app.http.service.parent;

import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 每周抓拍
 */
public interface SnapPerWeekService {
    @FormUrlEncoded
    @POST("ppmeapi/action/photo.module?method=babyPicList")
    Observable<HttpResult<List<SnapPerWeek>>> getSnapList(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * The photo id is sent under the form field name "id".
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/photo.module?method=delPhoto")
    Observable<HttpResult<Void>> deleteSnap(@Field("token") String token, @Field("id") String photoId);
}

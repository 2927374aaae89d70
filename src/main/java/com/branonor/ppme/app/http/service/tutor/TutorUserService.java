package com.branonor.ppme.app.http.service.tutor;

import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 导师更新个人信息以及申请成为导师的接口
 */
public interface TutorUserService {
    //更新个人信息
    @FormUrlEncoded
    @POST("ppmeapi/action/user.module?method=updateInfo")
    Observable<HttpResult<Void>> updateInfo(@Field("token") String token, @FieldMap Map<String, String> params);

    //申请成为导师
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=apply")
    Observable<HttpResult<Void>> applyTutor(@Field("token") String token, @FieldMap Map<String, String> params);

    //获取消息列表
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=msgList")
    Observable<HttpResult<List<MessageBean>>> getMessageList(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
}

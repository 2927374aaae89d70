package com.branonor.ppme.app.http.service.tutor;

import com.google.gson.JsonObject;
import com.branonor.ppme.app.bean.tutor.TutorCourseDetail;
import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.bean.tutor.TutorNews;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 导师课表、订单相关请求接口
 */
public interface CourseService {
    // 获取导师课表日期时间
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=querySpaceDate")
    Observable<HttpResult<List<TutorDateTime>>> queryCourseTable(@Field("token") String token, @Field("month") String month);

    // 导师订单课程
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=orderList")
    Observable<HttpResult<List<TutorOrder>>> getOrderList(@Field("token") String token, @Field("month") String month, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    // 根据日期时间获取课程信息
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=queryCourse")
    Observable<HttpResult<TutorCourseDetail>> getCourseDetail(@Field("token") String token, @Field("date") String date, @Field("time") String time);

    // 取消空闲日期、时间段
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=cancelSpaceDate")
    Observable<HttpResult<Void>> cancelSpaceDateTime(@Field("token") String token, @Field("date") String date, @Field("time") String time);



    //日期、时间段
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=setSpaceDate")
    Observable<HttpResult<Void>> setSpaceDateTime(@Field("token") String token, @Field("date") String date, @Field("time") String time);

    // 增加/更改课程
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=changeStatus")
    Observable<HttpResult<Void>> changeStatus(@Field("token") String token, @Field("id") String orderId,
                                              @Field("courseState") int courseState, @Field("name") String name);

    //获取导师消息列表
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=newsList")
    Observable<HttpResult<List<TutorNews>>> getTutorNewsList(@Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //每月待支付金额
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=orderPay")
    Observable<JsonObject> queryPayAmount(@Field("token") String token, @Field("month") String month);
}

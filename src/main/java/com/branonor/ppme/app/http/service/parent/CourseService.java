/*
 * Declares Retrofit calls for course booking, planning, detail, rating, cancelling and inviting.
 * Each is a form-encoded POST to either the courseindex module or the coursedetail module, with
 * the "method" query value picking the action. The caller passes the token and ids on every call,
 * because the interface holds no state. Each call returns an Rx Observable of HttpResult. Calls
 * that only report success use Void, buyCourse and makeAppointment return a String payload, and
 * list queries return typed lists. makeAppointment covers both booking and cancelling, told apart
 * by the int isCancel field.
 */
package com.branonor.ppme.app.http.service.parent;

import android.support.annotation.Nullable;

import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.bean.parent.InitBean;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 课程预约页面相关接口
 */
public interface CourseService {
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=cycleList")
    Observable<HttpResult<InitBean>>getInitBean(@Nullable @Field("babyId") String babyId, @Field("token") String token);

    /**
     * @method 闺蜜购买获取当前宝贝能够预约的时间列表
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=querySpaceDate")
    Observable<HttpResult<SpaceDate>> querySpaceDate(@Field("userCode") String userCode, @Field("babyId") String babyId, @Field("token") String token);


    /**
     * @method 购买课程
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=buyCourse")
    Observable<HttpResult<String>> buyCourse(@Field("token") String token, @Field("babyId") String babyId, @Field("buyType") int buyType,
                                           @Field("planId") String planId, @Field("balanceId") String balanceId, @Field("balanceStep") String balanceStep,
                                           @Field("payWay") String payWay);


    /**
     * @method 预约、取消预约课程
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=makeAppointment")
    Observable<HttpResult<String>> makeAppointment(@Field("token") String token, @Field("orderId") String orderId, @Field("isCancel") int isCancel,
                                                 @Field("date") String date, @Field("time") String time);

    /**
     * @method 登录闺蜜获取计划列表
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=planList")
    Observable<HttpResult<List<CycleBean>>> getPlanList(@Field("babyId")String babyId, @Field("token") String token);

    /**
     * @method 获取课程列表
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/coursedetail.module?method=courseList")
    Observable<HttpResult<List<Course>>> getCourseList(@Field("token") String token, @Field("babyId") String babyId, @Field("planId") String planId);

    /**
     * @method 获取课程详情
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/coursedetail.module?method=courseDetail")
    Observable<HttpResult<CourseDetail>> getCourseDetail(@Field("courseId") String courseId, @Field("babyId") String babyId, @Field("token") String token);

    /**
     * @method 闺蜜对当前宝贝的游戏点评
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/coursedetail.module?method=shareGame")
    Observable<HttpResult<Void>> shareGameResult(@Field("token") String token, @Field("gameId") String gameId, @Field("gameResult") String gameResult);

    /**
     * @method 取消课程
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/coursedetail.module?method=cancelCourse")
    Observable<HttpResult<Void>> cancelCourse(@Field("token") String token, @Field("babyId") String babyId, @Field("courseId") String courseId, @Field("reason") String reason);

    /**
     * @method 闺蜜给当前宝贝课程打分
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/coursedetail.module?method=rateCourse")
    Observable<HttpResult<Void>> rateCourse(@Field("token") String token, @Field("userCode") String userCode, @Field("babyId") String babyId,
                                            @Field("courseId") String courseId, @Field("courseRate") int courseRate, @Field("courseRateReason") String courseRateReason,
                                            @Field("gameRate") int gameRate, @Field("gameRateReason") String gameRateReason);

    /**
     * @method 邀请宝贝
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/courseindex.module?method=inviteBaby")
    Observable<HttpResult<Void>> inviteBaby(@Field("token") String token, @Field("orderId") String orderId, @Field("name") String name,
                                            @Field("nickName") String nickName, @Field("age") String age, @Field("sex") int sex, @Field("phone") String phone);

}

/*
 * Declares Retrofit calls for the parent centre: family members, messages, babies and orders. Each
 * is a form-encoded POST to the parentcenter module, with the "method" query selecting the action,
 * and each returns an Rx Observable of HttpResult. getMsgList and getOrderList are paged through
 * pageNum and pageSize. getOrderList yields a single OrderBean rather than a list. updateBaby and
 * addBaby take only a field map, so every form field, including any token, has to arrive through
 * that map.
 */
package com.branonor.ppme.app.http.service.parent;

import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.FamilyBean;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户中心相关接口
 */
public interface ParentCenterService {
    //获取家庭成员列表、添加家庭成员
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=getFamily")
    Observable<HttpResult<List<FamilyBean>>> getFamilyList(@Field("userCode")String userCode, @Field("token")String token);
    /**
     * Adds a family member by phone number for the user behind the token, and returns a String
     * payload.
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=addFamily")
    Observable<HttpResult<String>> addFamily(@Field("token") String token, @Field("phone") String phone);

    //获取消息列表
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=msgList")
    Observable<HttpResult<List<MessageBean>>> getMsgList(@Field("userCode") String userCode, @Field("token") String token, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //获取宝贝列表
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=babysInfo")
    Observable<HttpResult<List<BabyInfo>>> getBabyList(@Field("userCode") String userCode, @Field("token") String token);


    //修改宝贝信息
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=updateBaby")
    Observable<HttpResult<String>> updateBaby(@FieldMap Map<String, String> param);

    //获取订单列表
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=orderList")
    Observable<HttpResult<OrderBean>> getOrderList(@Field("token") String token, @Field("babyId") String babyId,@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //添加宝贝信息
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=addBaby")
    Observable<HttpResult<String>> addBaby(@FieldMap Map<String, String> param);

    //删除宝贝信息
    @FormUrlEncoded
    @POST("ppmeapi/action/parentcenter.module?method=deleteBaby")
    Observable<HttpResult<Void>> deleteBaby(@Field("token") String token, @Field("babyId") String babyId);
}

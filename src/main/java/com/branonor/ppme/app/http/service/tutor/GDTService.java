/*
 * Declares Retrofit calls for a tutor working with babies: teaching-group lists and details, tutor
 * reviews, growth files, game and letter lists with their details, and baby info. There are also
 * two sending calls, sendTutorLetter and sendGrowFile. Every call is a form-encoded POST to the
 * teacher module, with the "method" query choosing the action. The token is passed on each call.
 * getGrowFileList, getBabyGameList and getLetterList are paged through pageNum and pageSize, and
 * the game and letter lists are also filtered by planId and babyId. Only the two sending calls
 * return Void.
 */
package com.branonor.ppme.app.http.service.tutor;

import com.branonor.ppme.app.bean.GrowFile;
import com.branonor.ppme.app.bean.TutorInfor;
import com.branonor.ppme.app.bean.tutor.BabyGame;
import com.branonor.ppme.app.bean.tutor.BabyGameDetail;
import com.branonor.ppme.app.bean.tutor.BabyInfo;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.bean.tutor.GDTTeam;
import com.branonor.ppme.app.bean.tutor.LetterDetail;
import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.http.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GDTService {
    //教研团列表
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=gdtGroup")
    Observable<HttpResult<List<GDTTeam>>> getGDTList(@Field("token") String token, @Field("userCode") String userCode);
    //某教研团内信息
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=gdtDetail")
    Observable<HttpResult<GDTDetail>> getGDTDetail(@Field("token") String token, @Field("groupId") String groupId);

    // 导师发布信
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=sendTeachResult")
    Observable<HttpResult<Void>> sendTutorLetter(@Field("token") String token, @Field("letterId") String letterId, @Field("oper") int oper, @Field("babyId") String babyId, @Field("courseId") String courseId,
                                 @Field("orderId") String orderId, @Field("selfCognitive") int selfCognitive, @Field("selfReward") int selfReward, @Field("selfManage") int selfManage, @Field("otherCognitive") int otherCognitive,
                                                   @Field("otherRelation") int otherRelation, @Field("babyFocus") String babyFocus, @Field("babyTips") String babyTips, @Field("pic1") String pic1, @Field("pic2") String pic2,
                                                   @Field("pic3") String pic3, @Field("pic4") String pic4, @Field("pic5") String pic5);

    // 导师点评
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=gdtTeacher")
    Observable<HttpResult<List<TutorInfor>>> getGDTTutorList(@Field("token") String token,
                                                                   @Field("userCode") String userCode, @Field("babyId") String babyId);
    // 成长档案列表
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=queryGroupFile")
    Observable<HttpResult<List<GrowFile>>> getGrowFileList(@Field("token") String token,
                                                           @Field("babyId") String babyId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
    // 发布游戏状态
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=getGameList")
    Observable<HttpResult<List<BabyGame>>> getBabyGameList(@Field("token") String token, @Field("planId") String planId, @Field("babyId") String babyId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    // 发布游戏详细信息
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=getGameDetail")
    Observable<HttpResult<BabyGameDetail>> getBabyGameDetail(@Field("token") String token, @Field("gameId") String gameId);

    // 宝贝发布信列表状态
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=getLetterList")
    Observable<HttpResult<List<TutorLetter>>> getLetterList(@Field("token") String token, @Field("planId") String planId, @Field("babyId") String babyId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    // 宝贝发布信详细信息
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=getLetterDetail")
    Observable<HttpResult<LetterDetail>> getLetterDetail(@Field("token") String token, @Field("letterId") String letterId, @Field("orderId") String orderId);

    // 导师发送成长档案
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=sendGrouthFile")
    Observable<HttpResult<Void>> sendGrowFile(@Field("token") String token, @Field("babyId") String babyId, @Field("content") String content);
    // 获取宝贝基本信息
    @FormUrlEncoded
    @POST("ppmeapi/action/teacher.module?method=getBabyInfo")
    Observable<HttpResult<BabyInfo>> getBabyInfo(@Field("token") String token, @Field("babyId") String babyId);

}

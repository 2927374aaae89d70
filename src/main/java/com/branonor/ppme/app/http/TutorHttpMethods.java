/*
 * Tutor-side facade built like ParentHttpMethods: one instance made at class load holds three
 * Retrofit services from the shared Retrofit. Each method adds the stored token, sometimes
 * userCode too, and goes through unwrap, so a false success flag turns into ApiException and data
 * reaches subscribers on the main thread. queryPayAmount alone skips unwrap and gets only the
 * thread switch. The token is read when a method is called, so an Observable built before a login
 * keeps the earlier value.
 */
package com.branonor.ppme.app.http;

import com.branonor.ppme.app.bean.GrowFile;
import com.branonor.ppme.app.bean.TutorInfor;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.bean.tutor.BabyGame;
import com.branonor.ppme.app.bean.tutor.BabyGameDetail;
import com.branonor.ppme.app.bean.tutor.BabyInfo;
import com.branonor.ppme.app.bean.tutor.GDTDetail;
import com.branonor.ppme.app.bean.tutor.GDTTeam;
import com.branonor.ppme.app.bean.tutor.LetterDetail;
import com.branonor.ppme.app.bean.tutor.TutorCourseDetail;
import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.bean.tutor.TutorNews;
import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.http.service.tutor.CourseService;
import com.branonor.ppme.app.http.service.tutor.GDTService;
import com.branonor.ppme.app.http.service.tutor.TutorUserService;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Tutor-side requests; token and userCode come from the preferences.
 */
public class TutorHttpMethods extends HttpMethods {
    private static final TutorHttpMethods INSTANCE = new TutorHttpMethods();

    private final CourseService mCourseService = create(CourseService.class);
    private final GDTService mGDTService = create(GDTService.class);
    private final TutorUserService mUserService = create(TutorUserService.class);

    private TutorHttpMethods() {
    }

    public static TutorHttpMethods getInstance() {
        return INSTANCE;
    }

    /**
     * @param month "yyyy-MM" (or "yyyy-M")
     */
    public Observable<List<TutorDateTime>> getCourseTable(String month) {
        return unwrap(mCourseService.queryCourseTable(token(), month));
    }

    public Observable<List<TutorOrder>> getTutorOrderList(String month, int pageNum, int pageSize) {
        return unwrap(mCourseService.getOrderList(token(), month, pageNum, pageSize));
    }

    public Observable<TutorCourseDetail> getCourseDetail(String date, String time) {
        return unwrap(mCourseService.getCourseDetail(token(), date, time));
    }

    public Observable<Void> cancelSpaceDateTime(String date, String time) {
        // Void results carry no data; success shows only as the absence of an ApiException.
        return unwrap(mCourseService.cancelSpaceDateTime(token(), date, time));
    }

    public Observable<Void> setSpaceDateTime(String date, String time) {
        return unwrap(mCourseService.setSpaceDateTime(token(), date, time));
    }

    public Observable<Void> changeCourseState(String orderId, int courseState, String name) {
        return unwrap(mCourseService.changeStatus(token(), orderId, courseState, name));
    }

    public Observable<List<TutorNews>> getTutorNewsList(int pageNum, int pageSize) {
        return unwrap(mCourseService.getTutorNewsList(token(), pageNum, pageSize));
    }

    /**
     * The raw answer: {"success":..., "message":..., "monthPay":...}.
     */
    public Observable<JsonObject> queryPayAmount(String month) {
        // Without unwrap, a false success flag arrives as an ordinary JsonObject rather than an
        // error, so the subscriber must check success itself and read monthPay by key.
        return schedule(mCourseService.queryPayAmount(token(), month));
    }

    public Observable<List<GDTTeam>> getGDTList() {
        // userCode is read from the preferences next to the token.
        return unwrap(mGDTService.getGDTList(token(), userCode()));
    }

    public Observable<GDTDetail> getGDTDetail(String groupId) {
        return unwrap(mGDTService.getGDTDetail(token(), groupId));
    }

    public Observable<Void> sendTutorLetter(String letterId, int oper, String babyId, String courseId, String orderId,
                                            int selfCognitive, int selfReward, int selfManage, int otherCognitive,
                                            int otherRelation, String babyFocus, String babyTips, String pic1,
                                            String pic2, String pic3, String pic4, String pic5) {
        // Passes all 17 arguments in order after the token. Many share a type (int or String), so
        // swapping two, such as selfReward and selfManage, would still compile but send the wrong
        // values.
        return unwrap(mGDTService.sendTutorLetter(token(), letterId, oper, babyId, courseId, orderId, selfCognitive,
                selfReward, selfManage, otherCognitive, otherRelation, babyFocus, babyTips, pic1, pic2, pic3, pic4,
                pic5));
    }

    public Observable<List<TutorInfor>> getGDTTutorList(String babyId) {
        return unwrap(mGDTService.getGDTTutorList(token(), userCode(), babyId));
    }

    public Observable<List<GrowFile>> getGrowFileList(String babyId, int pageNum, int pageSize) {
        return unwrap(mGDTService.getGrowFileList(token(), babyId, pageNum, pageSize));
    }

    public Observable<List<BabyGame>> getBabyGameList(String planId, String babyId, int pageNum, int pageSize) {
        return unwrap(mGDTService.getBabyGameList(token(), planId, babyId, pageNum, pageSize));
    }

    public Observable<BabyGameDetail> getBabyGameDetail(String gameId) {
        // BabyGameDetail adds nothing to CourseGame, so this answer is parsed exactly like the
        // parent side's game.
        return unwrap(mGDTService.getBabyGameDetail(token(), gameId));
    }

    public Observable<List<TutorLetter>> getLetterList(String planId, String babyId, int pageNum, int pageSize) {
        return unwrap(mGDTService.getLetterList(token(), planId, babyId, pageNum, pageSize));
    }

    public Observable<LetterDetail> getLetterDetail(String letterId, String orderId) {
        // TutorLetter rows carry an id and an orderId, the two strings this takes.
        return unwrap(mGDTService.getLetterDetail(token(), letterId, orderId));
    }

    public Observable<Void> sendGrowFile(String babyId, String content) {
        return unwrap(mGDTService.sendGrowFile(token(), babyId, content));
    }

    public Observable<BabyInfo> getBabyInfo(String babyId) {
        // Parses into the tutor-side BabyInfo, not the parent-side class of the same simple name.
        return unwrap(mGDTService.getBabyInfo(token(), babyId));
    }

    public Observable<Void> updateInfo(Map<String, String> params) {
        // fields copies params without null values, so the caller's map is untouched and a null
        // map sends an empty one.
        return unwrap(mUserService.updateInfo(token(), fields(params)));
    }

    public Observable<Void> applyTutor(Map<String, String> params) {
        // Same filtering as updateInfo; only the endpoint differs.
        return unwrap(mUserService.applyTutor(token(), fields(params)));
    }

    public Observable<List<MessageBean>> getMessageList(int pageNum, int pageSize) {
        // Reuses the parent-side MessageBean type for the tutor's messages.
        return unwrap(mUserService.getMessageList(token(), pageNum, pageSize));
    }
}

/*
 * Parent-side facade over the server: one instance, made when the class loads, holds a Retrofit
 * service per area, all built from the Retrofit shared in HttpMethods. Each method fetches the
 * token, userCode or default baby id when it is called, not when its Observable is subscribed, and
 * wraps the service call in unwrap. The request then runs on the io scheduler, subscribers get
 * only the data on the main thread, and a false success flag arrives as an ApiException. Maps pass
 * through fields first, which copies them without null values. Retrofit's RxJava adapter sends
 * nothing until the returned Observable is subscribed.
 */
package com.branonor.ppme.app.http;

import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.CourseDetail;
import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.bean.parent.FamilyBean;
import com.branonor.ppme.app.bean.parent.InitBean;
import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.http.service.parent.AccountService;
import com.branonor.ppme.app.http.service.parent.CourseService;
import com.branonor.ppme.app.http.service.parent.ParentCenterService;
import com.branonor.ppme.app.http.service.parent.SnapPerWeekService;
import com.branonor.ppme.app.http.service.parent.UploadService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * Parent-side requests; token, userCode and the default baby come from the preferences where the
 * caller does not pass them.
 */
public class ParentHttpMethods extends HttpMethods {
    /**
     * With the constructor private, getInstance always hands out this object. Its service fields
     * are built from RETROFIT, which already exists because the superclass's statics initialize
     * first.
     */
    private static final ParentHttpMethods INSTANCE = new ParentHttpMethods();

    private final AccountService mAccountService = create(AccountService.class);
    private final CourseService mCourseService = create(CourseService.class);
    private final ParentCenterService mCenterService = create(ParentCenterService.class);
    private final SnapPerWeekService mSnapService = create(SnapPerWeekService.class);
    private final UploadService mUploadService = create(UploadService.class);

    private ParentHttpMethods() {
    }

    public static ParentHttpMethods getInstance() {
        return INSTANCE;
    }

    public Observable<Account> login(String phone, String passWord, int type) {
        return unwrap(mAccountService.login(phone, passWord, type));
    }

    public Observable<Void> register(String phone, String passWord, int type) {
        return unwrap(mAccountService.register(phone, passWord, type));
    }

    /**
     * The code argument is not sent.
     */
    public Observable<Void> forgetPassword(String phone, String newPassword, String code, int type) {
        return unwrap(mAccountService.forgetPw(phone, newPassword, type));
    }

    public Observable<Void> updateInfo(Map<String, String> map) {
        // A null map becomes an empty field map, and entries whose value is null are left out
        // rather than making Retrofit reject the request.
        return unwrap(mAccountService.updateInfo(fields(map), token()));
    }

    public Observable<InitBean> getInitBean(String babyId) {
        return unwrap(mCourseService.getInitBean(babyId, token()));
    }

    public Observable<SpaceDate> getSpaceDate(String babyId) {
        return unwrap(mCourseService.querySpaceDate(userCode(), babyId, token()));
    }

    public Observable<String> buyCourse(String babyId, int buyType, String planId, String balanceId,
                                        String balanceStep, String payWay) {
        return unwrap(mCourseService.buyCourse(token(), babyId, buyType, planId, balanceId, balanceStep, payWay));
    }

    /**
     * The flag travels as an int: true sends 1, false sends 0.
     */
    public Observable<String> makeAppointment(String orderId, boolean isCancel, String date, String time) {
        return unwrap(mCourseService.makeAppointment(token(), orderId, isCancel ? 1 : 0, date, time));
    }

    /**
     * The baby is not an argument: it is read from the preference under Constants.DEFAULT_BABY_ID
     * at call time.
     */
    public Observable<List<CycleBean>> getPlanCourseList() {
        return unwrap(mCourseService.getPlanList(babyId(), token()));
    }

    public Observable<List<Course>> getCourseList(String babyId, String planId) {
        return unwrap(mCourseService.getCourseList(token(), babyId, planId));
    }

    public Observable<CourseDetail> getCourseDetail(String courseId) {
        // Only courseId comes from the caller; the baby id is the stored default, unlike
        // getCourseList, which takes both ids as arguments.
        return unwrap(mCourseService.getCourseDetail(courseId, babyId(), token()));
    }

    public Observable<Void> shareGameResult(String gameId, String gameResult) {
        return unwrap(mCourseService.shareGameResult(token(), gameId, gameResult));
    }

    public Observable<Void> cancelCourse(String babyId, String courseId, String reason) {
        return unwrap(mCourseService.cancelCourse(token(), babyId, courseId, reason));
    }

    public Observable<Void> rateCourse(String babyId, String courseId, int courseRate, String courseRateReason,
                                       int gameRate, String gameRateReason) {
        // Sends the token and userCode besides the caller's babyId; the two rate and reason pairs
        // pass through unchanged.
        return unwrap(mCourseService.rateCourse(token(), userCode(), babyId, courseId, courseRate,
                courseRateReason, gameRate, gameRateReason));
    }

    public Observable<Void> inviteBaby(String orderId, String name, String nickName, String age, int sex,
                                       String phone) {
        return unwrap(mCourseService.inviteBaby(token(), orderId, name, nickName, age, sex, phone));
    }

    public Observable<List<FamilyBean>> getFamilyList() {
        return unwrap(mCenterService.getFamilyList(userCode(), token()));
    }

    public Observable<String> addFamily(String phone) {
        return unwrap(mCenterService.addFamily(token(), phone));
    }

    public Observable<List<MessageBean>> getMsgList(int pageNum, int pageSize) {
        return unwrap(mCenterService.getMsgList(userCode(), token(), pageNum, pageSize));
    }

    public Observable<List<BabyInfo>> getBabyList() {
        return unwrap(mCenterService.getBabyList(userCode(), token()));
    }

    public Observable<String> updateBabyInfo(String name, String nickname, String birth, int sex, String babyId) {
        // Builds the form here: sex becomes its decimal string (1 gives "1"). The token goes into
        // the same map before fields runs, so any null entry, such as a birth never picked or a
        // missing token, is dropped from the request instead of being sent.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("nickname", nickname);
        map.put("birth", birth);
        map.put("sex", String.valueOf(sex));
        map.put("babyId", babyId);
        map.put("token", token());
        return unwrap(mCenterService.updateBaby(fields(map)));
    }

    public Observable<OrderBean> getOrderList(String babyId, int pageNum, int pageSize) {
        // Returns one OrderBean for the requested page, not a list.
        return unwrap(mCenterService.getOrderList(token(), babyId, pageNum, pageSize));
    }

    public Observable<String> addBabyWithoutImage(Map<String, String> params) {
        // fields returns a new HashMap, so adding the token leaves the caller's params unchanged;
        // a caller entry keyed "token" is overwritten by the stored one.
        Map<String, String> map = fields(params);
        map.put("token", token());
        return unwrap(mCenterService.addBaby(map));
    }

    public Observable<Void> deleteBaby(String babyId) {
        return unwrap(mCenterService.deleteBaby(token(), babyId));
    }

    public Observable<List<SnapPerWeek>> getSnapList(int pageNum, int pageSize) {
        // Sends only the token and the paging values.
        return unwrap(mSnapService.getSnapList(token(), pageNum, pageSize));
    }

    public Observable<Void> deleteSnap(String photoId) {
        return unwrap(mSnapService.deleteSnap(token(), photoId));
    }

    /**
     * Posts one file to url (relative to the base URL) with the token and params as query
     * parameters; used by UpLoadImagePresenterImpl.
     */
    public Observable<String> uploadImage(String url, Map<String, String> params, MultipartBody.Part file) {
        // The String data here is what UpLoadImagePresenterImpl passes to its view's setImageUrl;
        // params lose their null values first.
        return unwrap(mUploadService.uploadImage(url, token(), fields(params), file));
    }
}

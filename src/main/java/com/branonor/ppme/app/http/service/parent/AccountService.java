/*
 * Declares Retrofit calls for account actions, each a form-encoded POST to the same user module,
 * with the query parameter picking the server method. Every call returns an Rx Observable of
 * HttpResult. Only login carries a payload, an Account; the others return Void. The password field
 * is "passWord" for login and register but "pwd" for forgetPw.
 */
package com.branonor.ppme.app.http.service.parent;

import com.branonor.ppme.app.bean.parent.Account;
import com.branonor.ppme.app.http.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 账户相关的HTTP请求接口
 */
public interface AccountService {
    @FormUrlEncoded
    @POST("ppmeapi/action/user.module?method=login")
    Observable<HttpResult<Account>> login(@Field("phone") String phone, @Field("passWord") String passWord, @Field("type") int type);

    /**
     * The map's entries become form fields alongside the separate token field.
     */
    @FormUrlEncoded
    @POST("ppmeapi/action/user.module?method=updateInfo")
    Observable<HttpResult<Void>> updateInfo(@FieldMap Map<String, String> map, @Field("token") String token);

    @FormUrlEncoded
    @POST("ppmeapi/action/user.module?method=register")
    Observable<HttpResult<Void>> register(@Field("phone") String phone, @Field("passWord") String passWord, @Field("type") int type);

    @FormUrlEncoded
    @POST("ppmeapi/action/user.module?method=forgetPwd")
    Observable<HttpResult<Void>> forgetPw(@Field("phone") String phone, @Field("pwd") String newPassword, @Field("type") int type);
}

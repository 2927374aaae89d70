/*
 * Reads and writes user-session values in one private SharedPreferences file named "key", which
 * each method opens through AppContext.getInstance(). storeUserInfo saves a whole Account and
 * wipes the file first when the phone number changes. clearUserInfo wipes everything except the
 * phone. The getters return "" for a missing key. set, get and updateUserInfo use the same file
 * and keys, so callers can read or overwrite any of these entries by name.
 */
package com.branonor.ppme.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.branonor.ppme.app.AppContext;
import com.branonor.ppme.app.bean.parent.Account;

import java.util.Map;
import java.util.Set;

/**
 * 封装了一系列操作 SharePreferences 的静态辅助方法
 */

public class SharePreferencesHelper {


    /**
     * userCode, token, phone, addr, experience, identity, idea, intro, wx,
     * skill, headImg
     *
     * @param userInfo 用户信息
     */
    @SuppressLint("CommitPrefEdits")
    public static void storeUserInfo(Account userInfo) {
        // userInfo.getPhone() must not be null, because equals is called on it. On first use the
        // stored phone is "", so any non-empty phone triggers a clear of the still-empty file.
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        String phone = spf.getString("phone", "");
        if (!userInfo.getPhone().equals(phone)) {
            // 以前储存的电话号码与当前电话号码不一致，需要清空保存的信息
            spf.edit().clear().commit();
        }
        // The clear above uses commit, which is synchronous, so it completes before these values
        // are applied. It also removes the password and any keys written by set or updateUserInfo.
        // birth is stored as yyyy-MM-dd, or "" when the account has none. The WeChat key is
        // written as "WX".
        spf.edit()
                .putString("userCode", userInfo.getUserCode())
                .putString("token", userInfo.getToken())
                .putString("phone", userInfo.getPhone())
                .putString("headImg", userInfo.getHeadImg())
                .putString("addr", userInfo.getServiceAddr())
                .putString("WX", userInfo.getWx())
                .putString("idea", userInfo.getIdea())
                .putString("birth", DateTimeUtils.adjustOriginalDate(userInfo.getBirth()))
                .putString("experience", userInfo.getExperience())
                .putInt("type", userInfo.getType())
                .putString("identity", userInfo.getIdentity())
                .putString("intro", userInfo.getIntro())
                .putString("skill", userInfo.getSkill())
                .putString("userName", userInfo.getName())
                .putString("default_baby_id", userInfo.getBabyId())
                .apply();
    }

    @SuppressLint("CommitPrefEdits")
    public static void storeUserPassword(String password) {
        // Written with commit, so the password is on disk when the method returns. clearUserInfo
        // removes it again.
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public static void clearUserInfo() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        // The phone is read before the clear so it can be written back.
        String phone = spf.getString("phone", "");
        SharedPreferences.Editor editor = spf.edit();
        // When the edit is committed, SharedPreferences applies clear before the puts, whatever
        // order they were called in. The phone put below therefore survives, while token,
        // userCode, password and all other keys are removed.
        editor.clear();
        editor.putString("phone", phone);
        editor.commit();
    }

    public static void set(String key, String value) {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String get(String key) {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        // A missing key and a stored empty string both come back as "".
        return spf.getString(key, "");

    }

    /**
     * @return 返回存储到共享喜爱好的用户编号
     */
    public static String getUserCode() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("userCode", "");
    }

    /**
     * @return 返回存储到共享喜爱好的令牌
     */

    public static String getToken() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("token", "");
    }

    /**
     * @return 返回存储到共享喜爱好的项目id
     */

    public static String getProjId() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        // storeUserInfo never writes projId or groupId. In the code shown, only set or
        // updateUserInfo can fill them.
        return spf.getString("projId", "");
    }

    /**
     * @return 获取储存的用户名
     */
    public static String getUserName() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("userName", "");
    }


    public static String getGroupId() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("groupId", "");
    }

    /**
     * @return 获取储存的用户头像
     */
    public static String getHeadImg() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("headImg", "");
    }

    /**
     * @return 获取储存的电话号码
     */
    public static String getPhone() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("phone", "");
    }

    /**
     * @return 获取储存的密码
     */
    public static String getPassword() {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        return spf.getString("password", "");
    }

    public static void updateUserInfo(Map<String, String> map) {
        SharedPreferences spf = AppContext.getInstance()
                .getSharedPreferences("key", Context.MODE_PRIVATE);
        // Every entry is written as a string in one batch and applied asynchronously. A null value
        // removes that key, following SharedPreferences.Editor behaviour.
        Set<String> keys = map.keySet();
        SharedPreferences.Editor editor = spf.edit();
        for (String key : keys) {
            editor.putString(key, map.get(key));
        }
        editor.apply();
    }
}

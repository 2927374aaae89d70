/*
 * Collects string constants used as keys and values across the app: user profile field names, an
 * intent action, and argument tags passed to fragments. Each one works only by its exact text, so
 * renaming a value breaks the match with data already written under the old one.
 */
package com.branonor.ppme.app.base;

/**
 * Constants
 */
public class Constants {

    public static final String APP_VERSION = "1.0";
    public static final String SHARE_PREFERENCES_KEY = "key";
    public static final String DEFAULT_BABY_ID = "default_baby_id";

    /**
     * Mixed case styles such as userName, WX and headImg are the exact key text and must stay as
     * written.
     */
    public static final String USER_NAME = "userName"; // 用户昵称
    public static final String TOKEN = "token";
    public static final String PROJ_ID = "projId";
    public static final String BIRTH = "birth"; // 预产期
    public static final String ADDR = "addr"; // 地区
    public static final String IDEA = "idea"; // 理念
    public static final String WX = "WX";
    public static final String USER_CODE = "userCode";
    public static final String USER_HEAD = "headImg";
    public static final String USER_GROUPID = "groupId";
    public static final String IDENTITY = "identity"; // 身份
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String EXPERIENCE = "experience"; //经验
    public static final String SKILL = "skill"; //技能
    public static final String INTRO = "intro"; //自我介绍

    /**
     * TYPE and TAG_TYPE both hold "type", so either constant reads and writes the same entry in
     * one bundle or map.
     */
    public static final String TYPE = "type";
    /**
     * A package-style prefix keeps this action distinct from the short keys above.
     */
    public static final String INTENT_ACTION_LOGOUT = "branonor.ppme.action.LOGOUT";

    //--------------------Fragment参数--------------------
    public static final String TAG_ACCOUNT = "account";
    public static final String TAG_GDT_TEAM = "gdt_team";
    public static final String TAG_CYCLE_LIST = "cycle_list";
    public static final String TAG_BABY_ID = "baby_id";
    public static final String TAG_GAME_ID = "game_id";
    public static final String TAG_ORDER_ID = "order_id";
    public static final String TAG_BABY_INFO = "baby_info";
    public static final String TAG_LETTER_ID = "letter_id";
    public static final String TAG_TUTOR_ORDER = "tutor_order";
    public static final String TAG_PLAN_ID = "plan_id";
    public static final String TAG_PAY_BEAN = "pay_bean";

    /**
     * The tags below are generic words, while each tag above names one kind of id or record.
     */
    public static final String TAG_TITLE = "title";
    public static final String TAG_IMAGE = "image";
    public static final String TAG_STATE = "state";
    public static final String TAG_REFRESH = "refresh";
    public static final String TAG_COURSE = "course";
    public static final String TAG_TYPE = "type";
    public static final String TAG_TIME = "time";
    public static final String TAG_DATE = "date";
    public static final String TAG_LOCATION = "location";
    public static final String TAG_GROUP_ID = "group_id";
    public static final String TAG_SNAP = "snap";
    public static final String TAG_LOGIN_TYPE = "login_type";
    public static final String TAG_IS_LEADER = "is_leader";
}

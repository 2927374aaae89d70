/*
 * Serializable user account as kept by AppContext for the logged-in user: session token, user and
 * baby ids, type, contact details, password, and profile fields such as birth, experience, skill,
 * idea and intro.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;
import java.util.Date;

public class Account implements Serializable {
    private String token;
    private String userCode;
    private String babyId;
    /**
     * type and sex are plain ints with no meaning fixed in this class.
     */
    private int type;
    private String phone;
    private String passWord;
    private String name;
    private int sex;
    private String headImg;
    private String identity;
    private String serviceAddr;
    private String wx;
    /**
     * The only Date field; all others except type and sex are strings.
     */
    private Date birth;
    private String experience;
    private String skill;
    private String idea;
    private String intro;

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getBabyId() {
        return babyId;
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getName() {
        return name;
    }

    /**
     * Only name, sex, head image, identity and service address have setters, so these alone can be
     * edited in place; all other fields are read-only.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getServiceAddr() {
        return serviceAddr;
    }

    public void setServiceAddr(String serviceAddr) {
        this.serviceAddr = serviceAddr;
    }

    public String getWx() {
        return wx;
    }

    public Date getBirth() {
        return birth;
    }

    public String getExperience() {
        return experience;
    }

    public String getSkill() {
        return skill;
    }

    public String getIdea() {
        return idea;
    }

    public String getIntro() {
        return intro;
    }
}

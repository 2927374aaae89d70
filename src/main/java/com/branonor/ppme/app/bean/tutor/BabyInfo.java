/*
 * Read-only record of one baby and its contact person as TutorHttpMethods.getBabyInfo delivers it;
 * with no setters or constructor, Gson writes the private fields by their names, so a key the
 * server leaves out stays null.
 */
package com.branonor.ppme.app.bean.tutor;

public class BabyInfo {
    private String name;
    private String nickname;
    private String birth;
    private String avatar;
    private String contactName;
    private String contactIdentity;
    private String contactPhone;
    private String contactAddr;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirth() {
        return birth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactIdentity() {
        return contactIdentity;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddr() {
        return contactAddr;
    }
}

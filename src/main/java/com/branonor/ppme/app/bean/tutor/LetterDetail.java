/*
 * One growth letter as TutorHttpMethods.getLetterDetail returns it: ids, baby name and picture,
 * five int scores, two texts and five picture strings. Gson fills the private fields by name, so
 * renaming any of them changes which JSON key it reads. The ints pass through the IntTypeAdapter
 * registered in HttpMethods and stay 0 when their key is absent.
 */
package com.branonor.ppme.app.bean.tutor;

public class LetterDetail {
    private String courseId;
    private String orderId;
    private String name;
    private String babyImg;
    private int selfCogn11;
    private int reward12;
    private int manage13;
    private int otherCogn14;
    private int relation15;
    private String analysis;
    private String tip;
    /**
     * p1 to p5 are separate fields rather than a list, so the JSON must carry them under exactly
     * these five keys.
     */
    private String p1;
    private String p2;
    private String p3;
    private String p4;
    private String p5;

    public String getCourseId() {
        return courseId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getBabyImg() {
        return babyImg;
    }

    public int getSelfCogn11() {
        return selfCogn11;
    }

    public int getReward12() {
        return reward12;
    }

    public int getManage13() {
        return manage13;
    }

    public int getOtherCogn14() {
        return otherCogn14;
    }

    public int getRelation15() {
        return relation15;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getTip() {
        return tip;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public String getP3() {
        return p3;
    }

    public String getP4() {
        return p4;
    }

    public String getP5() {
        return p5;
    }
}

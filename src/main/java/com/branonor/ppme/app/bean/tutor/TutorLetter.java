/*
 * One row of the list from TutorHttpMethods.getLetterList; Gson sets all four strings by field
 * name.
 */
package com.branonor.ppme.app.bean.tutor;

public class TutorLetter {
    private String id;
    private String orderId;
    private String title;
    private String state;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getState() {
        return state;
    }
}

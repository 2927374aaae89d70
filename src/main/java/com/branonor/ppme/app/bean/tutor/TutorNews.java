/*
 * One entry of getTutorNewsList; title and time both arrive as plain strings.
 */
package com.branonor.ppme.app.bean.tutor;

public class TutorNews {
    private String newsTitle;
    private String newsTime;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTime() {
        return newsTime;
    }
}

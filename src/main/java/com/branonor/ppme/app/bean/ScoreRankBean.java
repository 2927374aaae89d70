/*
 * Title with a score and a maximum score, for views that take IScoreBean; title and maximum are
 * fixed at construction while the score can be changed.
 */
package com.branonor.ppme.app.bean;

import com.branonor.ppme.app.widget.scorerankview.IScoreBean;

public class ScoreRankBean implements IScoreBean {
    private String title;
    private int score;
    private int maxScore;

    public ScoreRankBean(String title, int score, int maxScore) {
        this.title = title;
        this.score = score;
        this.maxScore = maxScore;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxScore() {
        return maxScore;
    }
}

/*
 * Item with a title, an editable score and a maximum score.
 */
package com.branonor.ppme.app.widget.scorerankview;

public interface IScoreBean {

    int getMaxScore();

    int getScore();

    void setScore(int score);

    String getTitle();

}

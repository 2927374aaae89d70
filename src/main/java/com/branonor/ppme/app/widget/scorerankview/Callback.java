/*
 * Supplies a ScoreItem with its display mode, its gradient colors and the score range it lays out.
 */
package com.branonor.ppme.app.widget.scorerankview;

public interface Callback {

    int getMode();

    int getPositiveEndColor();

    int getPositiveStartColor();

    int getNegativeEndColor();

    int getNegativeStartColor();

    int getRangeFrom();

    int getRangeTo();

}

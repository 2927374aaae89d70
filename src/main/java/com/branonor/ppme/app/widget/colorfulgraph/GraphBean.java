/*
 * One plotted item: a title and date drawn under it, and an integer score.
 */
package com.branonor.ppme.app.widget.colorfulgraph;

/**
 * graph bean
 */
public interface GraphBean {
    String getTitle();

    String getDate();

    int getScore();
}

/*
 * Read-only contract for an item that has an integer score and a title.
 */
package com.branonor.ppme.app.widget.pieview;

public interface IPieBean {

    int getScore();

    String getTitle();

}

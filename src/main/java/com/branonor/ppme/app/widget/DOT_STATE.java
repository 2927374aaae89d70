/*
 * Lists the three states a grid dot can be in.
 */
package com.branonor.ppme.app.widget;

/**
 * 宫格状态
 */

public enum DOT_STATE {
    NORMAL, SELECTED, ERROR;
}

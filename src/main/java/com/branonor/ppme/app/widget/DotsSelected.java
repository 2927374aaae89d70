/*
 * Records, in selection order, up to nine gesture-password dots.
 */
package com.branonor.ppme.app.widget;

/**
 * 手势密码的点的选中状态
 */

public class DotsSelected {
    private final int DOTS_NUM = 9;//点的总数量
    private int[] dots = new int[DOTS_NUM];//选中的点
    private int pos = 0;//当前选中的点的数量

    public void clear() {
        // Only resets the count; later add calls overwrite the old slots.
        pos = 0;
    }

    public void add(int dotNum) {
        // A tenth add is dropped, and duplicates are not checked.
        if (pos < DOTS_NUM) {
            dots[pos++] = dotNum;
        }
    }

    public int getCount() {
        return pos;
    }

    public int getDotByOrder(int num) {
        if (num < DOTS_NUM) {
            return dots[num];
        }
        return -1;
    }
}

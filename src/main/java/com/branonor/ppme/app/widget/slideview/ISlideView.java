/*
 * Contract for a slide-out menu: access to the menu and content views, opening and closing it,
 * state queries, and a hook for styled attributes.
 */
package com.branonor.ppme.app.widget.slideview;

import android.content.res.TypedArray;
import android.view.View;

public interface ISlideView {
    /** 返回菜单栏View */
    View getMenuView();

    /** 返回主内容栏View */
    View getContentView();

    /** 当SlideView打开时主内容要缩放大小{0～1}，默认为0，不进行缩放 */
    void setScale(float scale);

    /**
     * 滑动主内容容器到指定位置
     */
    void scrollContentTo(int scrollY);

    /**
     * AbsSlideView's constructor calls this with its styled attributes just before recycling them.
     */
    void handleStyledAttributes(TypedArray a);

    /** 打开菜单 */
    void openMenu();

    /** 关闭菜单 */
    void closeMenu();

    boolean isMenuOpen();

    boolean isMenuClosed();
}

package com.branonor.ppme.app.adapter.viewholder;

import android.view.View;

/**
 * 可选取的ViewHolder<br/>
 * 该类提供两个方法<br/>
 * <code>select</code>  必须实现 用来响应当被选取时候的行为
 * <code>unSelect</code>  必须实现 用来响应当被取消选取时候的行为
 */
public abstract class SelectableViewHolder<T> extends BaseViewHolder<T> {

    /**
     * Selection state is kept by subclasses. This class only declares what select and unSelect
     * must do.
     */
    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 当item被选取的时候
     *
     * @param anim 是否有进入动画
     */
    public abstract void select(boolean anim);

    /**
     * 当item被取消选取的时候
     *
     * @param anim 是否有离开动画
     */
    public abstract void unSelect(boolean anim);
}

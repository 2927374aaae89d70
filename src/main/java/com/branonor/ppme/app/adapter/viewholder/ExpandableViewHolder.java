/*
 * Adds expand and collapse state to a selectable list row. A click on a collapsed row calls
 * select(true), which reports the row to the OnSelectListener and then expands it. setData later
 * matches each bound row to the listener's selecting position without animation. Subclasses draw
 * the change in onExpand and onCollapse, and both paths read and write the isExpand flag.
 */
package com.branonor.ppme.app.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.branonor.ppme.app.util.Logger;

/**
 * 可展开的ViewHolder<br>
 * 在该类中管理被选后展开的行为
 */
public abstract class ExpandableViewHolder<T> extends SelectableViewHolder<T> {
    /**
     * 是否已经被展开
     */
    protected boolean isExpand = false;
    /**
     * 原始高度
     */
    protected int originalHeight;
    /**
     * 展开后的高度
     */
    protected int expandHeight;

    /**
     * 事件监听
     */
    protected OnSelectListener mOnSelectListener;

    public ExpandableViewHolder(View itemView, OnSelectListener mOnSelectListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Height is read in a posted Runnable because getHeight() is 0 before layout; for a 100 px
        // row, expandHeight becomes 250.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (originalHeight == 0) {
                    originalHeight = itemView.getHeight();
                    expandHeight = (int) (originalHeight * 2.5f);
                }
            }
        });
        this.mOnSelectListener = mOnSelectListener;
        // 点击整个控件
        itemView.setOnClickListener(mOnWholeItemClickListener);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when the constructor installs it.
     */
    private View.OnClickListener mOnWholeItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // 当该item处于收起状态的时候 直接处于展开状态
            if (!isExpand)
                select(true);
        }
    };

    /**
     * 展开该ViewHolder的时候需要调用的方法，子类重写
     */
    protected abstract void onExpand(boolean anim);

    /**
     * 收起该ViewHolder的时候需要调用的方法，子类重写
     */
    protected abstract void onCollapse(boolean anim);


    @Override
    public void select(boolean anim) {
        if (!isExpand) {
            // Only the animated, click-driven path notifies the listener; a repeat call on a row
            // that is already expanded does nothing.
            if (anim && mOnSelectListener != null) {
                // 触发选取事件
                mOnSelectListener.onSelect(ExpandableViewHolder.this, getAdapterPosition());
            }
            isExpand = true;
            onExpand(anim);
        }
    }

    @Override
    public void unSelect(boolean anim) {
        if (!isExpand) {
            Logger.d(ExpandableViewHolder.this, "return ");
            return;
        }
        isExpand = false;
        onCollapse(anim);
    }

    @Override
    public void setData(T bean) {
        // Requires a listener. The row at the selecting position expands and every other row
        // collapses, both without animation, so a recycled holder drops stale state.
        if (getAdapterPosition() != mOnSelectListener.getSelectingPos()) {
            if (isExpand) {
                unSelect(false);
            }
        } else {
            if (!isExpand)
                select(false);
        }
    }
}

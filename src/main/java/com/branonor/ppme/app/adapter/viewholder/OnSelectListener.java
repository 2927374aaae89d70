package com.branonor.ppme.app.adapter.viewholder;

/**
 * 选取某一个ViewHolder监听器
 */
public interface OnSelectListener {
    /**
     * 当有条目被选取的时候调用
     */
    void onSelect(SelectableViewHolder clickedHolder, int position);

    /**
     * 当前展开的item所在的位置
     */
    int getSelectingPos();
}

/*
 * Binds orders to list rows showing id, name, price, a consumption summary and the active period.
 * The summary format string is read once from resources in the constructor. Each row fills it with
 * total courses, completed courses and the remainder.
 */
package com.branonor.ppme.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.util.DateTimeUtils;

public class OrderAdapter extends BaseAdapter<OrderBean.Order> {

    /**
     * The string is loaded once in the constructor, so binding a row does not go back to
     * resources.
     */
    private String formatString;

    public OrderAdapter(@LayoutRes int itemLayoutRes, Context context) {
        super(itemLayoutRes);
        formatString=context.getString(R.string.consumption_situation_format);
    }

    @Override
    protected BaseViewHolder<OrderBean.Order> creatingHolder(View view, Context context, int viewType) {
        return new BaseViewHolder<OrderBean.Order>(view) {
            @Override
            public void setData(OrderBean.Order data) {
                setTextView(R.id.tv_order_id,data.getOrderId());
                setTextView(R.id.tv_order_name,data.getOrderName());
                // toPlainString prints the amount without exponent notation, so a value such as
                // 1E+2 shows as 100.
                setTextView(R.id.tv_price,data.getPrice().toPlainString());
                // The format takes three arguments in this order: total, completed, remaining. For
                // example, 10 courses with 4 completed fill in 10, 4 and 6.
                setTextView(R.id.tv_consumption_situation,String.format(formatString,data.getCourseCount(),data.getCompleteCount()
                        ,data.getCourseCount()-data.getCompleteCount()));
                // Start and end times use adjustOriginalDateTime, unlike the message list, which
                // uses adjustDateTime.
                setTextView(R.id.tv_active_time_start, DateTimeUtils.adjustOriginalDateTime(data.getStartTime()));
                setTextView(R.id.tv_active_time_end, DateTimeUtils.adjustOriginalDateTime(data.getEndTime()));
            }
        };
    }

}

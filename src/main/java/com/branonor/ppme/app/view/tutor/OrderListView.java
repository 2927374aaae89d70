/*
 * Tutor-side order list contract: receives lists of TutorOrder items and, separately, a pay amount
 * passed as text.
 */
package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.bean.tutor.TutorOrder;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {

    void addData(List<TutorOrder> list);

    void setPayAmount(String amount);
}

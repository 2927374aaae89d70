/*
 * View contract that receives one OrderBean object on each addData call.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.OrderBean;
import com.branonor.ppme.app.view.BaseView;

public interface OrderListView extends BaseView {

    void addData(OrderBean orderBeans);
}

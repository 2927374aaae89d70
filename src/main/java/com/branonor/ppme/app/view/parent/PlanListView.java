/*
 * View contract that receives lists of CycleBean items to add to its plan list.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.CycleBean;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface PlanListView extends BaseView {

    void addData(List<CycleBean> beans);
}

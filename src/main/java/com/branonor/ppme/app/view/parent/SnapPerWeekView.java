/*
 * View contract that receives lists of SnapPerWeek items to add to its display.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.SnapPerWeek;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface SnapPerWeekView extends BaseView {

    void addData(List<SnapPerWeek> snapPerWeeks);

}

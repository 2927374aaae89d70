/*
 * Configuration surface of a pie chart view: slice data, slice colors and two sizing settings.
 */
package com.branonor.ppme.app.widget.pieview;

import java.util.List;

public interface IPieView {

    void setOffsetPerPie(int offsetPerPie);

    void setCenterCircleRadius(int centerCircleRadius);

    void setData(List<PieBean> data);

    void setColorList(List<Integer> data);

}

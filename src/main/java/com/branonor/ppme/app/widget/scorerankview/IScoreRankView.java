/*
 * Configuration for a score rank chart: data with an optional score range, plus colors for the
 * divider, the axis text and both ends of the positive and negative gradients.
 */
package com.branonor.ppme.app.widget.scorerankview;

import java.util.List;

public interface IScoreRankView {

    void setData(List<IScoreBean> scoreRankBeans);

    void setData(List<IScoreBean> scoreRankBeans, int rangeFrom, int rangeTo);

    void setXDividerColor(int color);

    void setAxisTextColor(int color);

    void setPositiveStartColor(int color);

    void setPositiveEndColor(int color);

    void setNegativeStartColor(int color);

    void setNegativeEndColor(int color);


}

/*
 * Contract for a graph taking scored items and positive and negative gradient colors.
 */
package com.branonor.ppme.app.widget.colorfulgraph;

import java.util.List;

public interface IColorfulGraph {
    void setPositiveColor(int start, int end);

    void setNegativeColor(int start, int end);

    void setData(List<GraphBean> data, boolean anim);

}

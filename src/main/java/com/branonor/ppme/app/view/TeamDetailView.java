/*
 * View contract that displays one loaded GDTDetail, besides the shared BaseView methods.
 */
package com.branonor.ppme.app.view;

import com.branonor.ppme.app.bean.tutor.GDTDetail;

public interface TeamDetailView extends BaseView {

    void setData(GDTDetail gdtDetail);

}

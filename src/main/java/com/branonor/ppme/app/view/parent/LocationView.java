/*
 * View contract that supplies a context and receives lists of Location entries to add to its
 * display.
 */
package com.branonor.ppme.app.view.parent;

import android.content.Context;

import com.branonor.ppme.app.bean.parent.Location;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface LocationView extends BaseView {

    Context getContext();

    void addData(List<Location> addrs);
}

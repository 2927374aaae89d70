/*
 * View contract for the main screen, fed initial data, the course list and the space date times,
 * each through its own setter, so each can be updated without the others.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.Course;
import com.branonor.ppme.app.bean.parent.InitBean;
import com.branonor.ppme.app.bean.parent.SpaceDate;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface MainView extends BaseView {

    void setData(InitBean initBean);

    void setCourse(List<Course> courses);

    void setSpaceDateTime(SpaceDate spaceDate);
}

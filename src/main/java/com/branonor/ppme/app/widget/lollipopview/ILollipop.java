package com.branonor.ppme.app.widget.lollipopview;

import com.branonor.ppme.app.bean.parent.Course;

public interface ILollipop {
    /**
     * expand chooses expanded or collapsed; anim chooses animating versus jumping straight to the
     * final look.
     */
    void setExpand(boolean expand, boolean anim);

    void setCourse(Course course);
}

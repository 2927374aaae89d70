/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.branonor.ppme.app.widget.timeScheduleView;

public interface ITimeBean {

}

/*
 * Holds free time slots as two lists of days, current and next. Each day is a SpaceTime with a
 * date, a type code and its Times entries. Dates and times are kept as strings, so no format is
 * checked, and all lists stay null until set.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;
import java.util.List;

public class SpaceDate implements Serializable {

    /**
     * Both lists are stored and returned as the same objects, with no copying.
     */
    private List<SpaceTime> current;
    private List<SpaceTime> next;

    public List<SpaceTime> getCurrent() {
        return current;
    }

    public void setCurrent(List<SpaceTime> current) {
        this.current = current;
    }

    public List<SpaceTime> getNext() {
        return next;
    }

    public void setNext(List<SpaceTime> next) {
        this.next = next;
    }

    public static class SpaceTime implements Serializable {
        /**
         * Its value 1 matches "有课" in the type comment.
         */
        public static final int TYPE_HAS_COURSE = 1;
        /**
         * Value 2 matches the no-course case in the type field's note.
         */
        public static final int TYPE_NO_COURSE = 2;
        private String date;
        private List<Times> times;
        /**
         * Defaults to 0, which is neither TYPE_HAS_COURSE nor TYPE_NO_COURSE, until set.
         */
        private int type; //1有课2无课

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Times> getTimes() {
            return times;
        }

        public void setTimes(List<Times> times) {
            this.times = times;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One slot, holding a date string and a time string as separate fields.
     */
    public static class Times implements Serializable {
        private String spaceDate;
        private String spaceTime;

        public String getSpaceDate() {
            return spaceDate;
        }

        public void setSpaceDate(String spaceDate) {
            this.spaceDate = spaceDate;
        }

        public String getSpaceTime() {
            return spaceTime;
        }

        public void setSpaceTime(String spaceTime) {
            this.spaceTime = spaceTime;
        }
    }
}

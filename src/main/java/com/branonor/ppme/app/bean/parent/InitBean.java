/*
 * Carries a course list, a plan list of CycleBean and a bought flag from one response; the lists
 * start null and the flag false until the setters run.
 */
package com.branonor.ppme.app.bean.parent;

import java.util.List;

/**
 * 支付接口返回实体
 */
public class InitBean {
    private List<Course> course;
    private List<CycleBean> plan;
    private boolean buyed;

    public List<Course> getCourse() {
        return course;
    }

    public void setCourse(List<Course> course) {
        this.course = course;
    }

    public List<CycleBean> getPlan() {
        return plan;
    }

    public void setPlan(List<CycleBean> plan) {
        this.plan = plan;
    }

    public boolean isBuyed() {
        return buyed;
    }

    public void setBuyed(boolean buyed) {
        this.buyed = buyed;
    }
}

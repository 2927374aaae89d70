package com.branonor.ppme.app.presenter.tutor;

/**
 * Declares setting an order's state to newState, along with a mark text.
 */
public interface TutorStatePresenter {

    void setState(String orderId, int newState, String mark);
}

package com.branonor.ppme.app.presenter.parent;

/**
 * Declares booking an appointment time for an order and sending a baby's invitation details for an
 * order.
 */
public interface TimeChoosePresenter {
    void makeAppointment(String orderId, int appointStatus, String date, String time);

    void inviteBaby(String orderId, String name, String nickname, String age, String phone, int sex);
}

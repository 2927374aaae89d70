/*
 * Loads a tutor's course table for a month and marks or clears free time slots on given days. A
 * slot is chosen by its index into four fixed time ranges, and the day is formatted into a date
 * string before the request. Each request is added to the view's composite subscription. The set
 * and cancel calls show progress first and hide it on both success and failure.
 */
package com.branonor.ppme.app.presenter.tutor;

import com.branonor.ppme.app.bean.tutor.TutorDateTime;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.view.tutor.TutorTimeScheView;

import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

public class TutorTimeSchePresenterImpl implements TutorTimeSchePresenter {

    /**
     * Pads month and day to two digits but not the year, so month 3 and day 5 become "03" and
     * "05".
     */
    public static final String DATE_FORMAT = "%d-%02d-%02d";
    private TutorTimeScheView mView;

    public TutorTimeSchePresenterImpl(TutorTimeScheView timeScheView){
        mView = timeScheView;
    }

    @Override
    public void loadDateTime(String yearMonth){
        Subscription subscription = TutorHttpMethods.getInstance()
                .getCourseTable(yearMonth)
                .subscribe(new Action1<List<TutorDateTime>>(){
                    @Override
                    public void call(List<TutorDateTime> tutorDateTimes){
                        // The list from the server is passed to the view without changes.
                        mView.setDateTime(tutorDateTimes);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    @Override
    public void setSpaceDateTime(int year, int month, int day, int time){
        mView.showProgress();
        // time is an index into these four slots, so it must be 0 to 3; any other value throws
        // ArrayIndexOutOfBoundsException before a request is made. The same four strings are
        // repeated in cancelSpaceDateTime.
        String[] timeRanges = new String[]{
                "10:00-11:30", "15:00-16:30", "17:00-18:30", "19:00-20:30"
        };
        String date = String.format(Locale.getDefault(), DATE_FORMAT, year, month, day);
        Subscription subscription = TutorHttpMethods.getInstance()
                .setSpaceDateTime(date, timeRanges[time])
                .subscribe(new Action1<Void>(){
                    @Override
                    public void call(Void aVoid) {
                        // false tells the view a slot was set; cancelSpaceDateTime passes true.
                        mView.onSetOrCancelSpaceDateTimeSuccess(false);
                        mView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        // Progress is hidden on failure as well, so the indicator does not stay on
                        // after an error.
                        mView.hideProgress();
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    @Override
    public void cancelSpaceDateTime(int year, int month, int day, int time){
        mView.showProgress();
        String[] timeRanges = new String[]{
                "10:00-11:30", "15:00-16:30", "17:00-18:30", "19:00-20:30"
        };
        // Uses the same date format and slot index rules as setSpaceDateTime.
        String date = String.format(Locale.getDefault(), DATE_FORMAT, year, month, day);
        Subscription subscription = TutorHttpMethods.getInstance()
                .cancelSpaceDateTime(date, timeRanges[time])
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mView.onSetOrCancelSpaceDateTimeSuccess(true);
                        mView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionHandler.handle(throwable);
                        mView.hideProgress();
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }
}

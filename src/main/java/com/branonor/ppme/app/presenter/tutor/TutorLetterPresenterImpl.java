/*
 * Loads one page of tutor letters for a plan and a baby through the tutor HTTP client and appends
 * it to the view. Progress is hidden on both success and error but is never shown here. Errors go
 * to the shared exception handler, and the subscription joins the view's composite.
 */
package com.branonor.ppme.app.presenter.tutor;

import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.TutorHttpMethods;
import com.branonor.ppme.app.view.tutor.TutorLetterView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class TutorLetterPresenterImpl implements TutorLetterPresenter {

    private TutorLetterView mView;

    public TutorLetterPresenterImpl(TutorLetterView view) {
        mView = view;
    }

    @Override
    public void loadLetterList(String planId, String babyId, int pageNum, int pageSize) {
        Subscription subscription = TutorHttpMethods.getInstance().getLetterList(planId, babyId, pageNum, pageSize)
                .subscribe(new Action1<List<TutorLetter>>() {
                    @Override
                    public void call(List<TutorLetter> tutorLetters) {
                        // Progress is hidden before the data is added, so the indicator is already
                        // gone when the view updates its list.
                        mView.hideProgress();
                        mView.addData(tutorLetters);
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

/*
 * View contract that receives lists of TutorLetter items to add to its list.
 */
package com.branonor.ppme.app.view.tutor;

import com.branonor.ppme.app.bean.tutor.TutorLetter;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface TutorLetterView extends BaseView {

    void addData(List<TutorLetter> list);
}

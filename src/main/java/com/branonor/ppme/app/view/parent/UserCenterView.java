/*
 * View contract for the user centre, filled through two separate setters: one with the list of
 * babies, one with the list of family entries.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.BabyInfo;
import com.branonor.ppme.app.bean.parent.FamilyBean;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface UserCenterView extends BaseView {

    void setBabys(List<BabyInfo> babys);

    void setFamilyList(List<FamilyBean> familyBeans);
}

/*
 * View contract that receives lists of MessageBean items to add to its message list.
 */
package com.branonor.ppme.app.view.parent;

import com.branonor.ppme.app.bean.parent.MessageBean;
import com.branonor.ppme.app.view.BaseView;

import java.util.List;

public interface MyMessageView extends BaseView {

    void addData(List<MessageBean> beans);
}

package com.branonor.ppme.app.presenter.tutor;

import android.net.Uri;

/**
 * 上传老师信息
 */
public interface UpdateInfoPresenter {
    /**
     * @param name     教员的姓名
     * @param sex      教员的性别
     * @param birth    教员的生日
     * @param phone    教员的电话号码
     * @param wx       微信号
     * @param workExp  工作经验
     * @param spec     专业知识
     * @param idea     教育观点
     */
    void update(String name, int sex, String birth, String phone,
                String wx, String workExp, String spec, String idea, Uri uri);

    /**
     * A null uri is ignored.
     */
    void loadAvatar(Uri uri);
}

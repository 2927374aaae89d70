// Stand-in for the cn.aigestudio DatePicker library's DPTManager: holds the theme all pickers draw with.
package cn.aigestudio.datepicker.bizs.themes;

public final class DPTManager {
    private static final DPTManager sInstance = new DPTManager();
    private DPTheme mTheme;

    public static DPTManager getInstance() {
        return sInstance;
    }

    public void initCalendar(DPTheme theme) {
        mTheme = theme;
    }

    public DPTheme getTheme() {
        return mTheme;
    }
}

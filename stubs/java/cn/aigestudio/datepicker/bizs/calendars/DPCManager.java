// Stand-in for the cn.aigestudio DatePicker library's DPCManager: the days to decorate, shared by all pickers.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.aigestudio.datepicker.views.DatePicker;

public final class DPCManager {
    private static final DPCManager sInstance = new DPCManager();
    private final Set<String> mDecorBG = new HashSet<>();
    private final Set<DatePicker> mPickers = new HashSet<>();

    public static DPCManager getInstance() {
        return sInstance;
    }

    /** Days as yyyy-MM-dd; replaces the previous list. */
    public void setDecorBG(List<String> dates) {
        mDecorBG.clear();
        mDecorBG.addAll(dates);
    }

    public boolean isDecorBG(String date) {
        return mDecorBG.contains(date);
    }

    public void clearCache() {
        mDecorBG.clear();
    }

    /** True redraws the pickers on screen with the current days. */
    public void setRebuild(boolean rebuild) {
        if (rebuild) {
            for (DatePicker picker : mPickers) picker.invalidate();
        }
    }

    public void register(DatePicker picker) {
        mPickers.add(picker);
    }

    public void unregister(DatePicker picker) {
        mPickers.remove(picker);
    }
}

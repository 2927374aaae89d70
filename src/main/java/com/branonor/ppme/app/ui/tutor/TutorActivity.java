/*
 * Hosts four tutor pages in one container and swaps them with fragment transactions as the bottom
 * tabs are tapped. switchContent is the single path for every switch. It hides the current page's
 * fragment, then adds or shows the target one, tagged with its page index. It then records the
 * index in mSelectNum and calls changeSelectState to update the toolbar title and tab highlight.
 * The index is saved in the instance state so a recreated screen returns to the same page.
 * Fragment instances are cached in four fields that createFragment fills and getFragmentAt reads.
 */
package com.branonor.ppme.app.ui.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.fragment.TutorCenterFragment;
import com.branonor.ppme.app.fragment.TutorNewsFragment;
import com.branonor.ppme.app.fragment.TutorTeamFragment;
import com.branonor.ppme.app.fragment.TutorTimeScheFragment;
import com.branonor.ppme.app.ui.BaseActivity;

public class TutorActivity extends BaseActivity {

    /**
     * Set in initVariables; switchContent uses it for every lookup and transaction.
     */
    private FragmentManager mFragmentManager;
    private TutorTimeScheFragment mTutorHomeFragment;
    private TutorTeamFragment mTutorTeamFragment;
    private TutorNewsFragment mTutorNewsFragment;
    private TutorCenterFragment mTutorCenterFragment;

    /**
     * Page indices double as fragment tags in string form and as the saved select_num value; only
     * 0 to 3 map to a fragment.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_GDT = 1;
    public static final int PAGE_NEWS = 2;
    public static final int PAGE_CENTER = 3;

    /**
     * TutorApplyInfoActivity puts this value in the "refresh" extra when it opens this screen.
     */
    public static final int INTENT_REFRESH = 99;
    /**
     * -1 means no page is shown yet, so the first switchContent never returns early, and its tag
     * lookup for "-1" finds no fragment to hide.
     */
    private int mSelectNum = -1;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tutor_home)
    LinearLayout mHome;
    @BindView(R.id.tutor_team)
    LinearLayout mTeam;
    @BindView(R.id.tutor_news)
    LinearLayout mNews;
    @BindView(R.id.tutor_center)
    LinearLayout mCenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutor;
    }

    @Override
    protected void initVariables() {
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Page 0 is the home tab. A recreated screen goes back to the page it showed, whose
        // fragment the manager has restored.
        switchContent(savedInstanceState == null ? PAGE_HOME : savedInstanceState.getInt("select_num"), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("select_num", mSelectNum);
    }

    // Fragments are tagged with their page index so the current one can be found again
    private void switchContent(int pageToSwitch, boolean withAnim) {
        // Tapping the tab that is already selected does nothing: no transaction and no title
        // update.
        if (mSelectNum == pageToSwitch) return;

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (withAnim) transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);

        Fragment from = mFragmentManager.findFragmentByTag(String.valueOf(mSelectNum));
        // The field cache decides whether a fragment already exists; a fragment that the manager
        // restored after a recreation is found by its tag.
        Fragment to = getFragmentAt(pageToSwitch);
        if (to == null) to = mFragmentManager.findFragmentByTag(String.valueOf(pageToSwitch));
        if (to == null) {
            to = createFragment(pageToSwitch);
            // Only an index outside 0 to 3 gets here; for example, a saved select_num of 7 throws
            // before any transaction is committed.
            if (to == null) throw new IndexOutOfBoundsException();
        }

        // Hiding instead of removing keeps each visited page's fragment and its state alive across
        // tab switches.
        if (from != null) transaction.hide(from);
        // A new fragment is added with its index as tag, e.g. "2" for the news page; later visits
        // find it already added and only show it.
        if (!to.isAdded()) {
            transaction.add(R.id.content, to, String.valueOf(pageToSwitch));
        } else {
            transaction.show(to);
        }
        transaction.commit();
        // Updated after commit and before changeSelectState, which reads the new value to pick the
        // title and highlighted tab.
        mSelectNum = pageToSwitch;

        changeSelectState();
    }

    /**
     * Builds the fragment for a page and stores it in the matching cache field, so getFragmentAt
     * returns it on later switches; an unknown index gives null.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case PAGE_HOME:
                mTutorHomeFragment= new TutorTimeScheFragment();
                return mTutorHomeFragment;
            case PAGE_GDT:
                mTutorTeamFragment = new TutorTeamFragment();
                return mTutorTeamFragment;
            case PAGE_NEWS:
                mTutorNewsFragment = new TutorNewsFragment();
                return mTutorNewsFragment;
            case PAGE_CENTER:
                mTutorCenterFragment = new TutorCenterFragment();
                return mTutorCenterFragment;
            default:
                return null;
        }
    }

    /**
     * Reads only the cache fields, so it returns null both for a page not yet created in this
     * instance and for an unknown index.
     */
    private Fragment getFragmentAt(int index) {
        switch (index){
            case PAGE_HOME:
                return mTutorHomeFragment;
            case PAGE_GDT:
                return mTutorTeamFragment;
            case PAGE_NEWS:
                return mTutorNewsFragment;
            case PAGE_CENTER:
                return mTutorCenterFragment;
            default:
                return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @OnClick(R.id.tutor_home)
    public void showTutorHome() {
        // Each tab handler switches without the fade animation.
        switchContent(PAGE_HOME,false);


    }

    @OnClick(R.id.tutor_news)
    public void showTutorNews() {
        switchContent(PAGE_NEWS, false);

    }

    @OnClick(R.id.tutor_team)
    public void showTutorTeam() {
        switchContent(PAGE_GDT, false);

    }

    @OnClick(R.id.tutor_center)
    public void showTutorCenter() {
        switchContent(PAGE_CENTER, false);

    }

    /**
     * Any value other than PAGE_HOME, PAGE_GDT or PAGE_NEWS falls through to the center title.
     * Only the tab matching mSelectNum stays selected.
     */
    private void changeSelectState() {
        if(mSelectNum == PAGE_HOME){
            title.setText(R.string.tutor_home_title);
        }else if (mSelectNum == PAGE_GDT){
            title.setText(R.string.tutor_team);
        } else if(mSelectNum == PAGE_NEWS){
            title.setText(R.string.tutor_news);
        }else {
            title.setText(R.string.tutor_center);
        }
        mHome.setSelected(mSelectNum == PAGE_HOME);
        mTeam.setSelected(mSelectNum == PAGE_GDT);
        mNews.setSelected(mSelectNum == PAGE_NEWS);
        mCenter.setSelected(mSelectNum == PAGE_CENTER);
    }


}

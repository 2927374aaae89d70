/*
 * Shows one course game passed in as a serialized CourseGame and lets the user submit a written
 * result. onCreate unpacks the argument and builds the image adapter. onCreateView then picks the
 * full layout or an empty layout depending on whether that argument was present, and only the full
 * layout runs initView. Tapping bt_ok sends the trimmed text through ParentHttpMethods and, on
 * success, hands it to the host's goShare; request subscriptions are held in one
 * CompositeSubscription that onDestroy cancels.
 */
package com.branonor.ppme.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.branonor.ppme.app.R;
import com.branonor.ppme.app.adapter.BaseAdapter;
import com.branonor.ppme.app.adapter.viewholder.BaseViewHolder;
import com.branonor.ppme.app.bean.parent.CourseGame;
import com.branonor.ppme.app.http.ExceptionHandler;
import com.branonor.ppme.app.http.ParentHttpMethods;
import com.branonor.ppme.app.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CourseGameFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the CourseGame and onCreate reads it back.
     */
    private static final String ARG_GAME = "game";
    private CourseGame mCourseGame;
    private BaseAdapter<String> mImageAdapter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set in onAttach and cleared in onDetach, so it refers to the host only while attached.
     */
    private GoShareListener mListener;

    /**
     * Every binding is nullable because the empty layout lacks these ids; Butter Knife then leaves
     * the fields null instead of failing.
     */
    @Nullable
    @BindView(R.id.item_goal)
    FrameLayout mGameGoal;

    @Nullable
    @BindView(R.id.item_material)
    FrameLayout mGameMaterial;

    @Nullable
    @BindView(R.id.item_process)
    FrameLayout mGameProcess;

    @Nullable
    @BindView(R.id.tv_title)
    TextView mTitleView;

    @Nullable
    @BindView(R.id.rv)
    RecyclerView mImageRecyclerView;

    @Nullable
    @BindView(R.id.bt_add)
    View mAddImageButton;

    @Nullable
    @BindView(R.id.et_game_result)
    EditText mGameResultEditText;

    @Nullable
    @BindView(R.id.bt_ok)
    Button mOkButton;

    /**
     * Passes the game through arguments so the framework can recreate the fragment with it later.
     */
    public static CourseGameFragment newInstance(CourseGame courseGame) {
        CourseGameFragment fragment = new CourseGameFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_GAME, courseGame);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        // Without arguments mCourseGame stays null, which later selects the empty layout.
        if ((bundle = getArguments()) != null) {
            mCourseGame = (CourseGame) bundle.getSerializable(ARG_GAME);
        }

        // Each row binds one image URL string to its iv view through the holder's
        // setFrescoImageUrl.
        mImageAdapter = new BaseAdapter<String>(R.layout.item_course_game_image) {
            @Override
            protected BaseViewHolder<String> creatingHolder(View view, final Context context, int viewType) {
                return new BaseViewHolder<String>(view) {
                    @Override
                    public void setData(String imageUrl) {
                        setFrescoImageUrl(R.id.iv, imageUrl);
                    }
                };
            }
        };

        // Created here, before any view exists, so onDestroy always has a container to
        // unsubscribe.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // A null game means onCreate found no argument; the empty layout then shows a fixed
        // message and leaves every bound field null.
        if (mCourseGame != null) {
            rootView = inflater.inflate(R.layout.fragment_course_game, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            rootView = inflater.inflate(R.layout.layout_course_detail_empty, container, false);
            ButterKnife.bind(this, rootView);
            TextView tv = (TextView) rootView.findViewById(R.id.tv);
            tv.setText("亲子游戏正在书写");
        }
        return rootView;
    }

    /**
     * Runs only on the full layout: fills the three info panels and the title, loads the
     * horizontal image strip and prefills the result box with any stored result.
     */
    private void initView() {
        setFrameLayout(mGameGoal, "游戏目标", mCourseGame.getTarget(), R.drawable.ic_compass);
        setFrameLayout(mGameMaterial, "游戏材料", mCourseGame.getMaterial(), R.drawable.ic_share);
        setFrameLayout(mGameProcess, "游戏过程", mCourseGame.getProcess(), R.drawable.ic_gamepad);
        if (mTitleView != null) {
            mTitleView.setText(mCourseGame.getTitle());
        }

        mImageRecyclerView.setAdapter(mImageAdapter);
        mImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter.setData(mCourseGame.getResultImg());

        mGameResultEditText.setText(mCourseGame.getResult());
    }

    /**
     * Fills one included panel by finding its item_title, tv_content and item_image children; each
     * panel must contain all three ids.
     */
    private void setFrameLayout(View frameLayout, String title, String content, int imgResource) {
        TextView mTitle = (TextView) frameLayout.findViewById(R.id.item_title);
        TextView mContent = (TextView) frameLayout.findViewById(R.id.tv_content);
        ImageView mImage = (ImageView) frameLayout.findViewById(R.id.item_image);

        // Removing the key listener keeps the content from being typed into, even if that view is
        // an editable field.
        mContent.setKeyListener(null);

        mTitle.setText(title);
        mContent.setText(content);
        mImage.setImageResource(imgResource);
    }

    /**
     * Optional because bt_ok exists only in the full layout.
     */
    @Optional
    @OnClick(R.id.bt_ok)
    public void shareGameResult() {
        // Trimmed, so input of only spaces counts as empty and is rejected with a toast before any
        // request is sent.
        String text = mGameResultEditText.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showToast(getContext(), "分享心得不能为空", Toast.LENGTH_SHORT);
        } else {
            // On success the host receives the same trimmed text; on failure ExceptionHandler
            // takes the error and goShare is not called.
            Subscription subscription = ParentHttpMethods.getInstance()
                    .shareGameResult(mCourseGame.getId(), text)
                    .subscribe(
                            new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    mListener.goShare(text);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ExceptionHandler.handle(throwable);
                                }
                            });
            // Tracked so onDestroy cancels the request and its callbacks stop running after that.
            mCompositeSubscription.add(subscription);
        }
    }

    //umeng
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share API so a share flow started from this fragment
        // receives its callback.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host activity does not implement GoShareListener.
        if (context instanceof GoShareListener) {
            mListener = (GoShareListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDateChooseListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    /**
     * Implemented by the host activity; receives the result text after the server accepted it.
     */
    public interface GoShareListener {
        void goShare(String message);
    }
}

// Stand-in for com.tbruyelle.rxpermissions.RxPermissions: request() emits true at once when every
// permission is already held; otherwise it asks the activity through a headless fragment and emits
// whether the user granted them all.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    private RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static RxPermissions getInstance(FragmentActivity activity) {
        // A new instance tied to this activity on each call, whereas the library's
        // getInstance(Context) keeps one shared instance built on the application context.
        return new RxPermissions(activity);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        PermissionFragment fragment = new PermissionFragment();
                        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                        fragment.requestPermissions(permissions, 1);
                        return fragment.mResult;
                    }
                }
                return Observable.just(true);
            }
        });
    }

    public static class PermissionFragment extends Fragment {
        private final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            mResult.onNext(granted);
            mResult.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

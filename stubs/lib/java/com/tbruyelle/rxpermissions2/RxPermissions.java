/*
 * Replacement for the unserved library com.tbruyelle.rxpermissions2 (RxPermissions): asks Android
 * for runtime permissions through the activity's result registry and reports each answer on an
 * RxJava 2 Observable.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Requests are made when the returned Observable is subscribed, on the main thread. Permissions
 * that are already granted answer at once; the others answer when the user has chosen in the
 * system dialog.
 */
public class RxPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits one Permission per requested permission, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> request(permissions));
    }

    /**
     * Emits one Permission for all the requested permissions together, then completes.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(Permission::combine).toObservable();
    }

    private Observable<Permission> request(String[] permissions) {
        List<Permission> answered = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answered.add(new Permission(permission, true, false));
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            return Observable.fromIterable(answered);
        }

        // Replays, so no answer is lost whichever comes first: the answer or the subscription.
        ReplaySubject<Permission> results = ReplaySubject.create();
        String[] asked = toAsk.toArray(new String[0]);
        // One registration per request, dropped as soon as its answer has come.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(mActivity.getActivityResultRegistry().register(
                "RxPermissions#" + sNextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> grants) -> {
                    launcher.get().unregister();
                    for (String permission : asked) {
                        Boolean grant = grants.get(permission);
                        boolean granted = grant != null ? grant : isGranted(permission);
                        boolean rationale = !granted
                                && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
                        results.onNext(new Permission(permission, granted, rationale));
                    }
                    results.onComplete();
                }));
        launcher.get().launch(asked);
        return Observable.concat(Observable.fromIterable(answered), results);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

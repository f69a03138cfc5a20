// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry serves: asks the
// platform for runtime permissions through a headless fragment and emits one Permission per name.
// Written from the app's call sites.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, asks the platform for the permissions not yet held, then emits one
     * Permission per name, in the order given, and completes. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            // When no names are given, this stub just completes with no items, unlike
            // RxPermissions, which rejects an empty request with an IllegalArgumentException.
            if (missing.isEmpty()) {
                emit(emitter, permissions);
            } else {
                requestFragment().request(missing.toArray(new String[0]), result -> emit(emitter, permissions));
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String permission : permissions) {
            // Each Permission is built without a rationale flag, unlike RxPermissions, whose
            // emitted Permission also tells whether a rationale should be shown.
            emitter.onNext(new Permission(permission, isGranted(permission)));
        }
        emitter.onComplete();
    }

    private PermissionsFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that owns the permission request and hands its result back. */
    public static class PermissionsFragment extends Fragment {
        interface ResultListener {
            void onResult(Map<String, Boolean> result);
        }

        private final List<ResultListener> pending = new ArrayList<>();
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void request(String[] permissions, ResultListener listener) {
            pending.add(listener);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            List<ResultListener> listeners = new ArrayList<>(pending);
            pending.clear();
            for (ResultListener listener : listeners) {
                listener.onResult(result);
            }
        }
    }
}

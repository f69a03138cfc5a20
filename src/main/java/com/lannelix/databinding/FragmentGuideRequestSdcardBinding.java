/*
 * Binds fragment_guide_request_sdcard, whose only required child is the viewOk FrameLayout below a
 * RelativeLayout root. inflate produces the root, and bind either finds viewOk or throws, naming
 * it by resource name.
 */
package com.lannelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannelix.R;

public final class FragmentGuideRequestSdcardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout viewOk;

    /**
     * Called only from bind, once viewOk is known to be non-null.
     */
    private FragmentGuideRequestSdcardBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout viewOk) {
        this.rootView = rootView;
        this.viewOk = viewOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideRequestSdcardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideRequestSdcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. addView does the attaching and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_guide_request_sdcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideRequestSdcardBinding bind(@NonNull View rootView) {
        // A missing required child is reported by its resource name.
        int id;
        missingId: {
            // With a single child, a failure here always reports viewOk, for example
            // "<package>:id/viewOk". findChildViewById looks below the root, so the root itself
            // carrying that id would not count.
            id = R.id.viewOk;
            FrameLayout viewOk = ViewBindings.findChildViewById(rootView, id);
            if (viewOk == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after viewOk has
            // been found.
            return new FragmentGuideRequestSdcardBinding((RelativeLayout) rootView,
                    viewOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

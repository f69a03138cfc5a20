/*
 * Base for fragments hosted in the main activity's R.id.main_container. It records the host
 * activity on attach, then calls the subclass's initViews once the view exists, and offers helpers
 * to stack another fragment and to find the top one. Subclasses must implement initViews and may
 * override the no-op onClick.
 */
package com.lannelix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannelix.R;

public abstract class BaseActivityFragment extends Fragment implements View.OnClickListener {

    protected Activity hostActivity;

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    BaseActivityFragment() {
    }

    /**
     * Adds on top rather than replacing, so the current fragment stays underneath and Back returns
     * to it. The back-stack entry is named after the new fragment's simple class name, and the
     * same slide animations serve both enter and pop.
     */
    public void addFragment(Fragment fragment, boolean withAnim) {
        FragmentTransaction tr = getActivity().getSupportFragmentManager().beginTransaction();
        if (withAnim) {
            tr.setCustomAnimations(
                    R.anim.slide_right_enter,
                    R.anim.slide_right_exit,
                    R.anim.slide_right_enter,
                    R.anim.slide_right_exit
            );
        }
        tr.add(R.id.main_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Returns whichever fragment now sits in the main container, or null once this fragment is
     * detached from its activity.
     */
    public Fragment getCurrentFragment() {
        if (getActivity() != null) {
            return getActivity().getSupportFragmentManager().findFragmentById(R.id.main_container);
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, since it is cast here.
        hostActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public abstract void initViews(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only valid between onCreateView and onDestroyView, while getView() is non-null.
     */
    protected View findView(int viewID) {
        return getView().findViewById(viewID);
    }

    @Override
    public void onClick(View v) {
    }
}

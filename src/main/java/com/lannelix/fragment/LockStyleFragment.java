/*
 * Shows the available lock styles in a two-column grid for the lock type passed to newInstance,
 * under a toolbar whose back arrow pops this fragment off the back stack. onCreate reads the type
 * from the arguments, and initViews builds the LockStyleAdapter from it. onCreate must therefore
 * run before initViews.
 */
package com.lannelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelix.R;
import com.lannelix.adapter.LockStyleAdapter;

import org.jetbrains.annotations.Nullable;

public class LockStyleFragment extends BaseActivityFragment {
    private int lockStyle;

    private void setupToolbar(View view){
        Toolbar toolbar =  view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.option_lock_style));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
    }

    /**
     * Use this factory rather than the constructor: onCreate calls requireArguments, which throws
     * when no arguments were set.
     */
    public static LockStyleFragment newInstance(int lockStyle) {
        LockStyleFragment fragment = new LockStyleFragment();
        Bundle args = new Bundle();
        args.putInt("lock_style", lockStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the arguments, so a fragment the system recreates lists the same lock type.
        lockStyle = requireArguments().getInt("lock_style");
    }


    @Override
    public void initViews(View view) {
        setupToolbar(view);
        // The adapter receives the lockStyle read in onCreate when it is constructed.
        LockStyleAdapter adapter = new LockStyleAdapter(getContext(), lockStyle);

        RecyclerView lvLockStyle = (RecyclerView) findView(R.id.listStyleLock);
        lvLockStyle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        lvLockStyle.setAdapter(adapter);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_option_lock_style, container, false);
    }

    private void onNavigateBack(View v){
        getActivity().getSupportFragmentManager().popBackStack();
    }
}

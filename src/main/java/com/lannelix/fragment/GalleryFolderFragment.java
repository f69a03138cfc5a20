/*
 * Lets the user pick photos or videos in a two-pane multi-select view and send them to be hidden,
 * either by choosing a hidden folder or by hiding them straight into a saved one. Checked items
 * move between the left (unselected) and right (selected) adapters through the MultiSelect
 * manager. Toolbar actions copy the selection into the shared GalleryCache and check it against
 * free-tier count and size limits read from RemoteConfig. A selection over a limit shows either an
 * upgrade banner or a dialog offering a rewarded ad. Earning the reward reruns the picker with the
 * limits skipped.
 */
package com.lannelix.fragment;

import listener.OnItemCheckListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.gallery.store.GalleryCache;

import com.btbapps.core.AdsHelper;
import com.btbapps.core.bads.RewardResult;
import com.lannelix.MyApplication;
import com.lannelix.R;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.adapter.NativeGalleryAdapter;
import com.lannelix.adapter.SimpleGalleryAdapter;
import com.lannelix.databinding.FragmentDetailsSelectFolderBinding;
import com.lannelix.dialog.LoadingAdDialog;
import com.lannelix.dialog.NativeAdInfoDialog;
import com.lannelix.dialog.NativeAdPromptDialog;
import com.lannelix.dialog.UpgradePromptDialog;
import com.lannelix.iap.BillingManager;
import com.lannelix.model.GalleryModel;
import com.lannelix.util.GalleryFileHelper;
import com.lannelix.util.MediaUtils;
import com.lannelix.util.PreferenceUtils;
import com.lannelix.util.RemoteConfig;
import com.lannelix.util.FragmentNavigator;
import com.lannelix.util.VipUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.yalantis.multiselection.lib.MultiSelect;
import com.yalantis.multiselection.lib.MultiSelectBuilder;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import message.MessageUtils;

/**
 * manage hide files
 */
public class GalleryFolderFragment extends BaseActivityFragment implements OnItemCheckListener {
    private FragmentDetailsSelectFolderBinding binding;
    private UpgradePromptDialog limitDialog;

    /**
     * Built in setupAdapters. Its selected items are the source for GalleryCache and the toolbar
     * title.
     */
    private MultiSelect<GalleryModel> selectionManager;
    /**
     * Compared in onItemCheck; any mode other than DESELECT_MODE deselects.
     */
    public static int DEFAULT_SELECT_MODE = 1;
    /**
     * Never assigned, so it holds 0. A check with mode 0 selects the item.
     */
    public static int DESELECT_MODE;

    /**
     * Set only by newInstance and loaded into the left pane in setupAdapters; a null list leaves
     * the pane empty.
     */
    private List<GalleryModel> models = new ArrayList<>();

    // 0 = images, 1 = videos
    private int fileType;
    /**
     * Holds the unselected items; once it is empty, everything is selected.
     */
    private NativeGalleryAdapter leftAdapter;
    /**
     * Holds the selected items.
     */
    private SimpleGalleryAdapter rightAdapter;

    /**
     * Set only when hiding starts directly (mode 1) and disposed in onDestroyView.
     */
    private Disposable loadingSubscription;
    private SharedPreferences preferences;
    /**
     * Reward result from the last rewarded ad; cleared before each show so an old reward cannot
     * trigger a retry.
     */
    private RewardResult rewardAd;
    private LoadingAdDialog loadingDialog;
    private NativeAdInfoDialog confirmDialog;
    private MenuItem selectAllItem;
    /**
     * Snapshot of MyApplication.isAppLocked(), compared in onResume to spot a change while the
     * screen was away.
     */
    private final AtomicBoolean premiumState = new AtomicBoolean(MyApplication.isAppLocked());
    /**
     * Field defaults apply only until initViews replaces all four limits with RemoteConfig values.
     */
    private int imageCountLimit = 10;
    private int imageSizeLimitMb = 1;
    private int videoCountLimit = 5;
    private int videoSizeLimitMb = 50;

    /**
     * Check if there is at least one item have size greater than limited size,
     * or when more items are selected than the count limit.
     * Never over the limit once the limit check is skipped.
     */
    private boolean isOverLimit(List<GalleryModel> selectedGalleries, boolean watchedAd) {
        // The reward path and the toolbar path when isAppLocked() is true pass true here, so no
        // limit applies.
        if (watchedAd) {
            return false;
        }
        // Only types 0 and 1 are checked; any other fileType is never over the limit.
        if (fileType == 0) {
            if ((selectedGalleries.size() > imageCountLimit)) return true;
            for (GalleryModel selectedGallery : selectedGalleries) {
                // The megabyte limit is scaled by 1,000,000. With a limit of 1, a 1,500,000 size
                // is over and a 1,000,000 size is not.
                if (selectedGallery.getSize() > imageSizeLimitMb * 1000L * 1000L) {
                    return true;
                }
            }
        }

        // The same rules as for images, using the video count and size limits.
        if (fileType == 1) {
            if (selectedGalleries.size() > videoCountLimit) {
                return true;
            }
            for (GalleryModel selectedGallery : selectedGalleries) {
                if (selectedGallery.getSize() > videoSizeLimitMb * 1000L * 1000L) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkSelection(boolean watchedAd) {
        if (selectionManager == null) return false;
        // The cache is overwritten with the current selection before any check, so later steps
        // read from GalleryCache.
        GalleryCache.getInstance().setItems(selectionManager.getSelectedItems());
        // An empty selection stops here, so callers that get true can read item 0 of the cache.
        if (GalleryCache.getInstance().getCount() == 0) {
            selectionManager.showNotSelectedPage();
            MessageUtils.show(getContext(), R.string.nothing_selected);
            return false;
        }
        if (isOverLimit(GalleryCache.getInstance().getItems(), watchedAd)) {
            // When the remote flag forces a purchase, only the in-screen banner appears; otherwise
            // the rewarded-ad dialog is offered.
            if (RemoteConfig.isForceBuyVip()) {
                binding.upgradeVipLayout.setVisibility(View.VISIBLE);
            } else {
                showLimitDialog();
            }

            return false;
        }
        selectionManager.showSelectedPage();
        return true;
    }

    /**
     * Returns true only when the Android 11+ branch runs; the other branches return false even
     * when they navigate or start hiding.
     */
    private boolean openFilePicker(boolean watchedAd) {
        FragmentActivity activity = getActivity();
        if (activity == null) return false;
        // Both keys are read from the shared prefs loaded in initViews, so this must run after
        // initViews.
        int mode = preferences.getInt("key_hidden_folder_select", 0);
        final String rootPath = preferences.getString("key_root_path", null);
        // A stored tree URI counts only if its document still exists; a null path means no access.
        boolean isRootAccessible = rootPath != null && DocumentFile.fromTreeUri(activity, Uri.parse(rootPath)).exists();

        FragmentManager fm = activity.getSupportFragmentManager();

        // mode 0 lets the user pick a hidden folder, mode 1 reuses the saved one
        if (mode == 0) {
            if (checkSelection(watchedAd)) {
                // On Android 11 and later the storage-root check is skipped.
                if (MediaUtils.isAndroid11OrLater()) {
                    FragmentNavigator.addFragmentWithBackStack(fm, HiddenFolderSelectFragment.newInstance());
                    return true;
                }
                // files outside the primary storage need an accessible root path first
                if (!GalleryFileHelper.isOutsideExternalStorage(GalleryCache.getInstance().getItem(0).getOriginPath())
                        || (rootPath != null && isRootAccessible)) {
                    FragmentNavigator.addFragmentWithBackStack(fm, HiddenFolderSelectFragment.newInstance());
                } else {
                    FragmentNavigator.addFragmentWithBackStack(fm, SdCardAccessFragment.newInstance(SdCardAccessFragment.MODE_HIDDEN_FOLDER));
                }
            }
        } else if (mode == 1) {
            if (checkSelection(watchedAd)) {
                // Index of the saved hidden folder, passed to the hiding task with the mode.
                int position = preferences.getInt("key_hidden_folder_position", 0);

                if (MediaUtils.isAndroid11OrLater()) {
                    // Hides the cached items in the background. The loading layout is passed in,
                    // so handleBack ignores presses while it is visible. This needs the host to be
                    // a MainActivity.
                    loadingSubscription = GalleryFileHelper.hideFilesAsync(getContext(), fm, mode, position,
                            ((MainActivity) getActivity()).getDatabase(), binding.loadingLayout.getRoot());
                    return true;
                }
                // files outside the primary storage need an accessible root path first
                if (!GalleryFileHelper.isOutsideExternalStorage(GalleryCache.getInstance().getItem(0).getOriginPath())
                        || (rootPath != null && isRootAccessible)) {
                    loadingSubscription = GalleryFileHelper.hideFilesAsync(getContext(), fm, mode, position,
                            ((MainActivity) getActivity()).getDatabase(), binding.loadingLayout.getRoot());
                } else {
                    FragmentNavigator.addFragmentWithBackStack(fm, SdCardAccessFragment.newInstance(SdCardAccessFragment.MODE_HIDDEN_FOLDER));
                }
            }
        }
        return false;
    }

    public static GalleryFolderFragment newInstance(List<GalleryModel> models) {
        GalleryFolderFragment detailFragment = new GalleryFolderFragment();
        detailFragment.models = models;
        return detailFragment;
    }

    /**
     * Uses the state-loss variant, since this can run from ad callbacks after state is saved.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.toolbar.inflateMenu(R.menu.menu_details_gallery_folder);
        selectAllItem = binding.toolbar.getMenu().findItem(R.id.action_select_all);
        binding.toolbar.setOnMenuItemClickListener(this::onToolbarItemClick);
    }

    /**
     * Returns false when the fragment is detached; otherwise it reports whether the active network
     * is connected or connecting.
     */
    private boolean isNetworkAvailable() {
        Context context = getActivity();
        if (context != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Moves every item from the right pane back to the left. It returns Unit because the confirm
     * dialog takes it as a Kotlin callback.
     */
    private Unit deselectAll() {
        List<GalleryModel> items = new ArrayList<>();
        // Removing from the end keeps lower indices valid, and inserting at 0 keeps order. Right
        // [A,B,C] gives [C], then [B,C], then [A,B,C].
        for (int idx = rightAdapter.getItems().size() - 1; idx >= 0; idx--) {
            items.add(0, rightAdapter.getItems().removeItemAt(idx));
        }
        rightAdapter.notifyDataSetChanged();
        leftAdapter.addAll(items);
        leftAdapter.notifyDataSetChanged();
        binding.toolbar.setTitle(R.string.select_file);
        selectAllItem.setIcon(R.drawable.ic_select_all);
        // With nothing selected, no over-limit banner should stay visible.
        binding.upgradeVipLayout.setVisibility(View.GONE);
        return null;
    }

    /**
     * Mirrors deselectAll, moving every unselected item into the right pane in the same order.
     */
    private Unit selectAll() {
        List<GalleryModel> items = new ArrayList<>();
        for (int idx = leftAdapter.getItems().size() - 1; idx >= 0; idx--) {
            items.add(0, leftAdapter.getItems().removeItemAt(idx));
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.addAll(items);
        rightAdapter.notifyDataSetChanged();
        // Shows the count, for example 12 selected items gives "12 " followed by the files string.
        binding.toolbar.setTitle(selectionManager.getSelectedItems().size() + " " + getString(R.string.files));
        selectAllItem.setIcon(R.drawable.ic_deselect);
        return null;
    }

    private boolean onToolbarItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_select_file) {
            // Whether isAppLocked() is true decides whether the free-tier limits are skipped.
            return openFilePicker(MyApplication.isAppLocked());
        } else if (item.getItemId() == R.id.action_select_all) {
            // An empty left pane means everything is selected, so the button offers deselect-all;
            // otherwise it offers select-all.
            if (leftAdapter.getItemCount() == 0) {
                confirmDialog = NativeAdInfoDialog.newInstance(getString(R.string.msg_deselect_all), this::deselectAll);
            } else {
                confirmDialog = NativeAdInfoDialog.newInstance(getString(R.string.msg_select_all), this::selectAll);
            }
            confirmDialog.show(getActivity().getSupportFragmentManager(), NativeAdInfoDialog.class.getSimpleName());
            return true;
        }
        return false;
    }

    /**
     * Confirm action for the leave-with-selection prompt: it leaves the screen and then shows the
     * VIP ad.
     */
    private Unit popBackAndShowVipAd() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            VipUtils.showVipAd(getActivity());
        }
        return null;
    }

    /**
     * setup the two-pane selection adapters
     */
    private void setupAdapters() {
        // The sidebar width is passed to the library as a plain number.
        MultiSelectBuilder<GalleryModel> builder = new MultiSelectBuilder<>(GalleryModel.class)
                .withContext(getActivity())
                .mountOn(binding.selectFolderView)
                .withSidebarWidth(62);
        // Both adapters take fileType, so it must be read from arguments before this runs.
        leftAdapter = new NativeGalleryAdapter(getContext(), fileType);
        leftAdapter.setListener(this);
        rightAdapter = new SimpleGalleryAdapter(getContext(), fileType);
        rightAdapter.setListener(this);

        if (models != null) leftAdapter.addAll(models);

        builder.withLeftAdapter(leftAdapter).withRightAdapter(rightAdapter);
        // The manager owns the two adapters from here on; selection changes go through it in
        // onItemCheck.
        selectionManager = builder.build();
    }

    @Override
    public void initViews(final View view) {
        //get passcode preferences
        preferences = PreferenceUtils.getPrefs(getContext());

        // Remote values replace the field defaults before the description text and isOverLimit use
        // them.
        imageCountLimit = RemoteConfig.getFreeMaxImage();
        videoCountLimit = RemoteConfig.getFreeMaxVideo();
        imageSizeLimitMb = RemoteConfig.getFreeMaxImageSize();
        videoSizeLimitMb = RemoteConfig.getFreeMaxVideoSize();

        //setup toolbar
        setupToolbar();

        //get arguments
        if (getArguments() != null) {
            //what type of files are we looking for?
            fileType = getArguments().getInt("gallery_file_type");
            if (fileType == 1) {
                binding.vipDescription.setText(getString(R.string.msg_video_limited, videoCountLimit, videoSizeLimitMb));
            } else {
                binding.vipDescription.setText(getString(R.string.msg_image_limited, imageCountLimit, imageSizeLimitMb));
            }
        }
        // Runs after fileType is known so that the adapters get the right type.
        setupAdapters();

        binding.upgradeVipButton.setOnClickListener(this::openPremium);
        binding.closeUpgradeVipButton.setOnClickListener(this::hideBanner);

        com.btbapps.core.utils.EventLogger.logEvent("on_detail_gallery_folder_screen");
    }

    private void showRewardAd() {
        // Reuses a loading dialog that is still shown instead of stacking a second one.
        if (loadingDialog == null || !loadingDialog.isAdded()) {
            loadingDialog = new LoadingAdDialog();
            loadingDialog.show(getActivity().getSupportFragmentManager(), LoadingAdDialog.class.getSimpleName());
        }
        rewardAd = null;
        AdsHelper.showRewardedAd(getActivity(), new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // The callback can fire after the fragment is detached, so it stops before
                // touching the context.
                if (getContext() == null) return;
                dismissLoadingDialog();
                // Chooses the message by connectivity: a load failure when online, no-internet
                // when offline.
                if (isNetworkAvailable()) {
                    Toast.makeText(getContext(), R.string.msg_load_reward_ad_fail, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(getContext(), R.string.msg_no_internet_connection, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                dismissLoadingDialog();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Retries only when the reward callback reported a reward; closing the ad early
                // does nothing.
                if (rewardAd != null && rewardAd.isRewarded()) {
                    // Posted to the main thread after 200 ms, then reruns the picker with limits
                    // skipped.
                    new Handler(Looper.getMainLooper()).postDelayed(this::retryFilePicker, 200);
                }
            }

            private void retryFilePicker() {
                openFilePicker(true);
            }

        }, this::storeRewardAd);
    }

    /**
     * Reward callback passed to AdsHelper; the dismiss handler reads the stored result.
     */
    private Unit storeRewardAd(RewardResult rewardAd) {
        this.rewardAd = rewardAd;
        return null;
    }

    private Unit onWatchAdConfirmed() {
        showRewardAd();
        return null;
    }

    /**
     * Text is chosen by fileType like the banner text, with a period added. Confirming starts the
     * rewarded ad.
     */
    private void showLimitDialog() {
        String description;
        if (fileType == 1) {
            description = getString(R.string.msg_video_limited, videoCountLimit, videoSizeLimitMb);
        } else {
            description = getString(R.string.msg_image_limited, imageCountLimit, imageSizeLimitMb);
        }
        limitDialog = UpgradePromptDialog.newInstance(description + ".", this::onWatchAdConfirmed);
        limitDialog.show(getActivity().getSupportFragmentManager(), UpgradePromptDialog.class.getSimpleName());
    }

    @Override
    public void onItemCheck(final int position, final int mode) {
        // Mode 0 (DESELECT_MODE) selects the position; any other value deselects it.
        if (mode == DESELECT_MODE) {
            selectionManager.select(position);
        } else selectionManager.deselect(position);

        // Any change to the selection hides the over-limit banner until the next check.
        binding.upgradeVipLayout.setVisibility(View.GONE);
        if (selectionManager.getSelectedItems() != null) {
            if (selectionManager.getSelectedItems().isEmpty()) {
                binding.toolbar.setTitle(R.string.select_file);
            } else {
                binding.toolbar.setTitle(selectionManager.getSelectedItems().size() + " " + getString(R.string.files));
                // The icon tracks whether any unselected items remain, matching the action in
                // onToolbarItemClick.
                if (leftAdapter.getItemCount() == 0) {
                    selectAllItem.setIcon(R.drawable.ic_deselect);
                } else {
                    selectAllItem.setIcon(R.drawable.ic_select_all);
                }
            }
        } else {
            binding.toolbar.setTitle(R.string.select_file);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDetailsSelectFolderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running hide task so it does not outlive the view it updates.
        if (loadingSubscription != null) {
            loadingSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When unlocked, the banner is hidden. Otherwise its label depends on whether a billing
        // offer is available.
        if (MyApplication.isAppLocked()) {
            binding.upgradeVipLayout.setVisibility(View.GONE);
        } else if (BillingManager.getInstance().isOfferAvailable()) {
            binding.upgradeVipText.setText(R.string.free_upgrade);
        } else {
            binding.upgradeVipText.setText(R.string.join_vip);
        }
        // Refreshes both panes only when the locked state changed since the last snapshot, for
        // example after returning from PremiumActivity.
        if (premiumState.get() != MyApplication.isAppLocked()) {
            premiumState.set(MyApplication.isAppLocked());
            if (MyApplication.isAppLocked()) {
                selectionManager.getLeftAdapter().notifyDataSetChanged();
                binding.upgradeVipLayout.setVisibility(View.GONE);
            }
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dialogs left over from before the fragment stopped are closed when it starts again.
        if (limitDialog != null && limitDialog.isAdded()) {
            limitDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.dismiss();
        }
    }

    public void handleBack() {
        // Presses are ignored while the hide task's loading layout is visible.
        if (binding.loadingLayout.getRoot().getVisibility() == View.VISIBLE) return;
        // A non-empty selection asks for confirmation before leaving; an empty one pops the back
        // stack at once.
        if (selectionManager.getSelectedItems() != null && !selectionManager.getSelectedItems().isEmpty()) {
            if (getActivity() == null) return;
            NativeAdPromptDialog.newInstance(this::popBackAndShowVipAd).show(getActivity().getSupportFragmentManager(),
                    NativeAdPromptDialog.class.getSimpleName());
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void openPremium(View v) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    private void hideBanner(View v) {
        binding.upgradeVipLayout.setVisibility(View.GONE);
    }

    private void onNavigationClick(View v) {
        handleBack();
    }
}

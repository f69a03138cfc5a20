/*
 * Lets the user pick an app language, either at first launch or later from inside the app. The
 * mode comes from the first_open argument set in newInstance and read in onCreate. onViewCreated
 * loads the language list, wires a debounced search that filters it in place, and hooks up the
 * start button. The adapter and filterRunnable share listLanguage, while allLanguages keeps the
 * unfiltered copy. A choice is saved through PreferenceUtils before MainActivity is started.
 */
package com.lannelix.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.btbapps.core.InterstitialAds
import com.btbapps.core.bads.AdManager
import com.btbapps.core.bads.AdStore
import com.btbapps.core.utils.EventLogger
import com.bsoft.core.NativeAdBinder
import com.lannelix.MyApplication
import com.lannelix.R
import com.lannelix.activity.MainActivity
import com.lannelix.adapter.LanguageAdapter
import com.lannelix.databinding.FragmentSelectLanguageBinding
import com.lannelix.dialog.LoadingAdDialog
import com.lannelix.model.LanguageModel
import com.lannelix.util.KeyboardUtils
import com.lannelix.util.LocaleUtils
import com.lannelix.util.PreferenceUtils
import com.lannelix.util.RemoteConfig
import com.lannelix.util.VipUtils

class SelectLanguageFragment : Fragment() {
    /**
     * Built on first access, so nothing may touch it before listLanguage is assigned in
     * onViewCreated. The adapter receives that same list object, which filterRunnable later edits
     * in place. Its callback only hides the keyboard whenever the adapter invokes it.
     */
    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(
            requireContext(),
            listLanguage
        ) { _: Int ->
            KeyboardUtils.hideKeyboard(context, binding.edtSearch)
        }
    }
    private lateinit var binding: FragmentSelectLanguageBinding
    private lateinit var listLanguage: ArrayList<LanguageModel>
    /**
     * True on the first-launch flow, which shows the native ad, logs a different event and sends
     * the button through the ad path. False adds a back arrow, an Apply label and a confirmation
     * dialog.
     */
    private var firstOpen = false
    private val handler = Handler(Looper.getMainLooper())
    private var loadingDialog: LoadingAdDialog? = null

    /**
     * Holds the full list without the default entry, because it is copied in onViewCreated before
     * that entry is prepended. The filter always rebuilds listLanguage from it.
     */
    private val allLanguages = ArrayList<LanguageModel>()
    private var searchQuery = ""
    /**
     * An empty query restores every language with the default entry back at index 0. Any other
     * query keeps only names that contain it, ignoring case, and leaves out the default entry, so
     * "en" would keep both English and French. The empty-state text shows only when nothing is
     * left.
     */
    private val filterRunnable = Runnable {
        listLanguage.clear()
        if (searchQuery.isEmpty()) {
            listLanguage.addAll(allLanguages)
            listLanguage.add(0, LanguageModel("", getString(R.string.default_string)))
        } else {
            listLanguage.addAll(allLanguages.filter { it.languageName.contains(searchQuery, true) })
        }
        if (listLanguage.isEmpty()) binding.tvEmpty.visibility = View.VISIBLE
        else binding.tvEmpty.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * Stores the adapter's selected code before starting MainActivity and finishing the host
     * activity. It does nothing once the fragment is detached.
     */
    private fun goToMainActivity() {
        activity?.let {
            PreferenceUtils.setLanguage(it, adapter.selectedLanguageCode)
            startActivity(Intent(it, MainActivity::class.java))
            it.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The native ad is bound only on first launch while MyApplication.isAppLocked() is false
        // and AdManager returns one. In every other mode the ad view is hidden.
        activity?.let { // show native ads
            if (!MyApplication.isAppLocked() && firstOpen) {
                val nativeAd = AdManager.getNativeAd(it)
                if (nativeAd != null) NativeAdBinder.showNativeAd(
                    nativeAd,
                    binding.layoutAdNative.adView,
                    false
                )
            } else {
                binding.layoutAdNative.adView.visibility = View.GONE
            }
        }

        // set data
        context?.let {
            listLanguage = LocaleUtils.getLanguageList(it)
            allLanguages.clear()
            allLanguages.addAll(listLanguage)
            listLanguage.add(0, LanguageModel("", getString(R.string.default_string)))
            val languageCode = LocaleUtils.getLocale(it).language
            val language: LanguageModel? = listLanguage.find { it.languageCode == languageCode }
            // When the device locale's language matches no entry, the prepended default entry
            // becomes the selection. When there is a match, no selection call is made here.
            if (language == null) adapter.selectLanguage(listLanguage[0])
        }
        binding.rvLanguage.adapter = adapter
        binding.rvLanguage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyboardUtils.hideKeyboard(context, binding.edtSearch)
            }
        })
        if (firstOpen) {
            EventLogger.logEvent("on_screen_language_first_open")
        } else {
            EventLogger.logEvent("on_screen_language")
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            binding.toolbar.setNavigationOnClickListener {
                KeyboardUtils.hideKeyboard(context, binding.edtSearch)
                activity?.supportFragmentManager?.popBackStack()
            }
            binding.btnStarted.setText(R.string.apply)
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchQuery = s.toString()
                handler.removeCallbacks(filterRunnable)
                // Each change cancels the pending filter and schedules a new one 250 ms out, so
                // typing "abc" quickly runs the filter once, for "abc".
                handler.postDelayed(filterRunnable, 250)
            }
        })
        binding.edtSearch.setOnKeyListener(View.OnKeyListener { _, keyCode: Int, event: KeyEvent? ->
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideKeyboard(context, binding.edtSearch)
                return@OnKeyListener true
            }
            false
        })
        binding.btnStarted.setOnClickListener {
            val activityContext = activity ?: return@setOnClickListener
            if (firstOpen) {
                // The loading-dialog path needs all three checks: ads allowed by isAppLocked, the
                // remote startup-ads flag, and an interstitial that is already loaded. Failing any
                // of them goes straight to MainActivity and then calls VipUtils.showVipAd.
                if (!MyApplication.isAppLocked()
                    && RemoteConfig.isStartUpAds && AdStore.getInterstitial().isAdLoaded
                ) {
                    val dialog = LoadingAdDialog()
                    dialog.show(activityContext.supportFragmentManager, "LoadingAdsDialog")
                    this.loadingDialog = dialog
                    // After 1.5 s the dialog is dismissed only if it is still added, and dismissal
                    // allows state loss in case the host has already saved state. The language is
                    // then saved and the interstitial is shown.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (this.loadingDialog?.isAdded == true) {
                            this.loadingDialog?.dismissAllowingStateLoss()
                        }
                        goToMainActivity()
                        InterstitialAds.showAd(activityContext)
                    }, 1500)
                } else {
                    goToMainActivity()
                    VipUtils.showVipAd(activityContext)
                }
            } else { // dialog alert
                // Outside first launch the change waits for confirmation, and Cancel only closes
                // the dialog.
                val builder = AlertDialog.Builder(activityContext)
                builder.setTitle(getString(R.string.change_language))
                builder.setMessage(getString(R.string.msg_change_language))
                builder.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                    PreferenceUtils.setLanguage(builder.context, adapter.selectedLanguageCode)
                    val intent = Intent(activityContext, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes every activity in the task before
                    // MainActivity starts, so no screen from before the language change survives.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read back from the arguments, so a screen the system recreates keeps its mode.
        firstOpen = arguments?.getBoolean("first_open") ?: false
    }

    override fun onDestroyView() {
        // A filter still pending would run on the views that go away here.
        handler.removeCallbacks(filterRunnable)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(firstOpen: Boolean): SelectLanguageFragment {
            val f = SelectLanguageFragment()
            // The key must match the one read in onCreate.
            f.arguments = Bundle().apply { putBoolean("first_open", firstOpen) }
            return f
        }
    }
}

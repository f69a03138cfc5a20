/*
 * Shows a last trial-offer screen and starts the yearly offer purchase through the BillingManager
 * singleton. The fragment registers as a PurchaseListener in onViewCreated and removes itself in
 * onDestroyView, so billing callbacks reach it only while its view exists. onVipActivated sets the
 * MyApplication.isAppLocked flag and closes the host. It runs either from billing or from onStart
 * when that flag is already true.
 */
package com.lannelix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.btbapps.core.utils.EventLogger
import com.lannelix.MyApplication
import com.lannelix.R
import com.lannelix.databinding.FragmentLastOfferBinding
import com.lannelix.iap.BillingManager
import com.lannelix.util.VipUtils

class TrialOfferFragment : Fragment(), BillingManager.PurchaseListener {

    private lateinit var binding: FragmentLastOfferBinding

    /**
     * Finishes the host first and then passes the same activity, which may be null once detached,
     * to VipUtils.showVipAd.
     */
    fun closeScreen() {
        activity?.finish()
        VipUtils.showVipAd(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLastOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        BillingManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This is checked on every start, so returning to the screen after the flag was set
        // elsewhere closes it at once.
        if (MyApplication.isAppLocked()) {
            onVipActivated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val billingManager = BillingManager.getInstance()
        billingManager.addListener(this)

        binding.buttonClose.setOnClickListener { activity?.onBackPressed() }
        // The button offers a free trial only when billing reports an active offer, and otherwise
        // reads as a plain continue.
        binding.buttonStartFreeTrial.text = if (billingManager.hasActiveOffer()) {
            getString(R.string.start_your_free_trial)
        } else {
            getString(R.string.txt_continue)
        }
        binding.textContentThird.text = HtmlCompat.fromHtml(
            getString(R.string.content_free_trial_2) +
                    "<br><font color='#FB7E21'>" + getString(R.string.content_ft_2_b) + "</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The resource holds the literal 123 as a placeholder, and every occurrence of it is
        // replaced, case-sensitively, with the yearly sale price.
        val string = getString(R.string.then_cost_year)
        binding.textThen.text =
            string.replace("123", billingManager.getSubsYearlySalePrice(), false)

        binding.buttonStartFreeTrial.setOnClickListener {
            activity?.let { BillingManager.getInstance().purchaseLastYearOffer(it) }
        }
        EventLogger.logEvent("on_screen_premium_last_offer")
    }

    override fun onVipActivated() {
        MyApplication.setAppLocked(true)
        closeScreen()
    }

    override fun onVipRevoked() {
    }
}

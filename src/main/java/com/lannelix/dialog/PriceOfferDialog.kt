/*
 * Offer dialog for the yearly subscription. setupViews registers the dialog as a BillingManager
 * purchase listener, shows the yearly sale price in tvThen and wires the two buttons. Upgrade
 * starts the yearly offer purchase from the host activity. Close dismisses, and onVipActivated
 * from BillingManager closes the dialog once a purchase succeeds.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lannelix.R
import com.lannelix.databinding.RemoveAdsDialogBinding
import com.lannelix.iap.BillingManager

class PriceOfferDialog : BaseBindingDialog<RemoveAdsDialogBinding>() , BillingManager.PurchaseListener {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RemoveAdsDialogBinding {
        return RemoveAdsDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val bm = BillingManager.getInstance()
        bm.addListener(this)

        // Both branches replace every literal "123" in the chosen string resource with the yearly
        // sale price. Only the template differs, depending on whether an offer is active.
        if (bm.hasActiveOffer()) {
            binding.tvThen.text =
                getString(R.string.try_then_year).replace("123", bm.getSubsYearlySalePrice())
        } else {
            binding.tvThen.text = getString(R.string.price_only_year).replace("123", bm.getSubsYearlySalePrice())
        }

        // A TextView must be selected for marquee ellipsizing to scroll, if the layout enables it.
        binding.tvThen.isSelected = true

        binding.btnUpgradeVip.setOnClickListener { onUpgradeClicked(it) }

        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    private fun onUpgradeClicked(view: View) {
        // Nothing happens when the fragment has no host activity.
        activity?.let {
            val bm = BillingManager.getInstance()
            bm.purchaseLastYearOffer(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onVipActivated() {
        // dismissAllowingStateLoss is used because this callback may arrive after the host has
        // saved its state, where dismiss would throw.
        dismissAllowingStateLoss()
    }
}

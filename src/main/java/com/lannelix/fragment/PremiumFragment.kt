/*
 * Shows a premium purchase screen that lists three plans with regular and sale prices, starts a
 * purchase from the buy button or from a second tap on the already selected plan, and runs a sale
 * countdown. The fragment registers itself as a billing listener when its view is created and
 * unregisters when the view is destroyed, and onVipActivated swaps the offer groups for the VIP
 * group. The sale end time is read in onViewCreated, which runs before onStart, so startCountdown
 * always sees it. The buy button and the plan taps share lastClickTime, so a tap on either blocks
 * both for 500 ms.
 */
package com.lannelix.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.btbapps.core.utils.EventLogger
import com.lannelix.MyApplication
import com.lannelix.R
import com.lannelix.adapter.VipPlanAdapter
import com.lannelix.databinding.PremiumFragmentBinding
import com.lannelix.iap.BillingManager
import com.lannelix.model.VipPlanItem
import com.lannelix.model.VipPlanItem.PlanType
import com.lannelix.util.RemoteConfig
import com.lannelix.util.VipUtils
import java.util.Locale
import org.json.JSONObject

class PremiumFragment : Fragment(), BillingManager.PurchaseListener {

    private lateinit var binding: PremiumFragmentBinding

    /**
     * Sale end time in milliseconds, taken from the remote-config seconds; it stays 0 when the
     * user is not eligible for the sale.
     */
    private var saleEndMillis: Long = 0L
    private var lastClickTime = 0L
    private var countDownTimer: CountDownTimer? = null
    private lateinit var planAdapter: VipPlanAdapter
    /**
     * Starts as YEARLY and drives the trial text and the second-tap purchase, while the buy button
     * reads the adapter's own selectedPlan instead.
     */
    private var selectedPlan: VipPlanItem.PlanType = VipPlanItem.PlanType.YEARLY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with addListener in onViewCreated so that billing callbacks stop reaching this
        // fragment once its binding's views are gone.
        BillingManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Applies the VIP layout again on every start if the app was already locked.
        if (MyApplication.isAppLocked()) {
            onVipActivated()
        }
        // The timer is cancelled in onStop, so it is created again on each start and recomputes
        // the remaining time from saleEndMillis.
        if (BillingManager.getInstance().isSaleOfferEligible()) {
            startCountdown()
        }
    }

    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
    }

    override fun onVipRevoked() {

    }

    override fun onVipActivated() {
        // The locked flag is set and the timer cancelled before the isAdded check, so both happen
        // even if the fragment has been detached.
        MyApplication.setAppLocked(true)
        countDownTimer?.cancel()
        if (!isAdded) return

        binding.apply {
            groupSaleOff.visibility = View.GONE
            groupIapOffer.visibility = View.GONE
            groupBecomeVip.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val billing = BillingManager.getInstance()
        billing.addListener(this)

        setupPlanList()
        updateTrialText()

        // The description string's 1234 and 5678 tokens are replaced with the yearly and monthly
        // prices.
        binding.tvIapHint.text = getString(R.string.iap_description)
            .replace("1234", billing.getSubsYearlyPrice(), false)
            .replace("5678", billing.getSubsMonthlyPrice(), false)

        binding.apply {
            btnBuyIap.setOnClickListener {
                // Debounce: a second tap 300 ms after the first is ignored, but a tap 600 ms after
                // it goes through.
                if (System.currentTimeMillis() - lastClickTime < 500) return@setOnClickListener
                lastClickTime = System.currentTimeMillis()
                val planSelected = planAdapter.selectedPlan
                when (planSelected) {
                    VipPlanItem.PlanType.MONTHLY -> BillingManager.getInstance()
                        .purchaseSubsMonth(requireActivity())

                    VipPlanItem.PlanType.YEARLY -> BillingManager.getInstance()
                        .purchaseSubsYear(requireActivity())

                    VipPlanItem.PlanType.LIFETIME -> BillingManager.getInstance()
                        .purchaseLifetime(requireActivity())

                    else -> {}
                }
            }

            btnClose.setOnClickListener {
                openHomeOrExit()
            }
        }

        // The sale info is JSON with a "sale_off" label and a "sale_time" in seconds, and a
        // missing key makes getString or getLong throw.
        if (billing.isSaleOfferEligible()) {
            val saleInfo = RemoteConfig.getSaleInfo()
            val saleInfoJson = JSONObject(saleInfo)
            val saleOffStr = saleInfoJson.getString("sale_off")
            // Converts seconds to milliseconds, so a sale_time of 1000 becomes 1,000,000.
            saleEndMillis = saleInfoJson.getLong("sale_time") * 1000
            binding.tvSaleValue.text = String.format(Locale.getDefault(), "%s", saleOffStr)
        } else {
            binding.groupSaleOff.visibility = View.GONE
        }

        // post waits until the scroll view is laid out, then after 500 ms it scrolls down 125
        // pixels over 1000 ms.
        binding.nestedScrollView.post {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.nestedScrollView.smoothScrollBy(0, 125, 1000)
            }, 500)
        }

        EventLogger.logEvent("on_screen_premium")
    }

    /**
     * If the user has an active offer, the trial offer screen replaces this one; otherwise the
     * activity finishes and the VIP ad is shown. With no activity attached, neither branch has any
     * effect.
     */
    fun openHomeOrExit() {
        val billing = BillingManager.getInstance()
        if (billing.hasActiveOffer()) {
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, TrialOfferFragment())
                ?.commit()
        } else {
            activity?.finish()
            VipUtils.showVipAd(activity)
        }
    }

    /**
     * With no offer, only the button label changes and tvDesTrial keeps whatever visibility it
     * already had; with an offer and LIFETIME selected, the description text is left unchanged.
     */
    private fun updateTrialText() {
        val billing = BillingManager.getInstance()
        val isOffer = billing.isOfferAvailable()
        if (isOffer) {
            binding.tvFreeTrial.setText(R.string._3_days_free_trial)
            binding.tvDesTrial.visibility = View.VISIBLE
            if (selectedPlan == VipPlanItem.PlanType.YEARLY) {
                binding.tvDesTrial.text = getString(R.string.then_after_trial_year)
                    .replace("1234", billing.getSubsYearlyPrice(), false)
            } else if (selectedPlan == VipPlanItem.PlanType.MONTHLY) {
                binding.tvDesTrial.text = getString(R.string.then_after_trial_month)
                    .replace("1234", billing.getSubsMonthlyPrice(), false)
            }
        } else {
            binding.tvFreeTrial.setText(R.string.txt_continue)
        }
    }

    /**
     * Every plan gets the same sale flag and its sale price, so the adapter can show both prices
     * while the sale lasts.
     */
    private fun setupPlanList() {
        val billing = BillingManager.getInstance()
        val isOffer = billing.isSaleOfferEligible()
        val plans = ArrayList<VipPlanItem>()
        plans.add(
            VipPlanItem(
                PlanType.MONTHLY,
                billing.getSubsMonthlyPrice(),
                isOffer,
                billing.getSaleSubsMonthlyPrice()
            )
        )
        plans.add(
            VipPlanItem(
                PlanType.YEARLY,
                billing.getSubsYearlyPrice(),
                isOffer,
                billing.getSaleSubsYearlyPrice()
            )
        )
        plans.add(
            VipPlanItem(
                PlanType.LIFETIME,
                billing.getLifetimePrice(),
                isOffer,
                billing.getLifetimeSalePrice()
            )
        )

        // Tapping the already selected plan buys it; tapping another one selects it
        planAdapter = VipPlanAdapter(requireContext(), plans) {
            // The second tap is the purchase and uses the same shared 500 ms debounce as the buy
            // button.
            if (selectedPlan == it) {
                if (System.currentTimeMillis() - lastClickTime < 500) return@VipPlanAdapter
                lastClickTime = System.currentTimeMillis()
                when (it) {
                    VipPlanItem.PlanType.MONTHLY -> BillingManager.getInstance()
                        .purchaseSubsMonth(requireActivity())

                    VipPlanItem.PlanType.YEARLY -> BillingManager.getInstance()
                        .purchaseSubsYear(requireActivity())

                    VipPlanItem.PlanType.LIFETIME -> BillingManager.getInstance()
                        .purchaseLifetime(requireActivity())

                    else -> {}
                }
            } else {
                selectedPlan = it
                // The description is hidden first, and updateTrialText shows it again only for
                // monthly or yearly plans while an offer is available.
                binding.tvDesTrial.visibility = View.GONE

                // A lifetime plan is a one-time purchase, so it shows no trial and no renewal
                // text.
                if (it == PlanType.LIFETIME) {
                    binding.tvAutoRenewal.setText(R.string.one_time_purchase)
                    binding.tvFreeTrial.setText(R.string.txt_continue)
                } else {
                    binding.tvAutoRenewal.setText(R.string.auto_renewal)
                    updateTrialText()
                }
            }
        }
        binding.rvVipPlan.adapter = planAdapter
    }

    private fun startCountdown() {
        val now = System.currentTimeMillis()
        // The countdown ends one hour before the sale end time
        val millisUntilFinished = (saleEndMillis - now) - (1000L * 60 * 60)
        // Example: with the sale ending in 3 hours, the timer runs for 2 hours (7,200,000 ms).
        // Inside the last hour the duration is negative, and CountDownTimer then calls onFinish
        // right away.
        countDownTimer = object : CountDownTimer(millisUntilFinished, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Example: 90,061,000 ms is 90061 s, which shows as 01 days, 01 hours, 01 minutes
                // and 01 seconds.
                val totalSeconds = millisUntilFinished / 1000
                val seconds = totalSeconds % 60
                val minutes = (totalSeconds / 60) % 60
                val hours = (totalSeconds / 3600) % 24
                // Days are not wrapped, so a count above 99 prints with more than two digits.
                val days = totalSeconds / 86400

                binding.tvDay.text = String.format(Locale.getDefault(), "%02d", days)
                binding.tvHour.text = String.format(Locale.getDefault(), "%02d", hours)
                binding.tvMinute.text = String.format(Locale.getDefault(), "%02d", minutes)
                binding.tvSecond.text = String.format(Locale.getDefault(), "%02d", seconds)
            }

            // Ends the sale on this screen by hiding the sale group, clearing the sale flag in
            // billing and reloading the plans with only their regular prices.
            override fun onFinish() {
                binding.groupSaleOff.visibility = View.GONE
                BillingManager.getInstance().clearSaleActive()
                planAdapter.setPlans(
                    ArrayList<VipPlanItem>().apply {
                        add(
                            VipPlanItem(
                                PlanType.MONTHLY,
                                BillingManager.getInstance().getSubsMonthlyPrice()
                            )
                        )
                        add(
                            VipPlanItem(
                                PlanType.YEARLY,
                                BillingManager.getInstance().getSubsYearlyPrice()
                            )
                        )
                        add(
                            VipPlanItem(
                                PlanType.LIFETIME,
                                BillingManager.getInstance().getLifetimePrice()
                            )
                        )
                    })
            }
        }.start()
    }
}

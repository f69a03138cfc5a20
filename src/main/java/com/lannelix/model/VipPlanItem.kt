/*
 * Describes one VIP plan on offer: its plan type, a price text that can be changed later, and
 * optional sale pricing.
 */
package com.lannelix.model

import androidx.annotation.StringRes
import com.lannelix.R

class VipPlanItem(
    val planType: PlanType,
    var price: String,
    val hasSale: Boolean = false,
    val salePrice: String = "NaN"
) {

    enum class PlanType(@StringRes val nameResId: Int) {
        MONTHLY(R.string.monthly), YEARLY(R.string.yearly), LIFETIME(R.string.lifetime)
    }
}

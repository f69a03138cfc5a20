/*
 * Shows subscription plans as selectable rows, with prices and a best-seller label on the yearly
 * plan. The selection is held as a plan type and stays YEARLY until a row is tapped. A tap updates
 * it, passes it to callback and redraws all rows. setPlans replaces the contents of the list given
 * to the constructor.
 */
package com.lannelix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannelix.R
import com.lannelix.databinding.ItemVipPlanBinding
import com.lannelix.model.VipPlanItem

class VipPlanAdapter(
    private val context: Context,
    private val plans: ArrayList<VipPlanItem>,
    private val callback: (VipPlanItem.PlanType) -> Unit
) : RecyclerView.Adapter<VipPlanAdapter.VipPlanViewHolder>() {

    /**
     * Because of the private set, only a row tap changes it. Matching is by type, so every row of
     * the selected type shows as selected.
     */
    var selectedPlan: VipPlanItem.PlanType = VipPlanItem.PlanType.YEARLY
        private set

    class VipPlanViewHolder(val binding: ItemVipPlanBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPlanViewHolder {
        val binding =
            ItemVipPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VipPlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VipPlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.binding.planNameText.setText(plan.planType.nameResId)

        // On sale, the sale price is the main text, with a period suffix for monthly and yearly,
        // and the regular price is struck through. For example, a monthly sale price "3.99" shows
        // "3.99/" plus the month string.
        if (plan.hasSale) {
            holder.binding.priceSaleText.text = when (plan.planType) {
                VipPlanItem.PlanType.MONTHLY -> "${plan.salePrice}/${context.getString(R.string.month)}"
                VipPlanItem.PlanType.YEARLY -> "${plan.salePrice}/${context.getString(R.string.year)}"
                VipPlanItem.PlanType.LIFETIME -> plan.salePrice
            }
            holder.binding.priceText.text = plan.price
            holder.binding.priceText.paintFlags =
                holder.binding.priceText.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Without a sale, the old-price line is hidden and the regular price takes the main
            // line, with the same suffix rules.
            holder.binding.priceText.visibility = View.GONE
            holder.binding.priceSaleText.text = when (plan.planType) {
                VipPlanItem.PlanType.MONTHLY -> "${plan.price}/${context.getString(R.string.month)}"
                VipPlanItem.PlanType.YEARLY -> "${plan.price}/${context.getString(R.string.year)}"
                VipPlanItem.PlanType.LIFETIME -> plan.price
            }
        }

        if(plan.planType ==  VipPlanItem.PlanType.YEARLY){
            holder.binding.bestSellerText.visibility = View.VISIBLE
        } else holder.binding.bestSellerText.visibility = View.GONE

        if (plan.planType == selectedPlan) {
            holder.binding.selectIcon.setImageResource(R.drawable.ic_plan_select)
            holder.itemView.setBackgroundResource(R.drawable.bg_vip_plan_selected)
        } else {
            holder.binding.selectIcon.setImageResource(R.drawable.ic_plan_unselect)
            holder.itemView.setBackgroundResource(R.drawable.bg_vip_plan)
        }

        holder.binding.root.setOnClickListener {
            selectedPlan = plan.planType
            callback(selectedPlan)
            // A full redraw is needed so the row that was selected before loses its highlight.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = plans.size

    fun setPlans(items: ArrayList<VipPlanItem>) {
        plans.clear()
        plans.addAll(items)
        notifyDataSetChanged()
    }
}

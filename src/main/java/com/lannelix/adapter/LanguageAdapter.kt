/*
 * Lists languages and ticks the one whose code matches selectedLanguageCode, ignoring case, so a
 * stored "EN" ticks "en". A tap stores the tapped code, reports its position to callback and
 * redraws all rows to move the tick. updateLanguages changes the list passed in, in place.
 */
package com.lannelix.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannelix.R
import com.lannelix.databinding.ItemLanguageBinding
import com.lannelix.model.LanguageModel
import com.lannelix.util.PreferenceUtils

class LanguageAdapter(
    val context: Context,
    private val languages: ArrayList<LanguageModel>,
    private val callback: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    /**
     * Starts from the saved language. selectLanguage changes it without a redraw, so rows show the
     * change only after the next bind.
     */
    var selectedLanguageCode: String = PreferenceUtils.getLanguage(context) ?: ""

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        /**
         * Guards against positions outside the list.
         */
        if (position !in languages.indices) return

        val language = languages.getOrNull(position) ?: return

        holder.binding.languageText.text = language.languageName
        holder.binding.selectIcon.setImageResource(
            if (language.languageCode.equals(selectedLanguageCode, ignoreCase = true))
                R.drawable.ic_selected
            else
                R.drawable.ic_non_select
        )
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, since the row may have moved after binding.
            // NO_POSITION (-1) fails the range check, and the tap is ignored.
            val currentPos = holder.adapterPosition
            if (currentPos !in languages.indices) return@setOnClickListener
            val clickedLanguage = languages.getOrNull(currentPos)
            selectedLanguageCode = clickedLanguage?.languageCode ?: ""
            callback(currentPos)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateLanguages(newLanguages: List<LanguageModel>) {
        languages.clear()
        languages.addAll(newLanguages)
        notifyDataSetChanged()
    }

    override fun getItemCount() = languages.size

    fun selectLanguage(lang: LanguageModel) {
        selectedLanguageCode = lang.languageCode
    }
}

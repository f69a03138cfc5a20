/*
 * Shows the dialog_loading_ads layout in a borderless, full-screen dialog with a transparent
 * window. It is set up the same way as BaseBindingDialog, but it inflates the layout directly
 * instead of through a binding.
 */
package com.lannelix.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.lannelix.R

class LoadingAdDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireDialog throws IllegalStateException when there is no dialog, unlike the
        // null-checked calls in onViewCreated.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_loading_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        if (dialog != null) {
            requireDialog().setCanceledOnTouchOutside(true)
            requireDialog().window?.run {
                val windowLayoutParams = attributes
                windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // This runs after setCanceledOnTouchOutside(true). Once cancelable is false, neither the
        // back button nor an outside tap closes the dialog, so code has to dismiss it.
        setCancelable(false)

    }
}

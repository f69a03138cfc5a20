/*
 * Confirmation dialog on the DialogSelectAllBinding layout that shows a message from the caller.
 * When isAppLocked() returns false, it fills adView with a native ad from AdManager. Build it with
 * newInstance, which stores the message and callback. OK runs the callback and then dismisses,
 * while Cancel only dismisses.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bsoft.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.lannelix.MyApplication
import com.lannelix.databinding.DialogSelectAllBinding

class NativeAdInfoDialog : BaseBindingDialog<DialogSelectAllBinding>() {
    /**
     * Set only by newInstance and held in memory. If the system recreates the fragment through its
     * no-arg constructor, this is null and message is empty.
     */
    private var callback: (() -> Unit)? = null
    private var message = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectAllBinding {
        return DialogSelectAllBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        if (!MyApplication.isAppLocked()) {
            context?.let {
                val nativeAd = AdManager.getNativeAd(it)
                // When no ad is available, adView stays as it was inflated.
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, binding.adView, false)
                }
            }
        }

        binding.tvMessage.text = message

        binding.btnOk.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            callback?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String, callback: (() -> Unit)?): NativeAdInfoDialog {
            val dialog = NativeAdInfoDialog()
            dialog.message = message
            dialog.callback = callback
            return dialog
        }
    }
}

/*
 * Confirmation on the DialogResetBinding layout, whose buttons are named okButton and cancelButton
 * rather than btnOk and btnCancel. newInstance stores the callback. setupViews may bind a native
 * ad into adView, then wires the buttons. OK calls back and then closes, and cancel only closes.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bsoft.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.lannelix.MyApplication
import com.lannelix.databinding.DialogResetBinding

class NativeAdSimpleDialog : BaseBindingDialog<DialogResetBinding>() {
    /**
     * Only newInstance sets this, so creating the dialog with its constructor leaves it null.
     */
    private var callback: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogResetBinding {
        return DialogResetBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        if (!MyApplication.isAppLocked()) {
            context?.let {
                val nativeAd = AdManager.getNativeAd(it)
                // adView is filled only when AdManager returns a non-null ad.
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, binding.adView, false)
                }
            }
        }

        binding.okButton.setOnClickListener {
            // Invoked before dismiss; a null callback is skipped by the safe call.
            callback?.invoke()
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: (() -> Unit)?): NativeAdSimpleDialog {
            val dialog = NativeAdSimpleDialog()
            dialog.callback = callback
            return dialog
        }
    }
}

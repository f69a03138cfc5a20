/*
 * Notice dialog on the DialogExportBinding layout with a caller-supplied message. setupViews
 * optionally binds a native ad into adView, writes the message to tvMessage and wires the two
 * buttons. The message and callback reach the dialog only through newInstance, so create it there
 * before showing it.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bsoft.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.lannelix.MyApplication
import com.lannelix.databinding.DialogExportBinding

class NativeAdNoticeDialog : BaseBindingDialog<DialogExportBinding>() {
    private var callback: (() -> Unit)? = null
    /**
     * Defaults to an empty string, which is what tvMessage shows if newInstance was not used.
     */
    private var message = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogExportBinding {
        return DialogExportBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Ad binding is skipped when isAppLocked() is true or the fragment has no context.
        if (!MyApplication.isAppLocked()) {
            context?.let {
                val nativeAd = AdManager.getNativeAd(it)
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, binding.adView, false)
                }
            }
        }

        binding.tvMessage.text = message

        binding.btnOk.setOnClickListener {
            // The callback fires before dismissal, and Cancel never calls it.
            callback?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String, callback: (() -> Unit)?): NativeAdNoticeDialog {
            val dialog = NativeAdNoticeDialog()
            dialog.message = message
            dialog.callback = callback
            return dialog
        }
    }
}

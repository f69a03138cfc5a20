/*
 * Message-free confirmation on the DialogExitBinding layout. newInstance stores only a callback.
 * setupViews binds a native ad into adView when isAppLocked() is false and AdManager returns one.
 * OK runs the callback and closes, and Cancel closes without it.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bsoft.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.lannelix.MyApplication
import com.lannelix.databinding.DialogExitBinding

class NativeAdPromptDialog : BaseBindingDialog<DialogExitBinding>() {
    /**
     * Null means OK simply dismisses. The value is not kept if the system recreates the fragment.
     */
    private var callback: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogExitBinding {
        return DialogExitBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Both conditions must hold for an ad: the app is not locked and the fragment still has a
        // context.
        if (!MyApplication.isAppLocked()) {
            context?.let {
                val nativeAd = AdManager.getNativeAd(it)
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, binding.adView, false)
                }
            }
        }

        binding.btnOk.setOnClickListener {
            // Runs before dismiss, so the caller acts while the dialog is still attached.
            callback?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: (() -> Unit)?): NativeAdPromptDialog {
            val dialog = NativeAdPromptDialog()
            dialog.callback = callback
            return dialog
        }
    }
}

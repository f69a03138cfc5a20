/*
 * Same flow as the other native-ad dialogs, on the DialogDeleteBinding layout. newInstance stores
 * the message and an optional callback, and setupViews shows the message. It binds a native ad
 * only when isAppLocked() is false and AdManager returns one. OK invokes the callback and then
 * closes, while Cancel just closes.
 */
package com.lannelix.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bsoft.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.lannelix.MyApplication
import com.lannelix.databinding.DialogDeleteBinding

class NativeAdMessageDialog : BaseBindingDialog<DialogDeleteBinding>() {
    /**
     * Holds only what newInstance assigned; a fragment rebuilt by the system starts with null
     * here.
     */
    private var callback: (() -> Unit)? = null
    private var message = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDeleteBinding {
        return DialogDeleteBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        if (!MyApplication.isAppLocked()) {
            context?.let {
                val nativeAd = AdManager.getNativeAd(it)
                // A null ad skips binding and leaves adView untouched.
                if (nativeAd != null) {
                    NativeAdBinder.showNativeAd(nativeAd, binding.adView, false)
                }
            }
        }

        binding.tvMessage.text = message

        binding.btnOk.setOnClickListener {
            // Invoked first, then the dialog dismisses itself; a null callback makes OK a plain
            // close.
            callback?.invoke()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(msg: String, callback: (() -> Unit)?): NativeAdMessageDialog {
            val dialog = NativeAdMessageDialog()
            dialog.message = msg
            dialog.callback = callback
            return dialog
        }
    }
}

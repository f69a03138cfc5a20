/*
 * Shows a caller-supplied message with three choices. btnWatchAds runs the callback, btnUpgradeVip
 * opens PremiumActivity, and btnClose does neither; each of the three then dismisses the dialog.
 * The message and callback are set only through newInstance.
 */
package com.lannelix.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannelix.activity.PremiumActivity
import com.lannelix.databinding.DialogUpgradeVipBinding

class UpgradePromptDialog : BaseBindingDialog<DialogUpgradeVipBinding>() {

    private var message = ""
    /**
     * Null turns btnWatchAds into a plain close. The value is lost if the system recreates the
     * fragment.
     */
    private var callback: (() -> Unit)? = null

    companion object {

        @JvmStatic
        fun newInstance(msg: String, callback: (() -> Unit)?): UpgradePromptDialog {
            val dialog = UpgradePromptDialog()
            dialog.message = msg
            dialog.callback = callback
            return dialog
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUpgradeVipBinding {
        return DialogUpgradeVipBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.tvMessage.text = message

        binding.btnWatchAds.setOnClickListener {
            // The callback fires before dismissal.
            callback?.invoke()
            dismiss()
        }

        binding.btnUpgradeVip.setOnClickListener {
            // The activity starts before dismiss, because the fragment's startActivity needs the
            // fragment to still be attached to a host.
            startActivity(Intent(context, PremiumActivity::class.java))
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}

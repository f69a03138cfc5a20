/*
 * Base for dialogs whose layout comes from a view binding. onCreateView removes the title bar and
 * background, then asks the subclass to inflate its binding through inflateBinding and returns the
 * root view. onViewCreated then makes the dialog cancelable, stretches the window to full width
 * and height, and calls setupViews last. Because binding is assigned in onCreateView, subclasses
 * may read it only from setupViews onward.
 */
package com.lannelix.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {
    protected lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content view is set, so this
        // step belongs here and not in onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        dialog?.window?.apply {
            val windowLayoutParams = attributes
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // This runs last, so a subclass always sees an inflated binding and a window that is
        // already set up.
        setupViews()
    }

    abstract fun setupViews()
}

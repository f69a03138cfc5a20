/*
 * Shows or hides the soft keyboard for a given view. It does nothing when the view is null and
 * swallows any exception thrown along the way.
 */
package com.lannelix.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, editText: View?) {
        try {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (editText != null) {
                // Focus is cleared even when the input method service could not be obtained,
                // because the hide call above is skipped on a null manager.
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
            }
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun showKeyboard(context: Context?, editText: EditText?) {
        try {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (editText != null && imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (_: Exception) {
        }
    }
}

/*
 * Supplies the current UI locale and turns the app's language array into code and name pairs, with
 * each name written in that locale.
 */
package com.lannelix.util

import android.content.Context
import android.os.Build
import com.lannelix.R
import com.lannelix.model.LanguageModel
import java.util.Locale

class LocaleUtils {

    companion object {

        fun getLocale(context: Context): Locale {
            // From API 24 the configuration holds a locale list whose first entry is the preferred
            // one; older versions fall back to the JVM default locale.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                Locale.getDefault()
            }
        }

        fun getLanguageList(mContext: Context): ArrayList<LanguageModel> {
            val mList = mContext.resources.getStringArray(R.array.entries_list_language)
            val languageList = ArrayList<LanguageModel>()
            // Each array entry is treated as a language code; for example, with an English UI the
            // entry "fr" becomes LanguageModel("fr", "French").
            for (i in mList.indices) {
                languageList.add(
                    LanguageModel(
                        mList[i], Locale(mList[i]).getDisplayLanguage(
                            getLocale(mContext)
                        )
                    )
                )
            }

            return languageList
        }
    }
}

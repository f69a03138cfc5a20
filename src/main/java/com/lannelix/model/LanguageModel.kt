/*
 * Holds a language code paired with its display name, as LocaleUtils builds it.
 */
package com.lannelix.model

data class LanguageModel(var languageCode: String, var languageName: String)

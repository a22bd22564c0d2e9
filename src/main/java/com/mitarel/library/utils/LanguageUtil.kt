package com.mitarel.library.utils

import android.content.Context
import java.util.Locale

object LanguageUtil {

    /**
     * The locale that the context's resources use (the app's chosen one once the activity is
     * wrapped by LocaleContextWrapper); the default locale without a context.
     */
    @JvmStatic
    fun getLanguageType(context: Context?): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
}

package app.core.base.service

import android.content.Context

/**
 * The app's small settings store (the answer to the privacy policy), kept in SharedPreferences.
 */
class ContextService(context: Context) {

    private val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)
}

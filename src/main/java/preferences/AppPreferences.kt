package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preference file, named after the build type (PreferenceNames).
 */
class AppPreferences(context: Context, preferenceName: String) {
    val preferences: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
}

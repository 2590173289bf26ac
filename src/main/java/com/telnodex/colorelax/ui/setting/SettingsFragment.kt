/*
 * Builds the settings screen from the pref_setting XML and attaches listeners to its sound,
 * clear-cache, rate, feedback, help and login entries. Each time the fragment starts, it
 * re-attaches those listeners and refreshes the cache-size summary and the login title. While
 * started, it listens for the login broadcast so the login title follows sign-in changes made
 * elsewhere. Login state is read only from whether Definition.USER_BEAN is non-null.
 */
package com.telnodex.colorelax.ui.setting

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment
import com.telnodex.colorelax.Definition
import com.telnodex.colorelax.R
import com.telnodex.colorelax.ui.login.LoginActivity
import com.telnodex.colorelax.ui.login.LoginReceiver
import com.telnodex.colorelax.ui.login.LoginUtils
import com.telnodex.colorelax.utils.CleanMessageUtil
import com.telnodex.colorelax.utils.EvaluateUtil

class SettingsFragment : PreferenceFragment() {

    /**
     * Inner-class receiver, created once with the fragment, so it can call flushLoginPreference
     * directly when the broadcast arrives.
     */
    private val loginReceiver = UserLoginReceiver()
    /**
     * This one action string is used both for the IntentFilter in onStart and for the check in
     * onReceive, so the two always agree.
     */
    private val loginAction = "zjkj.login.broadcastreceiver"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.pref_setting)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached before flush so the refreshed entries are already interactive;
        // flush then picks up any cache or login change made while the fragment was stopped.
        register()
        flush()
        activity.registerReceiver(loginReceiver, IntentFilter(loginAction))
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so each unregister matches exactly one
        // register; Android throws IllegalArgumentException when unregistering a receiver that is
        // not registered.
        activity.unregisterReceiver(loginReceiver)
    }

    /**
     * Register listener
     */
    private fun register() {
        findPreference(R.string.pref_key_sound).onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // Returning true lets the preference framework store the new switch value.
                flushSoundSwitch(preference, newValue as Boolean)
                flushSoundSet(preference, newValue)
                return true
            }
        }

        findPreference(R.string.pref_key_clear_cache).onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                // The cache is cleared first so that flushClearCache reads and shows the size left
                // after clearing.
                clearCache()
                flushClearCache()
                return true
            }

        }

        findPreference(R.string.pref_key_appraise).onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                EvaluateUtil.toMarketplace(activity)
                return true
            }
        }

        findPreference(R.string.pref_key_feedback).onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                var intent = Intent(activity, FeedBackActivity::class.java)
                startActivity(intent)
                return true
            }
        }

        findPreference(R.string.pref_key_help).onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                var intent = Intent(activity, TutorialActivity::class.java)
                startActivity(intent)
                return true
            }
        }

        findPreference(R.string.pref_key_login).onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                // The title is recomputed right after the click; a state change that lands later
                // is caught by the login broadcast or the next onStart.
                loginClick()
                flushLoginPreference()
                return true
            }
        }
    }

    private fun flush() {
        flushClearCache()
        flushLoginPreference()
    }

    private fun flushSoundSwitch(preference: Preference, newValue: Boolean) {
    }

    private fun flushSoundSet(preference: Preference, newValue: Boolean) {
    }

    /*********************************************************************************************
     * C O M N O N    F U N C T I O N
     *********************************************************************************************/

    private fun clearCache() {
        CleanMessageUtil.clearAllCache(activity)
    }

    private fun flushClearCache() {
        // The summary shows the size string computed by CleanMessageUtil, so it updates only when
        // this runs, in onStart or after a clear.
        val pref = findPreference(R.string.pref_key_clear_cache)
        pref.summary = CleanMessageUtil.getTotalCacheSize(activity)
    }

    private fun loginClick() {
        // The same entry acts as a toggle: a logged-in user logs out, anyone else is sent to
        // LoginActivity.
        if(checkLoginState()) {
            logout()
        } else {
            login()
        }
    }

    private fun login() {
        LoginActivity.start(activity)
    }

    private fun logout() {
        LoginUtils.logOut(activity)
    }

    private fun flushLoginPreference() {
        val pref = findPreference(R.string.pref_key_login)
        // For example, with USER_BEAN set the entry reads pref_title_logout, and a click on it
        // then calls logout().
        if (checkLoginState()) {
            pref.setTitle(getString(R.string.pref_title_logout))
        } else {
            pref.setTitle(getString(R.string.pref_title_login))
        }
    }

    private fun checkLoginState(): Boolean {
        // A user counts as logged in exactly when USER_BEAN holds a value, whatever its contents.
        return (Definition.USER_BEAN != null)
    }

    /*********************************************************************************************
     * P R O P E R T Y   F U N C T I O N
     *********************************************************************************************/

    private fun findPreference(resId: Int): Preference {
        // Resolves the resource id to its key string; the key must exist in pref_setting, since a
        // null platform result cannot be returned through the non-null Preference type.
        return findPreference(getString(resId))
    }

    private fun getBoolean(keyId: Int, defaultValue: Boolean = false): Boolean {
        // Reads the stored value through the same string-resource keys that the XML preferences
        // use.
        return preferenceManager.sharedPreferences.getBoolean(getString(keyId), defaultValue)
    }

    private fun getStringSet(keyId: Int, defaultValue: Set<String>? = null): Set<String>? {
        return preferenceManager.sharedPreferences.getStringSet(getString(keyId), defaultValue)
    }

    /**
     * Declared as an operator, so inside the fragment this[id] returns the stored string or
     * defaultValue.
     */
    private operator fun get(keyId: Int, defaultValue: String? = null): String? {
        return preferenceManager.sharedPreferences.getString(getString(keyId), defaultValue)
    }

    /*********************************************************************************************
     * I N T E R N A L    C L A S S
     *********************************************************************************************/

    private inner class UserLoginReceiver : LoginReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The action is compared again here, and any other intent delivered to this receiver
            // is ignored.
            if (intent?.action == loginAction) {
                flushLoginPreference()
            }
        }
    }
}

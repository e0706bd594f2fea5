/*
 * Stores app settings in the default SharedPreferences through one singleton, and also saves any
 * object as a JSON string. putObject turns a value into JSON with Jackson and stores it through
 * putString; getObject reads that string back and maps it to the requested class. Every write goes
 * through an editor and apply(), so the change is saved asynchronously.
 */
package com.velromex.wowrewards.utils.preferences

import android.preference.PreferenceManager
import android.content.SharedPreferences

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import com.velromex.wowrewards.App

object PreferencesWrapper {
  /**
   * Created on first access, so App.context() must already be usable before any method here is
   * called.
   */
  private val sharedPreferences: SharedPreferences by lazy { PreferenceManager .getDefaultSharedPreferences(App.context()) }

  fun putObject(key: String?, value: Any?) {
    // A null value is ignored without error, so any earlier entry under the key stays as it was.
    if (value == null) return
    if (key.isNullOrEmpty()) throw IllegalArgumentException("key is empty or null")
    val jsonFormatted = jacksonObjectMapper().writeValueAsString(value)
    putString(key, jsonFormatted)
  }

  fun <T> getObject(key: String, clazz: Class<T>): T? {
    val json = getString(key)
    var obj: T? = null
    // A missing key gives null, and JSON that cannot be mapped to clazz is logged and also gives
    // null, so callers cannot tell the two cases apart.
    json?.let {
      try {
        obj = jacksonObjectMapper().readValue(it, clazz)
      } catch (exc: Exception) {
        exc.printStackTrace()
      }
    }
    return obj
  }

  fun getBoolean(preference_name: String): Boolean {
    return sharedPreferences.getBoolean(preference_name, false)
  }

  fun getBoolean(preference_name: String, default_value: Boolean): Boolean {
    return sharedPreferences.getBoolean(preference_name, default_value)
  }

  fun setBoolean(preference_name: String, value: Boolean) {
    val editor = sharedPreferences.edit()
    editor.putBoolean(preference_name, value)
    editor.apply()
  }

  fun getString(preference_name: String): String? {
    return sharedPreferences.getString(preference_name, null)
  }

  fun getString(preference_name: String, default_value: String): String {
    return sharedPreferences.getString(preference_name, default_value) ?: default_value
  }

  fun putString(preference_name: String, value: String) {
    val editor = sharedPreferences.edit()
    editor.putString(preference_name, value)
    editor.apply()
  }

  fun getInt(preference_name: String): Int {
    return sharedPreferences.getInt(preference_name, 0)
  }

  fun getInt(preference_name: String, default_value: Int): Int {
    return sharedPreferences.getInt(preference_name, default_value)
  }

  fun setInt(preference_name: String, value: Int) {
    val editor = sharedPreferences.edit()
    editor.putInt(preference_name, value)
    editor.apply()
  }

  /**
   * Removes every key in this preference file, including objects stored by putObject.
   */
  fun cleanAll() {
    val editor = sharedPreferences.edit()
    editor.clear()
    editor.apply()
  }

}

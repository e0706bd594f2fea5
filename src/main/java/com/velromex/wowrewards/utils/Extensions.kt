package com.velromex.wowrewards.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import com.facebook.login.LoginManager
import com.velromex.wowrewards.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A date from the server ("yyyy-MM-dd", optionally followed by a time) as "dd/MM/yyyy". Text that
 * is not such a date is returned unchanged.
 */
fun convertDate(date: String): String {
    return try {
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date) ?: return date
        SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(parsed)
    } catch (e: ParseException) {
        date
    }
}

/** Ends the Facebook session, then calls [onFinish]. */
fun facebookLogout(onFinish: () -> Unit) {
    LoginManager.getInstance().logOut()
    onFinish()
}

/**
 * The string attribute at [index]. A string resource reference is read through the resources, so
 * it gets the current language; a literal is returned as written; null when the attribute is absent.
 */
fun TypedArray.getStringFromResources(index: Int): String? {
    val resId = getResourceId(index, 0)
    return if (resId != 0) resources.getString(resId) else getString(index)
}

/** Light status and navigation bars with dark icons, for the sign-in screens. */
fun changeWindowBarsColor(activity: Activity) {
    val window = activity.window
    val color = ContextCompat.getColor(activity, R.color.white)
    window.statusBarColor = color
    window.navigationBarColor = color
    var flags = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    window.decorView.systemUiVisibility = flags
}

fun showKeyboard(view: View, context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** The status bar height in pixels, 0 when the system defines none. */
fun Context.getStatusBarHeight(): Int {
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

fun RadioButton.vipsColor() {
    CompoundButtonCompat.setButtonTintList(
        this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vips_plus_color))
    )
}

fun RadioButton.defaultColor() {
    CompoundButtonCompat.setButtonTintList(
        this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
    )
}

/**
 * The e-mail with its name part hidden except the first two letters (one for a name of one or two
 * letters): "john@mail.com" gives "jo***@mail.com".
 */
fun String.getEmailLocked(): String {
    val at = indexOf('@')
    val name = if (at >= 0) substring(0, at) else this
    val domain = if (at >= 0) substring(at) else ""
    val shown = if (name.length > 2) 2 else minOf(1, name.length)
    return name.take(shown) + "***" + domain
}

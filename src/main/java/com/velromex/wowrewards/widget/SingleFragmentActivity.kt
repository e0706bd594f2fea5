/*
 * Hosts one fragment whose class name arrives in the launching intent under FRAGMENT_TAG. It
 * creates that fragment by reflection and places it in the activity's content view.
 */
package com.velromex.wowrewards.widget

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velromex.wowrewards.ui.main.MainBaseActivity

class SingleFragmentActivity : MainBaseActivity() {

    lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra the activity finishes at once; if the extra is present but null, the
        // activity stays open with no fragment.
        if (!intent.hasExtra(FRAGMENT_TAG)) finish()
        else {
            val fragmentName = intent.getStringExtra(FRAGMENT_TAG)
            if (fragmentName != null) {
                // The named class must be a Fragment subclass with a public no-argument
                // constructor, or these reflective calls throw.
                val clss = Class.forName(fragmentName)
                val inst = clss.newInstance()
                fragment = inst as Fragment
                // Every intent extra, FRAGMENT_TAG included, becomes the fragment's arguments.
                fragment.arguments = intent.extras
                supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while no fragment has been created, so back cannot close the
        // activity in that state.
        if (::fragment.isInitialized) super.onBackPressed()
    }
    companion object {
        const val FRAGMENT_TAG = "fragment_tag"
    }
}

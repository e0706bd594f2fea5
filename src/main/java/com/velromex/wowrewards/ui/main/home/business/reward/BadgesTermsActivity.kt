/*
 * Shows a terms text passed in by the caller, with the header's left action going back. onCreate
 * applies the layout and language setup before inflating the binding, then initView fills the text
 * from the intent.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.os.Bundle
import com.velromex.wowrewards.databinding.ActivityBadgesTermsBinding
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.setLayoutNoLimits

class BadgesTermsActivity : BaseActivity() {
    private lateinit var binding: ActivityBadgesTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutNoLimits(this@BadgesTermsActivity)

        AppInfo.getInstance().changeLanguage(this@BadgesTermsActivity)

        binding = ActivityBadgesTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        // If the caller left out the extra this is null, and the view then shows empty text.
        val terms = intent.getStringExtra(EXTRA_TERMS)
        binding.termsView.text = terms

        binding.actionHeader.setOnClickLeftListener {
            onBackPressed()
        }
    }

    companion object {
        /**
         * Key under which the caller must put the terms string into the launching intent.
         */
        const val EXTRA_TERMS = "extra-terms"
    }
}

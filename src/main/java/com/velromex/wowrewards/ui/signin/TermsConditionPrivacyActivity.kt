package com.velromex.wowrewards.ui.signin

import android.os.Bundle
import android.view.Gravity
import androidx.core.text.HtmlCompat
import com.velromex.wowrewards.databinding.ActivityTermsConditionsPrivacyBinding
import com.velromex.wowrewards.helper.UserHelper
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.main.account.SupportAccountFragment
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.Utils
import com.velromex.wowrewards.utils.setLayoutNoLimits
import com.velromex.wowrewards.widget.WowHeader

/**
 * The terms (extra "is-terms" true) or the privacy notice (false), opened from the sign-up terms
 * sheet. Both are loaded like on the account support screen: the page HTML from UserHelper; on
 * failure the terms show the error and the privacy notice shows the copy bundled in
 * SupportAccountFragment. The header's left action goes back.
 */
class TermsConditionPrivacyActivity : BaseActivity() {
    private lateinit var binding: ActivityTermsConditionsPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutNoLimits(this@TermsConditionPrivacyActivity)

        // Runs before inflation so the layout is built after any language change this makes.
        AppInfo.getInstance().changeLanguage(this@TermsConditionPrivacyActivity)

        binding = ActivityTermsConditionsPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.actionHeader.setOnClickLeftListener(object : WowHeader.OnClickLeftListener {
            override fun onClickedButtonLeft() {
                onBackPressed()
            }
        })
        // Dismissed by both outcomes of either request.
        Utils.showProgress(this)
        if (intent.getBooleanExtra(EXTRA_IS_TERMS, true)) getTerms() else getPrivacy()
    }

    private fun getTerms() {
        UserHelper.getInstance().getTerminos(object : UserHelper.SupportTerminos {
            override fun onSuccess(title: String?, message: String?) {
                binding.actionHeader.setTitle("Términos y Condiciones Wow+")
                binding.txtTerms1.text = HtmlCompat.fromHtml(
                    message ?: "", HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, null
                )
                Utils.dismissProgress()
            }

            override fun onFailed(message: String?) {
                binding.actionHeader.setTitle("Términos y Condiciones")
                binding.txtTerms1.text = HtmlCompat.fromHtml(
                    "<p>\t</p><p>\t</p>" + message,
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, null
                )
                binding.txtTerms1.gravity = Gravity.CENTER
                Utils.dismissProgress()
            }
        })
    }

    private fun getPrivacy() {
        UserHelper.getInstance().getPrivacidad(object : UserHelper.SupportTerminos {
            override fun onSuccess(title: String?, message: String?) {
                binding.actionHeader.setTitle("AVISO DE PRIVACIDAD INTEGRAL WEB WOW")
                binding.txtTerms1.text = HtmlCompat.fromHtml(
                    message ?: "", HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, null, null
                )
                Utils.dismissProgress()
            }

            override fun onFailed(message: String?) {
                binding.actionHeader.setTitle("Avisos De Privacidad")
                // Plain text laid out with \n and \t, so it is not parsed as HTML.
                binding.txtTerms1.text = SupportAccountFragment.lblPrivacy()
                Utils.dismissProgress()
            }
        })
    }

    companion object {
        const val EXTRA_IS_TERMS = "is-terms"
    }
}

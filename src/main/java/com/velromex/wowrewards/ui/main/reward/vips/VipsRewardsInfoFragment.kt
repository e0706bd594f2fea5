/*
 * Shows a static VIP rewards information screen with a remote header image, eight visit-count
 * labels built from one formatted string resource, and a terms paragraph whose final phrase opens
 * an external page. onViewCreated calls init, which wires the buttons, loads the image and then
 * calls initView to fill the texts. setSpannableText attaches the shared clickableSpanTerms and a
 * colour span to that phrase.
 */
package com.velromex.wowrewards.ui.main.reward.vips

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.FragmentVipsRewardsInfoBinding
import com.velromex.wowrewards.ui.baseui.BaseFragment
import com.velromex.wowrewards.widget.HtmlTextView

class VipsRewardsInfoFragment : BaseFragment<FragmentVipsRewardsInfoBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_vips_rewards_info

    private val vipsRewardsInfoVM: VipsRewardsInfoVM by viewModels()

    override fun getViewModel(): VipsRewardsInfoVM = vipsRewardsInfoVM

    override fun getViewBinding(): FragmentVipsRewardsInfoBinding {
        return FragmentVipsRewardsInfoBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The OK and back buttons both leave the screen the same way, through doBackPressed.
     */
    fun init() = with(binding) {
        buttonOk.setOnClickListener { doBackPressed() }
        buttonBack.setOnClickListener { doBackPressed() }
        Glide.with(requireActivity())
            .load("https://assets.example/logos/header.png")
            .into(headerImage)
        initView()
    }

    fun initView() = with(binding) {
        setSpannableText(
            this.textTerms,
            getString(R.string.loyalty_vips_terms),
            "Términos y Condiciones."
        )
        // Each label puts a visit range or a single count into the same format argument, and the
        // formatted result goes to setHtmlText.
        itemVipsLabel1.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "1 a 4")) }
        itemVipsLabel2.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "5")) }
        itemVipsLabel3.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "6 a 9")) }
        itemVipsLabel4.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "10")) }
        itemVipsLabel5.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "11 a 14")) }
        itemVipsLabel6.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "15")) }
        itemVipsLabel7.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "16 a 19")) }
        itemVipsLabel8.apply { setHtmlText(getString(R.string.loyalty_vips_visits, "20")) }
    }

    /**
     * Kept as one field so the same span object is attached whenever setSpannableText runs; a
     * click opens the terms address in whichever app handles ACTION_VIEW.
     */
    val clickableSpanTerms = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/loyalty"))
            startActivity(browserIntent)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the underline is turned off; the phrase's colour comes from the separate
            // ForegroundColorSpan set in setSpannableText.
            ds.isUnderlineText = false
        }
    }

    private fun setSpannableText(
        textView: TextView,
        textString: String,
        clickableText: String
    ) {
        val htmlText = Html.fromHtml(textString, Html.FROM_HTML_MODE_LEGACY)
        val spannableString = SpannableString(htmlText)
        // The phrase is searched in the rendered text, after HTML tags are removed, so the offsets
        // match the SpannableString; the phrase must appear there.
        val index = htmlText.indexOf(clickableText)

        // The end is exclusive: a 23-character phrase starting at 40 covers characters 40 through
        // 62.
        spannableString.setSpan(
            clickableSpanTerms,
            index,
            index + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Cambiar el color del texto específico
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_terms)),
            index,
            index + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

package com.velromex.wowrewards.ui.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.ActivityTutorialBinding
import com.velromex.wowrewards.databinding.TutorialPage0Binding
import com.velromex.wowrewards.databinding.TutorialPage1Binding
import com.velromex.wowrewards.databinding.TutorialPage2Binding
import com.velromex.wowrewards.ui.main.BaseActivity
import com.velromex.wowrewards.ui.signin.SigninActivity
import com.velromex.wowrewards.utils.AppInfo
import com.velromex.wowrewards.utils.Session

/**
 * The first-install tutorial that SplashActivity opens while AppInfo is not marked installed:
 * three pages in a pager with a dot each. Next moves one page on and finishes on the last page;
 * skip finishes at once. Finishing marks the app installed, so the splash skips the tutorial from
 * then on, and goes on to sign-in the way the splash sends a user who is not logged in.
 */
class TutorialActivity : BaseActivity() {
    private lateinit var binding: ActivityTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before inflation so the layout is built after any language change this makes.
        AppInfo.getInstance().changeLanguage(this@TutorialActivity)

        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.viewpager.adapter = TutorialPagerAdapter()
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
        showPage(binding.viewpager.currentItem)

        binding.fbNext.setOnClickListener {
            val next = binding.viewpager.currentItem + 1
            if (next < PAGE_COUNT) binding.viewpager.currentItem = next else finishTutorial()
        }
        binding.btnSkip.setOnClickListener { finishTutorial() }
        binding.btnSkipNow.setOnClickListener { finishTutorial() }
    }

    /**
     * The current page's dot is opaque and the others faded. Skip shows on the first pages; the
     * last page shows the skip-now bar (start) instead.
     */
    private fun showPage(position: Int) {
        val dots = listOf(binding.dot1, binding.dot2, binding.dot3)
        dots.forEachIndexed { index, dot ->
            dot.isSelected = index == position
            dot.alpha = if (index == position) 1f else 0.3f
        }
        val isLast = position == PAGE_COUNT - 1
        binding.btnSkip.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        binding.skip.visibility = if (isLast) View.VISIBLE else View.GONE
        binding.btnSkipNow.visibility = binding.skip.visibility
    }

    private fun finishTutorial() {
        AppInfo.getInstance().setInstalled()
        Session.getInstance().setPrevPage(Consts.Page.REGISTER)
        startActivity(Intent(this@TutorialActivity, SigninActivity::class.java))
        finish()
    }

    private inner class TutorialPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = PAGE_COUNT

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page: View = when (position) {
                0 -> TutorialPage0Binding.inflate(layoutInflater, container, false).root
                1 -> TutorialPage1Binding.inflate(layoutInflater, container, false).root
                else -> TutorialPage2Binding.inflate(layoutInflater, container, false).root
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        private const val PAGE_COUNT = 3
    }
}

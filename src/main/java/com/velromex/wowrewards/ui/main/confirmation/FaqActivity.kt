/*
 * Shows four FAQ questions from string resources in an ExpandableListView, each with a single
 * answer, and keeps at most one question open. onCreate inflates the binding, wires the header's
 * back button, then builds the adapter from data. The map's insertion order sets the group order,
 * and its keys become the titles the adapter uses to look up answers.
 */
package com.velromex.wowrewards.ui.main.confirmation

import android.os.Bundle
import android.widget.ExpandableListView
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.ActivityConfirmationFaqBinding
import com.velromex.wowrewards.ui.main.MainBaseActivity
import com.velromex.wowrewards.widget.WowHeader

class FaqActivity : MainBaseActivity() {
    private lateinit var binding: ActivityConfirmationFaqBinding
    private lateinit var adapter: FaqListAdapter
    private lateinit var titleList: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmationFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupExpandableListView()
    }

    private fun initView() {
        binding.actionHeader.setOnClickLeftListener(object : WowHeader.OnClickLeftListener {
            override fun onClickedButtonLeft() {
                onBackPressed()
            }
        })
    }

    private fun setupExpandableListView() {

        // Expanding any group calls collapseAll, which closes every other group.
        val expListView: ExpandableListView = binding.expandableListView

        // Get data from the method and store it in a variable
        val listData = data

        // Initialize the list
        titleList = ArrayList(listData.keys)

        // Pass the data to the adapter
        adapter = FaqListAdapter(this, titleList as ArrayList<String>, listData)

        // Set the adapter to the ListView
        expListView.setAdapter(adapter)

        // Keep only one group expanded at a time
        expListView.setOnGroupExpandListener { groupPosition -> collapseAll(groupPosition, expListView) }
    }

    /**
     * The getter builds a new map on every access and reads all eight strings again. collapseAll
     * calls it on each expand only to learn its size, which is four.
     */
    val data: LinkedHashMap<String, List<String>>
        get() {
            val listData = LinkedHashMap<String, List<String>>()

            val itm1 = ArrayList<String>()
            itm1.add(getString(R.string.faq1_response))

            val itm2 = ArrayList<String>()
            itm2.add(getString(R.string.faq2_response))

            val itm3 = ArrayList<String>()
            itm3.add(getString(R.string.faq3_response))

            val itm4 = ArrayList<String>()
            itm4.add(getString(R.string.faq4_response))

            // Insertion order fixes the groups as faq1 through faq4. If two question strings were
            // equal, the later put would replace the earlier entry and the list would shrink by
            // one.
            listData[getString(R.string.faq1_question)] = itm1
            listData[getString(R.string.faq2_question)] = itm2
            listData[getString(R.string.faq3_question)] = itm3
            listData[getString(R.string.faq4_question)] = itm4

            return listData
        }

    /**
     * For example, expanding group 2 collapses groups 0, 1 and 3. currentDay is the index of the
     * group that was just expanded.
     */
    private fun collapseAll(currentDay: Int, expListView: ExpandableListView) {
        val count = data.size
        for (i in 0 until count) {
            if (currentDay != i) {
                expListView.collapseGroup(i)
            }
        }
    }
}

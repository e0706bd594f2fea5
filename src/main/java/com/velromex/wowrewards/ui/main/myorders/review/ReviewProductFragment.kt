/*
 * Lets the user review the products of the order held in Session and submit the reviews through
 * OrderManager. The adapter is first built from the session order; if that order has no products,
 * the full order is fetched, saved back to Session and pushed into the adapter. Submitting or
 * leaving sets the review flag, refreshes the order list and returns to home or my orders,
 * depending on the previous page.
 */
package com.velromex.wowrewards.ui.main.myorders.review

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Consts
import com.velromex.wowrewards.databinding.FragmentProductReviewBinding
import com.velromex.wowrewards.helper.OrderHelper
import com.velromex.wowrewards.listener.BaseListener
import com.velromex.wowrewards.manager.OrderManager
import com.velromex.wowrewards.models.Order
import com.velromex.wowrewards.models.ProductReview
import com.velromex.wowrewards.ui.main.MainActivity
import com.velromex.wowrewards.ui.main.base.BaseFragment
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import com.velromex.wowrewards.utils.Utils

class ReviewProductFragment : BaseFragment() {

    private var _binding: FragmentProductReviewBinding? = null
    private lateinit var productAdapter: ProductReviewAdapter

    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still set; after the next line binding can no
        // longer be read.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun initView() {
        val order = Session.getInstance().order()
        val products = ProductReview.forProducts(order.productList())
        productAdapter = ProductReviewAdapter(products)
        binding.recyclerView.adapter = productAdapter
        // Captures the id of the order read at setup, which loadOrder also uses, so the fetched
        // order keeps the same id.
        binding.btnContinue.setOnClickListener { saveData(order.id) }
        // Runs only after productAdapter is set, because the fetch callback calls update on it.
        if (order.productList().isEmpty()) loadOrder(order.id)
        binding.header.setOnClickLeftListener { onBack() }
    }

    private fun loadOrder(orderId: Int) {
        Utils.showProgress(requireActivity())
        OrderHelper.getInstance().getOrder(orderId, object : OrderHelper.OrderListener {
            override fun onSuccess(order: Order) {
                Utils.dismissProgress()
                // Storing the fetched order lets later Session reads see its product list.
                Session.getInstance().setOrder(order)
                val products = ProductReview.forProducts(order.productList())
                productAdapter.update(products)
            }

            override fun onFailed(statusCode: Int, message: String) {
                Utils.dismissProgress()
                DialogUtils.showSimpleMessage(
                    requireActivity(),
                    R.string.error_loading_order,
                    null
                )
            }
        })
    }

    private fun saveData(orderId: Int) {
        Utils.showProgress(requireActivity())
        OrderManager.getInstance()
            .productReviews(orderId, productAdapter.productsReview, object : BaseListener {
                override fun onSuccess() {
                    Utils.dismissProgress()
                    DialogUtils.showSimpleMessage(
                        requireActivity(),
                        R.string.msg_success
                    ) { onBack() }
                }

                override fun onFailed(stateCode: Int, message: String?) {
                    Utils.dismissProgress()
                    // A null message is shown as empty text.
                    DialogUtils.showSimpleMessage(requireActivity(), message.orEmpty())
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // Assumes the host activity is a MainActivity; any other Activity makes this cast
            // throw.
            activity = context as MainActivity
        }
    }

    private fun onBack() {
        Session.getInstance().setIsReview(true)
        OrderManager.getInstance().fetchOrderList()
        // Navigation depends on the page recorded before this screen; any value other than HOME
        // leads to my orders.
        if (Session.getInstance().prevPage() == Consts.Page.HOME) {
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME)
        } else {
            onChangeFragment(R.id.fragment_my_orders, Consts.Page.ORDER)
        }
    }

}

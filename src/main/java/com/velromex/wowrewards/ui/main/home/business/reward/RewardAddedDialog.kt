/*
 * A confirmation dialog that shows a product's name, description and logo, and routes the user's
 * next step through callbacks chosen by the session's order type. The order type is read once,
 * when the view is created, so an open dialog keeps its button set even if the session's order
 * type changes later.
 */
package com.velromex.wowrewards.ui.main.home.business.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.databinding.AddedRewardLayoutBinding
import com.velromex.wowrewards.models.Product
import com.velromex.wowrewards.utils.Session

/**
 * Confirms that a reward was added, showing its product. In restaurant mode there is no cart, so
 * only accept shows and it runs onContinue; otherwise continue runs onContinue (keep ordering) and
 * finish runs onCheckout. Every button dismisses first. The terms link runs onTerms and leaves
 * the dialog open.
 */
class RewardAddedDialog(
    val product: Product? = null,
    val onContinue: () -> Unit = {},
    val onCheckout: () -> Unit = {},
    val onTerms: () -> Unit = {}
) : DialogFragment() {

    private var _binding: AddedRewardLayoutBinding? = null
    // Throws if read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    companion object {
        const val TAG = "RewardAddedDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AddedRewardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // No product means nothing to show, so the dialog closes without calling any callback.
        if (product == null) {
            dismiss()
            return
        }
        binding.productName.text = product.name
        binding.productDescription.text = product.description()
        // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
        Glide.with(this).load(product.logo()).into(binding.productImage)

        // Example: with RESTAURANT only btnAccept is visible; with any other order type
        // btnContinue and btnFinish are visible and btnAccept is gone.
        val isRestaurant = Session.getInstance().orderType() == OrderType.RESTAURANT
        binding.btnAccept.visibility = if (isRestaurant) View.VISIBLE else View.GONE
        binding.btnContinue.visibility = if (isRestaurant) View.GONE else View.VISIBLE
        binding.btnFinish.visibility = if (isRestaurant) View.GONE else View.VISIBLE

        binding.btnAccept.setOnClickListener {
            dismiss()
            onContinue.invoke()
        }
        binding.btnContinue.setOnClickListener {
            dismiss()
            onContinue.invoke()
        }
        binding.btnFinish.setOnClickListener {
            dismiss()
            onCheckout.invoke()
        }
        binding.termsAndCondition.setOnClickListener {
            onTerms.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views.
        _binding = null
    }
}

/*
 * Every user action writes straight into the ProductReview objects held here, so productsReview is
 * the live result the caller reads back. After each change, showQualification rebuilds the whole
 * row state from the review alone. The comment field writes back through a watcher that is set
 * once per holder, and update() swaps in a new list.
 */
package com.velromex.wowrewards.ui.main.myorders.review

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.ItemProductReviewBinding
import com.velromex.wowrewards.models.ProductReview

/**
 * One row per product of the order: thumbs up (qualification 5) or down (1), then four canned
 * phrases to toggle (comment1..4, positive or negative texts by the qualification) and a free
 * comment. The rows edit the ProductReview objects in productsReview, which the fragment sends.
 */
class ProductReviewAdapter(products: List<ProductReview>) :
    RecyclerView.Adapter<ProductReviewAdapter.ProductReviewHolder>() {

    /**
     * Only the list is copied; the review objects are shared, so edits made here also show through
     * the caller's references.
     */
    var productsReview: List<ProductReview> = ArrayList(products)
        private set

    inner class ProductReviewHolder(val binding: ItemProductReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Set while the row is bound, so filling the field does not write back.
        var isBinding = false

        /**
         * Added once per holder, not on each bind, so recycled holders do not pile up watchers;
         * the row's position is looked up on every change rather than captured.
         */
        init {
            binding.editComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val position = bindingAdapterPosition
                    // A holder being removed or not yet laid out reports NO_POSITION; indexing
                    // with it would throw.
                    if (!isBinding && position != RecyclerView.NO_POSITION) {
                        productsReview[position].comment = s.toString()
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductReviewHolder {
        val binding = ItemProductReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductReviewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductReviewHolder, position: Int) {
        val review = productsReview[position]
        val binding = holder.binding

        // setText calls the watcher before it returns, so the flag is set before the call and
        // cleared right after it.
        holder.isBinding = true
        binding.productName.text = review.name
        binding.editComment.setText(review.comment)
        holder.isBinding = false

        showQualification(binding, review)

        // Listeners are replaced on every bind and capture this row's review, not the previous
        // item's.
        binding.positive.setOnClickListener {
            review.qualification = POSITIVE
            showQualification(binding, review)
        }
        binding.negative.setOnClickListener {
            review.qualification = NEGATIVE
            showQualification(binding, review)
        }
        // The phrase flags toggle independently of the rating and survive when the rating flips;
        // only their texts change.
        binding.containerText1.setOnClickListener {
            review.comment1 = !review.comment1
            showQualification(binding, review)
        }
        binding.containerText2.setOnClickListener {
            review.comment2 = !review.comment2
            showQualification(binding, review)
        }
        binding.containerText3.setOnClickListener {
            review.comment3 = !review.comment3
            showQualification(binding, review)
        }
        binding.containerText4.setOnClickListener {
            review.comment4 = !review.comment4
            showQualification(binding, review)
        }
    }

    /**
     * The phrases and the comment show once the product is rated; their texts follow the rating,
     * as the phrases sent do (OrderManager.productReviews).
     */
    private fun showQualification(binding: ItemProductReviewBinding, review: ProductReview) {
        // Null or 0 means not rated; any other value that is not POSITIVE, such as NEGATIVE,
        // counts as negative.
        val rated = review.qualification != null && review.qualification != 0
        val positive = review.qualification == POSITIVE

        binding.positive.isSelected = positive
        // Example: unrated leaves both thumbs unselected at full alpha; rating 1 selects negative
        // and dims positive to 0.4; rating 5 selects positive and dims negative.
        binding.positive.alpha = if (rated && !positive) UNSELECTED_ALPHA else 1f
        binding.negative.isSelected = rated && !positive
        binding.negative.alpha = if (positive) UNSELECTED_ALPHA else 1f

        val commentVisibility = if (rated) View.VISIBLE else View.GONE
        binding.comments.visibility = commentVisibility
        binding.containerComment.visibility = commentVisibility
        binding.containerText1.visibility = commentVisibility
        binding.containerText2.visibility = commentVisibility
        binding.containerText3.visibility = commentVisibility
        binding.containerText4.visibility = commentVisibility
        binding.editComment.visibility = commentVisibility

        val context = binding.root.context
        // Unrated rows get the negative texts, but those rows are hidden, so only rated rows show
        // them.
        binding.text1.text = context.getString(if (positive) R.string.product_review_text_p_1 else R.string.product_review_text_n_1)
        binding.text2.text = context.getString(if (positive) R.string.product_review_text_p_2 else R.string.product_review_text_n_2)
        binding.text3.text = context.getString(if (positive) R.string.product_review_text_p_3 else R.string.product_review_text_n_3)
        binding.text4.text = context.getString(if (positive) R.string.product_review_text_p_4 else R.string.product_review_text_n_4)

        // Runs after the visibility step, so it changes only selection and alpha, never whether a
        // phrase shows.
        showPhrase(binding.containerText1, review.comment1)
        showPhrase(binding.containerText2, review.comment2)
        showPhrase(binding.containerText3, review.comment3)
        showPhrase(binding.containerText4, review.comment4)
    }

    private fun showPhrase(phrase: View, selected: Boolean) {
        phrase.isSelected = selected
        phrase.alpha = if (selected) 1f else UNSELECTED_ALPHA
    }

    override fun getItemCount(): Int = productsReview.size

    fun update(products: List<ProductReview>) {
        // Replaces the reference rather than clearing the list, so a list handed out earlier keeps
        // its contents.
        productsReview = ArrayList(products)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The qualification values stored in ProductReview for thumbs up and thumbs down.
         */
        const val POSITIVE = 5
        const val NEGATIVE = 1
        private const val UNSELECTED_ALPHA = 0.4f
    }
}

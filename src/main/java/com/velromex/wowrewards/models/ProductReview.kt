/*
 * Holds one product's review state, meaning a free-text comment, four boolean choices and a
 * rating. It also builds blank reviews from a product list.
 */
package com.velromex.wowrewards.models

import kotlin.collections.ArrayList

data class ProductReview(
    var productId: Int?,
    var name: String?,
    var comment: String?,
    var comment1: Boolean = false,
    var comment2: Boolean = false,
    var comment3: Boolean = false,
    var comment4: Boolean = false,
    var qualification: Int?
) {
    companion object {
        /**
         * Builds one review per product, in input order, with an empty comment, all choices false
         * and qualification 0. An empty list gives an empty result.
         */
        fun forProducts(data: List<Product>): ArrayList<ProductReview> {
            var results: ArrayList<ProductReview> = arrayListOf()
            data.forEach { product ->
                results.add(
                    ProductReview(
                        product.productId(),
                        product.name,
                        "",
                        false,
                        false,
                        false,
                        false,
                        0
                    )
                )
            }
            return results
        }
    }
}

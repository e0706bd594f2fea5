@file:JvmName("HowToGetRewardDialogFragmentKt")

package com.velromex.wowrewards.ui.main.home.business.reward

import com.velromex.wowrewards.models.Business

/**
 * Returns the first match and throws NoSuchElementException when no business has that brand.
 */
fun List<Business>.filterByBrand(brandID: Int): Business = this.first { it.brandId() == brandID }

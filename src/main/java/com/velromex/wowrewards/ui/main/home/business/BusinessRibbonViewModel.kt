/*
 * Shows or hides a ribbon label and styles it from a RibbonDataModel, all at construction time.
 * The init block sets visibility and text, then calls tintRibbon, which uses getShapeModel to
 * choose a background drawable and then tints that drawable with the model's color.
 */
package com.velromex.wowrewards.ui.main.home.business

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import com.velromex.wowrewards.R
import com.velromex.wowrewards.models.RibbonDataModel
import com.velromex.wowrewards.models.RibbonShape

class BusinessRibbonViewModel(private val ribbonLabel: TextView,  private val ribbonModel: RibbonDataModel){
    init {
        println("Ribbon View Model inited")
        // Only an explicit true shows the label, so a null enabled flag hides it just as false
        // does.
        ribbonLabel.visibility = if(ribbonModel.enabled == true) View.VISIBLE else View.GONE
        ribbonLabel.text= ribbonModel.text ?: ""
        tintRibbon()
    }

    fun tintRibbon(){
        println("Ribbon View Model inited")
        ribbonLabel.setBackgroundResource(getShapeModel())
        // This must run after setBackgroundResource, because the filter applies to the drawable
        // just installed. SRC_ATOP keeps the shape's outline and fills it with the color.
        ribbonLabel.background.setColorFilter(Color.parseColor(ribbonModel.color), PorterDuff.Mode.SRC_ATOP)
    }

    fun getShapeModel(): Int {
        println("Ribbon shape ${ribbonModel.shape?.name}")
        // A null or unlisted shape falls through to the plain rectangle drawable.
        return when (ribbonModel.shape) {
            RibbonShape.capsule_shape -> R.drawable.capsule_ribbon_bg
            RibbonShape.rectangle_round -> R.drawable.rectangle_round_ribbon_bg
            else -> R.drawable.rectangle_ribbon_bg
        }
    }
}

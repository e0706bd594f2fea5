/*
 * Jackson model for a brand's colour settings, which are stored as CSS-like rgb strings. It also
 * converts those strings into Android colour ints.
 */
package com.velromex.wowrewards.retrofit.models

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ColorManagerValue(
    val brand_id: Int, val enable: Boolean, val primary_color: String,
    val primary_color_deg1: String, val secondary_color: String
) {
    // Parses "rgb(r, g, b)" or "rgb(r, g, b, a)"; with alpha the color is blended over white
    fun rgbToInIntColor(colorRgb: String?, alpha: Boolean): Int {
        // Removing "rgb(" and ")" leaves comma-separated parts. A null input makes the whole chain
        // null and returns black.
        with(colorRgb?.replace("rgb(", "")?.replace(")", "")) {
            if (this == null) return Color.BLACK
            split(",".toRegex()).toTypedArray().let {
                // Trimming drops whitespace and control characters. Fewer than three parts throws
                // IndexOutOfBoundsException, and a non-integer part throws NumberFormatException.
                it[0].trim { c -> c <= ' ' }.toInt().run {
                    val colorRgb1 = this
                    it[1].trim { c -> c <= ' ' }.toInt().run {
                        val colorRgb2 = this
                        it[2].trim { c -> c <= ' ' }.toInt().run {
                            val colorRgb3 = this
                            val colorRgb = Color.rgb(colorRgb1, colorRgb2, colorRgb3)
                            // The fourth part is used as the blend ratio toward the colour. For
                            // example, "rgb(255, 0, 0, 0.5)" gives (255,127,127). A ratio of 0
                            // gives pure white and 1 gives the colour itself. Without alpha, the
                            // fourth part is ignored.
                            if (it.size == 4 && alpha) {
                                return it[3].trim { c -> c <= ' ' }.toFloat().run {
                                    ColorUtils.blendARGB(Color.WHITE, colorRgb, this)
                                }
                            } else return colorRgb
                        }
                    }
                }
            }
        }
    }

}

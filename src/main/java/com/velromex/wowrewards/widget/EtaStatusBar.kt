/*
 * Shows order progress as a row of five points joined by four lines, inflated from
 * EtaPointsLayoutBinding. orderType stores the kind of order and, for pickup, hides two of the
 * point layouts. updatePoint then resets every point and line and colours them again from the
 * stored kind and the step number. Because updatePoint reads the stored field, orderType should be
 * called first; until then the delivery mapping applies. Reached points use eta_text_color, passed
 * lines a full-colour drawable, and the line after the last reached point a medium-colour
 * drawable.
 */
package com.velromex.wowrewards.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.velromex.wowrewards.App
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.databinding.EtaPointsLayoutBinding

open class EtaStatusBar : RelativeLayout {

    /**
     * Both constructors set this in init, so binding is non-null from construction on; binding
     * throws if it is read while this is still null.
     */
    private var _binding: EtaPointsLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Compared against the OrderType constants in updatePoint; starts as DELIVERY.
     */
    private var orderType = OrderType.DELIVERY

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)

    }

    private fun init(attrs: AttributeSet?) {
        // Attaches the inflated layout directly to this RelativeLayout, so its children become
        // this view's children.
        _binding = EtaPointsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun orderType(type: Int) {
        orderType = type

        // Only PICKUP changes anything on screen here; any other value just updates the field.
        if (orderType == OrderType.PICKUP) {
            binding.apply {
                layoutPoint2.visibility = View.GONE
                layoutPoint4.visibility = View.GONE
            }
        }
    }

    fun updatePoint(point: Int) {
        // Clears every line and empties every point first, so each call starts from a blank bar
        // and a lower step than before removes colour. A value no branch matches, for example 0 or
        // 6, leaves the bar fully empty.
        binding.apply {
            line1.background = null
            line2.background = null
            line3.background = null
            line4.background = null

            // Colours are resolved against App.context() rather than this view's own context.
            point1.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.context(),
                    R.color.eta_point_empty_color
                )
            )
            point2.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.context(),
                    R.color.eta_point_empty_color
                )
            )
            point3.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.context(),
                    R.color.eta_point_empty_color
                )
            )
            point4.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.context(),
                    R.color.eta_point_empty_color
                )
            )
            point5.setCardBackgroundColor(
                ContextCompat.getColor(
                    App.context(),
                    R.color.eta_point_empty_color
                )
            )
        }

        if (orderType == OrderType.DELIVERY) {
            when (point) {
                -1 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                1 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                2 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                3 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_full_color)

                        point4.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line4.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                // Steps 4 and 5 both give a fully coloured bar: all five points and all four lines
                // at full colour.
                4, 5 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_full_color)

                        point4.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line4.setBackgroundResource(R.drawable.eta_line_full_color)

                        point5.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )
                    }
                }
            }
        }

        if (orderType == OrderType.PICKUP) {
            when (point) {
                -1 -> {
                    // Same as step -1 in delivery mode: point 1 only, with a medium first line.
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                1 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                // In pickup mode, step 2 draws exactly the same state as step 1.
                2 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_medium_color)
                    }
                }
                // From step 3 on, pickup mode colours all five points and all four lines,
                // whichever layouts orderType hid.
                3, 4, 5 -> {
                    binding.apply {
                        point1.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line1.setBackgroundResource(R.drawable.eta_line_full_color)

                        point2.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line2.setBackgroundResource(R.drawable.eta_line_full_color)

                        point3.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line3.setBackgroundResource(R.drawable.eta_line_full_color)

                        point4.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )

                        line4.setBackgroundResource(R.drawable.eta_line_full_color)

                        point5.setCardBackgroundColor(
                            ContextCompat.getColor(App.context(), R.color.eta_text_color)
                        )
                    }
                }
            }
        }
    }
}

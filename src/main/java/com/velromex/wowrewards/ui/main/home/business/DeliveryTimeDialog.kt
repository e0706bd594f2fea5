/*
 * A dialog where the user picks ASAP or a later date and time for an order, checked against the
 * business's lead time and opening hours. One Calendar is shared by the date and time picker
 * listeners, the labels and the continue button, so each picker changes only its own fields. On a
 * valid choice, an existing cart first needs confirmation through a second alert. After that, the
 * dialog dismisses itself and passes onContinue either null for ASAP or the chosen Calendar.
 */
package com.velromex.wowrewards.ui.main.home.business

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velromex.wowrewards.R
import com.velromex.wowrewards.constants.Config
import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.databinding.DeliveryTimeLayoutBinding
import com.velromex.wowrewards.manager.CartsManager
import com.velromex.wowrewards.models.Business
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import stream.customalert.CustomAlertDialogue

/**
 * Both constructor arguments have defaults. Without a business, the dialog closes as soon as its
 * view is created.
 */
class DeliveryTimeDialog(
    private val business: Business? = null,
    private val onContinue: (Calendar?) -> Unit = {}
) : DialogFragment() {
    private var _binding: DeliveryTimeLayoutBinding? = null
    // This throws if it is read before onCreateView assigns _binding.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DeliveryTimeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (business == null) {
            dismiss()
            return
        }
        binding.apply {
            // The time pickers are hidden only while the ASAP option is selected.
            optionSelected.setOnCheckedChangeListener { group, i ->
                if (i == R.id.option_asap) {
                    containerTime.visibility = View.GONE
                } else {
                    containerTime.visibility = View.VISIBLE
                }
            }
            // The hour is raised on a lenient Calendar, so 23:40 rolls over to 0:40 on the next
            // day.
            val calender = Calendar.getInstance()
            // Default the proposed time to one hour from now
            calender.apply {
                set(Calendar.HOUR_OF_DAY, get(Calendar.HOUR_OF_DAY) + 1)
            }.run {
                // Sets only the year, month and day, so a time already picked is kept. Then it
                // refreshes the date label.
                val date =
                    DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        calender.set(Calendar.YEAR, year)
                        calender.set(Calendar.MONTH, month)
                        calender.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        setDate(calender)
                    }
                deliveryDate.setOnClickListener {
                    DatePickerDialog(
                        requireContext(),
                        date,
                        calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH),
                        calender.get(Calendar.DAY_OF_MONTH)
                    ).apply {
                        // The lower bound is the current moment, and the upper bound is a clone
                        // moved forward by Config.PRE_ORDER_MAX_DAYS days. Cloning keeps the two
                        // bounds apart.
                        val calendarMax = Calendar.getInstance()
                        datePicker.minDate = calendarMax.timeInMillis
                        val calendarCurrent = (calendarMax.clone() as Calendar)
                        calendarCurrent.add(Calendar.DAY_OF_YEAR, Config.PRE_ORDER_MAX_DAYS)
                        datePicker.maxDate = calendarCurrent.timeInMillis
                    }.also { it.show() }
                }
                // Sets only the hour and minute, keeping the chosen date. The picker opens in
                // 24-hour mode.
                val time =
                    TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
                        calender.set(Calendar.HOUR_OF_DAY, hour)
                        calender.set(Calendar.MINUTE, minute)
                        setTime(calender)
                    }
                deliveryTime.setOnClickListener {
                    TimePickerDialog(
                        requireContext(),
                        time,
                        calender.get(Calendar.HOUR_OF_DAY),
                        calender.get(Calendar.MINUTE),
                        true
                    ).show()
                }
                // Fills both labels with the default time before the user touches either picker.
                setDate(calender)
                setTime(calender)
                btnContinue.setOnClickListener {
                    // The earliest allowed moment depends on whether the session's order type is
                    // delivery or pickup.
                    val calendar = if (Session.getInstance().orderType() == OrderType.DELIVERY) {
                        business.deliveryTimeCalendar()
                    } else {
                        business.pickupTimeCalendar()
                    }
                    // ASAP skips the lead-time check. A scheduled time must be strictly after the
                    // earliest allowed moment.
                    if (optionAsap.isChecked || calender.after(calendar)) {
                        // Zero-based day index (Sunday = 0)
                        val dayOfWeek = calender.get(Calendar.DAY_OF_WEEK) - 1
                        // For a later order, the day index and time are checked against opening
                        // hours. For example, Saturday at 18:30 is checked as 6, 18, 30. If the
                        // store is closed then, that day's hours are shown and the dialog stays
                        // open.
                        if (optionLater.isChecked && !business.isOpenAt(
                                dayOfWeek,
                                calender.get(Calendar.HOUR_OF_DAY),
                                calender.get(Calendar.MINUTE)
                            )
                        ) {
                            DialogUtils.showSimpleMessage(
                                requireActivity(), getString(
                                    R.string.store_hours_are, business.openTimeDay(
                                        dayOfWeek
                                    )
                                ), null
                            )
                        } else {
                            // The cart is looked up by the session's current business id, not by
                            // the business passed to this dialog.
                            val existCart = CartsManager.getInstance()
                                .cartBusiness(Session.getInstance().business().id)
                            val c = if (optionAsap.isChecked) {
                                null
                            } else {
                                calender
                            }
                            // With an existing cart, onContinue runs only if the user accepts the
                            // clear-cart alert.
                            if (existCart != null) {
                                showDialogClearCart(c)
                            } else {
                                dismiss()
                                onContinue(c)
                            }
                        }
                    } else {
                        // The message gives the minimum lead time for the current order type. The
                        // dialog stays open so the user can choose again.
                        if (Session.getInstance().orderType() == OrderType.DELIVERY) {
                            DialogUtils.showSimpleMessage(
                                requireActivity(), getString(
                                    R.string.min_delivery_time_is, business.deliveryTime()
                                ), null
                            )
                        } else {
                            DialogUtils.showSimpleMessage(
                                requireActivity(), getString(
                                    R.string.min_pickup_time_is, business.pickupTime()
                                ), null
                            )
                        }
                    }
                }
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    // The leading " \n" puts a blank line above the message. The alert can't be cancelled, and the
    // negative button closes only the alert, leaving this dialog open.
    private fun showDialogClearCart(calender: Calendar?) {
        val msg = " \n" + getString(R.string.your_cart_will_be_clear)
        val ok = getString(R.string.of_course)
        val cancel = getString(R.string.lbl_return)

        CustomAlertDialogue.Builder(this.requireActivity())
            .setStyle(CustomAlertDialogue.Style.DIALOGUE)
            .setCancelable(false)
            .setMessage(msg)
            .setPositiveText(ok)
            .setNegativeColor(R.color.dialog_share_info_button)
            .setPositiveColor(R.color.dialog_share_info_button)
            .setNegativeText(cancel)
            .setOnPositiveClicked { _, dialogInterface ->
                dialogInterface.dismiss()
                continueDismiss(calender)
            }
            .setOnNegativeClicked { _, dialogInterface -> dialogInterface.dismiss() }.build()
            .show()
    }

    // Dismisses first, then hands the choice to the caller.
    private fun continueDismiss(calender: Calendar?) {
        dismiss()
        onContinue(calender)
    }

    private fun setDate(calender: Calendar) {
        // Locale.UK keeps month names in English whatever the device language. Below API 24, a
        // numeric day-month-year pattern is used instead.
        val sdf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat(DATE_FORMAT, Locale.UK)
        } else {
            SimpleDateFormat("dd-MM-yyyy", Locale.UK)
        }
        binding.deliveryDate.text = sdf.format(calender.time)
    }

    private fun setTime(calender: Calendar) {
        // Uses a 24-hour clock with no leading zero on the hour, so 9:05 rather than 09:05.
        val sdf = SimpleDateFormat(TIME_FORMAT, Locale.UK)
        binding.deliveryTime.text = sdf.format(calender.time)
    }

    companion object {
        const val TAG = "DeliveryTimeDialog"
        const val DATE_FORMAT = "MMM dd, yyyy"
        const val DATE_TIME_FORMAT = "dd-MMM. H:mm"
        const val TIME_FORMAT = "H:mm"
    }
}

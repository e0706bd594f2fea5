/*
 * Models an order's delivery status as read from JSON through the shared top-level mapper, and
 * derives delivery timing from it. Timestamps arrive as strings and are parsed to Date by
 * castToDate. The first history entry carrying a status attribute is the baseline for
 * lastOrderUpdate. Minutes elapsed past statusTime form the delay, which OrderManager may
 * suppress. That delay is added with driveTime to deliveryTime to give the displayed ETA. Parse
 * failures fall back to the current time instead of throwing.
 */
package com.velromex.wowrewards.models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.velromex.wowrewards.manager.OrderManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Registers a serializer/deserializer pair for the given class on this mapper.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ObjectMapper.convert(
  k: KClass<*>,
  fromJson: (JsonNode) -> T,
  toJson: (T) -> String,
  isUnion: Boolean = false
): ObjectMapper {
  // Adapts two plain lambdas into Jackson serializer objects. Serializing writes toJson's string
  // verbatim as raw JSON. Deserializing hands fromJson the whole parsed tree for the value.
  val module = SimpleModule()
  module.addSerializer(k.java as Class<T>, object : StdSerializer<T>(k.java as Class<T>) {
    override fun serialize(value: T, gen: JsonGenerator, provider: SerializerProvider) =
      gen.writeRawValue(toJson(value))
  })
  module.addDeserializer(k.java as Class<T>, object : StdDeserializer<T>(k.java as Class<T>) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): T = fromJson(p.readValueAsTree())
  })
  return registerModule(module)
}

/**
 * Unknown JSON fields are skipped, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderModel(
  @JsonProperty("eta_current_status_penalty_time") val statusPenaltyTime: Int? = null,
  @JsonProperty("eta_current_status_time") val statusTime: Int? = null,
  @JsonProperty("eta_drive_time") val driveTime: Int? = null,
  @JsonProperty("delivery_datetime") val deliveryTime: String? = null,
  @JsonProperty("history") val history: List<HistoryOrderModel>? = null,
  @JsonProperty("status") val status: Int? = null,
  @JsonProperty("delivery_type") val orderType: Int? = null
) {

  companion object {

    fun fromJson(json: String): OrderModel? = mapper.readValue<OrderModel>(json)
  }

  fun toJson() = mapper.writeValueAsString(this)

  /**
   * Elvis binds tighter than >, so a missing statusTime compares against 0 and any elapsed minute
   * counts as delay.
   */
  fun hasDeliveryDelay() = Date().minutesBetweenDates(lastOrderUpdate()) > statusTime?: 0

  fun Date.addTime(calendarTypeTime: Int, timeToAdd: Int): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = this
    // Sets the chosen field to its current value plus timeToAdd; Calendar rolls overflow, so 50
    // minutes plus 20 becomes 10 minutes past the next hour.
    calendar.set(
      calendarTypeTime, when (calendarTypeTime) {
        Calendar.HOUR -> {
          calendar.time.hours + timeToAdd
        }
        Calendar.MINUTE -> {
          calendar.time.minutes + timeToAdd
        }
        Calendar.SECOND -> {
          calendar.time.seconds + timeToAdd
        }
        else -> {
          calendar.time.day + timeToAdd
        }
      }
    )
    return calendar.time
  }

  /**
   * Both the template and the pattern begin with a space, so a parsed time yields two leading
   * spaces; a null deliveryTime yields a single space.
   */
  fun preOrderDateTime() = " ${deliveryTime?.castToDate()?.dateToString(" dd-MMM HH:mm")?:""}"

  fun setWarningVisibility(
    lblOrderHelperStatus: TextView,
    errorIcon: ImageView,
    isEnable: Boolean
  ) {
    lblOrderHelperStatus.visibility = if (isEnable) View.VISIBLE else View.GONE
    errorIcon.visibility = if (isEnable) View.VISIBLE else View.GONE
  }

  fun lastOrderUpdate() = try {
    (history?.first { it.data?.any { data -> data.attribute == "status" } == true })?.createdAt?.castToDate() ?: Date()
  } catch (e: Exception) {
    e.printStackTrace()
    Date()
  }

  /**
   * Integer division truncates, so 119 seconds gives 1 minute and a future oldDate gives a
   * negative count.
   */
  fun Date.minutesBetweenDates(oldDate: Date) = (((this.time - oldDate.time) / 1000) / 60).toInt()

  fun getTimeDelayFormatted(): Pair<String, Int> {
    val currentTime = Calendar.getInstance().time
    val rawDelay =
      currentTime.minutesBetweenDates(lastOrderUpdate()) - (statusTime ?: 0)
    val showDelay = OrderManager.getInstance()
      .showDelay(status!!, orderType!!)
    val delay =
      if (rawDelay > 0 && showDelay) rawDelay else 0
    val date = try {
      deliveryTime?.castToDate()
        ?.addTime(Calendar.MINUTE, driveTime ?: 0)
        ?.addTime(Calendar.MINUTE, delay)
    } catch (e: Exception) {
      e.printStackTrace()
      Date()
    }
    return (date?.dateToString("HH:mm") ?: "") to delay
  }

  fun Date.dateToString(format: String): String {
    // The default locale decides month names for patterns such as dd-MMM.
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(this)
  }

  fun String.castToDate(): Date {
    // Expects text such as year-month-day then hours:minutes:seconds; parse failures return the
    // current time.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return try {
      val currentTime = simpleDateFormat.parse(this)
      println(currentTime)
      currentTime
    } catch (e: ParseException) {
      e.printStackTrace()
      Date()
    }
  }

}

val mapper = jacksonObjectMapper().apply {
  // Explicit @JsonProperty names take precedence over this naming strategy.
  propertyNamingStrategy = PropertyNamingStrategy.LOWER_CAMEL_CASE
  // Null fields are omitted when serializing.
  setSerializationInclusion(JsonInclude.Include.NON_NULL)
}

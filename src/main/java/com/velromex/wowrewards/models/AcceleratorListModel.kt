/*
 * Wraps a list of accelerator entries as an ArrayList that converts to and from JSON through the
 * shared Jackson mapper.
 */
package com.velromex.wowrewards.models

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.module.kotlin.readValue

class AcceleratorListModel(elements: Collection<AcceleratorListModelElement>) :
    ArrayList<AcceleratorListModelElement>(elements) {

    @Throws(JsonProcessingException::class)
    fun toJson() = mapper.writeValueAsString(this)

    companion object {
        fun fromJson(json: String): AcceleratorListModel = mapper.readValue(json)
    }
}

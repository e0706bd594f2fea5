package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Config entry eta_messages_config; value is a JSON array, as text, of EtaMessagesConfigValue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EtaMessagesConfig(val value: String)

/*
 * Groups the configuration entries a config response carries under WowConfig.result, with one
 * typed property for each entry, such as reCAPTCHA, login, app-version, ETA message and color
 * settings.
 */
package com.velromex.wowrewards.retrofit.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped rather than rejected, so entries the server adds beyond these
 * fourteen do not stop parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Result(
        val security_recaptcha_auth: SecurityRecaptchaAuth,
        val security_recaptcha_signup: SecurityRecaptchaSignup,
        val online_cart: OnlineCart,
        val delivery_delta_time: DeliveryDeltaTime,
        val facebook_login: FacebookLogin,
        val android_min_app_version: AndroidMinAppVersion,
        val google_login_enabled: GoogleLoginEnabled,
        val android_show_update_version_optional: AndroidShowUpdateVersionOptional,
        val special_notes_per_brand: SpecialNotesPerBrand,
        val advanced_offers_module_false: AdvancedOffersModuleFalse,
        val va_por_mi_cuenta: VaPorMiCuenta,
        val cvv_pop_up_tittle: CvvPopUpTittle,
        val eta_messages_config: EtaMessagesConfig,
        val color_manager: ColorManager
)

package com.velromex.wowrewards.ui.main.confirmation

/**
 * Request codes for returning from permission settings; each value must differ from the others.
 */
private const val REQUEST_BS_PHONE_PERMISSION_SETTING = 12

private const val REQUEST_DRIVE_CALL_PERMISSION_SETTING = 13

private const val REQUEST_INFORMATION_NUMBER_PERMISSION_SETTING = 11

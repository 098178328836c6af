package com.quamerel.app.feature.common.devices.ui

/**
 * Keys passed as clickAction so dialog results can be told apart.
 */
const val UNREGISTER_DEVICE = "unregister_device"
const val REGISTER_DEVICE = "register_device"
const val NEED_SUBSCRIPTION = "need_subscription"

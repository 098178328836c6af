/*
 * FirebaseMessagingService subclass with no overrides, so it keeps all of the library's own
 * behaviour.
 */
package com.quamerel.app

import com.google.firebase.messaging.FirebaseMessagingService

class QuamerelFirebaseMessagingService : FirebaseMessagingService()

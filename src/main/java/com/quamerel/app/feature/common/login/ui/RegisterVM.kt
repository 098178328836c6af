/*
 * Sends requests to register or unregister a device by its bluetooth id and exposes each outcome
 * through its own observable event. Each public method checks the id, launches a coroutine in
 * viewModelScope and returns straight away. Inside the coroutine, callForResult receives the event
 * and the service call. Because the work is tied to viewModelScope, it is cancelled when the
 * ViewModel is cleared.
 */
package com.quamerel.app.feature.common.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.network.callForResult
import com.quamerel.api.Service
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.ResultUnregisterBike
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.utils.SingleLiveEvent
import com.quamerel.utils.Utils
import com.common.network.ResultNetwork
import kotlinx.coroutines.launch

class RegisterVM(
    val service: Service,
    val sessionManager: SessionManager,
    val sportManager: SportManager
) : ViewModel() {

  /**
   * Observers of this event get the outcome of registerQuamerelDevice, and those of
   * unregisterResult get the outcome of unregisterQuamerelDevice.
   */
  val registerResult = SingleLiveEvent<ResultNetwork<ResultRegisterBike>>()
  val unregisterResult = SingleLiveEvent<ResultNetwork<ResultUnregisterBike>>()

  /**
   * Returns true as soon as the request is launched, before any answer arrives, so true does not
   * mean success; "" or "   " returns false and nothing is sent.
   */
  fun registerQuamerelDevice(bluetoothId: String): Boolean {
    if (bluetoothId.isNotBlank()) {
      viewModelScope.launch {
        callForResult(registerResult) {
          // The session token is read when the coroutine runs, and the id is converted with the
          // Utils extension toQuamerelDeviceApiFormat, which with(Utils) brings into scope.
          service.registerQuamerelDevice(
              sessionManager.token,
              with(Utils) { bluetoothId.toQuamerelDeviceApiFormat() })
        }
      }

      return true
    }

    return false
  }

  /**
   * Mirrors registerQuamerelDevice, with the same blank check and return rule, but posts to
   * unregisterResult.
   */
  fun unregisterQuamerelDevice(bluetoothId: String): Boolean {
    if (bluetoothId.isNotBlank()) {
      viewModelScope.launch {
        callForResult(unregisterResult) {
          service.unregisterQuamerelDevice(sessionManager.token,
              with(Utils) { bluetoothId.toQuamerelDeviceApiFormat() })
        }
      }

      return true
    }

    return false
  }
}

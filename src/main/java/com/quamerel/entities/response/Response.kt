/*
 * Groups reply codes; each device registration outcome keeps a fixed integer value.
 */
package com.quamerel.entities.response

object Response{

    enum class RegisterQuamerelDeviceEnum(val value: Int) {
        CorrectlyRegistered(0),
        NewDevice(1),
        Conflict(2),
        RegisteredOtherUser(3);
    }
}

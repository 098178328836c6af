/*
 * Names the heart-rate and sensor combinations a display can be set to, plus NONE.
 */
package com.lorvitix.connectsensors.viewmodel

enum class UIDisplayType(){
    ONLY_HR,
    HR_AND_QUAMEREL_SENSOR,
    HR_SUNTO_AND_QUAMEREL_SENSOR,
    HR_AND_WITHOUT_SENSORS,
    QUAMEREL_SENSOR_WITHOUT_HR,
    BOXING_SENSORS,
    ECG_SENSOR,
    NONE
}

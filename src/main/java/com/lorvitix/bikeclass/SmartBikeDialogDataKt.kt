/*
 * Builds dialog data for bike and run stats from a User or a SessionSection. Cadence and power are
 * converted with toInt(). A SessionSection takes its bike calories from bikeCalories and its run
 * distance, speed and power from the treadmill fields.
 */
@file:JvmName("SmartBikeDialogDataKt")

package com.lorvitix.bikeclass

import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User

fun User.toSmartBikeDialogData() = SmartBikeDialogData(
  distance = distance,
  cadence = cadence.toInt(),
  resistance = resistance,
  power = power.toInt(),
  calories = calories
)

fun User.toSmartRunDialogData() = SmartRunDialogData(
  distance = distance,
  speed = speed,
  power = power.toInt(),
  calories = calories
)


fun SessionSection.toSmartBikeDialogData() = SmartBikeDialogData(
  distance = distance,
  cadence = cadence.toInt(),
  resistance = resistance,
  power = power.toInt(),
  calories = bikeCalories
)

fun SessionSection.toSmartRunDialogData() = SmartRunDialogData(
  distance = distanceTreadmill,
  speed = speedTreadmill,
  power = powerTreadmill.toInt(),
  calories = calories
)

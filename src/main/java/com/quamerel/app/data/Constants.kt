/*
 * Declares compile-time constants shared across the app: minimum bpm and weight, punch numbers and
 * sides, sex and language codes, profile limits, screen names and a text file suffix.
 */
package com.quamerel.app.data

const val MIN_BPM = 40

const val MIN_WEIGHT = 30

const val PUNCH_ONE = 1
const val PUNCH_TWO = 2
const val PUNCH_THREE = 3
const val PUNCH_FOUR = 4
const val PUNCH_FIVE = 5
const val PUNCH_SIX = 6

const val PUNCH_LEFT = "L"
const val PUNCH_RIGHT = "R"

const val MALE = "H"
const val FEMALE = "M"

const val ES = "es"
const val EN = "en"

/**
 * Bike subscriptions allow five profiles; free and basic ones allow only one.
 */
const val MAX_NUM_OF_PROFILES_BIKE_SUBSCRIPTION = 5
const val MAX_NUM_OF_PROFILES_FREE_AND_BASIC_SUBSCRIPTION = 1

const val HOME_SCREEN = "HOME_SCREEN"
const val FREE_SCREEN = "FREE_SCREEN"
const val INFO_SCREEN = "INFO_SCREEN"
const val SCENIC_SCREEN = "SCENIC_SCREEN"
const val BIKE_SESSION_SCREEN = "BIKE_SESSION_SCREEN"

const val TXT = ".txt"

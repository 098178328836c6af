/*
 * Pairs a combo number with a mutable flag marking whether it was detected.
 */
package com.example.punchdetection.combodetection

class Combo(val comboNumber: Int, var isDetected: Boolean = false) {

}

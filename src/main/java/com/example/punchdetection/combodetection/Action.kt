/*
 * Wraps one combo string; as a data class it compares by value.
 */
package com.example.punchdetection.combodetection

data class Action(val combo: String)

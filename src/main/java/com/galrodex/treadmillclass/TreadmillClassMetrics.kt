/*
 * Declares a class with no members, fields or behaviour.
 */
package com.galrodex.treadmillclass

class TreadmillClassMetrics

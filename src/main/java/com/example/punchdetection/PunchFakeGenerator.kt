/*
 * Generates random punch data, and because Random.nextInt excludes its upper bound, types run 1 to
 * 6, force 1 to 199 and acceleration 1 to 299.
 */
package com.example.punchdetection

import kotlin.random.Random

class PunchFakeGenerator {

    val minPunchType: Int = 1;
    val maxPunchType: Int = 7;
    fun returnPunchType(): Int {
        return Random.nextInt(minPunchType, maxPunchType)
    }
    fun returnFakePunchForce() : Int{
    return Random.nextInt(1, 200)
    }

    fun returnFakePunchAcceleration() : Int{
        return Random.nextInt(1, 300)
    }
}

/*
 * Counts punches: each sumPunches call adds one to the overall total and, for types 1 to 6, one to
 * that type's counter, which the getters read back. Any other type value still raises the total,
 * so the six type counts can add up to less than it.
 */
package com.example.punchdetection

class PunchCounter {

    private var totalPunches: Int = 0;

    private var totalPunchesTypeOne: Int = 0;

    private var totalPunchesTypeTwo: Int = 0;
    private var totalPunchesTypeThree: Int = 0;

    private var totalPunchesTypeFour: Int = 0;
    private var totalPunchesTypeFive: Int = 0;

    private var totalPunchesTypeSix: Int = 0;

    fun getTotalPunches(): Int {
        return totalPunches
    }

    fun getTotalPunchesTypeOne(): Int {
        return totalPunchesTypeOne
    }

    fun getTotalPunchesTypeTwo(): Int {
        return totalPunchesTypeTwo
    }

    fun getTotalPunchesTypeThree(): Int {
        return totalPunchesTypeThree
    }

    fun getTotalPunchesTypeFour(): Int {
        return totalPunchesTypeFour
    }

    fun getTotalPunchesTypeFive(): Int {
        return totalPunchesTypeFive
    }

    fun getTotalPunchesTypeSix(): Int {
        return totalPunchesTypeSix
    }

    /**
     * Returns the same field as getTotalPunches.
     */
    fun getNumberOfPunches(): Int{
        return totalPunches
    }

    fun sumPunches(punch: Int){
        totalPunches++

        when(punch) {
            1 -> totalPunchesTypeOne++
            2 -> totalPunchesTypeTwo++
            3 -> totalPunchesTypeThree++
            4 -> totalPunchesTypeFour++
            5 -> totalPunchesTypeFive++
            6 -> totalPunchesTypeSix++
        }
    }
}

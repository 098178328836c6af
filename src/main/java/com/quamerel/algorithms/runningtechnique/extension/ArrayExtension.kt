/*
 * Computes an IntArray's median after sorting the receiver in place, e.g. [3,1,4,2] becomes
 * [1,2,3,4] and gives (2+3)/2 = 2.5.
 */
package com.quamerel.algorithms.runningtechnique.extension

fun IntArray.median(): Double {
    this.sort()
    return if (this.size % 2 == 0)
        ((this[this.size / 2] + this[this.size / 2 - 1]).toDouble() / 2)
    else
        this[this.size / 2].toDouble()
}

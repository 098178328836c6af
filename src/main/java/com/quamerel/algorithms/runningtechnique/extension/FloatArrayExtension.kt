/*
 * Float versions of the element-wise helpers; multiplicationArray truncates to the shorter array
 * through zip, and the Int operand of multiplication and sum is promoted to Float.
 */
package com.quamerel.algorithms.runningtechnique.extension

fun FloatArray.multiplicationArray(array2:FloatArray):FloatArray{
    return this.zip(array2).map { (a,b) -> a * b }.toFloatArray()
}
fun FloatArray.multiplication(value:Int):FloatArray{
    return this.map { it * value }.toFloatArray()
}
fun FloatArray.sum(value:Int):FloatArray{
    return  this.map { it + value }.toFloatArray()
}

/*
 * Stateless helpers, called through the companion object, that each build a new Vector3D by
 * applying one operation per component.
 */
package com.quamerel.sensors.movesense.models

class Vector3DOperations {

    companion object {
        fun sumTwoVectors(lhs: Vector3D, rhs: Vector3D): Vector3D = Vector3D(
                lhs.x + rhs.x, lhs.y + rhs.y,lhs.z + rhs.z)
        /**
         * The Double is added to all three components, e.g. (1, 2, 3) and 0.5 give (1.5, 2.5,
         * 3.5).
         */
        fun sumOneVectorWithDouble(lhs: Vector3D, doubleValue: Double) : Vector3D = Vector3D(
                lhs.x + doubleValue, lhs.y + doubleValue, lhs.z + doubleValue)
        fun substractTwoVectors(lhs: Vector3D, rhs: Vector3D): Vector3D = Vector3D(
                lhs.x - rhs.x, lhs.y - rhs.y, lhs.z - rhs.z)
        fun subsctractOneVectorWithDouble(lhs: Vector3D, doubleValue: Double): Vector3D = Vector3D(
                lhs.x - doubleValue,  lhs.y - doubleValue,  lhs.z - doubleValue)
        /**
         * Takes a Double first and scales rhs by it, e.g. 2.0 and (1, 2, 3) give (2, 4, 6).
         */
        fun multiplyTwoVectors(lhs: Double, rhs: Vector3D): Vector3D = Vector3D(
                lhs * rhs.x, lhs * rhs.y, lhs * rhs.z)
        fun multiplyOneVectorWithDouble(lhs: Vector3D, doubleValue: Double): Vector3D = Vector3D(
                lhs.x * doubleValue, lhs.y  * doubleValue,lhs.z * doubleValue)
    }
}

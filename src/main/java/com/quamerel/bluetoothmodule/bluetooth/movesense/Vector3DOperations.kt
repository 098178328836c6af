/*
 * Provides component-wise arithmetic on Vector3D values through companion functions, so callers
 * need no instance. Each function reads its arguments and returns a new Vector3D.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import com.quamerel.sensors.movesense.models.Vector3D

class Vector3DOperations {

    companion object{
        /**
         * Adds axis by axis, e.g. (1,2,3) plus (4,5,6) gives (5,7,9).
         */
        fun sumTwoVectors (lhs: Vector3D, rhs: Vector3D): Vector3D {
            return Vector3D(
                xAxis = lhs.x + rhs.x,
                yAxis = lhs.y + rhs.y,
                zAxis = lhs.z + rhs.z,
            )
        }

        /**
         * Adds the same scalar to all three axes, e.g. (1,2,3) with 0.5 gives (1.5,2.5,3.5).
         */
        fun sumOneVectorWithDouble (lhs:Vector3D, doubleValue: Double):Vector3D{
            return Vector3D(
                xAxis = lhs.x + doubleValue,
                yAxis = lhs.y + doubleValue,
                zAxis = lhs.z + doubleValue
            )
        }

        /**
         * Subtracts rhs from lhs per axis, so order matters: (4,5,6) minus (1,2,3) gives (3,3,3).
         */
        fun substractTwoVectors (lhs: Vector3D, rhs: Vector3D): Vector3D {
            return Vector3D(
                xAxis = lhs.x - rhs.x,
                yAxis = lhs.y - rhs.y,
                zAxis = lhs.z - rhs.z,
            )
        }

        /**
         * Shifts every axis down by the same scalar.
         */
        fun subsctractOneVectorWithDouble (lhs:Vector3D, doubleValue: Double):Vector3D{
            return Vector3D(
                xAxis = lhs.x - doubleValue,
                yAxis = lhs.y - doubleValue,
                zAxis = lhs.z - doubleValue
            )
        }

        /**
         * Scales each component of rhs by the scalar lhs, e.g. 2 and (1,2,3) give (2,4,6); it is
         * not an element-wise product of two vectors.
         */
        fun multiplyTwoVectors (lhs: Double, rhs:Vector3D):Vector3D{
            return Vector3D(
                xAxis = lhs * rhs.x,
                yAxis = lhs * rhs.y,
                zAxis = lhs * rhs.z
            )
        }

        /**
         * Gives the same result as multiplyTwoVectors, with the scalar passed second.
         */
        fun multiplyOneVectorWithDouble (lhs:Vector3D, doubleValue: Double):Vector3D{
            return Vector3D(
                xAxis = lhs.x * doubleValue,
                yAxis = lhs.y * doubleValue,
                zAxis = lhs.z * doubleValue
            )
        }
    }

}

/*
 * Turns batches of accelerometer vectors from two hand sensors and the bag into punch reports.
 * Each batch is time-stamped per sample and pushed into one buffer per source. A hand batch must
 * then pass three gates: that hand's buffer is full, hasBeaconMoved finds a new peak in the shared
 * bag buffer, and more than timestampDelta has passed since that hand's last report. When all
 * three pass and a peak window is found, PunchInference scores it, the best class becomes a punch
 * number, and PunchCallback receives it with force and g-force. hasBeaconMoved stays false until
 * addBagData has filled the bag buffer.
 */
package com.example.punchdetection.tensorflow

import com.example.punchdetection.PunchFakeGenerator
import com.example.punchdetection.datastructures.SensorDataAccelerationStruct
import com.quamerel.sensors.movesense.AccelerationPair
import com.quamerel.sensors.movesense.MoveSenseDataAcceleration
import com.quamerel.sensors.movesense.SampleType
import com.quamerel.sensors.movesense.models.Vector3D

import kotlin.math.pow
import kotlin.math.sqrt

import timber.log.Timber

class PunchDetection(
    val callback: PunchCallback,
    private val punchInference: PunchInference
) {
    var punches = 0
    private var timestamp: Long = 0
    private var newtons = 0
    private var gForce = 0.0

    private val punchFakeGenerator = PunchFakeGenerator()
    ///////////////////////////////////////////////////////////////////
    // Acceleration samples of the bag, the left hand and the right hand - Empty by default
    private val bagAccSamplesQueue = SensorDataAccelerationStruct<SampleType>()
    private val leftPunchAccelerationValues = SensorDataAccelerationStruct<SampleType>()
    private val rightPunchAccelerationValues = SensorDataAccelerationStruct<SampleType>()
    ///////////////////////////////////////////////////////////////////

    init {
        // mockSensorsPunch has an empty body, so constructing this class schedules no fake
        // punches.
        mockSensorsPunch(callback, punchFakeGenerator)
    }

    fun processRightAcceleration(sensorInfo : MoveSenseDataAcceleration, userWeight: Int) {
        // To give a a meaning to the sample type we need to include time into each acceleration data
        timestamp = sensorInfo.timestamp
        // Sample i gets timestamp + i*1000/52 using integer division, so i = 1 adds 19 and i = 3
        // adds 57 (3000/52).
        sensorInfo.acceleration.forEachIndexed { i, xyz ->
            rightPunchAccelerationValues.push(SampleType(timestamp + i * 1000 / sampleRate.toLong(), xyz))
        }
        // This is true only when more than timestampDelta (400) has passed since lastTimestamp,
        // which is set when this hand last reported. A second punch on this hand within 400 of the
        // last one is therefore not reported.
        val thresholdLastPunch = (timestamp - rightPunchAccelerationValues.lastTimestamp) > timestampDelta
        if (rightPunchAccelerationValues.isFull() &&
            hasBeaconMoved(bagAccSamplesQueue) && thresholdLastPunch) {
            // The result is null when the peak is too early, too late or below minPunchAcc. In
            // that case nothing is reported and only the linear-acceleration update at the end
            // runs.
            val punchSamples = selectDataForMachineLearning(rightPunchAccelerationValues)
            if (punchSamples != null) {
                // samplesToProcess is the same buffer, not a copy, so setting lastTimestamp and
                // calling removeLastSamples change rightPunchAccelerationValues itself.
                val samplesToProcess = rightPunchAccelerationValues
                samplesToProcess.apply {
                    // The mean is read before addAccelerationSamples runs at the end, so it does
                    // not yet include this batch.
                    val meanLinearAcceleration = linearAcceleration.mean()
                    processRightPunch(punchSamples, getForce(meanLinearAcceleration, userWeight), gForce(meanLinearAcceleration))
                    lastTimestamp = timestamp
                    removeLastSamples(tailSamples)
                }
            }
        }
        // This runs on every batch, punch or not, and feeds each raw vector into the buffer's
        // linearAcceleration. A null list is skipped.
        addAccelerationSamples(rightPunchAccelerationValues, sensorInfo.acceleration)
    }

    fun processLeftAcceleration(sensorInfo : MoveSenseDataAcceleration, userWeight: Int) {
        // To give a a meaning to the sample type we need to include time into each acceleration data
        timestamp = sensorInfo.timestamp
        sensorInfo.acceleration.forEachIndexed { i, xyz ->
            leftPunchAccelerationValues.push(SampleType(timestamp + i * 1000 / sampleRate.toLong(), xyz))
        }
        val thresholdLastPunch = (timestamp - leftPunchAccelerationValues.lastTimestamp) > timestampDelta
        Timber.d("#FLOW accSamples.full ${leftPunchAccelerationValues.isFull()}")
        // Besides logging, this line runs hasBeaconMoved, which can set the bag buffer's
        // punchTimestamp before the check below runs it again on that changed state.
        Timber.d("#FLOW hasBeaconMoved(bagAccSamplesQueue) ${hasBeaconMoved(bagAccSamplesQueue)}")
        Timber.d("#FLOW thresholdTimeStamp $thresholdLastPunch")
        if (leftPunchAccelerationValues.isFull() &&
            hasBeaconMoved(bagAccSamplesQueue) && thresholdLastPunch) {
            val punchSamples = selectDataForMachineLearning(leftPunchAccelerationValues)
            if (punchSamples != null) {
                val samplesToProcess = leftPunchAccelerationValues
                samplesToProcess.apply {
                    val meanLinearAcceleration = linearAcceleration.mean()
                    processLeftPunch(punchSamples, getForce(meanLinearAcceleration, userWeight), gForce(meanLinearAcceleration))
                    lastTimestamp = timestamp
                    removeLastSamples(tailSamples)
                }
            }
        }
        addAccelerationSamples(leftPunchAccelerationValues, sensorInfo.acceleration)
    }

    /**
     * The window runs from the peak index minus 21 through the peak index plus 4, which is 26
     * samples. Example: with 30 items and the peak at 25, available is 29 < 30 and firstSample is
     * 4, so items 4..29 are copied. A peak at 26 fails available.
     */
    private fun selectDataForMachineLearning(accelerationValues: SensorDataAccelerationStruct<SampleType>): ArrayList<SampleType>? {
        val accelerationPair = getMaxMagnitude(accelerationValues)
        var maxValue  = accelerationPair.indexWithMaxAcceleration
        val maxAccelerationValue = accelerationPair.maxAcceleration
        var finalAccData: ArrayList<SampleType>? = null
        val available = maxValue + tailSamples < accelerationValues.items.size
        // The selected window ends tailSamples after the peak and holds numberOfSamples samples
        val firstSample = maxValue - (numberOfSamples - tailSamples - 1)
        // Because firstSample must not be negative, the peak index has to be at least 21.
        if (available && firstSample >= 0 && maxAccelerationValue > minPunchAcc) {
            val punchSamples = ArrayList<SampleType>()
            (firstSample.. (maxValue + tailSamples)).forEach {
                punchSamples.add(accelerationValues.items[it])
            }
            finalAccData = punchSamples
        }
        return finalAccData
    }

    /**
     * Finds the largest sample magnitude and its index. On ties the loop keeps overwriting, so the
     * last index holding the maximum wins. An empty buffer gives 0.0 at index 0, which then fails
     * the minPunchAcc check.
     */
    private fun getMaxMagnitude(accelerationValues: SensorDataAccelerationStruct<SampleType>): AccelerationPair {
        var maxAcceleration = 0.0
        var indexMaxAcceleration = 0
        var listMagnitudes = accelerationValues.items.map { it.value.magnitude() }
        if(listMagnitudes.isEmpty()) {
            return AccelerationPair(0.0, 0)
        }
        listMagnitudes.maxOrNull()?.also {
            maxAcceleration = it
        }
        listMagnitudes.forEachIndexed { index, maxValue ->
            if(maxValue == listMagnitudes.maxOrNull()) {
                indexMaxAcceleration = index
            }
        }
        return AccelerationPair(maxAcceleration, indexMaxAcceleration)
    }

    private fun processRightPunch(accelerationSamples: ArrayList<SampleType>, force : Double, gForce: Double) {
        // The window always has 26 entries, so every slot is filled in sample order.
        val lx = FloatArray(numberOfSamples)
        val ly = FloatArray(numberOfSamples)
        val lz = FloatArray(numberOfSamples)
        Timber.d("accelerationSamples.size${accelerationSamples.size}")

        accelerationSamples.forEachIndexed { i, sampled ->
            lx[i] = sampled.value.x.toFloat()
            ly[i] = sampled.value.y.toFloat()
            lz[i] = sampled.value.z.toFloat()
        }
        val probabilityArray = punchInference.predictRightPunch(lx, ly, lz)
        // The callback's first argument is the punch number from getRightPrediction (2, 4, 6 or
        // 0), not a raw probability.
        val probability = getRightPrediction(probabilityArray)
        callback.rightPunchDetected(probability, force, gForce)
    }

    private fun processLeftPunch(accelerationSamples: ArrayList<SampleType>, force : Double, gForce: Double) {
        val lx = FloatArray(numberOfSamples)
        val ly = FloatArray(numberOfSamples)
        val lz = FloatArray(numberOfSamples)
        Timber.d("accelerationSamples.size${accelerationSamples.size}")
        accelerationSamples.forEachIndexed { i, sampled ->
            lx[i] = sampled.value.x.toFloat()
            ly[i] = sampled.value.y.toFloat()
            lz[i] = sampled.value.z.toFloat()
        }
        val probabilityArray = punchInference.predictLeftPunch(lx, ly, lz)
        val probability = getLeftPrediction(probabilityArray)
        Timber.d("#tensorFLow probability $probability")
        callback.leftPunchDetected(probability, force, gForce)
    }

    /**
     * Index 0, 1 and 2 map to punch numbers 1, 3 and 5; any other index gives punchNoDetected. An
     * empty score list yields index 0 and so punch type one.
     */
    private fun getLeftPrediction(probabilityArray: ArrayList<Float>) = when(maxProbabilityIndexValue(probabilityArray)) {
            0 -> punchTypeOne
            1 -> punchTypeThree
            2 -> punchTypeFive
            else -> punchNoDetected
        }

    private fun getRightPrediction(probabilityArray: ArrayList<Float>) = when(maxProbabilityIndexValue(probabilityArray)) {
            0 -> punchTypeTwo
            1 -> punchTypeFour
            2 -> punchTypeSix
            else -> punchNoDetected
    }

    /**
     * This only stores bag samples, spaced in time like the hand samples. The hand paths read this
     * buffer through hasBeaconMoved.
     */
    fun addBagData(bagSensorData: MoveSenseDataAcceleration) {
        val timestamp = bagSensorData.timestamp
        bagSensorData.acceleration.forEachIndexed { i, xyz ->
            bagAccSamplesQueue.push(SampleType(timestamp + i * 1000 / sampleRate.toLong(), xyz))
        }
    }

    private fun addAccelerationSamples(sensorData: SensorDataAccelerationStruct<SampleType>, segmentedData: List<Vector3D>?) {
        segmentedData?.forEach { acceleration ->
            sensorData.linearAcceleration.update(acceleration)
        }
    }

    /**
     * Returns the first index holding the maximum score, so [0.2, 0.7, 0.7] gives 1. Unlike in
     * getMaxMagnitude, ties go to the earliest index.
     */
    private fun maxProbabilityIndexValue(probabilityArray: ArrayList<Float>): Int {
        if(probabilityArray.isEmpty()) {
            return 0 // No probabilities to compare
        }
        for (index in 0 until probabilityArray.size) {
            if(probabilityArray.maxOrNull() == probabilityArray[index]) {
                return index
            }
        }
        return 0
    }

    /**
     * A bag sample counts only when its magnitude exceeds accelBeaconLambda, 12.0. For example,
     * (3, 4, 12) has magnitude 13 and counts.
     */
    private fun isBeaconValidSample(accData: SampleType): Boolean {
        return magnitude(accData) > accelBeaconLambda
    }
    private fun magnitude(data: SampleType) = sqrt(data.value.x.pow(2) + data.value.y.pow(2) + data.value.z.pow(2))

    /**
     * Scans a full bag buffer for the highest valid sample and its time. A stored punchTimestamp
     * is cleared, together with maxAcceleration, once the new peak lies more than
     * timestampBagLambda (400) after it. With no stored maximum, any valid peak is recorded and
     * the method returns true; with one, only a higher peak does. Every other case, including a
     * buffer that is not full, returns false.
     */
    private fun hasBeaconMoved(bagSensorData: SensorDataAccelerationStruct<SampleType>): Boolean {
        val timestamp = bagSensorData.punchTimestamp
        if (bagSensorData.isFull()) {
            var maxAcceleration = 0.0
            var maxTimestamp = 0L
            bagSensorData.items.forEach { sample ->
                if (isBeaconValidSample(sample)) {
                    magnitude(sample).also { sampleAcceleration ->
                        if ( maxAcceleration < sampleAcceleration ) {
                            maxAcceleration = sampleAcceleration
                            maxTimestamp = sample.time
                        }
                    }
                }
            }
            // Forget the previous hit once the new peak is far enough from it
            if (timestamp != null) {
                if (maxTimestamp - timestamp > timestampBagLambda) {
                    bagSensorData.maxAcceleration = null
                    bagSensorData.punchTimestamp = null
                }
            }
            if (bagSensorData.maxAcceleration == null) {
                // maxTimestamp stays 0 when no sample passed the threshold.
                if (maxTimestamp > 0) {
                    bagSensorData.punchTimestamp = maxTimestamp
                    return true
                }
            } else {
                bagSensorData.maxAcceleration?.also {
                    if (maxAcceleration > it) {
                        bagSensorData.punchTimestamp = maxTimestamp
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A mean acceleration of 19.62 gives 2.0.
     */
    private fun gForce(force : Double) = force / gravity

    /**
     * Scales acceleration by 5% of the user's weight: 20.0 with weight 70 gives 20.0 * 3.5 = 70.0.
     */
    private fun getForce(acceleration : Double, userWeight : Int) = acceleration * (userWeight * 0.05)

    companion object {
        const val punchTypeOne = 1
        const val punchTypeTwo = 2
        const val punchTypeThree = 3
        const val punchTypeFour = 4
        const val punchTypeFive = 5
        const val punchTypeSix = 6
        const val punchNoDetected = 0
        const val noProbabilityFound = 0
        const val accelBeaconLambda = 12.0
        const val timestampDelta = 400
        const val timestampBagLambda = 400
        // This is the window length: 21 samples before the peak, the peak itself and tailSamples
        // after it.
        const val numberOfSamples = 26
        const val gravity = 9.81
        const val mlModelSamples = 26
        const val sampleRate = 52
        const val tailSamples = 4
        const val minPunchAcc = 40.0
    }
}

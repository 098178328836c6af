package com.example.punchdetection.tensorflow

import android.content.res.AssetManager
import android.util.Log
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.Interpreter

/**
 * Holds one interpreter per hand; both models take the same 26-sample x/y/z input and return three
 * floats.
 */
class PunchInference(private val assets: AssetManager) {

    /**
     * 26 samples times 3 axes times 4 bytes per float gives 312.
     */
    val TWENTY_SIX_FLOATS_MEMORY_SPACE_IN_BYTES = 312
    val NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS = 26
    val LEFT_MODEL_IA = "left_model.tflite"
    val RIGHT_MODEL_IA = "right_model.tflite"

    private val iaModelRightPunchDetection: ByteBuffer
    private val iaModelLeftPunchDetection: ByteBuffer

    private val rightIAModelInterpreter: Interpreter

    private val leftIAModelInterpreter: Interpreter

    init {
        // Both interpreters share the same default options
        val options = Interpreter.Options()
        // An IOException while loading either model escapes init, so construction fails.
        iaModelRightPunchDetection = loadModelFile(RIGHT_MODEL_IA)
        iaModelLeftPunchDetection = loadModelFile(LEFT_MODEL_IA)
        rightIAModelInterpreter = Interpreter(
            iaModelRightPunchDetection,
            options
        )
        leftIAModelInterpreter = Interpreter(
            iaModelLeftPunchDetection,
            options
        )
    }

    /**
     * Allocates a byte buffer of 78 floats (312 bytes) to represent features of 26 acceleration samples
     * of x, y, z coordinates as inputs (floats)
     *
     * @param x accelerations on the x axis
     * @param y accelerations on the y axis
     * @param z accelerations on the z axis
     * @return ByteBuffer of 26 accelerations for x, y, z coordinates
     */
    fun arrayAccelerationModelInArrayOfAxisToByteBuffer(x: FloatArray, y: FloatArray, z: FloatArray): ByteBuffer {
        // TensorFlow Lite reads input from a direct buffer sized exactly to the input tensor.
        val buffer: ByteBuffer = ByteBuffer.allocateDirect(TWENTY_SIX_FLOATS_MEMORY_SPACE_IN_BYTES)
        // TensorFlow Lite reads floats in native byte order; another order would scramble every
        // value.
        buffer.order(ByteOrder.nativeOrder())
        // Samples are interleaved as x0,y0,z0,x1,... Each array needs at least 26 values or
        // indexing throws; values past 26 are not written.
        for (i in 0 until NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS){
            buffer.putFloat(x[i])
            buffer.putFloat(y[i])
            buffer.putFloat(z[i])
        }

        // Wrong sizes are only logged; the buffer is still returned.
        if(x.size != NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS
            || y.size != NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS
            || z.size != NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS)
        {

            Log.d(
                "TensorFlow",
                "The number of elements must be ${NUM_X_Y_Z_PROCESSED_IN_SECOND_BY_SENSORS} not" +
                        "x: ${x.size}" +
                        "y: ${y.size}" +
                        "z${z.size}"
            )
        }
        return buffer
    }


    // Returns the floats of the model output
    fun processInputWithTensorFlowIAModel(inputModel: Buffer, interpreter: Interpreter): ArrayList<Float> {
        // The outputModel is 2D array for this model with 1x3 numbers.
        // We will need to interpret the data.
        var floatList = ArrayList<Float>()
        // Must match the model's 1x3 output tensor, or run throws.
        val outputModel = Array(1) { FloatArray(3) }

        // Run the interpreter with both input and output
        interpreter.run(inputModel, outputModel)

        // Print the inference result
        val output = outputModel.size
        var string = "["

        // Flattens row by row, so the list holds three floats.
        for (i in 0 until output) {

            for (j in (0 until outputModel[i].size)) {
                string = string + " ${outputModel[i][j]}"
                floatList.add(outputModel[i][j])
            }

        }
        string = "$string]"
        Log.d(
            "TensorFlow",
            "$string"
        )

        return floatList
    }

    //Return a mapped byte buffer
    @Throws(IOException::class)
    fun loadModelFile(fileName: String): MappedByteBuffer {
        // openFd works only for assets stored uncompressed in the package.
        val fileDescriptor = assets.openFd(fileName)
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)

        try {
            val fileChanel = inputStream.channel
            // The asset sits inside the package file, so only the span from its start offset for its
            // declared length is mapped.
            val statOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength

            return fileChanel.map(FileChannel.MapMode.READ_ONLY, statOffset, declaredLength)
        } finally {
            inputStream.close()
            fileDescriptor.close()
        }
    }

    fun predictLeftPunch(x: FloatArray,
                        y: FloatArray,
                        z: FloatArray): ArrayList<Float> {

        val mappedByteBuffer: Buffer = arrayAccelerationModelInArrayOfAxisToByteBuffer(x,
            y,
            z)

        return processInputWithTensorFlowIAModel(mappedByteBuffer, leftIAModelInterpreter)
    }

    fun predictRightPunch(x: FloatArray,
                          y: FloatArray,
                          z: FloatArray): ArrayList<Float> {

        val mappedByteBuffer: Buffer = arrayAccelerationModelInArrayOfAxisToByteBuffer(x,
            y,
            z)

        return processInputWithTensorFlowIAModel(mappedByteBuffer, rightIAModelInterpreter)
    }
}

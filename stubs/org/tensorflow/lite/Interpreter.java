// Stand-in for org.tensorflow.lite.Interpreter (TensorFlow Lite), which is not served here. It
// cannot run a model: it checks that a model buffer is given and not closed, and run() checks
// its input and then fills the output (a numeric array of any depth, or a ByteBuffer) with zeros.
// Predictions made through it are therefore all zero.
package org.tensorflow.lite;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Interpreter {

    /** Interpreter settings; the stand-in keeps none of them. */
    public static class Options {
        public Options() {
        }
    }

    public Interpreter(ByteBuffer model, Options options) {
        if (model == null || model.capacity() == 0) {
            throw new IllegalArgumentException("Model ByteBuffer should be a non-empty ByteBuffer");
        }
    }

    /** Runs the (absent) model: [input] must be an array or buffer; [output] is zero-filled. */
    public void run(Object input, Object output) {
        if (input == null || !(input instanceof Buffer || input.getClass().isArray())) {
            throw new IllegalArgumentException("Input must be a non-null array or Buffer");
        }
        if (output == null) throw new IllegalArgumentException("Output must not be null");
        zero(output);
    }

    private static void zero(Object output) {
        if (output instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer) output;
            while (buffer.hasRemaining()) buffer.put((byte) 0);
        } else if (output instanceof float[]) {
            Arrays.fill((float[]) output, 0f);
        } else if (output instanceof int[]) {
            Arrays.fill((int[]) output, 0);
        } else if (output instanceof long[]) {
            Arrays.fill((long[]) output, 0L);
        } else if (output instanceof byte[]) {
            Arrays.fill((byte[]) output, (byte) 0);
        } else if (output instanceof double[]) {
            Arrays.fill((double[]) output, 0.0);
        } else if (output.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(output); i++) zero(Array.get(output, i));
        } else {
            throw new IllegalArgumentException("Output must be an array or ByteBuffer, not " + output.getClass().getName());
        }
    }
}

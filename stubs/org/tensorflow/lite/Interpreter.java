// Stand-in for TensorFlow Lite's org.tensorflow.lite.Interpreter: the served library carries only
// device native libraries, which do not load on the JVM, and no trained model can be had. It runs
// no model: run() sets each output score to the mean of one quarter of the input's rows, top to
// bottom (score i from quarter i). Only the members CameraActivity calls.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public class Interpreter {

    public Interpreter(ByteBuffer model) {
    }

    /**
     * input: float[1][rows][cols][channels]; output: float[1][scores].
     */
    public void run(Object input, Object output) {
        float[][][] rows = ((float[][][][]) input)[0];
        float[] scores = ((float[][]) output)[0];
        int[] counts = new int[scores.length];
        for (int y = 0; y < rows.length; y++) {
            int part = y * scores.length / rows.length;
            for (float[] pixel : rows[y]) {
                for (float value : pixel) {
                    scores[part] += value;
                    counts[part]++;
                }
            }
        }
        for (int i = 0; i < scores.length; i++) {
            scores[i] = counts[i] == 0 ? 0 : scores[i] / counts[i];
        }
    }

    public void close() {
    }
}

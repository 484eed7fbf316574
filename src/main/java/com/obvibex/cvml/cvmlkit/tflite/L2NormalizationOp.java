/*
 * Scales a float tensor to unit Euclidean length and returns the result in a new FLOAT32 buffer of
 * the same shape.
 */
package com.obvibex.cvml.cvmlkit.tflite;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class L2NormalizationOp implements TensorOperator {

    @Override
    public TensorBuffer apply(TensorBuffer input) {
        int [] shape = input.getShape();
        float[] inputArr = input.getFloatArray();
        double sumSqr = 0.0;
        for (int i=0; i < inputArr.length; i++) {
            // Squares are summed in double. Example: [3, 4] gives sumSqr 25, a norm of 5, and the
            // output [0.6, 0.8]. An all-zero input gives a norm of 0 and every element becomes
            // NaN.
            sumSqr += (double) inputArr[i] * inputArr[i];
        }
        double l2Norm = Math.sqrt(sumSqr);
        for (int i=0; i < inputArr.length; i++) {
            inputArr[i] /= l2Norm;
        }

        TensorBuffer outTensor;
        // A dynamic input yields a dynamic output; loadArray sets the shape in both cases.
        if (input.isDynamic()) {
            outTensor = TensorBuffer.createDynamic(DataType.FLOAT32);
        } else {
            outTensor = TensorBuffer.createFixedSize(shape, DataType.FLOAT32);
        }
        outTensor.loadArray(inputArr, shape);

        return outTensor;
    }

}

/*
 * Returns the same buffer unchanged, for use where no post-processing is wanted.
 */
package com.obvibex.cvml.cvmlkit.tflite;

import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class IdentityOp implements TensorOperator {

    @Override
    public TensorBuffer apply(TensorBuffer input) {
        return input;
    }
}

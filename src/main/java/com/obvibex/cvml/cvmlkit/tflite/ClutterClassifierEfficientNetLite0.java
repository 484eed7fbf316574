/*
 * Binds the base classifier to a bundled model file. It scales input pixels as (value - 0) / 255,
 * so 255 becomes 1.0 and 128 about 0.502, and leaves the feature vector unchanged through
 * IdentityOp. Its constants are static, which matters because the superclass constructor calls
 * these methods.
 */
package com.obvibex.cvml.cvmlkit.tflite;

import android.content.Context;

import java.io.IOException;

import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.common.ops.NormalizeOp;

public class ClutterClassifierEfficientNetLite0 extends ClutterClassifier {

    /** The model normalization parameters. */
    private static final float IMAGE_MEAN = 0.0f;
    private static final float IMAGE_STD = 255.0f;

    public ClutterClassifierEfficientNetLite0(Context context, Device device, int numThreads) throws IOException {
        super(context, device, numThreads);
    }

    @Override
    public String getModelPath() {
        return "efficientnet-lite0-clutter-classifier.tflite";
    }

    @Override
    public TensorOperator getPreprocessNormalizeOp() {
        return new NormalizeOp(IMAGE_MEAN, IMAGE_STD);
    }

    @Override
    public TensorOperator getPostprocessNormalizeOp() {
        return new IdentityOp();
    }
}

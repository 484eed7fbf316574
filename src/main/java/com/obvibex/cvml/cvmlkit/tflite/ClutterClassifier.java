/*
 * Runs a TensorFlow Lite image model on a bitmap and returns a feature vector plus one clutter
 * probability. The constructor loads the model named by the subclass's getModelPath, chooses an
 * execution delegate from Device, and sizes the input image and both output buffers from the
 * model's tensor shapes. Because the constructor calls the abstract methods before subclass fields
 * are initialised, those methods may use only static constants. run sends the bitmap through
 * loadImage (crop, resize, rotate, normalise), fills the reused output buffers, and copies the
 * results into a new Outputs. The buffers are shared instance state, so calls on one instance must
 * not overlap, and close must come last.
 */
package com.obvibex.cvml.cvmlkit.tflite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.CompatibilityList;
import org.tensorflow.lite.gpu.GpuDelegate;
import org.tensorflow.lite.nnapi.NnApiDelegate;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.TensorOperator;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp;
import org.tensorflow.lite.support.image.ops.Rot90Op;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public abstract class ClutterClassifier {

    public static final String TAG = "ClutterClassifier";

    /**
     * Public, and set to null by close, so run must not be called after close.
     */
    public Interpreter tflite;
    private GpuDelegate gpuDelegate = null;
    private NnApiDelegate nnApiDelegate = null;
    /**
     * Not final because run replaces it with the processed image that loadImage returns; the next
     * call loads the new bitmap into that object.
     */
    private TensorImage inputImageBuffer;

    /**
     * Read once in the constructor from the input tensor shape: width from index 2 and height from
     * index 1.
     */
    private final int imageSizeX;
    private final int imageSizeY;

    private final TensorBuffer outputFeatureVectorBuffer;
    private final TensorBuffer outputClutterPredictionBuffer;
    private final TensorProcessor featureVectorProcessor;

    /**
     * Looked up by the output tensor names "Identity" (clutter prediction) and "Identity_1"
     * (feature vector), so they follow the model's output order rather than a fixed position.
     */
    public int clutterPredTensorIndex;
    public int featureVectorTensorIndex;

    abstract public String getModelPath();
    abstract public TensorOperator getPreprocessNormalizeOp();
    abstract public TensorOperator getPostprocessNormalizeOp();

    /**
     * An inner, non-static class, so each Outputs holds a reference to the classifier that created
     * it.
     */
    public class Outputs{
        public float[] featureVector;
        public float clutterProb;
        public Outputs(float[] featureVector, float clutterProb) {
            this.featureVector = featureVector;
            this.clutterProb = clutterProb;
        }
    }

    /**
     * Inference model.
     */
    public enum Model {
        EFFICIENTNET_LITE0
    }

    /**
     * Inference device.
     */
    public enum Device {
        CPU,
        NNAPI,
        GPU
    }

    /**
     * Only EFFICIENTNET_LITE0 maps to a subclass; any other model throws
     * UnsupportedOperationException, and a failed model load surfaces as IOException.
     */
    public static ClutterClassifier create(
            Context context, Model model, Device device, int numThreads) throws IOException {
        ClutterClassifier classifier;
        Log.v(TAG, "Model inference: " + model.toString() + ", device: " + device.toString());
        if (model == Model.EFFICIENTNET_LITE0) {
            classifier = new ClutterClassifierEfficientNetLite0(context, device, numThreads);
        } else {
            throw new UnsupportedOperationException();
        }

        return classifier;
    }

    public ClutterClassifier(Context context, Device device, int numThreads) throws IOException {
        MappedByteBuffer tfliteModel = FileUtil.loadMappedFile(context, getModelPath());
        Interpreter.Options tfliteOptions = new Interpreter.Options();
        // The NNAPI and GPU delegates are stored in fields so that close can release them. A GPU
        // request on an unsupported device silently falls back to CPU with XNNPACK.
        switch (device) {
            case NNAPI:
                nnApiDelegate = new NnApiDelegate();
                tfliteOptions.addDelegate(nnApiDelegate);
                break;
            case GPU:
                CompatibilityList compatList = new CompatibilityList();
                if(compatList.isDelegateSupportedOnThisDevice()) {
                    // if the device has a supported GPU, add the GPU delegate
                    GpuDelegate.Options delegateOptions = compatList.getBestOptionsForThisDevice();
                    gpuDelegate = new GpuDelegate(delegateOptions);
                    tfliteOptions.addDelegate(gpuDelegate);
                    Log.d(TAG, "GPU supported. GPU delegate created and added to options");
                } else {
                    // if the GPU is not supported, fall back to the CPU with XNNPACK
                    tfliteOptions.setUseXNNPACK(true);
                    Log.d(TAG, "GPU not supported. Default to CPU.");
                }
                break;
            case CPU:
                tfliteOptions.setUseXNNPACK(true);
                Log.d(TAG, "CPU execution");
                break;
        }
        // The thread count is set for every device choice, including when a delegate is used.
        tfliteOptions.setNumThreads(numThreads);
        tflite = new Interpreter(tfliteModel, tfliteOptions);
        // For a model input of shape [1, 224, 224, 3], imageSizeY is 224 and imageSizeX is 224.
        int [] inputShape = tflite.getInputTensor(0).shape();
        imageSizeY = inputShape[1];
        imageSizeX = inputShape[2];
        DataType inputDataType = tflite.getInputTensor(0).dataType();

        featureVectorTensorIndex = tflite.getOutputIndex("Identity_1");
        clutterPredTensorIndex = tflite.getOutputIndex("Identity");
        int[] featureVectorShape = tflite.getOutputTensor(featureVectorTensorIndex).shape();
        int[] clutterPredShape = tflite.getOutputTensor(clutterPredTensorIndex).shape();
        DataType featureVectorType = tflite.getOutputTensor(featureVectorTensorIndex).dataType();
        DataType clutterPredType = tflite.getOutputTensor(clutterPredTensorIndex).dataType();

        // The TensorImage is typed by the model's input data type, so a bitmap loaded into it is
        // stored in that type.
        inputImageBuffer = new TensorImage(inputDataType);
        // Both output buffers are allocated once at the exact output shapes and are reused by
        // every call to run.
        outputFeatureVectorBuffer = TensorBuffer.createFixedSize(featureVectorShape, featureVectorType);
        outputClutterPredictionBuffer = TensorBuffer.createFixedSize(clutterPredShape, clutterPredType);
        // Built once here, while the preprocessing chain in loadImage is rebuilt on each call.
        featureVectorProcessor = new TensorProcessor.Builder().add(getPostprocessNormalizeOp()).build();

    }

    /**
     * Example: a 640x480 bitmap with sensorOrientation 90 gives cropSize 480 and numRotation 1.
     * The image is cropped to a 480x480 square, resized to imageSizeY by imageSizeX, turned one
     * quarter-turn, and then normalised. The chain is rebuilt per call because cropSize depends on
     * the bitmap. An orientation that is not a multiple of 90 is truncated, so 45 gives no
     * rotation.
     */
    private TensorImage loadImage(final Bitmap bitmap, int sensorOrientation) {
        inputImageBuffer.load(bitmap);

        int cropSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int numRotation = sensorOrientation / 90;
        ImageProcessor imageProcessor =
                new ImageProcessor.Builder()
                        // Crop largest enclosed square region, as model input aspect ratio 1:1.
                        .add(
                                new ResizeWithCropOrPadOp(cropSize, cropSize))
                        // Resize image to input size required by the model
                        .add(
                                new ResizeOp(imageSizeY, imageSizeX, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
                        // Rotate the image when not in natural orientation. This option is mainly for
                        // Android Camera stream input image memory layout correction.
                        .add(new Rot90Op(numRotation))
                        // normalize
                        .add(getPreprocessNormalizeOp())
                        .build();
        return imageProcessor.process(inputImageBuffer);
    }

    /** Closes the interpreter and model to release resources. */
    public void close() {
        // The interpreter is closed before the delegates it uses. Nulling each field makes a
        // second call to close do nothing.
        if (tflite != null) {
            tflite.close();
            tflite = null;
        }
        if (gpuDelegate != null) {
            gpuDelegate.close();
            gpuDelegate = null;
        }
        if (nnApiDelegate != null) {
            nnApiDelegate.close();
            nnApiDelegate = null;
        }
    }

    /** Runs inference and returns the classification results. */
    public Outputs run(Bitmap bitmap, int sensorOrientation) {
        Trace.beginSection("run");

        Trace.beginSection("loadImage");
        long startTime = SystemClock.uptimeMillis();
        // Replaces the field with the processed image, so its buffer is the one passed to the
        // interpreter below.
        inputImageBuffer = loadImage(bitmap, sensorOrientation);
        long endTime = SystemClock.uptimeMillis();
        Trace.endSection();
        Log.v(TAG, "Time cost to load the image: " + (endTime - startTime));

        Trace.beginSection("runInference");
        startTime = SystemClock.uptimeMillis();
        Object[] inputArray = {inputImageBuffer.getBuffer()};
        Map<Integer, Object> outputMap = new HashMap<>();
        // Rewinding makes the interpreter write from position 0 on every run. The cast to Buffer
        // binds the call to Buffer.rewind rather than the covariant override on ByteBuffer.
        outputMap.put(featureVectorTensorIndex, ((Buffer) outputFeatureVectorBuffer.getBuffer()).rewind());
        outputMap.put(clutterPredTensorIndex, ((Buffer) outputClutterPredictionBuffer.getBuffer()).rewind());
        tflite.runForMultipleInputsOutputs(inputArray, outputMap);
        endTime = SystemClock.uptimeMillis();
        Trace.endSection();

        Log.v(TAG, "Time cost to run model inference: " + (endTime - startTime));
        ((Buffer) inputImageBuffer.getBuffer()).clear();

        // Only the feature vector goes through the post-processing op. The clutter probability is
        // element 0 of its output tensor, and clone gives each Outputs its own array.
        return new Outputs(
                featureVectorProcessor.process(outputFeatureVectorBuffer).getFloatArray().clone(),
                outputClutterPredictionBuffer.getFloatArray().clone()[0]);
    }

    /** Gets the size of the input image that the model expects. */
    public int getImageSizeX() {
        return imageSizeX;
    }

    /** Gets the size of the input image that the model expects. */
    public int getImageSizeY() {
        return imageSizeY;
    }
}

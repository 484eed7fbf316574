/*
 * Converts between byte arrays and float arrays at four bytes per float, in the byte order the
 * caller gives.
 */
package com.obvibex.cvml.cvmlkit.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Serialization {
    public static float[] byteArray2FloatArray(byte[] bytes, ByteOrder byteOrder) {
        FloatBuffer floatBuffer = ByteBuffer.wrap(bytes).order(byteOrder).asFloatBuffer();
        // When the float view has no accessible backing array, the floats are copied out into a
        // new array below.
        if(floatBuffer.hasArray()) {
            float[] floatArr = floatBuffer.array();
            return floatArr;
        }
        else {
            // Trailing bytes beyond a multiple of four are dropped, so 10 bytes give 2 floats.
            float[] floatArr = new float[bytes.length / Float.BYTES];
            floatBuffer.get(floatArr);
            return floatArr;
        }
    }

    public static byte[] floatArray2ByteArray(float[] floatArr, ByteOrder byteOrder) {
        // Example: 3 floats produce a 12-byte array.
        ByteBuffer byteBuffer = ByteBuffer.allocate(Float.BYTES * floatArr.length).order(byteOrder);
        for (float f : floatArr) {
            byteBuffer.putFloat(f);
        }
        return byteBuffer.array();
    }
}

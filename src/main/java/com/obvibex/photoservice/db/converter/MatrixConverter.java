/*
 * Persists an android.graphics.Matrix as a Gson JSON array of its nine values and rebuilds the
 * Matrix from that text; null maps to null both ways.
 */
package com.obvibex.photoservice.db.converter;

import android.graphics.Matrix;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.Gson;

public class MatrixConverter {

    @TypeConverter
    @Nullable
    public static String fromMatrix(@Nullable final Matrix raw) {
        if (raw == null) {
            return null;
        }
        float[] floats = new float[9];
        raw.getValues(floats);
        // The identity matrix, for example, is written as [1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0].
        return new Gson().toJson(floats);
    }

    @TypeConverter
    @Nullable
    public static Matrix toMatrix(@Nullable final String jsonString) {
        if (jsonString == null) {
            return null;
        }
        float[] floats = new Gson().fromJson(jsonString, float[].class);
        final Matrix matrix = new Matrix();
        // setValues reads nine entries, so the stored array must hold at least nine numbers.
        matrix.setValues(floats);
        return matrix;
    }
}

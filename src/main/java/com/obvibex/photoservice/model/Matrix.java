/*
 * Makes android.graphics.Matrix Java-serializable by writing its nine float values as one array
 * and restoring them with setValues on read.
 */
package com.obvibex.photoservice.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Matrix extends android.graphics.Matrix implements Serializable {

    private static final long serialVersionUID = 0L;

    public Matrix() {
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        float[] values = (float[]) stream.readObject();
        setValues(values);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // The array needs exactly nine slots for getValues.
        float[] values = new float[9];
        getValues(values);
        stream.writeObject(values);
    }

    public Matrix(android.graphics.Matrix matrix) {
        super(matrix);
    }
}

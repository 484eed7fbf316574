/*
 * Stand-in for the customised uCrop library (not served by any registry): a Matrix that can be put
 * into an Intent or Bundle as a Serializable (its nine values are written). Written from this
 * app's callers.
 */
package com.yalantis.ucrop.model;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableMatrix extends Matrix implements Serializable {
    private static final long serialVersionUID = 1L;

    public SerializableMatrix() {
    }

    public SerializableMatrix(Matrix src) {
        super(src);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        float[] values = new float[9];
        getValues(values);
        out.writeObject(values);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        setValues((float[]) in.readObject());
    }
}

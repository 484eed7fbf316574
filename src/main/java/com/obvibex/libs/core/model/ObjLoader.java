/*
 * Parses a Wavefront OBJ asset into flat, unindexed vertex arrays for drawing triangles. The
 * constructor reads v, vt and vn lines into lists and collects the first three tokens of each f
 * line. It then expands every "v/vt/vn" token into three position floats, two texture floats and
 * three normal floats. Each face token must carry all three 1-based indices.
 */
package com.obvibex.libs.core.model;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class ObjLoader {

    private final float[] positions;
    private final float[] normals;
    private final float[] textureCoordinates;
    /**
     * Counts face-vertex tokens, three per f line, and sizes every output array.
     */
    private final int numFaces;
    private String path;

    // CREATE OBJECT
    public ObjLoader(Context context, String path) {
        this.path = path;
        Vector<Float> v = new Vector<>();
        Vector<Float> vt = new Vector<>();
        Vector<Float> vn = new Vector<>();
        Vector<String> f = new Vector<>();

        BufferedReader reader = null;
        InputStream inputStream;

        try {
            AssetManager assetManager = context.getAssets();
            // The path is opened relative to the app's assets. On IOException, parsing stops and
            // the arrays are built from whatever was read.
            inputStream = assetManager.open(path);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            while ((str = reader.readLine()) != null) {
                // Tokens are split on single spaces and unknown keywords are skipped. Only the
                // first three vertices of an f line are kept.
                String[] tokens = str.split(" ");
                switch (tokens[0]) {
                    case "v":
                        v.add(Float.valueOf(tokens[1]));
                        v.add(Float.valueOf(tokens[2]));
                        v.add(Float.valueOf(tokens[3]));
                        break;
                    case "vn":
                        vn.add(Float.valueOf(tokens[1]));
                        vn.add(Float.valueOf(tokens[2]));
                        vn.add(Float.valueOf(tokens[3]));
                        break;
                    case "vt":
                        vt.add(Float.valueOf(tokens[1]));
                        vt.add(Float.valueOf(tokens[2]));
                        break;
                    case "f":
                        f.add(tokens[1]);
                        f.add(tokens[2]);
                        f.add(tokens[3]);
                        break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        this.numFaces = f.size();
        this.normals = new float[numFaces * 3];
        this.textureCoordinates = new float[numFaces * 2];
        this.positions = new float[numFaces * 3];

        int vPos = 0;
        int nPos = 0;
        int tPos = 0;

        // compute values
        for (String face : f) {
            String[] components = face.split("/");

            int offset;

            // V
            offset = 3 * (Short.valueOf(components[0]) - 1);
            positions[vPos++] = v.get(offset);
            positions[vPos++] = v.get(offset + 1);
            positions[vPos++] = v.get(offset + 2);

            // VT
            offset = 2 * (Short.valueOf(components[1]) - 1);
            textureCoordinates[tPos++] = vt.get(offset);
            // The V coordinate is flipped: a value of 0.25 is stored as 0.75.
            textureCoordinates[tPos++] = 1.0f - vt.get(offset + 1);

            // VN
            offset = 3 * (Short.valueOf(components[2])) - 3;
            normals[nPos++] = vn.get(offset);
            normals[nPos++] = vn.get(offset + 1);
            normals[nPos++] = vn.get(offset + 2);
        }
    }

    public float[] getNormals() {
        return normals;
    }

    public int getNumFaces() {
        return numFaces;
    }

    public String getPath() {
        return path;
    }

    public float[] getPositions() {
        return positions;
    }

    public float[] getTextureCoordinates() {
        return textureCoordinates;
    }
}

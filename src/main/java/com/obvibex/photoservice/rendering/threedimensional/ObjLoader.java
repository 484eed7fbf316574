/*
 * Reads a Wavefront OBJ asset in a single pass inside the constructor, splitting it into object
 * models at each o line that follows faces. It then loads every referenced material library into a
 * map keyed by name. Vertex, texture and normal values are buffered per object, and face corners
 * are kept as raw strings until createAndAddObjectModel turns them into flat arrays. OBJ indices
 * count across the whole file, so running totals from earlier objects are kept to rebase each
 * object's indices onto its own cleared buffers. Read errors are logged, and whatever was already
 * parsed is kept.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.content.Context;

import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.core.logging.LogPriority;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public final class ObjLoader {
    private final List<ObjectModel> objectModels = new ArrayList<ObjectModel>();
    private final HashMap<String, MtlModel> mtlHashMap = new HashMap<String, MtlModel>();
    private final JavaLogger logger = JavaLoggerKt.loggerFor(this);
    /**
     * These per-object buffers are cleared after each object is built, so they hold only the
     * current object's values: three floats per v or vn line and two per vt line.
     */
    private final Vector<Float> vertices;
    private final Vector<Float> normals;
    private final Vector<Float> textures;
    private final Vector<String> faces;
    private String path;
    /**
     * Counts the entries of each kind in all objects already built; they are subtracted from
     * file-wide face indices to index the buffers.
     */
    private int totalVerticeCount;
    private int totalVTextureCount;
    private int totalVNormalCount;
    /**
     * Counts the entries of each kind read since the last object was built; they are added to the
     * totals when that object is built.
     */
    private int tmpVerticeCount;
    private int tmpVTextureCount;
    private int tmpVNormalCount;

    public ObjLoader(Context context, String folderAndFileName) {
        path = folderAndFileName;
        vertices = new Vector<>();
        normals = new Vector<>();
        textures = new Vector<>();
        faces = new Vector<>();

        totalVerticeCount = 0;
        totalVTextureCount = 0;
        totalVNormalCount = 0;

        tmpVerticeCount = 0;
        tmpVTextureCount = 0;
        tmpVNormalCount = 0;

        List<String> mtllibList = new ArrayList<String>();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path)));

            String line = null;
            String currentMtllibName = null;
            while ((line = reader.readLine()) != null) {
                // The line is split on single spaces, so the keyword must start the line and
                // values must be separated by exactly one space.
                final String[] tokens = line.split(" ");

                switch (tokens[0]) {
                    case "mtllib":
                        mtllibList.add(tokens[1]);
                        break;
                    case "usemtl":
                        currentMtllibName = tokens[1];
                        break;
                    case "v":
                        ++tmpVerticeCount;
                        vertices.add(Float.valueOf(tokens[1]));
                        vertices.add(Float.valueOf(tokens[2]));
                        vertices.add(Float.valueOf(tokens[3]));
                        break;
                    case "vt":
                        ++tmpVTextureCount;
                        textures.add(Float.valueOf(tokens[1]));
                        textures.add(Float.valueOf(tokens[2]));
                        break;
                    case "vn":
                        ++tmpVNormalCount;
                        normals.add(Float.valueOf(tokens[1]));
                        normals.add(Float.valueOf(tokens[2]));
                        normals.add(Float.valueOf(tokens[3]));
                        break;
                    // Only the first three corners of each face line are kept, each as its raw
                    // v/vt/vn string.
                    case "f":
                        faces.add(tokens[1]);
                        faces.add(tokens[2]);
                        faces.add(tokens[3]);
                        break;
                    case "o":
                        // An o line builds the buffered object only if it has faces; otherwise the
                        // buffered values carry over into the next object.
                        if (faces.size() != 0) {
                            createAndAddObjectModel(currentMtllibName);
                            vertices.clear();
                            textures.clear();
                            normals.clear();
                            faces.clear();
                            // a new object starts without a material
                            currentMtllibName = null;
                        }
                        break;
                }
            }
            // Builds the last object at end of file. This runs even when no faces were read, which
            // adds an object with zero faces.
            createAndAddObjectModel(currentMtllibName);

        } catch (IOException e) {
            logger.log(LogPriority.ERROR, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.log(LogPriority.ERROR, e);
                }
            }
        }

        for (String mtllibName : mtllibList) {
            reader = null;
            try {
                // Material files are found relative to the OBJ's folder: obj/PhotoMug.obj with
                // library a.mtl gives obj/a.mtl, and a path with no slash gives the library name
                // alone.
                String mtlPath = path.substring(0, path.lastIndexOf("/") + 1) + mtllibName;
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open(mtlPath)));

                for (MtlModel mtl : MtlReader.read(reader)) {
                    // A later material with the same name replaces an earlier one.
                    mtlHashMap.put(mtl.getName(), mtl);
                }
            } catch (IOException e) {
                logger.log(LogPriority.ERROR, e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        logger.log(LogPriority.ERROR, e);
                    }
                }
            }
        }
    }

    private void createAndAddObjectModel(String currentMtllibName) {
        // This counts face corners, not triangles: two f lines give six corners, so the arrays
        // hold 18 position, 12 texture and 18 normal floats.
        final int numFaces = faces.size();
        float[] normalsArray = new float[numFaces * 3];
        float[] textureCoordinatesArray = new float[numFaces * 2];
        float[] positionsArray = new float[numFaces * 3];

        int nIndex = 0;
        int textureIndex = 0;
        int positionIndex = 0;

        for (String face : faces) {
            String[] parts = face.split("/");

            // Converts the file-wide 1-based index to a float offset in the current buffer. With 8
            // vertices in earlier objects, index 9 gives (9 - 8 - 1) * 3 = 0. Each corner needs
            // all three v/vt/vn parts, and each index is parsed as a short.
            int vertexIndex = (Short.valueOf(parts[0]) - totalVerticeCount - 1) * 3;
            positionsArray[positionIndex++] = vertices.get(vertexIndex);
            positionsArray[positionIndex++] = vertices.get(vertexIndex + 1);
            positionsArray[positionIndex++] = vertices.get(vertexIndex + 2);

            int textIndex = (Short.valueOf(parts[1]) - totalVTextureCount - 1) * 2;
            textureCoordinatesArray[textureIndex++] = textures.get(textIndex);
            // V is stored as 1 - v, which flips the texture vertically.
            textureCoordinatesArray[textureIndex++] = 1 - textures.get(textIndex + 1);

            //normals
            int normalsIndex = (Short.valueOf(parts[2]) - totalVNormalCount - 1) * 3;
            normalsArray[nIndex++] = normals.get(normalsIndex);
            normalsArray[nIndex++] = normals.get(normalsIndex + 1);
            normalsArray[nIndex++] = normals.get(normalsIndex + 2);
        }

        // The totals advance only here, after all of this object's indices have been resolved
        // against the old totals.
        totalVerticeCount += tmpVerticeCount;
        totalVTextureCount += tmpVTextureCount;
        totalVNormalCount += tmpVNormalCount;

        tmpVerticeCount = 0;
        tmpVTextureCount = 0;
        tmpVNormalCount = 0;

        objectModels.add(new ObjectModel(numFaces, normalsArray, textureCoordinatesArray, positionsArray, currentMtllibName));
    }

    /**
     * Returns null for a name that no loaded library defined, including the null material name of
     * an object read before any usemtl line.
     */
    public MtlModel getMtlByName(String name) {
        return mtlHashMap.get(name);
    }

    public List<ObjectModel> getObjectModels() {
        return objectModels;
    }

    public String getPath() {
        return path;
    }
}

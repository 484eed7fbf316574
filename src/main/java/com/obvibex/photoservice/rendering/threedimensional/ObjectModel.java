/*
 * Holds one object's geometry as flat per-corner arrays built by ObjLoader: three floats per
 * corner for positions and normals and two for texture coordinates. It also holds the material
 * name, which may be null.
 */
package com.obvibex.photoservice.rendering.threedimensional;

public class ObjectModel {

    private final float[] normals;
    private final float[] textureCoordinates;
    private final int numFaces;
    private final float[] positions;
    private final String materialName;

    /**
     * As ObjLoader builds it, numFaces counts corners, so each array's length is numFaces times
     * its number of components.
     */
    public ObjectModel(int numFaces, float[] normals, float[] textureCoordinates, float[] positions, String materialName) {
        this.numFaces = numFaces;
        this.normals = normals;
        this.textureCoordinates = textureCoordinates;
        this.positions = positions;
        this.materialName = materialName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public float[] getNormals() {
        return normals;
    }

    public int getNumFaces() {
        return numFaces;
    }

    public float[] getPositions() {
        return positions;
    }

    public float[] getTextureCoordinates() {
        return textureCoordinates;
    }
}

/*
 * Holds one named material that is filled in field by field after construction; only the name is
 * fixed. Unset values fall back to black ambient and specular colours, a white diffuse colour,
 * opacity 1 and zero powers.
 */
package com.obvibex.photoservice.rendering.threedimensional;

/**
 * One material of an .mtl file: ambient, specular and diffuse colours, specular power, diffuse
 * texture map, opacity and shininess.
 */
public class MtlModel {
    private final String name;
    private float[] ka = {0f, 0f, 0f};
    private float[] ks = {0f, 0f, 0f};
    private float[] kd = {1f, 1f, 1f};
    private float ps;
    private String mapKd;
    private float d = 1f;
    private float ns;

    public MtlModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setKa(float r, float g, float b) {
        // Each colour setter installs a new array, so an array taken from a getter earlier keeps
        // the old values, while writes into a returned array change this material.
        ka = new float[]{r, g, b};
    }

    public float[] getKa() {
        return ka;
    }

    public void setKs(float r, float g, float b) {
        ks = new float[]{r, g, b};
    }

    public float[] getKs() {
        return ks;
    }

    public void setKd(float r, float g, float b) {
        kd = new float[]{r, g, b};
    }

    public float[] getKd() {
        return kd;
    }

    public void setPs(float ps) {
        this.ps = ps;
    }

    public float getPs() {
        return ps;
    }

    public void setMapKd(String mapKd) {
        this.mapKd = mapKd;
    }

    public void setD(float d) {
        this.d = d;
    }

    public void setNs(float ns) {
        this.ns = ns;
    }
}

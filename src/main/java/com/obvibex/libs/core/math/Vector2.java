/*
 * Mutable 2D float vector. Most operations change x and y in place and return this, so calls can
 * be chained, and shared instances see every change.
 */
package com.obvibex.libs.core.math;

public class Vector2 {

    public float x;
    public float y;

    public Vector2(float _x, float _y) {
        x = _x;
        y = _y;
    }

    /**
     * Copies the components, so later changes to the source do not affect this vector.
     */
    public Vector2(Vector2 vector2) {
        set(vector2);
    }

    public float dotProduct(Vector2 vec2) {
        return x * vec2.x + y * vec2.y;
    }

    public float crossProduct(Vector2 vec2) {
        return x * vec2.y - y * vec2.x;
    }

    /**
     * The parameters shadow the fields, so this.x and this.y name this vector and x and y name the
     * argument.
     */
    public float crossProduct(float x, float y){
        return this.x * y - this.y * x;
    }

    /**
     * Signed angle from this vector to vec2 in radians, from atan2(cross, dot). (1,0) to (0,1)
     * gives cross 1 and dot 0, so about pi/2. Reversing the order flips the sign.
     */
    public float angleRadians(Vector2 vec2) {
        return (float) Math.atan2(crossProduct(vec2), dotProduct(vec2));
    }

    public float angleRadians() {
        return (float) Math.atan2(y, x);
    }


    public Vector2 add(Vector2 vec2) {
        x += vec2.x;
        y += vec2.y;
        return this;
    }

    public boolean isEmpty(){
        return (x == 0 && y == 0);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * A zero vector is left unchanged rather than divided by zero, so setLength on (0,0) also
     * stays (0,0).
     */
    public Vector2 normalize() {
        float l = length();
        if (l != 0) {
            x /= l;
            y /= l;
        }
        return this;
    }

    public void setLength(float newLength) {
        normalize();
        multiply(newLength);
    }

    public Vector2 multiply(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    /**
     * Scales each axis by its own factor; the parameters shadow the fields.
     */
    public Vector2 multiply(float x, float y) {
        this.x *= x;
        this.y *= y;
        return this;
    }

    public Vector2 set(Vector2 vector2) {
        x = vector2.x;
        y = vector2.y;
        return this;
    }

    public Vector2 set(float _x, float _y) {
        x = _x;
        y = _y;
        return this;
    }

    /**
     * Rotates by a whole number of degrees about relRotationPoint, in the same coordinates as this
     * vector, using the same translate-rotate-translate steps as Line2's point rotation.
     */
    public Vector2 rotate(Vector2 relRotationPoint, int angle) {
        float s = (float) Math.sin(Math.toRadians(angle));
        float c = (float) Math.cos(Math.toRadians(angle));

        float xOld = x - relRotationPoint.x;
        float yOld = y - relRotationPoint.y;

        // rotate point
        float xNew = xOld * c - yOld * s;
        float yNew = xOld * s + yOld * c;

        x = xNew + relRotationPoint.x;
        y = yNew + relRotationPoint.y;

        return this;
    }

}

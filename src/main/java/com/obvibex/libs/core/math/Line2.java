/*
 * Mutable 2D line segment on PointF endpoints that keeps a canonical orientation and a cached unit
 * direction. Each setter (set, offset, rotateAround, copy constructor) ends with
 * calcDirectionVector. That call reorders the endpoints so start has the smaller x, or the smaller
 * y when x is equal, and then recomputes the direction. combine and getDistance rely on that
 * ordering.
 */
package com.obvibex.libs.core.math;

import android.graphics.PointF;

public class Line2 {

    public PointF start = new PointF();
    public PointF end = new PointF();
    /**
     * Unit vector from start to end. It stays (0,0) after the no-argument constructor until set()
     * or another mutator runs.
     */
    public Vector2 directionVector = new Vector2(0,0);

    public Line2() {
    }

    public Line2(Line2 line2) {
        start.set(line2.start);
        end.set(line2.end);
        calcDirectionVector();
    }

    /**
     * Keeps the ordering invariant: set(5,0,1,0) flips to start (1,0), end (5,0), so the direction
     * is (1,0). For a zero-length line, normalize leaves the direction at (0,0).
     */
    private void calcDirectionVector() {
        if (start.x > end.x) {
            flip();
        } else if (start.x == end.x && start.y > end.y) {
            flip();
        }

        directionVector.set(end.x - start.x, end.y - start.y);
        directionVector.normalize();
    }

    /**
     * Rotates point in place by angle degrees about (cx,cy) by translating to the origin, rotating
     * and translating back. For example, (1,0) about (0,0) by 90 ends at about (0,1).
     */
    private static void calculateRotatedPoint(float cx, float cy, PointF point, float angle) {
        float s = (float) Math.sin(Math.toRadians(angle));
        float c = (float) Math.cos(Math.toRadians(angle));

        point.offset(-cx, -cy);

        // rotate point
        float xNew = point.x * c - point.y * s;
        float yNew = point.x * s + point.y * c;

        point.set(xNew,yNew);
        point.offset(cx,cy);
    }

    private void flip() {
        PointF startOld = new PointF(start.x, start.y);
        start.set(end);
        end.set(startOld);
    }

    /**
     * Combines the origin and end of the line, whereas this line ist the master.
     */
    public void combine(Line2 line2) {
        // vertical line
        if (directionVector.x == 0) {
            start.y = Math.min(start.y, line2.start.y);
            end.y = Math.max(end.y, line2.end.y);
        }

        if (line2.start.x < start.x) {
            start.set(line2.start);
        }
        if (line2.end.x > end.x) {
            end.set(line2.end);
        }
    }

    /**
     * Pushes each endpoint outward by length along the direction. (0,0)-(10,0) with length 2
     * becomes (-2,0)-(12,0). The unit direction is saved and restored because setLength rescales
     * it in place.
     */
    public void extend(float length) {
        float dirX = directionVector.x;
        float dirY = directionVector.y;
        directionVector.setLength(length);

        start.offset(-directionVector.x, -directionVector.y);
        end.offset(directionVector.x, directionVector.y);

        directionVector.set(dirX, dirY);
    }

    /**
     * Gets the distance between two lines.
     * The line which calls this function must be in default position (start left of end).
     *
     * @param line2 the other line
     * @return a vector which describes the shortest distance (a perpendicular) to the lines.
     */
    public Vector2 getDistance(Line2 line2) {
        Vector2 distanceVec = new Vector2(line2.start.x - start.x, line2.start.y - start.y);

        // Left-hand normal (-dy, dx). For this line (0,0)-(1,0) and line2 starting at (0,2), the
        // normal is (0,1) and the dot product is 2. setLength(-2) then yields (0,-2), which points
        // from line2 back toward this line.
        Vector2 normalVector = new Vector2(-directionVector.y, directionVector.x);
        normalVector.setLength(-normalVector.dotProduct(distanceVec));

        return normalVector;
    }

    public void offset(float dx, float dy) {
        start.offset(dx, dy);
        end.offset(dx, dy);
        calcDirectionVector();
    }

    public void rotateAround(float cx, float cy, float angle) {
        calculateRotatedPoint(cx, cy, start, angle);
        calculateRotatedPoint(cx, cy, end, angle);
        calcDirectionVector();
    }

    public void set(float startX, float startY, float endX, float endY) {
        start.set(startX, startY);
        end.set(endX, endY);
        calcDirectionVector();
    }

}

/*
 * Builds JTS geometry from Android integer coordinates, sharing one lazily created GeometryFactory
 * across calls. Rectangles become polygons without holes, and coordinate pairs become points.
 */
package com.obvibex.libs.core.util;

import android.graphics.Point;
import android.graphics.Rect;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

public class JtsUtils {

    //
    // ~ Member variables ==========================================================================
    //
    private static GeometryFactory sGeometryFactory;

    //
    // ~ Public methods ============================================================================
    //
    /**
     * Creates polygon.
     *
     * @param rect - rect
     * @return polygon
     */
    public static Polygon createPolygon(Rect rect) {
        // Five slots are needed because a JTS linear ring must be closed: the last coordinate
        // repeats the first.
        Coordinate[] coordinates = new Coordinate[5];
        GeometryFactory geometryFactory = getGeometryFactory();

        // Corners run top-left, top-right, bottom-right, bottom-left. The Point objects only carry
        // the values into the Coordinate constructor.
        Point point = new Point(rect.left, rect.top);
        coordinates[0] = new Coordinate(point.x, point.y);

        point = new Point(rect.right, rect.top);
        coordinates[1] = new Coordinate(point.x, point.y);

        point = new Point(rect.right, rect.bottom);
        coordinates[2] = new Coordinate(point.x, point.y);

        point = new Point(rect.left, rect.bottom);
        coordinates[3] = new Coordinate(point.x, point.y);

        point = new Point(rect.left, rect.top);
        coordinates[4] = new Coordinate(point.x, point.y);

        LinearRing shell = geometryFactory.createLinearRing(coordinates);
        // An empty hole array gives a solid rectangle.
        return geometryFactory.createPolygon(shell, new LinearRing[0]);
    }

    /**
     * Polygon factory.
     *
     * @return geometry factory
     */
    public static GeometryFactory getGeometryFactory() {
        // The factory is created on first use and then reused; it has the default precision model
        // and SRID.
        if (sGeometryFactory == null) {
            sGeometryFactory = new GeometryFactory();
        }
        return sGeometryFactory;
    }

    /**
     * Creates point.
     *
     * @param x - x
     * @param y - y
     * @return point
     */
    public static org.locationtech.jts.geom.Point createPoint(int x, int y) {
        GeometryFactory gf = getGeometryFactory();
        return gf.createPoint(new Coordinate(x, y));
    }

}

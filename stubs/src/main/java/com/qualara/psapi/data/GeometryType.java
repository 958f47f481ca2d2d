// Stand-in for the client API's geometry kinds of a geospatial field.
package com.qualara.psapi.data;

public enum GeometryType {
    POINT, LINESTRING, POLYGON, MULTIPOINT, MULTILINESTRING, MULTIPOLYGON
}

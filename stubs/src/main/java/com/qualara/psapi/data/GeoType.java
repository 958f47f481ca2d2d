// Stand-in for the client API's geospatial measurement.
package com.qualara.psapi.data;

public interface GeoType extends ExtendedMeasure {
    GeometryType getGeometryType();
}

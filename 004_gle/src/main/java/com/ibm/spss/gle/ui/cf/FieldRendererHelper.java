/*
 * Builds the resource-key strings used to look up field icons by joining a fixed prefix to names
 * for a column's measure, storage, role or geometry, with CFConverter supplying those names. The
 * Column overload reads the column and hands off to the four-argument overload. That overload
 * tries a geometry key, then a list key, then a combined measure/storage key, checking the three
 * lookup lists built once in the private constructor. When none of these match, it falls back to a
 * plain measurement key. A single lazily created instance is shared through getInstance.
 */
package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.ExtendedMeasure;
import com.qualara.psapi.data.ExtendedStorage;
import com.qualara.psapi.data.GeoType;
import com.qualara.psapi.data.GeometryType;
import com.qualara.psapi.data.ListStorage;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Arrays;
import java.util.List;

/**
 * Provides the resource keys used to look up the images for field types, storage types,
 * measurement types, roles and geometry types.
 * <p>
 * Singleton.
 *
 */
@Copyright("\r\n" +
        "\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Common\r\n" +
        "\r\n" +
        "\u00a9 Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class FieldRendererHelper implements ImageObserver {
    /**
     * Every combined key, whether for list fields or for measure/storage pairs, starts with this
     * prefix, so its resource name is "FieldType." followed by the matched lookup entry.
     */
    public final static String COMBINED_PREFIX = "FieldType.";
    public final static String STORAGE_PREFIX = "StorageType.";
    public final static String MEASUREMENT_PREFIX = "MeasurementType.";
    public final static String ROLE_PREFIX = "RoleType.";
    public final static String GEOMETRY_PREFIX = "GeometryType.";

    ////////////////////////////////////////////////////////////////////////////////
    // combined measurement/storage keys that have their own resource
    private List<String> combinedResources;

    // list keys by measurement
    private List<String> combinedResourcesListMeasure;

    // list keys by storage
    private List<String> combinedResourcesListStorage;

    /**
     * Private, so the lookup lists are built only through getInstance and are never changed
     * afterwards.
     */
    private FieldRendererHelper() {
        // Init combined lookup values.
        combinedResources = Arrays.asList(
            "continuous.date", "continuous.time", "continuous.timestamp",
            "ordinal.string", "ordinal.date", "ordinal.time", "ordinal.timestamp",
            "nominal.string", "nominal.date", "nominal.time", "nominal.timestamp",
            "discrete.string", "flag.string", "flag.integer" );

        // Matched against "list." plus the MeasureType's string form, so an entry is found only
        // when that text equals the part after "list." exactly, including case.
        combinedResourcesListMeasure = Arrays.asList(
                "list.nominal", "list.continuous", "list.discrete","list.ordinal", "list.flag");

        // Matched the same way against the StorageType's string form, and consulted only after the
        // measure lookup fails.
        combinedResourcesListStorage = Arrays.asList(
                "list.string", "list.integer", "list.real", "list.time", "list.timestamp", "list.date");
    }

    ////////////////////////////////////////////////////////////////////////////////
    private static FieldRendererHelper instance = null;

    /**
     * getInstance() returns a singleton instance.
     */
    public static FieldRendererHelper getInstance() {
        // The instance is created on the first call and the same object is returned on every later
        // call.
        if (instance == null) {
            instance = new FieldRendererHelper();
        }
        return instance;
    }

    ////////////////////////////////////////////////////////////////////////////////
    public String getFieldTypeResourceKey(Column column) {
        final MeasureType measureType = column.getMeasureType();
        final StorageType storageType = column.getStorageType();
        // Unwraps the column so that callers without a Column can use the four-argument overload
        // directly.
        return getFieldTypeResourceKey(column.getExtendedMeasure(),
                column.getExtendedStorage(), measureType, storageType);
    }

    public String getFieldTypeResourceKey(ExtendedMeasure measure, ExtendedStorage storage,
                                          MeasureType measureType, StorageType storageType) {
        // Check if geometry field so access geometry type icon.
        if (measure != null && measure instanceof GeoType) {
            GeoType geoMeasure = (GeoType) measure;
            // Geometry wins over every other rule: the key is the prefix plus the GeometryType
            // enum constant's name, not a CFConverter name.
            return FieldRendererHelper.GEOMETRY_PREFIX + geoMeasure.getGeometryType().name();
        }

        // List support.
        if ((storage != null) && (storage instanceof ListStorage)) {
            // The measure key is tried first, so a list whose measure and storage both have
            // entries gets the measure key.
            if (measureType != null) {
                final String measureKey = "list."+measureType;
                if (combinedResourcesListMeasure.contains(measureKey)) {
                    return FieldRendererHelper.COMBINED_PREFIX + measureKey ;
                }
            }
            if (storageType != null) {
                final String storageKey = "list."+storageType;
                if (combinedResourcesListStorage.contains(storageKey)) {
                    return FieldRendererHelper.COMBINED_PREFIX + storageKey;
                }
            }
        }

        // Attempt to access the specific field type icon.
        if (measureType != null && storageType != null) {
            // If CFConverter yields "continuous" and "date", the key is "continuous.date", which
            // is listed, so "FieldType.continuous.date" is returned.
            final String combinedKey = CFConverter.getCFMeasurementTypeName(measureType)
                    + "." + CFConverter.getCFStorageTypeName(storageType);
            // A pair that is not listed, such as continuous with a storage that has no entry,
            // falls through to the plain measurement key below.
            if (combinedResources.contains(combinedKey)) {
                return FieldRendererHelper.COMBINED_PREFIX + combinedKey;
            }
        } else {
            // Missing measurement or storage is treated as TYPELESS.
            return getMeasurementTypeKey(MeasureType.TYPELESS);
        }

        // Otherwise, the measure type (e.g., some nominal thing).
        return getMeasurementTypeKey(measureType);
    }

    public String getStorageTypeKey(StorageType type) {
        return FieldRendererHelper.STORAGE_PREFIX + CFConverter.getCFStorageTypeName(type);
    }

    public String getMeasurementTypeKey(MeasureType type) {
        return FieldRendererHelper.MEASUREMENT_PREFIX + CFConverter.getCFMeasurementTypeName(type);
    }

    public String getRoleTypeKey(ModelingRole role) {
        return FieldRendererHelper.ROLE_PREFIX + CFConverter.getCFRoleType(role);
    }

    public String getGeometryTypeKey(GeometryType type) {
        return FieldRendererHelper.GEOMETRY_PREFIX + CFConverter.getCFGeometryType(type);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // ImageObserver implementation

    /**
     * Always returns false, so no further image updates are requested.
     */
    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        // Returning false tells AWT that this observer wants no further information about the
        // image.
        return false;
    }
}

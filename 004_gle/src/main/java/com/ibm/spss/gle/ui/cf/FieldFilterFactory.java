package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;

import java.util.List;

/**
 * Creates field filters for use with field list model.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public abstract class FieldFilterFactory
{
  /**
   * Creates a field filter that will not exclude any fields.
   * 
   * @return a {@link FieldFilter} that displays all fields
   */
  static public FieldFilter createAllFieldFilter()
  {
    return new AbstractFieldFilter() {

      // Never excludes, so include always returns true.
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        return null;
      }
    };
  }

  /**
   * Creates a field filter that will include only fields that have {@code roleType}.
   * 
   * @param roleType the {@link ModelingRole} that will pass the filter
   * @return a {@link FieldFilter} that excludes fields for all roles other than {@code roleType}
   */
  static public FieldFilter createFieldRoleFilter( final ModelingRole roleType )
  {
    return new AbstractFieldFilter() {
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        // The role is compared by identity, so exactly one role passes.
        if( field.getModelingRole() == roleType )
          return null; // It's ok
        else
          return FieldExcludeType.role;
      }
    };
  }

  /**
   * Creates a field filter that only accepts {@code Column}s that are of one of the {@code StorageType}s
   * in {@code storageList} and one of the {@code MeasureType}s in {@code measurementList}
   * 
   * @param storageList a list of storage types that will be included
   * @param measurementList a list of measurement types that will be included
   * @return a {@link FieldFilter} that returns whether a field has a storage type in {@code storageList} and a measure
   *         type in {@code measurementList}
   */
  static public FieldFilter createStorageMeasureFilter( final List<StorageType> storageList,
                                                        final List<MeasureType> measurementList )
  {
    return new AbstractFieldFilter() {
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        // A null field is never excluded here, while the role-only filters dereference it
        // directly.
        if( field != null )
        {
          // Storage is checked first, then measure, so a field that fails both reports storage.
          if( storageList.contains( field.getStorageType() ) == false )
            return FieldExcludeType.storage;
          if( measurementList.contains( field.getMeasureType() ) == false )
            return FieldExcludeType.measure;
        }
        return null;
      }
    };
  }

  /**
   * Creates a field filter that only accepts {@code Column}s that are of one of the {@code StorageType}s
   * in {@code storageList}, one of the {@code MeasureType}s in {@code measurementList} and one of the 
   * {@code ModelingRole}s in {@code roleList}
   * 
   * @param storageList a list of storage types that will be included
   * @param measurementList a list of measurement types that will be included
   * @param roleList a list of modeling roles that will be included
   * @return a {@link FieldFilter} that returns whether a field has a storage type in {@code storageList},
   *         a measure type in {@code measurementList} and a role in {@code roleList}
   */
  static public FieldFilter createStorageMeasureRoleFilter( final List<StorageType> storageList,
                                                           final List<MeasureType> measurementList,
                                                           final List<ModelingRole> roleList )
  {
    return new AbstractFieldFilter() {
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        if( field != null )
        {
          // Checks run storage, then measure, then role; only the first failure is reported.
          if( storageList.contains( field.getStorageType() ) == false )
            return FieldExcludeType.storage;
          if( measurementList.contains( field.getMeasureType() ) == false )
            return FieldExcludeType.measure;
          if( roleList.contains( field.getModelingRole() ) == false )
            return FieldExcludeType.role;
        }
        return null;
      }
    };
  }

  /**
   * Creates a field filter that only accepts Columns that are of one of the
   * Roles in {@code roleList}
   * 
   * @param roleList a list of modeling roles that will be included
   * @return a {@link FieldFilter} that returns whether a field has a role in {@code roleList}
   */
  static public FieldFilter createRoleTypesFilter( final List<ModelingRole> roleList )
  {
    return new AbstractFieldFilter() {
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        // An empty roleList excludes every field.
        if( roleList.contains( field.getModelingRole() ) == false )
          return FieldExcludeType.role;
        else
          return null;
      }
    };
  }

  /**
   * Create a filter that delegates selection to an array of individual filters. Useful for combining filters.
   * 
   * @param filters the filters to combine, evaluated in order
   * @return a {@link FieldFilter} that returns true if {@code Column} passes successfully through all of {@code filters}
   */
  static public FieldFilter createCombinedFilter( final FieldFilter... filters )
  {
    return new AbstractFieldFilter() {
      @Override
      public FieldExcludeType getExcludeType( Column field )
      {
        // The first filter that excludes wins, so the order of filters decides the reported type.
        // With no filters, nothing is excluded.
        for( FieldFilter filter : filters )
        {
          FieldExcludeType excludeType = filter.getExcludeType( field );
          if( excludeType != null )
            return excludeType;
        }
        return null;
      }
    };
  }

  /**
   * Abstract implementation; sub-classes only need to implement {@link FieldFilter#getExcludeType(Column)}
   *
   */
  private static abstract class AbstractFieldFilter implements FieldFilter
  {

    /* (non-Javadoc)
     * @see com.ibm.spss.gle.ui.cf.FieldFilter#include(com.qualara.psapi.data.Column)
     */
    @Override
    public boolean include( Column field )
    {

      // Included exactly when no exclusion reason exists, so include and getExcludeType cannot
      // disagree.
      return getExcludeType( field ) == null;
    }
  }

}

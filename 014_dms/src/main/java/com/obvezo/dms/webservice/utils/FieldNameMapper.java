package com.obvezo.dms.webservice.utils;

/**
 * Maps the field names of an application to the element names of a web-service description. It is
 * handed to a metadata build through ProjectMetadataBuildSpec.setElementNameMapper.
 */
public interface FieldNameMapper {
}

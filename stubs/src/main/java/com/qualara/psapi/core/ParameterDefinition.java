// Stand-in for the client API's definition of a stream parameter.
package com.qualara.psapi.core;

public interface ParameterDefinition {
    String getParameterLabel();

    ParameterStorage getParameterStorage();

    ParameterType getParameterType();

    Object getLowerBound();

    Object getUpperBound();

    Object[] getSetValues();

    Object getTrueFlag();

    Object getFalseFlag();
}

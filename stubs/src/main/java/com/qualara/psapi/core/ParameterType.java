// Stand-in for the client API's kinds of stream parameter.
package com.qualara.psapi.core;

public enum ParameterType {
    TYPELESS, RANGE, FLAG, SET
}

// Stand-in for the analytic server's ASL container: a named input or output of a function.
package com.qualara.ae.aslhelpers;

public interface AslContainer {
    String getName();

    String getPath();

    boolean isOutput();
}

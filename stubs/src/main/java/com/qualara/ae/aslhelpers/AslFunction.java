// Stand-in for the analytic server's ASL function: one step of a program.
package com.qualara.ae.aslhelpers;

public interface AslFunction {
    /** The step's id in its program. */
    String getId();

    String getName();
}

// Stand-in for the client API's chart output.
package com.qualara.psapi.transform;

public interface GraphOutput extends DocumentOutput {
}

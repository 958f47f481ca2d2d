// Stand-in for the client API's table output.
package com.qualara.psapi.transform;

import com.qualara.psapi.data.RowSet;

public interface RowSetOutput extends DocumentOutput {
    RowSet getRowSet();
}

// Stand-in for the client API's partition (segment) of an interactive decision list.
package com.qualara.psapi.interaction;

public interface Partition {
    Condition[] getConditions();
}

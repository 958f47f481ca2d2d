// Stand-in for the client API's condition of an interactive decision-list segment.
package com.qualara.psapi.interaction;

public interface Condition {
}

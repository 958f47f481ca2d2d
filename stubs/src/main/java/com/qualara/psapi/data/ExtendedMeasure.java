// Stand-in for the client API's extended measurement of a field.
package com.qualara.psapi.data;

public interface ExtendedMeasure {
}

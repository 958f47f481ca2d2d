// Stand-in for the client API's source node (one that reads data).
package com.qualara.psapi.transform;

public interface DataReader extends Processor {
}

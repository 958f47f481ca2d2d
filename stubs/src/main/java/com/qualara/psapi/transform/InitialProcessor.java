// Stand-in for the client API's source node (a node with no input).
package com.qualara.psapi.transform;

public interface InitialProcessor extends Processor {
}

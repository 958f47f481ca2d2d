// Stand-in for the client API's interactive output (e.g. an interactive decision list).
package com.qualara.psapi.transform;

public interface InteractiveOutput extends Output {
    Object getInteractor();

    void close();
}

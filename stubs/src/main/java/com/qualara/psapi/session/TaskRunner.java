// Stand-in for the client API's runner that creates streams on the modelling server.
package com.qualara.psapi.session;

import com.qualara.psapi.transform.ProcessorStream;

public interface TaskRunner {
    ProcessorStream createStream(String name, boolean autoConnect, boolean autoLayout);
}

// Stand-in for the analytic framework's entry of a container being read.
package com.qualara.analyticframework.api.container;

import java.io.InputStream;

public interface ContainerReadEntry {
    String getName();

    InputStream getData();
}

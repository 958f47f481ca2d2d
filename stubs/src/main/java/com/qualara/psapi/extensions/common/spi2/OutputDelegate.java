// Stand-in for the client API's delegate of an output (document) object.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.OutputContext;

public interface OutputDelegate extends ElementDelegate {
    void initOutputDelegate(OutputContext context) throws ExtensionException;

    void disposeOutputDelegate(OutputContext context) throws ExtensionException;
}

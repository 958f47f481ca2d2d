// Stand-in for the client API's generator of a node's ASL for the analytic server.
package com.qualara.psapi.extensions.common.spi2;

import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;

public interface AslGenerator extends ExecutionHandler {
    AslFunction generateASL(AslContext context) throws ExtensionException;

    boolean hasPostASLActions(AslContext context) throws ExtensionException;

    void runPostASLActions(AslContext context, boolean executedASL) throws ExtensionException;
}

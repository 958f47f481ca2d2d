// Stand-in for the client API's execution context handed to a node delegate.
package com.qualara.psapi.extensions.common;

public interface ExecutionContext {
}

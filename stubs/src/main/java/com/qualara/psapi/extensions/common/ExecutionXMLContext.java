// Stand-in for the client API's context of execution by an execution plan (XML).
package com.qualara.psapi.extensions.common;

public interface ExecutionXMLContext extends ExecutionContext {
}

// Stand-in for the client API's context of an extension's shut-down.
package com.qualara.psapi.extensions.common;

public interface ShutdownContext {
}

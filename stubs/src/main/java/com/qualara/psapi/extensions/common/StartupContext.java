// Stand-in for the client API's context of an extension's start-up.
package com.qualara.psapi.extensions.common;

public interface StartupContext {
}

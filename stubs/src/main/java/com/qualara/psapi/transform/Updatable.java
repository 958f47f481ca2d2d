// Stand-in for the client API's node that an updater node refreshes.
package com.qualara.psapi.transform;

public interface Updatable extends Processor {
}

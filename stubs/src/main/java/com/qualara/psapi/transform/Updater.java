// Stand-in for the client API's node that refreshes other nodes (e.g. a model builder refreshing its nugget).
package com.qualara.psapi.transform;

import java.util.Iterator;

public interface Updater extends Processor {
    int getUpdatableCount();

    Iterator<Updatable> getUpdatables();
}

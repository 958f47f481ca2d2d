// Stand-in for the client API's listener of control value changes.
package com.qualara.psapi.extensions.ui.spi;

import com.qualara.psapi.extensions.ui.PropertyControlEvent;

public interface PropertyControlListener {
    void propertyControlModified(PropertyControlEvent event);
}

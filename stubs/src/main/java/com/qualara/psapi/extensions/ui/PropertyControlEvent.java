// Stand-in for the client API's event of a changed control value.
package com.qualara.psapi.extensions.ui;

public interface PropertyControlEvent {
    String getProperty();

    Object getValue();
}

// Stand-in for the client API's system session, handed to extension code by the client.
package com.qualara.psapi.session;

import com.qualara.psapi.data.DataModelFactory;
import java.util.Locale;

public interface SystemSession {
    DataModelFactory getDataModelFactory();

    Locale getLocale();
}

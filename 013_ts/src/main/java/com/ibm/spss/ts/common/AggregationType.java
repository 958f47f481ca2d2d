package com.ibm.spss.ts.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.session.Session;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public enum AggregationType {
    SUM("Sum"), //$NON-NLS-1$
    MEAN("Mean"), //$NON-NLS-1$
    MODE("Mode"), //$NON-NLS-1$
    MIN("Min"), //$NON-NLS-1$
    MAX("Max"); //$NON-NLS-1$

    /**
     * Holds the mixed-case name; toString upper-cases it to form the resource key, so SUM looks up
     * "SUM".
     */
    String aggregationType;

    /* These are needed when printing enum types in the UI.*/
    static Session session;
    static Extension extension;

    /**
     * Must be called before any toString call, since toString uses both static fields and they
     * start out null.
     */
    public static void setContext(Session session, Extension extension) {
        AggregationType.session = session;
        AggregationType.extension = extension;
    }

    AggregationType(String aggregationType) {
        this.aggregationType = aggregationType;
    }

    @Override
    public String toString() {
        return extension.getResource(String.valueOf(aggregationType.toUpperCase()), session).toString();
    }

    /* Special function - accepts enum name parameter and returns the correct AggregationType enum */
    public AggregationType getAggregationType(String name) {
        // Throws IllegalArgumentException when name matches no constant; the match is on the enum
        // name, such as "SUM", not on the display text.
        AggregationType retVal = AggregationType.valueOf(name);
        return retVal;
    }
}

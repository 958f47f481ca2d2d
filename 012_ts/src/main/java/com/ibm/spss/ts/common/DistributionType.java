package com.ibm.spss.ts.common;

import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.session.Session;

/**
 * How a metric's value is spread over finer output intervals; labelled like {@link AggregationType}.
 */
public enum DistributionType {
    SUM("Sum"), //$NON-NLS-1$
    MEAN("Mean"); //$NON-NLS-1$

    /**
     * Also the resource key once upper-cased, for example "Sum" gives "SUM".
     */
    String distributionType;

    /* These are needed when printing enum types in the UI.*/
    static Session session;
    static Extension extension;

    /**
     * These statics are shared by every constant; toString throws NullPointerException until an
     * extension is set, and the last call wins.
     */
    public static void setContext(Session session, Extension extension) {
        DistributionType.session = session;
        DistributionType.extension = extension;
    }

    DistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    @Override
    public String toString() {
        return extension.getResource(distributionType.toUpperCase(), session).toString();
    }
}

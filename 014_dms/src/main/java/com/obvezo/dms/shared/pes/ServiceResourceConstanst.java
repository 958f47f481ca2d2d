package com.obvezo.dms.shared.pes;

import com.obvezo.dms.shared.Copyright;

/**
 * Each constant is a service identifier made of a group and a service name, separated by a slash.
 * CONTENT_EPT is the exception: it is an endpoint path for the content repository, not an
 * identifier.
 */
@Copyright
(
        "\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "Licensed Materials - Property of IBM\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "IBM SPSS Products: Decision Management\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "\u00A9 Copyright IBM Corp. 2012\r\n" + //  $NON-NLS-1$
        "\r\n" + //  $NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + //  $NON-NLS-1$
        "Schedule Contract with IBM Corp.\r\n" + //  $NON-NLS-1$
        "\r\n" //  $NON-NLS-1$
)

/**
 * Identifiers of the server's service resources.
 */
public class ServiceResourceConstanst
{
    /** Authentication Service */
    public static final String AUTH_ID = "security/authentication";

    /** Content Repository Data access */
    public static final String CONTENT_ID = "repository/ContentRepository";

    /** Content Repository endpoint path */
    public static final String CONTENT_EPT = "cr-ws/services/ContentRepository";
    /** User Preferences Service */
    public static final String PREFS_ID = "userpref/client";

    /** Security Provider Service */
    public static final String PROVIDER_ID = "security/providers";

    /** Search Service */
    public static final String SEARCH_ID = "search/search";

    /** SSO Security Provider Service */
    public static final String SSOPROVIDER_ID = "security/ssoProviders";

    /** SSO Service */
    public static final String SSOAUTH_ID = "security/ssoAuthentication";

    /** Process Manager Service */
    public static final String PROCESS_ID = "prms/ProcessManagement"; //$NON-NLS-1$

    /** Message Routing */
    public static final String ROUTING_ID = "spsscop/Routing"; //$NON-NLS-1$

}

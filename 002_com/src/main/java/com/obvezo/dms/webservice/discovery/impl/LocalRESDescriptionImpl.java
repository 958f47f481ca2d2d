package com.obvezo.dms.webservice.discovery.impl;

import com.obvezo.dms.webservice.discovery.ServiceDescription;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;

import java.io.File;

/**
 * Describes a ruleset of the local rule execution server. The server publishes each ruleset
 * {@code /ruleApp/ruleset} as a decision service whose WSDL is the file
 * {@code ruleApp/ruleset.wsdl} under its ruleset directory (the system property
 * {@value #RULESET_DIRECTORY_PROP}, by default {@code res} in the temporary directory).
 */
public class LocalRESDescriptionImpl extends ServiceDescriptionImpl {

    public static final String RULESET_DIRECTORY_PROP = "com.obvezo.dms.res.rulesetDirectory";

    public static ServiceDescription newInstance(String rulesetPath) throws ServiceOperationException {
        return new LocalRESDescriptionImpl(rulesetPath);
    }

    private LocalRESDescriptionImpl(String rulesetPath) throws ServiceOperationException {
        // The file URI lets the superclass open the WSDL as a URL and resolve imported schema
        // locations against it.
        super(wsdlOf(rulesetPath).toURI().toString());
    }

    /** The WSDL file of a deployed ruleset. */
    public static File wsdlOf(String rulesetPath) throws ServiceOperationException {
        // A null or relative path is a caller error and throws unchecked, not as an unknown
        // ruleset.
        if (rulesetPath == null || !rulesetPath.startsWith("/")) {
            throw new IllegalArgumentException("Not a ruleset path: " + rulesetPath);
        }
        File dir = new File(System.getProperty(RULESET_DIRECTORY_PROP, new File(System.getProperty("java.io.tmpdir"), "res").getPath()));
        // The leading "/" is dropped so the path resolves under the directory. With the default
        // directory, "/loans/approve" gives <tmpdir>/res/loans/approve.wsdl.
        File wsdl = new File(dir, rulesetPath.substring(1) + ".wsdl");
        // This is checked before parsing, so an undeployed ruleset reports as unknown rather than
        // as a WSDL load error.
        if (!wsdl.isFile()) {
            throw new ServiceOperationException(ServiceOperationException.RES_UNKNOWN_RULESET_ERROR, rulesetPath);
        }
        return wsdl;
    }
}

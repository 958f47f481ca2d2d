package com.qualara.language.taglib;

import com.qualara.language.Copyright;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag extra info for the message tag.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class MessageTEI extends TagExtraInfo
{
    /**
     * The variable names that are exposed to the JSP.
     */
    public static final String KEY = "key";
    /**
     * The names KEY, KEYIF and VAR match the attributes set on MessageTag through setKey, setKeyif
     * and setVar.
     */
    public static final String KEYIF = "keyif";
    public static final String VAR = "var";

    /**
       * Provides info to jsp engine about all the variables (i.e. beans)
       * in this tag's scope.  The JSP container needs to know
       * the type in order to extract it from the HttpSession.
       *
       * <p>Note: Javadoc copied from base class.
       *
       * @param data JSPTagData object
       * @return array of VariableInfo objects.
       */
    public VariableInfo[] getVariableInfo(final TagData data)
    {
        // All three are declared as new String variables with NESTED scope, so the container makes
        // them visible only within the tag body. The data passed in is not consulted.
        return new VariableInfo[] {
            new VariableInfo(KEY, "java.lang.String", true, VariableInfo.NESTED),
            new VariableInfo(KEYIF, "java.lang.String", true, VariableInfo.NESTED),
            new VariableInfo(VAR, "java.lang.String", true, VariableInfo.NESTED)
        };
    }

    /**
       * Validate the tag's attributes.
       *
       * <p>Note: Javadoc copied from base class.
       *
       * @param data JSPTagData object
       * @return true if the tag is valid.
       */
    public boolean isValid(final TagData data)
    {
        // No attribute checks are made here. A tag with no key is handled at run time by
        // MessageTag printing a placeholder.
        return(true);
    }
}

package com.qualara.language.taglib;

import com.qualara.language.Copyright;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag extra info for the param tag.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ParamTEI extends TagExtraInfo
{
    /**
     * The object name that is exposed to the JSP.
     */
    public static final String VALUE = "value";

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
        // Declares one String variable, "value", visible only within the tag body; the data passed
        // in is not used.
        return new VariableInfo[] {
            new VariableInfo(VALUE, "java.lang.String", true, VariableInfo.NESTED)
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
        // Every attribute combination is accepted.
        return(true);
    }
}

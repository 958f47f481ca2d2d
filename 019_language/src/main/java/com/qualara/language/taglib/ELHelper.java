package com.qualara.language.taglib;

import com.qualara.language.Copyright;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Helper for expressions in tag attributes. The expression is passed through
 * unevaluated.
 *
 */
@Deprecated
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ELHelper
{

    /**
     * Returns the expression as is, or an empty string if it is null.
     *
     * @deprecated
     */
    @Deprecated
    public static String evaluate(
        String expression,
        final Tag tag,
        final PageContext pageContext)
        throws JspException
    {

        // The expression is never evaluated; the tag and page context are ignored, and null comes
        // back as "".
        if (expression == null)
        {
            expression = "";
        }

        return (expression);

    }



}

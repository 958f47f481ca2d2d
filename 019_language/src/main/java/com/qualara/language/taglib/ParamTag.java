package com.qualara.language.taglib;

import com.qualara.language.Copyright;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag supplies a parameter to the enclosing message tag. It is only
 * meaningful within a message tag.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ParamTag extends TagSupport
{
    private String m_value;

    public int doStartTag() throws JspException
    {
        /* Find the message tag processor. It will be an enclosing tag... */
        MessageTag strworksTag = (MessageTag) TagSupport.findAncestorWithClass(this, MessageTag.class);
        // Only the nearest enclosing MessageTag receives the param, even when several are nested.
        if (strworksTag == null)
        {
            // Not fatal: the missing parent is reported on the console and the
            // parameter is dropped, so the page is still output.
            System.out.println("ParamTag.doStartTag: No enclosing com.qualara.language.I18nText.MessageTag!");
        }
        else
        {
            // Save the param for use by the message tag when it processes its String.
            strworksTag.addParam(m_value);
        }
        // The param has no body to evaluate.
        return SKIP_BODY;
    }

    /*
     * Get and set methods for each attribute
     */
    public String getValue()
    {
        return(m_value);
    }
    public void setValue(final String value)
    {
        m_value = value;
    }
}

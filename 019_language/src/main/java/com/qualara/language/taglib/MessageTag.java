/*
 * Renders a localized message in a JSP. After the body has run, the key or keyif attribute is
 * resolved through the request's I18nText, and any collected params are formatted into the
 * message. The result is then printed, or stored as a page attribute named by var. Enclosing param
 * tags supply their arguments through addParam while the body is evaluated, so doStartTag clears
 * the list before the body runs and doEndTag reads it afterwards.
 */
package com.qualara.language.taglib;

import com.qualara.language.Copyright;
import com.qualara.language.I18nText;
import com.qualara.language.StringWorks;
import com.qualara.util.text.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag processor looks up a message by a key for Locale dependency.  If
 * a var is specified then the value is put into the page scope as
 * an attribute of that name.  Otherwise the value is simply output
 * with an out.print.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class MessageTag extends BodyTagSupport
{
    public static final String UNDEFINED_KEY = "???";

    private String m_key;
    private String m_keyif;
    private String m_var;

    protected boolean m_isKeySpecified;
    private int scope;
    /**
     * Holds the arguments from nested param tags in the order they appear. It is cleared at each
     * start tag, so a reused tag instance does not carry values over from an earlier use.
     */
    private List<Object> m_params = new ArrayList<Object>();

    /**
     * Default constructor.
     */
    public MessageTag()
    {
        super();

        init();
    }

    /** Resets the tag state. */
    private void init()
    {

        m_key = null;
        m_keyif = null;
        m_isKeySpecified = false;
        // This is the scope doEndTag uses when it stores the message under var.
        scope = PageContext.PAGE_SCOPE;
    }


    public void addParam(final Object arg)
    {
        m_params.add(arg);
    }


    public int doStartTag() throws JspException
    {
        m_params.clear();
        // Buffered body evaluation lets nested param tags run, and call addParam, before doEndTag.
        return(this.EVAL_BODY_BUFFERED);
    }

    public int doEndTag() throws JspException
    {
        boolean useGetIf = false;
        String keyInput = m_key;
        // keyif takes precedence when both attributes are set. It switches the lookup to
        // getIfPrefixed, so a string without the key prefix passes through untranslated.
        if(m_keyif != null)
        {
            keyInput = m_keyif;
            useGetIf = true;
        }
        // A null or empty key prints a placeholder, ignoring var and params.
        if ( (keyInput == null) || (keyInput.equals(""))) {
            try
            {
                pageContext.getOut().print("??????");
            }
            catch (IOException ioe)
            {
                // The IOException is rethrown as a JspTagException that keeps only its message.
                throw new JspTagException(ioe.getMessage());
            }
            return(EVAL_PAGE);
        }
        final I18nText i18nText =
            StringWorks.getI18nText
            ((HttpServletRequest)super.pageContext.getRequest());

        String message;
        if(useGetIf)
        {
            message = i18nText.getIfPrefixed(keyInput);
        }
        else
        {
            message = i18nText.get(keyInput);
        }
        // Formatting runs only when params were collected, so a message without params is output
        // exactly as looked up.
        if (!(m_params.isEmpty()))
        {
            final Object[] messageArgs = m_params.toArray(new Object[m_params.size()]);
            message = StringUtil.format(i18nText.getLocale(),message,messageArgs);
        }
        if(m_var != null)
        {
           // When var is set, nothing is printed, and the page reads the message from this
           // attribute instead.
           pageContext.setAttribute(m_var, message, scope);
        }
        else
        {
           try
           {
               pageContext.getOut().print(message);
           }
           catch (IOException ioe)
           {
               throw new JspTagException(ioe.getMessage());
           }
        }
        return(EVAL_PAGE);
    }


    public void setKey(final String key)
    {
        m_key = key;
    }

    public void setKeyif(final String keyif)
    {
        m_keyif = keyif;
    }

    public void setVar(final String var)
    {
        m_var = var;
    }

}

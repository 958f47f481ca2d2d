package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * Token is the terminal word appearing in source.
 * 
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public abstract class Token implements IToken {

    //Text of the token
    protected String i_text;

    /**
     * Constructor
     * 
     * @param text String; Text of the token, like identifier, "=", "IN".                                                                 
     */
    public Token(String text) {
        // The text is stored as given; null is not checked.
        i_text = text;
    }

    /**
     * Get Text of the token, like identifier, "=", "IN".
     * 
     * @return text.
     */
    public String getText() {
        return i_text;
    }

}

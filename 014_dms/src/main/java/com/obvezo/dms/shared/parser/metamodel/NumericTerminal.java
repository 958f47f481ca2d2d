package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * Numeric terminal of expression
 * 
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class NumericTerminal extends Terminal {

    /**
     * Holds the same string as the token text, without any brackets.
     */
    private String i_number;

    /**
     * Text of this Numeric terminal
     * 
     * @return
     */
    public String getNumber() {
        return i_number;
    }

    /**
     * Constructor.
     * 
     * @param text
     */
    public NumericTerminal(String text) {
        super(text);
        this.i_number = text;
    }
}

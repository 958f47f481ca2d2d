/*
 * Holds attribute text as a terminal operand that the filters can combine into expressions.
 */
package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * The attribute terminal. 
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class AttributeTerminal extends Terminal {

    /**
     * Constructor
     * 
     * param term the attribute term
     */
    public AttributeTerminal(String term) {
        super(term);
    }

    /**
     * Reads the field directly, so no brackets are added even after setBracket(true), unlike
     * Terminal.getText.
     */
    public String getText() {
        return i_text;
    }
}

/*
 * Supplies the shared "(" and ")" tokens, whose text Expression and Terminal use when rendering
 * bracketed operands.
 */
package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class Bracket extends Token {
    //left bracket
    public final static Bracket LEFTBRACKET = new Bracket("(");
    //right bracket
    public final static Bracket RIGHTBRACKET = new Bracket(")");

    /**
     * Constructor
     */
    private Bracket(String text) {
        // The private constructor keeps the two constants the only instances.
        super(text);
    }
}

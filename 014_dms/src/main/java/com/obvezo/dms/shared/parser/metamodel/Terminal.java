package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * The terminal operand of expression. The terminal has two kind:  Attribute and Numeric.
 *
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public abstract class Terminal extends Token implements IExpression {

    private boolean i_hasBracket = false;

    public boolean hasBracket() {
        return i_hasBracket;
    }

    public void setBracket(boolean hasBracket) {
        i_hasBracket = hasBracket;
    }

    /**
     * Constructor
     * 
     * @param text
     */
    public Terminal(String text) {
        super(text);
    }

    /**
     * Text of this terminal
     * 
     * @return Text of this terminal
     */
    public String getText() {
        String text = super.getText();

        if (i_hasBracket) {
            // Unlike Expression.getText, no spaces are added: "(x)".
            text = Bracket.LEFTBRACKET.getText() + text + Bracket.RIGHTBRACKET.getText();
        }
        return text;
    }
}

package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

 /**
  * Only the four shared instances exist because the constructor is private, so callers compare
  * operators by identity.
  */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class Operator extends Token {

    //the '+' operator
    public final static Operator PLUS = new Operator("+");

    //the '-'  operator
    public final static Operator MINUS = new Operator("-");

    //the '*'  operator
    public final static Operator MUL = new Operator("*");

    //the '/' operator
    public final static Operator DIV = new Operator("/");


    /**
     * Constructor
     */
    private Operator(String text) {
        super(text);
    }

    /**
     * Get Operator token by a character.
     * 
     * @return null if  there is no such operator token
     */
    public static Token getOperatorToken(char curChar) {
        // Any character other than the four operators returns null, so callers must check for
        // null.
        Token token = null;
        if (curChar == '+') {
            token = Operator.PLUS;
        }
        else if (curChar == '-')
            token = Operator.MINUS;
        else if (curChar == '*')
            token = Operator.MUL;
        else if (curChar == '/')
            token = Operator.DIV;
        return token;
    }

}

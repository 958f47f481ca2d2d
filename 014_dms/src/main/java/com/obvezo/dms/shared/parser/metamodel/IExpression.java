package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * The Expression interface
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public interface IExpression extends IToken{
    
    /**
     * Whether this expression enclose in a bracket. i.e. '()'
     * 
     * @return boolean
     *              true if has bracket, false if not a bracket
     */
    public boolean hasBracket();
    
    /**
     * Set whether this expression enclose in a bracket. i.e. '()'
     * 
     * @param hasBracket
     */
    public void setBracket(boolean hasBracket);
}

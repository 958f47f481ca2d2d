/*
 * Root type for operators, brackets, terminals and composed expressions, all rendered through
 * getText.
 */
package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 * Root interface
 * 
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public interface IToken {
    
    public String getText();
}

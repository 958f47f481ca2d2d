/*
 * Marks '+' and '-' for OperatorFilter.filter to fold left to right. With products unfolded, a + b
 * * c yields [a + b, *, c]. A ProductOperatorFilter given as pre-filter folds b * c first.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.shared.parser.metamodel.Operator;

/**
 * Build up addition expressions for plus and minus '+' and '-' operator
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class SumOperatorFilter extends OperatorFilter {
    /**
     * Constructor
     */
    public SumOperatorFilter() {
        super();
    }

    /**
     * Constructor with pre-Filter.
     */
    public SumOperatorFilter(SyntaxFilter sf) {
        super(sf);
    }

    /**
     * Non-Operator tokens such as terminals return false, and filter steps over them.
     */
    protected boolean isExpectedOperator(IToken token) {
        return (token instanceof Operator) && (Operator.PLUS == token || Operator.MINUS == token);
    }
}

/*
 * Marks '*' and '/' as the operators that OperatorFilter.filter folds with their neighbouring
 * expressions, leaving '+' and '-' tokens in place for a later filter.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.shared.parser.metamodel.Operator;

/**
 * Build up multiplication expressions for '*' and '/', while ignoring '+' and '-' operator.
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class ProductOperatorFilter extends OperatorFilter {

    /**
     * Default constructor
     */
    public ProductOperatorFilter() {
        super();
    }

    /**
     * Constructor with pre-Filter
     */
    public ProductOperatorFilter(SyntaxFilter rpf) {
        // doFilter runs the given filter first and passes its output list to this one.
        super(rpf);
    }

    protected boolean isExpectedOperator(IToken token) {
        // Identity comparison works because Operator's private constructor leaves only its static
        // constants.
        return (token instanceof Operator) && (Operator.MUL == token || Operator.DIV == token);
    }
}

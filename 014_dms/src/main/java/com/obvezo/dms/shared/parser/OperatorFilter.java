package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.Expression;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.shared.parser.metamodel.Operator;

import java.util.List;

/**
 * Combines one kind of operators ('+','-' or '*','/' operators) with their operands.
 * The ProductOperatorFilter handles '*' and '/' operator, while the SumOperatorFilter handles '+' and '-' operator.
 * In the Filter, operators and their operands become a single expression.
 * 
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public abstract class OperatorFilter extends SyntaxFilter {
    /**
     * Default Constructor
     */
    public OperatorFilter() {
        super(null);
    }

    /**
     *Constructor with pre-Filter
     */
    public OperatorFilter(SyntaxFilter rpf) {
        super(rpf);
    }

    /*
     * Combine the specified operator with its operands. 
     * param tokenList  The source token list
     * return the token-list after the operatorFilter applied
     */
    protected List<IToken> filter(List<IToken> tokenList) throws InvalidSyntaxException {

        // The index only advances past non-matching tokens; after a merge it steps back to the new
        // expression, so it is checked against its successor and re-read as the left operand of a
        // following operator, giving left-to-right grouping: a - b - c becomes (a - b) - c.
        for (int index = 0; index < tokenList.size();) {
            IToken curToken = tokenList.get(index);
            //Check expression missing operator situation,like e eq i f
            if (isOperatorMissing(tokenList, index))
                //Expression missing operator
                throw new InvalidSyntaxException(curToken.getText() + " " + tokenList.get(index + 1).getText(), "EXCEPTION_CONSTANT.EXPRESSION_MISS_OPERATOR");
            if (isExpectedOperator(curToken)) {
                // Both neighbours must already be expressions, so any filter handling brackets or
                // terminals has to run before this one in the chain.
                if ((index == 0) || !(tokenList.get(index - 1) instanceof IExpression) || (index == tokenList.size() - 1) || !(tokenList.get(index + 1) instanceof IExpression)) {
                    String tokenStr = curToken.getText();
                    // The reported context is every token before the operator, taken from the list
                    // as it stands after earlier merges.
                    throw new InvalidSyntaxException(tokenStr, 0, "EXCEPTION_CONSTANT.EXPRESSION_MISS_OPERAND", getSubTokenList(tokenList, 0, index));
                }
                IExpression expression = new Expression((Operator) tokenList.get(index), (IExpression) tokenList.get(index - 1), (IExpression) tokenList.get(index + 1));
                //Remove the expression and operator
                tokenList.remove(index + 1);
                // Removal runs from the highest index down so the earlier indices stay valid.
                tokenList.remove(index);
                tokenList.remove(index - 1);
                //Add the new expression on the previous place
                tokenList.add(index - 1, expression);
                index--;
            }
            else
                index++;
        }
        return tokenList;
    }

    /**
     * The last index never has a successor to compare, so it is never reported as missing an
     * operator.
     */
    public boolean isOperatorMissing(List<IToken> tokenList, int index) {
        if (index == tokenList.size() - 1)
            return false;
        //Check whether two contiguous token are both expression, if true an operator is missing.
        IToken curToken = tokenList.get(index);
        IToken nextToken = tokenList.get(index + 1);
        // Two adjacent expressions mean nothing joins them; e.g. [a, b] throws while [a, +, b]
        // does not.
        if (curToken instanceof IExpression && nextToken instanceof IExpression)
            return true;
        return false;
    }

    /**
     * This method indicate whether operator in the token is expected operator.
     * Subclass override this function for the specificial operator.
     * param token
     */
    protected abstract boolean isExpectedOperator(IToken token);
}

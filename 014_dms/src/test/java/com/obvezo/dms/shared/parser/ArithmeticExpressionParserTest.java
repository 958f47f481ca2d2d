/*
 * Exercises ArithmeticExpressionParser over the fields age and income. It checks operator
 * precedence and grouping in the parsed tree, the normalised text of a parse, and the message id
 * and position of each syntax error.
 */
package com.obvezo.dms.shared.parser;

import static org.junit.Assert.*;

import com.obvezo.dms.shared.parser.metamodel.Expression;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.workspace.TypeAttributeReference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArithmeticExpressionParserTest {

    private static ArithmeticExpressionParser parser() {
        List<TypeAttributeReference> fields = new ArrayList<TypeAttributeReference>();
        for (String name : new String[] { "age", "income" }) {
            TypeAttributeReference r = new TypeAttributeReference();
            r.setValue(name);
            fields.add(r);
        }
        return new ArithmeticExpressionParser(fields);
    }

    /**
     * Returns messageId@position for a refused text and null for one that parses, so a wrong
     * outcome shows up in the assertion.
     */
    private static String failure(String text) {
        try {
            parser().parse(text);
            return null;
        } catch (InvalidSyntaxException e) {
            return e.getErrorMessageId() + "@" + e.getErrorPosition();
        }
    }

    @Test
    public void productBindsTighterThanSum() throws Exception {
        IExpression e = parser().parse("income / (age + 1) * 2");
        // The text is rebuilt with a single space between tokens, brackets included.
        assertEquals("income / ( age + 1 ) * 2", e.getText());
        // Operators of equal rank group to the left, so the root is the final multiplication:
        // (income / (age + 1)) * 2.
        assertEquals("*", ((Expression) e).getOperator().getText());
        Expression sum = (Expression) parser().parse("1 + age * 2");
        assertEquals("+", sum.getOperator().getText());
        assertEquals("age * 2", sum.getRight().getText());
    }

    @Test
    public void errorsNameTheFaultAndItsPlace() {
        // Positions count characters from zero: a is at 0, the space at 3, + at 4 and $ at 6.
        assertEquals("EXCEPTION_CONSTANT.EXPRESSION_ILLEGAL_TOKEN@6", failure("age + $ 2"));
        assertTrue(failure("( age + 1").startsWith("EXCEPTION_CONSTANT.EXPRESSION_MISS_RIGHT_BRACKET"));
        assertTrue(failure("age + ").startsWith("EXCEPTION_CONSTANT.EXPRESSION_MISS_OPERAND"));
    }

    @Test
    public void numberBeforeFieldOrStrayHashIsASyntaxError() {
        // A number directly followed by a field name is read as two operands with no operator
        // between them.
        assertTrue(failure("2age").startsWith("EXCEPTION_CONSTANT.EXPRESSION_MISS_OPERATOR"));
        assertTrue(failure("age # 2").startsWith("EXCEPTION_CONSTANT.EXPRESSION_ILLEGAL_TOKEN"));
    }

    @Test
    public void missingOperatorAfterAProductIsAnError() {
        assertTrue(failure("(1 + 2 * 3 4) * age").startsWith("EXCEPTION_CONSTANT.EXPRESSION_MISS_OPERATOR"));
    }
}

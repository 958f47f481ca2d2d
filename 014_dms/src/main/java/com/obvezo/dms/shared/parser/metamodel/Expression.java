package com.obvezo.dms.shared.parser.metamodel;

import com.obvezo.dms.shared.Copyright;

/**
 *Compose of Terminal and Expression by Operator.<br>
 *
 */
 @Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\n\u00a9 Copyright Example Corp.\r\n\r\n")
public class Expression implements IExpression {

    private Operator i_operator;

    private IExpression i_left;

    private IExpression i_right;
    
    /**
     * Defaults to false, so the text has no brackets unless setBracket(true) is called.
     */
    private boolean i_hasBracket;

    /**
     * Constructor.
     * 
     * @param operator
     */
    public Expression(Operator operator,IExpression left,IExpression right) {
        super();
        this.i_operator = operator;
        this.i_left=left;
        this.i_right=right;
    }
    
    public boolean hasBracket() {
        return i_hasBracket;
    }

    public void setBracket(boolean hasBracket) {
        i_hasBracket = hasBracket;
    }
    
    /**
     * Get text of this expression.
     * 
     * @return the text
     */
    public String getText() {
        // Parts are joined with single spaces; e.g. a, '+', b gives "a + b".
        String text = i_left.getText() + " " + i_operator.getText() + " " + i_right.getText();
        
        if(i_hasBracket){
            // With brackets the spaces go inside the parentheses as well: "( a + b )".
            text=Bracket.LEFTBRACKET.getText() + " " +text+ " " + Bracket.RIGHTBRACKET.getText();
        }
        return text;
    }

    /**
     * Left expression.
     * 
     * @return
     */
    public IExpression getLeft() {
        return i_left;
    }

    /**
     * Set left expression.
     * 
     * @param left
     */
    public void setLeft(IExpression left) {
        this.i_left = left;
    }

    /**
     * Right expression.
     * 
     * @return
     */
    public IExpression getRight() {
        return i_right;
    }

    /**
     * Set right expression.
     * 
     * @param right
     */
    public void setRight(IExpression right) {
        this.i_right = right;
    }

    /**
     * Operator value.
     * 
     * @return
     */
    public Operator getOperator() {
        return i_operator;
    }

    /**
     * Set operator .
     * 
     * @param operator
     */
    public void setOperator(Operator operator) {
        this.i_operator = operator;
    }

}

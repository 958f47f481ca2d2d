/*
 * Converts between the parser's expression trees and the rules model's TypeExpression, and renders
 * trees as infix text. Going to TypeExpression, the recursion gives each node a data domain:
 * attributes take the type listed for their name in the dataset, numbers are double or long
 * depending on a decimal point, and operators combine the domains of their two sides. Every
 * attribute met is also appended to a shared list that no method here clears. Going back, every
 * binary node is marked bracketed, and transformTypeExpressionToString depends on that when it
 * renders.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSetAttribute;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeValue;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.AttributeTerminal;
import com.obvezo.dms.shared.parser.metamodel.Bracket;
import com.obvezo.dms.shared.parser.metamodel.Expression;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.shared.parser.metamodel.NumericTerminal;
import com.obvezo.dms.shared.parser.metamodel.Operator;

import java.util.ArrayList;
import java.util.List;

@Copyright("Copyright notice")
public class ExpressionTransformer
{
	private final static String DOUBLE = "double";
	private final static String LONG = "long";
	private final static String INTEGER = "integer";
	/**
	 * Holds one TypeDataSetAttribute per attribute terminal visited, duplicates included, across
	 * all calls on this instance.
	 */
	private ArrayList<TypeDataSetAttribute> i_typeAttributeList = new ArrayList<TypeDataSetAttribute>();
	public ArrayList<TypeDataSetAttribute> getTypeAttributeList()
	{
		return i_typeAttributeList;
	}

	public TypeExpression transformIEpressionToTypeExpression(IExpression exp, List<TypeAttribute> attributeListInDS) 
	{
		TypeExpression typeExpression = new TypeExpression();
		
		if (exp instanceof AttributeTerminal) 
		{
			String name = ((AttributeTerminal) exp).getText();
			
			TypeDataSetAttribute dataSetAttribute = new TypeDataSetAttribute();
			dataSetAttribute.setValue(name);

			i_typeAttributeList.add(dataSetAttribute);
			
			com.obvezo.dms.rules.TypeAttribute typeAttribute = new com.obvezo.dms.rules.TypeAttribute();
			typeAttribute.setContent(name);
			
			// The domain comes from the dataset attribute with the same name, compared ignoring
			// case.
			typeExpression.setDomain(getAttributeDataTypeByName(name, attributeListInDS));
			typeExpression.setAttribute(typeAttribute);
		}
		else if (exp instanceof NumericTerminal) 
		{
			TypeValue typeValue = new TypeValue();
			String content = ((NumericTerminal) exp).getNumber();
			typeValue.setContent(content);
			typeExpression.setValue(typeValue);
			// A comma alone does not make a double: "1,000" would get long, while "2.5" gets
			// double.
			if (content.contains("."))
			{
				typeExpression.setDomain(DOUBLE);
			}
			else
			{
				typeExpression.setDomain(LONG);
			}
		}
		else if (exp instanceof Expression) 
		{
			Expression tempExpression = ((Expression) exp);
			IExpression leftExpression = tempExpression.getLeft();
			IExpression rightExpression = tempExpression.getRight();
			TypeExpression transformedLeftExp = transformIEpressionToTypeExpression(leftExpression, attributeListInDS);
			TypeExpression transformedRightExp = transformIEpressionToTypeExpression(rightExpression, attributeListInDS);
			List<TypeExpression> typeExpressionList = new ArrayList<TypeExpression>();
			typeExpressionList.add(transformedLeftExp);
			typeExpressionList.add(transformedRightExp);		
			String functor = tempExpression.getOperator().getText();
			typeExpression.setFunctor(functor);			
			// Division always yields double, even for 6 / 3 with two long sides.
			if(functor.equals("/"))
			{
				typeExpression.setDomain(DOUBLE);
			}
			else
			{
				// Only integer or long on both sides, compared ignoring case, gives long. E.g.
				// integer * long gives long, while long + double, or a side with any other domain
				// string, gives double.
				typeExpression.setDomain(judgeExpressionDataType(transformedLeftExp.getDomain(), transformedRightExp.getDomain()));
			}
			typeExpression.setExpression(typeExpressionList);
		}	
		return typeExpression;	
	}

	private String judgeExpressionDataType(String leftDataType, String rightDataType) 
	{
		if (isIntegralType(leftDataType) && isIntegralType(rightDataType))
		{
			return LONG;
		}
		return DOUBLE;
	}

	private boolean isIntegralType(String dataType) 
	{
		return INTEGER.equalsIgnoreCase(dataType) || LONG.equalsIgnoreCase(dataType) ;
	}

	/**
	 * Get attribute data type from attribute list which is under the dataset
	 * @param name the name of attribute
	 */
	private String getAttributeDataTypeByName(String name, List<TypeAttribute> attributeListInDS) 
	{
		for (TypeAttribute attribute : attributeListInDS) 
		{
			if (attribute.getName().equalsIgnoreCase(name)) 
			{
				return attribute.getDataType();
			}
		}
		//If cannot find match attribute data type, use default type "double" 
		return DOUBLE;
	}
	
	/**
	 * Domains are not read here, so the rebuilt tree carries none.
	 */
	public IExpression transformTypeExpressionToIEpression(TypeExpression typeExpression) 
	{
		IExpression iExpression = null;
		IToken operator = null;
		String functor = typeExpression.getFunctor();
		if (functor != null && functor.trim().length() > 0) 
		{
			// Only the first character of the functor selects the operator, and a binary node
			// needs child expressions at indexes 0 and 1.
			operator = Operator.getOperatorToken(functor.charAt(0));
			
			IExpression i_left = transformTypeExpressionToIEpression(typeExpression.getExpression().get(0));
			IExpression i_right = transformTypeExpressionToIEpression(typeExpression.getExpression().get(1));
			iExpression = new Expression((Operator)operator, i_left, i_right);
			// Every rebuilt binary node is bracketed, so rendering wraps nested operations even
			// where precedence would not need it.
			iExpression.setBracket(true);									
		}
		else
		{
			TypeValue typeValue = typeExpression.getValue();
			if (typeValue != null) 
			{
				iExpression = new NumericTerminal(typeValue.getContent());
			}
			else
			{
				com.obvezo.dms.rules.TypeAttribute attribute = typeExpression.getAttribute();
				if (attribute != null) 
				{
					iExpression = new AttributeTerminal(attribute.getContent());
				}
				else
				{
					// A node with neither a value nor an attribute becomes an attribute terminal
					// with empty text.
					iExpression = new AttributeTerminal("");
				}
			}
		}
		return iExpression;
	}
		
	public String transformIExpressionToString(IExpression expression)
	{		
		String expressionText = "";
		// Terminals render their own text; binary nodes render left, operator and right separated
		// by single spaces.
		if( expression instanceof AttributeTerminal )
		{
			expressionText += ((AttributeTerminal) expression).getText();
		}
		else if( expression instanceof NumericTerminal )
		{
			expressionText += ((NumericTerminal) expression).getText();
		}
		else if( expression instanceof Expression )
		{
			Expression tempExpression = (Expression) expression;
			expressionText += transformIExpressionToString(tempExpression.getLeft());
			expressionText += " ";
			expressionText += tempExpression.getOperator().getText();
			expressionText += " ";
			expressionText += transformIExpressionToString(tempExpression.getRight());
			//Wrap bracketed sub-expressions in brackets
			if(tempExpression.hasBracket())
			{
				// The brackets wrap the whole rendered node with single spaces, e.g. a bracketed a
				// + 2 renders as "( a + 2 )".
				expressionText = Bracket.LEFTBRACKET.getText() + " " + expressionText + " " + Bracket.RIGHTBRACKET.getText();
			}
		}
		return expressionText;
	}
	
	public String  transformTypeExpressionToString(	TypeExpression expression, boolean hasBracket)
	{
		IExpression arithmeticExpression = transformTypeExpressionToIEpression(expression);
		// Clearing the root's flag keeps the outermost operation unwrapped, so (a + b) + c rebuilt
		// from a TypeExpression renders as "( a + b ) + c".
		arithmeticExpression.setBracket(false);
		String expressionText = transformIExpressionToString(arithmeticExpression);
		
		return expressionText;
	}
}

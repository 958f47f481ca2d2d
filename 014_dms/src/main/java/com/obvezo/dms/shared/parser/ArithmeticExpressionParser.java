/*
 * Parses arithmetic text into one expression tree. The lexical analyzer turns the text into tokens
 * using the given attribute names, and a filter chain nested as sum around product around bracket
 * filters reduces those tokens. The token list and the analyzer's number flags from the latest
 * parse stay readable afterwards.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.workspace.TypeAttributeReference;

import java.util.List;

@Copyright("Copyright notice")
public class ArithmeticExpressionParser
{
	private LexicalAnalyzer i_lexicalAnalyzer;
	private SyntaxFilter 	i_syntaxFilter;
	private List<IToken>	i_tokenList;
	
	public ArithmeticExpressionParser(List<TypeAttributeReference> attributeList)
	{
		i_lexicalAnalyzer = new LexicalAnalyzer(attributeList);
		i_syntaxFilter = new SumOperatorFilter(new ProductOperatorFilter(new BracketFilter()));
	}
	
	public IExpression parse(String expressionText) throws InvalidSyntaxException 
	{		
		i_tokenList = i_lexicalAnalyzer.analyze(expressionText); 		
		List<IToken> expressionList = i_syntaxFilter.doFilter(i_tokenList);
		// Null comes back when the filters leave zero or several tokens; a single remaining token
		// is cast to IExpression.
		if (expressionList != null && expressionList.size() == 1)
		{
			return (IExpression)expressionList.get(0);
		}
		else return null;
	}

	public boolean isContainLong()
	{
		// The analyzer never resets this flag, so it stays true once any parsed text held a number
		// without a '.'.
		return i_lexicalAnalyzer.isContainLong();
	}


	public boolean isContainDouble()
	{
		return i_lexicalAnalyzer.isContainDouble();
	}


	public List<IToken> getTokenList()
	{
		return i_tokenList;
	}

}

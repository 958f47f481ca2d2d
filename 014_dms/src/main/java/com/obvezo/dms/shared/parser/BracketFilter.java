/*
 * Collapses each bracket pair in a token list into one expression token, innermost first. A stack
 * holds the positions of open '(' tokens, and each ')' pops the latest one. The tokens between the
 * pair are reduced with a fresh sum/product filter chain, and the result is spliced back in place
 * of the whole span. An unmatched bracket of either kind raises InvalidSyntaxException carrying
 * the tokens parsed so far.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.Bracket;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.shared.parser.metamodel.IToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@Copyright("Copyright notice")
public class BracketFilter extends SyntaxFilter
{

	public BracketFilter() 
	{
		super(null);
	}

	public BracketFilter(SyntaxFilter filter) 
	{
		super(filter);
	}	
	
	@Override
	protected List<IToken> filter(List<IToken> list) throws InvalidSyntaxException 
	{		
		Stack<Integer> bracketStack = new Stack<Integer>();
		int rightBracketCounter = 0;
		for (int cursor = 0; cursor < list.size(); cursor++) 
		{
			IToken token = list.get(cursor);
			if (token instanceof Bracket && token == Bracket.LEFTBRACKET)
			{
				bracketStack.push(cursor);			
			}
			else if (token instanceof Bracket && token == Bracket.RIGHTBRACKET) 
			{
				rightBracketCounter ++;
				if (!bracketStack.isEmpty())
				{
					int lastLeftBracketPos = bracketStack.pop();
					List<IToken> expressionList = parseContentInBrackets(list, cursor, lastLeftBracketPos);	
					if (expressionList.size() != 1)
					{
						throw new InvalidSyntaxException(expressionList.get(1).getText(), "EXCEPTION_CONSTANT.EXPRESSION_INVALID");
					}
					IExpression expression = (IExpression) expressionList.get(0);
					expression.setBracket(true);
					removeTokensWithBrackets(list, cursor, lastLeftBracketPos);
					list.add(lastLeftBracketPos, expression);
					// Resuming at the inserted expression lets the loop's increment go on with the
					// token after it. E.g. with [(, a, +, (, b, ), )], at index 5 the span 3..5
					// becomes E at 3, giving [(, a, +, E, )], and the outer ')' is then found at
					// index 4.
					cursor = lastLeftBracketPos;
				}
				else
				{
					// The index counts the right brackets before this one, so an unmatched first
					// ')' reports 0.
					throw new InvalidSyntaxException(token.getText(), rightBracketCounter-1, "EXCEPTION_CONSTANT.EXPRESSION_MISS_LEFT_BRACKET");
				}							
			}
		}
		
		missLeftBracket(list, bracketStack);
		
		return list;
	}
	
	/**
	 * Reports the most recently opened '(' still on the stack after the scan, passing the tokens
	 * before it as already parsed.
	 */
	private void missLeftBracket(List<IToken> list, Stack<Integer> bracketStack) throws InvalidSyntaxException 
	{
		if (!bracketStack.isEmpty()) 
		{
			int pop = bracketStack.pop();
			IToken tokenWithError = list.get(pop);
			List<IToken> parsedTokenList = new ArrayList<IToken>();
			if (pop > 0) 
			{
				parsedTokenList = getSubTokenList(list, 0, pop);
			}
			throw new InvalidSyntaxException(tokenWithError.getText(), 0, "EXCEPTION_CONSTANT.EXPRESSION_MISS_RIGHT_BRACKET", parsedTokenList);
		}
	}

	private List<IToken> parseContentInBrackets(List<IToken> list, int cursor, int lastLeftBracketPos) throws InvalidSyntaxException 
	{
		SumOperatorFilter sumOperatorFilter = new SumOperatorFilter(new ProductOperatorFilter());
		List<IToken> tokensInBracket = getSubTokenList(list, lastLeftBracketPos+1, cursor); 
		if (tokensInBracket.size() == 0) 
		{
			throw new InvalidSyntaxException("( )", "EXCEPTION_CONSTANT.EXPRESSION_EMPTY_BRACKETS");
		}	
		try 
		{
			
			List<IToken> expressionList = sumOperatorFilter.doFilter(tokensInBracket);
			return expressionList;
		}
		catch (InvalidSyntaxException e) 
		{
			List<IToken> subTokenList = getSubTokenList(list, 0, lastLeftBracketPos+1);
			subTokenList.addAll(e.getParsedTokens());
			// Rethrows with the tokens from the list start up to the left bracket placed before
			// the inner error's parsed tokens, so the parsed part covers the whole list.
			throw new InvalidSyntaxException(e.getErrorText(), e.getErrorIndex(), e.getErrorMessageId(), subTokenList);
		}
	}

	public void removeTokensWithBrackets(List<IToken> list, int rightBracketPos, int leftBracketPos) 
	{
		// Removing from the right end downwards leaves the lower indices that are still to be
		// removed unchanged.
		for (int i = rightBracketPos; i >= leftBracketPos; i--) 
		{
			list.remove(i);
		}
	}
}

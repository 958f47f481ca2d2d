/*
 * Carries the details of a parse error: the offending text, an index, a message id key, and a
 * character position that stays -1 unless the position constructor is used. It also holds the
 * tokens parsed before the error, which are empty unless supplied. The constructors chain to the
 * three-argument one, and the format expression is filled in later through its setter.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.IToken;

import java.util.ArrayList;
import java.util.List;

@Copyright("Copyright notice")
public class InvalidSyntaxException extends Exception 
{

	private static final long serialVersionUID = -9052139359631171549L;
	private String i_formatExpression;
	private int i_errorIndex;
	private String i_errorMessageId;
	private int i_errorPosition = -1;
	private String i_errorText;
	private List<IToken> i_parsedTokens = new ArrayList<IToken>();

	public InvalidSyntaxException(int errorPosition, String errorText, String errorMessageId) 
	{
		this(errorText, 0, errorMessageId);
		// Set after delegating, because the delegated constructor leaves the position at -1.
		i_errorPosition = errorPosition;
	}

	public InvalidSyntaxException(String errorText, String errorMessageId)
	{
		this(errorText, 0, errorMessageId);
	}

	public InvalidSyntaxException(String errorText, int errorIndex,	String errorMessageId) 
	{
		i_errorText = errorText;
		i_errorIndex = errorIndex;
		i_errorMessageId = errorMessageId;
	}

	public InvalidSyntaxException(String errorText, int errorIndex,	String errorMessageId, List<IToken> parsedTokens) 
	{
		this(errorText, errorIndex, errorMessageId);
		// The given list is stored as it is, replacing the default empty list.
		i_parsedTokens = parsedTokens;
	}

	public int getErrorIndex() 
	{
		return i_errorIndex;
	}

	public String getErrorMessageId() 
	{
		return i_errorMessageId;
	}

	public int getErrorPosition() 
	{
		return i_errorPosition;
	}

	public String getErrorText() 
	{
		return i_errorText;
	}

	public String getFormatExpression() 
	{
		return i_formatExpression;
	}

	public void setFormatExpression(String formatExpression) 
	{
		i_formatExpression = formatExpression;
	}

	public List<IToken> getParsedTokens() 
	{
		return i_parsedTokens;
	}

}

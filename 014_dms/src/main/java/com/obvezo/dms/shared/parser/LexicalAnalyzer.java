/*
 * Splits expression text into tokens. Each known attribute name found in the text is first swapped
 * for a numbered placeholder "#n#". A character scan then skips whitespace and reads numbers,
 * placeholders, the four operators and brackets, raising InvalidSyntaxException on anything else.
 * State persists between calls on one instance: the placeholder map is never cleared, the long and
 * double flags only ever turn true, and i_placeHolderLength hands the consumed placeholder length
 * from getStringOrNumericTerminal back to analyze.
 */
package com.obvezo.dms.shared.parser;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.parser.metamodel.AttributeTerminal;
import com.obvezo.dms.shared.parser.metamodel.Bracket;
import com.obvezo.dms.shared.parser.metamodel.IToken;
import com.obvezo.dms.shared.parser.metamodel.NumericTerminal;
import com.obvezo.dms.shared.parser.metamodel.Operator;
import com.obvezo.dms.shared.parser.metamodel.Token;
import com.obvezo.dms.workspace.TypeAttributeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@Copyright("Copyright notice")
public class LexicalAnalyzer 
{
	private List<TypeAttributeReference> i_attributeList;
	private boolean i_isContainLong;
	private boolean i_isContainDouble;
	private Map<String, String> i_attributeCodeMap ;	
	/**
	 * -1 means the last token read was not an attribute; otherwise it holds the length of the
	 * placeholder just read.
	 */
	private int i_placeHolderLength = -1;
	private static final char ATTRIBUTE_PLACE_HOLDER = '#';
	
	public LexicalAnalyzer(List<TypeAttributeReference> attributeList) 
	{
		// The caller's list is kept, not copied, so the sort below reorders it in place.
		i_attributeList = attributeList;
		i_attributeCodeMap = new HashMap<String, String>();
		
		// sort the attribute list by attribute name length, longest first, so that a name
		// containing another name is replaced before the shorter one
		Collections.sort(i_attributeList, new Comparator<TypeAttributeReference>()
		{
			@Override
			public int compare(TypeAttributeReference o1, TypeAttributeReference o2)
			{
				if (o1.getValue().length() > o2.getValue().length()) {
					return -1;
				}
				else if (o1.getValue().length() == o2.getValue().length()) {
					// Equal lengths compare as 0, and Collections.sort is stable, so names of the
					// same length keep their given order.
					return 0;
				}
				else {
					return 1;
				}		
			}		
		});
	}

	public List<IToken> analyze(String expressionText) throws InvalidSyntaxException 
	{
		// E.g. with the attributes Price and PriceNet, "PriceNet*Price" becomes "#0#*#1#", because
		// the longer name is replaced first.
		String expressionTextAfterReplace = replaceAttributeWithPlaceHolder(expressionText);
		List<IToken> listToken = new ArrayList<IToken>();
		
		int curPos = 0;
		
		while (curPos < expressionTextAfterReplace.length()) 
		{
			char curChar = expressionTextAfterReplace.charAt(curPos);
							
			if (curChar == ' ' 
					|| curChar == '\n'
					|| curChar == '\r'
					|| curChar == '\t') 
			{
				curPos ++;
				continue;
			}
			
			Token token = getToken(expressionTextAfterReplace, curPos);
			listToken.add(token);						

			if (i_placeHolderLength != -1)
			{
				// An attribute token's text is its name, not its placeholder, so the scan skips
				// the placeholder's length instead; resetting to -1 makes the next token advance
				// by its own text length.
				curPos += i_placeHolderLength;
				i_placeHolderLength = -1;
			}
			else
			{
				curPos += token.getText().length();
			}
		}
		return listToken;
	}	
		
	private String replaceAttributeWithPlaceHolder(String expressionText) 
	{
		String expressionAfterReplace = expressionText;
		int runNumber = 0;
		for (TypeAttributeReference attributeReference : i_attributeList) 
		{
			String attributeName = attributeReference.getValue();
			// Presence is tested on the original text while replacement acts on the partly
			// replaced text, and each matched name takes the next number.
			if (expressionText.contains(attributeName)) 
			{
				// use '#' at the begin and end of placeHolder and digitCode to make different between '#0#100'
				// because the length of placeholder is not always same(#0# and #10#),so when parse the expression
				// we can simply get the attribute until the second '#'
				String attributeCode = "" + ATTRIBUTE_PLACE_HOLDER + runNumber + ATTRIBUTE_PLACE_HOLDER;
				expressionAfterReplace = expressionAfterReplace.replace(attributeName, attributeCode);

				// Numbering restarts at 0 on each call, so a key from an earlier call is
				// overwritten when its number is reused.
				i_attributeCodeMap.put(attributeCode, attributeName);
				runNumber++;
			}
		}
		return expressionAfterReplace;

	}
	
	private String replacePlaceHolderWithAttribute(String expressionTextWithPH) 
	{
		String expressionText = expressionTextWithPH;
		for (String placeHolderKey : i_attributeCodeMap.keySet()) 
		{
			String attributeName = i_attributeCodeMap.get(placeHolderKey);
			expressionText = expressionText.replace(placeHolderKey, attributeName);
		}
		return expressionText;
	}
	
	public Token getToken(String expressionTextWithPH, int curPos)	throws InvalidSyntaxException 
	{
		Token token = null;
		char curChar = expressionTextWithPH.charAt(curPos);
		
		if (Character.isDigit(curChar) || curChar == '.' || curChar == ',' || curChar == ATTRIBUTE_PLACE_HOLDER) 
		{						
			token = getStringOrNumericTerminal(expressionTextWithPH, curPos);					
		}		
		else if (curChar == '+' || curChar == '-' || curChar == '*' || curChar == '/') 
		{
			token = Operator.getOperatorToken(curChar);
		}		
		else if (curChar == '(') 
		{
			token = Bracket.LEFTBRACKET;
		}		
		else if (curChar == ')') 
		{
			token = Bracket.RIGHTBRACKET;
		}		
		else 
		{
			String errorPlaceHolder = "#*#";
			// The first occurrence of the bad character is marked with "#*#", attribute names are
			// restored, and the mark is located, so the position counts characters of the text as
			// written. E.g. "2x+1" gives position 1.
			String expressionTextWithError = replacePlaceHolderWithAttribute(expressionTextWithPH.replaceFirst(Pattern.quote(curChar + ""), errorPlaceHolder));
			throw new InvalidSyntaxException(expressionTextWithError.indexOf(errorPlaceHolder), getErrorText(curPos, expressionTextWithPH), "EXCEPTION_CONSTANT.EXPRESSION_ILLEGAL_TOKEN");
		}
		return token;
	}
	
	private String getErrorText(int errorPos, String expressionTextWithPH)
	{
		// The error text runs from the bad character up to the next operator or '#', so "2x+1"
		// reports "x".
		String errorText = "";
		for (int i = errorPos; i < expressionTextWithPH.length(); i++) 
		{
			char curChar = expressionTextWithPH.charAt(i);
			if (curChar == '+' || curChar == '-' || curChar == '*' || curChar == '/' || curChar == ATTRIBUTE_PLACE_HOLDER) 
			{
				break;
			}
			errorText += curChar;
		}
		return errorText;		
	}
	
	public Token getStringOrNumericTerminal(String expressionText, int curPos) throws InvalidSyntaxException 
	{
		Token token = null;
		
		// Digits, '.' and ',' are passed over until another character or the end of the text, and
		// getNumericTerminal then re-reads the run from curPos.
		for (int i = curPos; i < expressionText.length(); i++) 
		{
			char curChar = expressionText.charAt(i);
			
			if (Character.isDigit(curChar) || curChar == '.' || curChar == ',') 
			{
				if (i == expressionText.length()-1) 
				{
					token = getNumericTerminal(expressionText, curPos);	
				}
				continue;
			}
			else if (curChar == ATTRIBUTE_PLACE_HOLDER && i == curPos) //to find or create an attribute 
			{
				// Reached only when '#' is the first character; a '#' after digits falls to the
				// number branch and ends the number.
				int endPlaceHolderPos = expressionText.substring(i+1).indexOf(ATTRIBUTE_PLACE_HOLDER);
				// When no closing '#' follows, endPlaceHolderPos is -1, and the key is just the
				// opening '#', which is not in the map, so a syntax error is reported.
				if ((i + endPlaceHolderPos + 2) <= expressionText.length() ) 
				{
					// endPlaceHolderPos is relative to i+1, hence the +2: "#12#+3" at 0 gives 2
					// and the key "#12#".
					String placeHolderKey = expressionText.substring(i, i+endPlaceHolderPos+2);
					if (i_attributeCodeMap.containsKey(placeHolderKey)) 
					{
						token = new AttributeTerminal(i_attributeCodeMap.get(placeHolderKey));
						i_placeHolderLength = placeHolderKey.length();
					}
				}
				if (token == null)
				{
					throw new InvalidSyntaxException(ATTRIBUTE_PLACE_HOLDER + "", "EXCEPTION_CONSTANT.EXPRESSION_ILLEGAL_TOKEN");
				}
			}
			else 	// to find a number
			{
				token = getNumericTerminal(expressionText, curPos);		
			}		
			break;
		}	
		return token;
	}	
	
	public Token getNumericTerminal(String expressionText, int curPos) throws InvalidSyntaxException 
	{
		// Collects the longest run of digits, '.' and ',' starting at curPos.
		StringBuffer buffer = new StringBuffer();
		char currentChar;		
		for (int i = curPos; i < expressionText.length(); i++) 
		{
			currentChar = expressionText.charAt(i);
			if (Character.isDigit(currentChar) || currentChar == '.' || currentChar == ',') 
			{
				buffer.append(currentChar);
			}
			else 
			{
				break;
			}
		}
	
		String number = buffer.toString();		
		validate(number);

		if (number.contains(".")) 
		{
			i_isContainDouble = true;
		}
		else
		{
			i_isContainLong = true;
		}
		return new NumericTerminal(number);
	}
	
	
	/**
	 * Float.parseFloat rejects any run with a comma, with two '.', or a lone '.', so these are
	 * malformed. A plain integer of 40 digits parses to infinity and is out of range.
	 */
	private void validate(String number) throws InvalidSyntaxException 
	{
		try 
		{
			float parsedNumber = Float.parseFloat(number);
			if (Float.isInfinite(parsedNumber)) 
			{
				throw new InvalidSyntaxException(number,"EXCEPTION_CONSTANT.EXPRESSION_OUT_OF_RANGE");
			}
		}
		catch (NumberFormatException e) 
		{
			throw new InvalidSyntaxException(number,"EXCEPTION_CONSTANT.EXPRESSION_MALFORMED_TOKEN");
		}
	}
	
	public boolean isContainLong()
	{
		return i_isContainLong;
	}
	
	public boolean isContainDouble()
	{
		return i_isContainDouble;
	}
	
}

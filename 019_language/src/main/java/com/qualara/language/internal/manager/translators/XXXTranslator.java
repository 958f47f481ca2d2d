/*
 * Replaces every whitespace-separated token of a text with "XXX" plus a running number, except
 * tokens that contain a single-digit placeholder such as "{0}", which pass through unchanged.
 * translate splits the input, hands each token to doWord and counts it through the inherited
 * addWordCount. doWord takes the next value from the per-instance counter m_number.
 */
package com.qualara.language.internal.manager.translators;

import com.qualara.language.Copyright;
import com.qualara.util.csv.LineBuilder;
import com.qualara.util.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "XXX" out words, adding number sequentially.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class XXXTranslator extends AbstractTranslator
{

    /**
	 * Return "XXX".
	 */
	public String getName()
	{
		return "XXX";
	}

	/**
	 * Return description.
	 */
	public String getDescription()
	{
		return "Replaces each work with \"XXX\" plus a sequential number. Useful to help find hard-coded strings; if you can read it, it's hard-coded, or user data. However navigation can be very difficult unless you really know the applcation.";
	}



	public XXXTranslator()
	{
		super("xx");
	}

    public String translate(String inEnglish)
	{
		if (inEnglish==null)
		{
			return null;
		}
		else
		{
			LineBuilder result = new LineBuilder(" ");
			// Splitting on a single whitespace character keeps empty tokens between adjacent
			// spaces, so "a  b" yields three tokens and three numbered results.
			String[] words = inEnglish.split("\\s");
			int nWords = words.length;
			for (int iword=0; iword<nWords; iword++)
			{
				String word = words[iword];
				result.append(doWord(word));
				addWordCount();
			}
			return result.toString();
		}
	}

	/**
	 * Replace the word with "XXX" and the next sequential number.
	 */
	private static final Pattern PARAM_PATTERN = Pattern.compile("\\{\\d\\}");
	private static final String TEMPLATE = "XXX{0,number,####}";
	
	private String doWord(String inWord)
	{
		Matcher matcher = PARAM_PATTERN.matcher(inWord);
		if (matcher.find())
			// leave parameterized strings alone
			return inWord;

		// Post-increment gives the first replaced token 0 and the next 1. A skipped placeholder
		// token uses no number, and nothing in this class resets the counter.
		Object[] args = new Object[] {new Integer(m_number++)};
		return StringUtil.format(TEMPLATE, args);
	}

	private int m_number;

}

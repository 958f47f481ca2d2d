package com.qualara.language.internal.manager.translators;

import com.qualara.language.Copyright;
import com.qualara.util.csv.LineBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Randomize the characters of each word, leaving the first two and the last characters the same.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class RandomizerTranslator extends AbstractTranslator
{

    /**
	 * Return "Randomizer". 
	 */
	public String getName()
	{
		return "Randomizer";
	}

	/**
	 * Return description. 
	 */
	public String getDescription()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Keeps the first and last letters of each word, but scrambles the letters inside. \nMore readable then PigLatin.");
		return sb.toString();
	}

	public RandomizerTranslator()
	{
		super("xr");
	}

	public String translate(String inEnglish)
	{
		if (inEnglish==null) {
			return null;
		} else {
			LineBuilder result = new LineBuilder(" ");
			// A single whitespace character separates tokens, so two spaces in a row give an empty
			// word. doWord() returns that unchanged, and it is still counted.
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
	 * Return the word with all characters randomized except the first two and the last.
	 */
	private static final Pattern PARAM_PATTERN = Pattern.compile("\\{\\d\\}");
	/**
	 * The fixed seed makes the scrambling repeat the same way for each run of the JVM, but the
	 * order depends on every earlier call, because the generator is shared.
	 */
	private static final Random RANDOM  = new Random(42);
	
	private String doWord(String inWord)
	{
		int nWord = inWord.length();
		// Words of 1 to 3 characters are returned unchanged, since at most one middle character
		// would be shuffled.
		if (nWord<4)
			return inWord;

		// A token containing a placeholder such as {0} is left whole so that message formatting
		// still works.
		Matcher matcher = PARAM_PATTERN.matcher(inWord);
		if (matcher.find())
			// leave parameterized strings alone
			return inWord;

		char[] chars = inWord.toCharArray();

		// clone everything from 2 to next to last, inclusive.
		int startPos = 2;
        int endPos = nWord-1;
		List<Character> shuffleList = new ArrayList<Character>(nWord-2);
        for (int iPos=startPos; iPos <endPos; iPos++)
			shuffleList.add(new Character(chars[iPos]));

		// then shuffle it
		Collections.shuffle(shuffleList, RANDOM);

		int nShuffle = shuffleList.size();
		for (int iShuffled=0; iShuffled<nShuffle; iShuffled++)
		{
			Character ch = shuffleList.get(iShuffled);
			chars[iShuffled+startPos] = ch.charValue();
		}

		return new String(chars);
	}
}

package com.qualara.language.internal.manager.translators;

import com.qualara.language.Copyright;

import java.util.StringTokenizer;

/**
 * Pig Latin translator. The consonants before the first vowel of each word are
 * moved to the end and "ay" is appended. A single punctuation mark is moved to the end.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class PigLatinTranslator extends AbstractTranslator
{
	/**
	 * Return "PigLatin". 
	 */
	public String getName()
	{
		return "PigLatin";
	}

	/**
	 * Return description. 
	 */
	public String getDescription()
	{
		return "PigLatin: A language somewhat popular with children and early comic films. Nice to use here as it's pretty much" +
				"readable as English. <a href=\"http://encyclopedia.thefreedictionary.com/PigLatin\">Definition<a>";
	}


	public PigLatinTranslator()
	{
		super("xp");
	}

	/**
	 * Translate Pig Latin
	 */
	public String translate(String inEnglish)
	{
		if (inEnglish==null) {
			return null;
		} else {

			int count = 0;
			StringTokenizer englishWords = new StringTokenizer(inEnglish);
			// The array is sized from countTokens() before the loop, so each token gets exactly
			// one slot and count never passes its length.
			String pigWords[] = new String[englishWords.countTokens()]; //array to hold translated words
			while (englishWords.hasMoreTokens()) {
				addWordCount();
				// Only the first vowel is moved; a word with no vowel stays as it is and just gets
				// "ay" appended.
				String englishWord = new String(englishWords.nextToken());
				int nEnglishWord = englishWord.length();
				if (nEnglishWord>1) {
					int capCount = countCaps(englishWord);

					// Example: "string" gives "ingstr", then "ingstray"; "apple" gives "appleay".
					String start = new String(firstVowel(englishWord));
					String translated = new String(start + "ay");
					// Punctuation is moved after "ay" has been added, so "Hello!" becomes
					// "ello!Hay" and then "ellohay!".
					translated = punctToEnd(translated);
					// Only a word with exactly one capital is recapitalised; capitalize()
					// lowercases everything else first, so the capital moves to the new first
					// letter.
					if (capCount==1) {
						pigWords[count] = capitalize(translated);
					} else {
						// no processing of ALLCAPS or CamelcasedPigLatin
						pigWords[count] = translated;
					}
				} else {
					// not more than a single letter is being translated
					pigWords[count] = englishWord + "ay";
				}
				count++;
			}
			String pigLatin = "";
			for (count=0; count < pigWords.length; count++) {
				// The trailing space from the last word is removed by trim() below; an empty input
				// gives "".
				pigLatin = pigLatin + pigWords[count] + " ";
			}
			return pigLatin.trim();
		}
	}

	private String punctToEnd(String inTranslated)
	{
		// The result is lowercased even when no punctuation is found later in the method. That
		// lowercase copy is returned only when exactly one mark is moved; otherwise the input
		// comes back with its case unchanged.
		char[] chars = inTranslated.toLowerCase().toCharArray();

		int nChars = chars.length;
		int nPunct = 0;
		int iPunct = -1;
		for (int iChar=0; iChar<nChars; iChar++)
		{
			// Only OTHER_PUNCTUATION counts, for example '!', '?', ',' and '.'; brackets and
			// dashes are left where they are.
			if (Character.getType(chars[iChar])==Character.OTHER_PUNCTUATION)
			{
				nPunct++;
				iPunct = iChar;
			}
		}

		if (nPunct==0)
			return inTranslated;

		if (nPunct>1)
			// PigLatin for longer passages of text, which may contain more punctuation is beyond the scope of this translator
			return inTranslated;

		char punct = chars[iPunct];

		StringBuilder result = new StringBuilder(chars.length);
		for (int iChars=0; iChars<nChars; iChars++)
		{
			char ch = chars[iChars];
			// Every occurrence of that character is dropped; there is exactly one, since nPunct is
			// 1 here.
			if (ch!=punct)
				result.append(ch);
		}
		result.append(punct);

		return result.toString();
	}


	private String capitalize(String inTranslated)
	{
		char[] chars = inTranslated.toLowerCase().toCharArray();
		// The caller guarantees the string is not empty: it holds at least the added "ay".
		chars[0] = Character.toUpperCase(chars[0]);
		return new String(chars);
	}

	/**
	 * Count the uppercase characters of the word.
	 */
	private int countCaps( String inEnglishWord)
	{
		int caps = 0;
		int nChars = inEnglishWord.length();
		for (int iChar=0; iChar<nChars; iChar++)
		{
			char ch = inEnglishWord.charAt(iChar);
			if  (Character.isUpperCase(ch))
				caps++;
		}
		return caps;
	}

	/**
	 * Move the consonants before the first vowel to the end of the word.
	 * Vowels are 'a', 'A', 'e' 'E', 'i', 'I', 'o', 'O', 'u', 'U'.
	 */
	public String firstVowel(String inEnglishWord)
	{
		String consonants = new String("");
		String remain = new String("");
		String newWord = "";

		int letterIndex = 0;
		while (letterIndex < inEnglishWord.length())
		{
			if (inEnglishWord.charAt(letterIndex) == 'a' || inEnglishWord.charAt(letterIndex) == 'A' || inEnglishWord.charAt(letterIndex) == 'e' || inEnglishWord.charAt(letterIndex) == 'E' ||
			inEnglishWord.charAt(letterIndex) == 'i' || inEnglishWord.charAt(letterIndex) == 'I' || inEnglishWord.charAt(letterIndex) == 'o' || inEnglishWord.charAt(letterIndex) == 'O' ||
			inEnglishWord.charAt(letterIndex) == 'u' || inEnglishWord.charAt(letterIndex) == 'U')
			{
				remain = remain + inEnglishWord.substring(letterIndex, inEnglishWord.length());
				letterIndex = inEnglishWord.length();
			}
			else
			{
				consonants = consonants + inEnglishWord.substring(letterIndex, letterIndex+1);
				letterIndex++;
			}
		}
		// This compares references, not contents. When no consonant was appended, consonants is
		// still the "" object created above, so the first branch is skipped.
		if (consonants != "")
		{
			newWord = remain + consonants;
		} else {
			newWord = remain;
		}
		return newWord;
	}

}

package com.qualara.language.internal.manager.translators;

/**
 * Abstract superclass for all translators.
 */
public abstract class AbstractTranslator implements ITranslator, Comparable<AbstractTranslator>
{

	/**
	 * String name for the language, e.g. English.
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * Construct the translator.
	 */
	protected AbstractTranslator(String inCode)
	{
		m_code = inCode;
	}


	// Simple getters/setters
	public String getCode() { return m_code;}
	public void setCode(String inCode) { m_code = inCode;}
	private String m_code;


	/**
	 * Nice sorted order.
	 */
	public int compareTo(AbstractTranslator inLanguage)
	{
		// Ordering is by name ignoring case; the argument is read through toString(), which
		// returns getName(), so both sides compare the same kind of value.
		return getName().compareToIgnoreCase(inLanguage.toString());
	}

	/**
	 * Called once per word translated; final so subclasses cannot change how words are counted.
	 */
	protected final void addWordCount()
	{
		m_wordCount++;
	}
	
	public void addStringCount()
	{
		m_stringCount++;		
	}
	
	public int getStringCount()
	{
		return m_stringCount;		
	}
	
	public int getWordCount()
	{
		return m_wordCount;
	}
	
	private int m_stringCount;
	protected int m_wordCount;
}

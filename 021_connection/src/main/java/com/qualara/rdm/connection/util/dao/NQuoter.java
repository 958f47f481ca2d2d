/*
 * Command-line filter that reads a text file line by line, passes each line through nQuote, and
 * prints the result to standard output or, with -out, to a named file. nQuote first swaps every
 * pair of single quotes for a placeholder token, then applies a second pattern replacement, then
 * turns each placeholder back into a pair of quotes. This way the middle step never sees quotes
 * that are already doubled.
 */
package com.qualara.rdm.connection.util.dao;

import com.qualara.rdm.connection.Copyright;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class NQuoter
	{
   private static Pattern m_pattern = Pattern.compile("('')");
   private static Pattern m_pattern2 = Pattern.compile("");
	/**
	 * Input must not already contain this token, or any literal occurrence comes out as two single
	 * quotes.
	 */
	private static final String HOLDER = "!!holder!!";
	private static Pattern m_pattern3 = Pattern.compile(HOLDER);

	public static String nQuote(String line)
		{
		// protect already doubled quotes while the second pattern is applied
		Matcher matcher = m_pattern.matcher(line);
		line = matcher.replaceAll(HOLDER);
		matcher = m_pattern2.matcher(line);
		line = matcher.replaceAll("");
		matcher = m_pattern3.matcher(line);
		line = matcher.replaceAll("''");
		return line;
		}

	public static void main(String[] args)
		{
		try
			{
			System.setProperty("file.encoding", "UTF-8");
			Writer out = new PrintWriter(System.out);
			// Expects args[0] as the input path, and optionally args[1] as -out with args[2] as
			// the output path; any failure is printed, not rethrown.
			if (args.length > 1)
				if (args[1].equals("-out"))
					out = new FileWriter(args[2]);
			PrintWriter printWriter = new PrintWriter(out);
			String filePath = args[0];
			FileReader reader = new FileReader(filePath);
			BufferedReader lnrdr = new BufferedReader(reader);
			String line = lnrdr.readLine();				
			while (line != null)
				{
				line = nQuote(line);
				printWriter.println(line);
				line = lnrdr.readLine();
				}
			printWriter.close();
			}
		catch (Throwable eT)
			{eT.printStackTrace();
			}
		}
	}

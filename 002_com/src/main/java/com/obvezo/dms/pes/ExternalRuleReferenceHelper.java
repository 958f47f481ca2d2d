/*
 * Converts an ExternalRuleReference to and from a zip archive that carries it as one XML entry.
 * The constructor reads the archive, finds the entry named by ZIPPED_XML_ENTRY, decodes it as
 * UTF-8 and unmarshals it through JaxbHelper with the externalRule package. getZipBytes does the
 * reverse with the same entry name and encoding, so its output reads back through the constructor.
 */
package com.obvezo.dms.pes;

import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.shared.Copyright;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ExternalRuleReferenceHelper {

  private static final String EXTERNAL_RULE_REFERENCE_PACKAGE_NAME =
      "com.obvezo.dms.externalRule";

  public static final String ZIPPED_XML_ENTRY = "ExternalRuleReference.xml";

  /**
   * Stays null when the archive has no entry with the expected name. When several entries match,
   * the last one read wins.
   */
  private ExternalRuleReference i_externalRuleReference;
	
	public ExternalRuleReferenceHelper(InputStream iStream)
			throws IOException, JAXBException {
		unzip(iStream);
	}

	public ExternalRuleReference getExternalRuleReference() {
		return i_externalRuleReference;
	}

	// Reads the XML entry from the zip stream and unmarshals it
	private void unzip(InputStream iStream) throws IOException, JAXBException {
		// The whole archive is walked to its end, and closing it at the end also closes the
		// caller's stream.
		ZipInputStream zipIn = new ZipInputStream(iStream);
		ZipEntry entry = zipIn.getNextEntry();

		while (entry != null) {
			final String name = entry.getName();
			if (name.equals(ZIPPED_XML_ENTRY)) {
				// Reads through zipIn give only the current entry's bytes and hit -1 at that
				// entry's end. The reader is left open because closing it would close the zip
				// stream before any later entries are read.
				BufferedReader isr = new BufferedReader(new InputStreamReader(
						zipIn, "UTF-8"));
				StringWriter xmlSw = new StringWriter();

				int c;
				while ((c = isr.read()) != -1) {
					xmlSw.append((char) c);
				}
				i_externalRuleReference = (ExternalRuleReference) JaxbHelper
						.jaxbUnmarshal(EXTERNAL_RULE_REFERENCE_PACKAGE_NAME,
								xmlSw.toString());
			}
			entry = zipIn.getNextEntry();
		}
		zipIn.close();
	}

	public static byte[] getZipBytes(
			ExternalRuleReference externalRuleReference) throws IOException,
			JAXBException {
		String xml = JaxbHelper.jaxbMarshal(
				EXTERNAL_RULE_REFERENCE_PACKAGE_NAME, externalRuleReference);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Closing the zip stream finishes the entry and writes the archive's directory.
		// toByteArray must therefore follow the close, or the returned bytes would not be a
		// complete archive.
		ZipOutputStream zout = new ZipOutputStream(bos);
		ZipEntry entry = new ZipEntry(ZIPPED_XML_ENTRY);
		zout.putNextEntry(entry);
		zout.write(xml.getBytes("UTF-8"));
		zout.close();
		return  bos.toByteArray();
	}
}

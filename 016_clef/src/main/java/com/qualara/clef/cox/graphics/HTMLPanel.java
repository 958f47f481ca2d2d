/*
 * Shows HTML text from the extension object's "advanced_output" container in a read-only scrolling
 * editor pane, with a button that opens the same text in an external browser. initPanel runs the
 * whole flow: preProcess rewrites the HTML, then a fresh temporary directory receives the optional
 * "zip_output" bytes, which FileUtil writes and unpacks there, followed by the HTML file. The pane
 * loads that file by URL, so relative references in the page resolve against the directory holding
 * the unpacked files. Temporary files are marked for deletion at JVM exit, and the other panel
 * callbacks are empty or return fixed values.
 */
package com.qualara.clef.cox.graphics;

import com.qualara.clef.coxreg.propertycontrols.util.GUIResourceBundle;
import com.qualara.clef.coxreg.propertycontrols.util.IconUtil;
import com.qualara.clemutil.spsslicdir.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")	public class HTMLPanel extends JPanel implements ExtensionObjectPanel{

	/**
	 * Used as a regular expression by replaceAll in preProcess; it holds no special characters, so
	 * it matches its literal text.
	 */
	private final String regex = "style=\"font-size: 80%";
	private final String newRegex = "style=\"font-size: 100%";
	private final String HTML_EXTN = ".html";
	private final String COXREGRESSION = "coxTemp";
	/**
	 * Assigned in initPanel and read for the button tooltip, so initPanel must run before the
	 * panel is shown.
	 */
	GUIResourceBundle resBundle;

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#initPanel(java.lang.String, com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle, com.qualara.psapi.extensions.common.ManagedSession)
	 */
	public void initPanel(String winClassname, ExtensionObjectWindowHandle handle, ManagedSession session) {
		resBundle = GUIResourceBundle.getResourceBundle(this.getClass().getName());
		setLayout(new java.awt.BorderLayout());
		// When this container is absent the panel gets no components and stays empty.
		ContentContainer contentContainer = handle.getExtensionObject().getContentContainer("advanced_output");
		ContentContainer zipContentContainer = handle.getExtensionObject().getContentContainer("zip_output");
		if(contentContainer != null) {
			String content = (String) contentContainer.getContent();
			final String htmlContent = preProcess(content);
			File tempDir = null, tempZIP = null, tempHTML = null;
			
			try {		
				// createTempFile only reserves a unique name; the delete and mkdir that follow
				// turn that name into a directory.
				tempDir = File.createTempFile(COXREGRESSION, "");
				tempDir.delete();
				tempDir.deleteOnExit();
				tempDir.mkdir();	
									
				// The zip suffix lacks a dot, so that name ends in "zip" directly; the page keeps a
				// ".html" extension so its content type is recognised when loaded by URL.
				tempZIP = File.createTempFile(COXREGRESSION, "zip", tempDir);
				tempHTML = File.createTempFile(COXREGRESSION, HTML_EXTN, tempDir);				

				// write zip file to temporary dir
				if (zipContentContainer != null) {				
					byte [] byteVal = (byte [])zipContentContainer.getContent();
					FileUtil.writeFile(byteVal, tempZIP.getPath());
					// Entries are unpacked into tempDir, the same directory that holds the HTML
					// page written below.
					FileUtil.extractZip(tempZIP.getPath(), tempDir.getPath());

				}
				// write html file to temporary dir
				byte [] bHTML = htmlContent.getBytes("UTF-8");
				// The page is written as UTF-8 bytes, whatever the platform's default encoding.
				FileUtil.writeFile(bHTML, tempHTML.getPath());		

				final JEditorPane htmlpane = new JEditorPane();
				htmlpane.setEditable(false);

				final URL url = tempHTML.toURL();

				if (url != null) { 
					// setPage reads the page from the file URL, so its base is the temporary
					// directory.
					htmlpane.setPage(url); 
				} else { // null url
					System.err.println("Couldn't find file!");
				}

				JScrollPane htmlView = new JScrollPane(htmlpane);
				// The scroll bar always shows; a 300 by 500 preferred size gives the pane room
				// before layout.
				htmlView.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				htmlView.setPreferredSize(new java.awt.Dimension(300,500));
				htmlView.setMinimumSize(new java.awt.Dimension(10,10));


				//Provide button support that launches an external browser
				Icon icon = IconUtil.getInstance().getIcon("launch");
				JButton button = new JButton(icon);
				button.setToolTipText(resBundle.getString("launchButtonTooltip"));
				button.setPreferredSize(new java.awt.Dimension(icon.getIconWidth()+10, icon.getIconHeight()+10));
				button.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						String tempHtmlExtn = HTML_EXTN;
						File tempF = null;
						try {
							// Each click writes a new temporary copy, so the browser reads a
							// separate file from the one the pane shows.
							tempF = File.createTempFile("clemHTMLOutput", tempHtmlExtn);
							byte [] bHTML = htmlContent.getBytes("UTF-8");
							FileUtil.writeFile(bHTML, tempF.getPath());		
							BrowserLauncher.displayURL("file://"+tempF.getCanonicalPath());
							tempF.deleteOnExit();
						} catch (IOException ioe) {
							// On an I/O failure no browser opens and no message is shown.
							tempF = null;
						}
					}
				});

				JPanel buttonPanel = new JPanel();
				buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
				buttonPanel.add(button);

				// Components are added only at the end of the try block, so a failure at any
				// earlier step leaves the panel empty.
				add(htmlView, java.awt.BorderLayout.CENTER);
				add(buttonPanel, java.awt.BorderLayout.NORTH);

				tempHTML.deleteOnExit();
				tempZIP.deleteOnExit();
				
			} catch (Exception e) {
				// Any exception from temp file creation, unzipping or page loading ends up here
				// and is only printed.
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Raises inline font sizes from 80% to 100% and strips every literal "<BR/>", e.g. "a<BR/>b"
	 * becomes "ab"; other break spellings such as "<br>" stay.
	 */
	private String preProcess(String content) {
	
		// Change font size so it fits into html panel better
		String result = content.replaceAll(regex,newRegex);
		
		// remove all <BR/>, if exists
		result = result.replaceAll("<BR/>","");
		return result;
		
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#getHelpReference()
	 */
	public Object getHelpReference() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#isPrintable()
	 */
	public boolean isPrintable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#disposePanel()
	 */
	public void disposePanel() {
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#controlValuesReset()
	 */
	public void controlValuesReset() {
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#extensionObjectChanged()
	 */
	public void extensionObjectChanged() {
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#controlValuesApplied()
	 */
	public void controlValuesApplied() {
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#getUIComponent()
	 */
	public JComponent getUIComponent() {
		// The panel itself serves both as the displayed component and as the printable one.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel#getPrintableComponent()
	 */
	public JComponent getPrintableComponent() {
		return this;
	}

}

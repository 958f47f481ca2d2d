package com.ibm.spss.survival.ui;

import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * View the metadata encapsulated in the extension object in a text form.
 */
public class ContainerTextPanel extends JPanel implements PropertyControl,
		Printable {

	/**
	 * Reference to the extension object represented in the model.
	 */
	private ExtensionObject extensionObject;

	/**
	 * Text pane to display the details of node contents.
	 */
	private JEditorPane editerPane = new JEditorPane();
	/**
	 * Last formatted text shown, returned as the control value; stays null until initControl finds
	 * matching content.
	 */
	private String containerStr;

	/**
	 * Set up the features of this model viewer:
	 * <ul>
	 * <li>A scroll pane surrounds a text editor containing details
	 * </li>
	 * <li>The text is fixed and non-editable</li>
	 * </ul>
	 */
	public ContainerTextPanel() {
            
		JScrollPane jsp = new JScrollPane(editerPane);
                setLayout(new BorderLayout(1, 1));
                setMinimumSize(new Dimension(550,500));
                setPreferredSize(new Dimension(550,500));
                add(jsp, BorderLayout.CENTER);
		editerPane.setEditable(false);
	}

	/**
	 * Prints the panel, to be called from the print menu item.
	 * 
	 * @param g
	 *            The Graphics used to Print with.
	 * @param pf
	 *            The PageFormat used.
	 * @param pi
	 *            The page index.
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pi) {
		// The whole panel is printed as a single page, so any index other than 0 ends the job.
		if (pi != 0) {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		// Shifts the origin into the printable area so the paint is not clipped by the page
		// margins.
		g2.translate(pf.getImageableX(), pf.getImageableY());
		paint(g2);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * The model does not dictate the data model
	 */
	public void dataModelUpdated(DataModel dataModel) {
		
		// The data model is not used
	}

	/**
	 * Clean up default handlers
	 */
	public void disposeControl() {

		// No default handlers to cleanup
	}

	/**
	 * Return an opaque object containing the control property value. In this
	 * case, just report the current text
	 */
	public Object getControlValue() {
		return containerStr;
	}

	/**
	 * Return this panel as a JComponent
	 */
	public JComponent getUIComponent() {
		return this;
	}

	/**
	 * Initialize the viewer with the formatted PMML or StatXML content named
	 * by the property.
	 */

	public void initControl(String propertyName, ExtensionObjectWindowHandle eow, ManagedSession managedSession) {

		extensionObject = eow.getExtensionObject();


                // Both containers are looked up on every call, but only the one matching the
                // property name is used.
                ContentContainer cc = extensionObject.getContentContainer("PMML");
                ContentContainer cc1 = extensionObject.getContentContainer("StatXML");
		
                // Only "PMMLStr" and "statXMLStr" fill the pane; any other name, or a missing
                // container, leaves the pane empty and the value null.
                if(propertyName.equals("PMMLStr")){
		
                    if(cc != null) {
                        String pmmlStr = ASContainerHelper.getFirstEntryAsText(cc);
                        pmmlStr = formatXMLValue(pmmlStr);
                        editerPane.setText(pmmlStr);
			containerStr = pmmlStr;
                    }
                }

                if(propertyName.equals("statXMLStr")){
                    if(cc1 != null) {
                        String statXmlStr = ASContainerHelper.getFirstEntryAsText(cc1);
                        statXmlStr = formatXMLValue(statXmlStr);
                        editerPane.setText(statXmlStr);
			containerStr = statXmlStr;
                    }
                }
	}

	/**
	 * Pretty-prints XML text. If parsing or writing fails for any reason, the input string is
	 * returned unchanged.
	 */
	private String formatXMLValue(String xmlStr){



		try{
			// external entities and DTDs are not resolved
			SAXReader reader = new SAXReader();
			// These features stop the reader from loading external entities and DTDs while parsing
			// the content.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = reader.read(new StringReader(xmlStr));
			OutputFormat format = OutputFormat.createPrettyPrint();
			
			StringWriter sWriter = new StringWriter();
			XMLWriter xmlWriter = new XMLWriter(sWriter, format);
			xmlWriter.write(doc);
			
			xmlStr = sWriter.toString();
		}catch(Exception ex){ }
		return xmlStr;
	}

	/**
	 * The component is always enabled
	 */
	public boolean isControlEnabled() {
		
		return true;
	}
	/**
	 * Modifications to the control are ignored
	 */
	public void setControlEnabled(boolean flag) {
		
		// Ignore any request to change the enabled state
	}

	/**
	 * Modifications to the value in the viewer are to be ignored.
	 */
	public void setControlValue(Object object) {
		
		// Ignore any attempted changes to the value
	}
}

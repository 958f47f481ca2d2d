package com.ibm.spss.ts.ui.util;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.session.Session;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

@Copyright("\r\n" + 
		"\r\n" + 
		"Licensed Materials - Property of IBM\r\n" + 
		"\r\n" + 
		"IBM SPSS Products: Modeler Common\r\n" + 
		"\r\n" + 
		"\u00A9 Copyright IBM Corp. 1994, 2015\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
		"Schedule Contract with IBM Corp.\r\n" + 
		"\r\n")
public class UIUtils {
	
	/** Key for label */
	public static final String LABEL = ".LABEL";
	/** Key for description */
	public static final String DESCRIPTION = ".DESCRIPTION";
	/** Key for tooltip */
	public static final String TOOLTIP = ".TOOLTIP";
	/** Key for access key */
	public static final String KEY = ".KEY";
	/** Key for image (icon) */
	public static final String IMAGE = ".IMAGE";
	/** Key for large image (splash) */
	public static final String LARGE_IMAGE = ".LARGE_IMAGE";
	/** Char to be used to build a unit width */
	public static final char WIDTH_CHAR = 'm';
	
	
	/**
	 * Creates a {@link String} composed of a given number of unit width characters '{@value #WIDTH_CHAR}'
	 * 
	 * @param characters
	 *            number of characters for the new string
	 * 
	 * @return {@link String}, never null
	 */
	public static String createString(int characters) {
		// A negative count makes the StringBuilder constructor throw NegativeArraySizeException;
		// zero yields an empty string.
		final StringBuilder sb = new StringBuilder(characters);
		for (int index = 0; index < characters; ++index) {
			sb.append(WIDTH_CHAR);
		}
		return sb.toString();
	}
	
	
	/**
	 * Returns the language string identified by the given {@code key} or {@code null} if no string can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 *            string key
	 * 
	 * @return {@link String}, may be null
	 */
	public static String getString(Extension ext, Session session, String key) {
		// Resources are looked up per session, so the same key can return different text for
		// different sessions.
		return (String) ext.getResource(key, session);
	}
	
	
	/**
	 * Returns the label identified by the given {@code key}, null if no resource entry can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * 
	 * @return {@link String}, may be null
	 */
	public static String getLabel(Extension ext, Session session, String key, Object... args) {
		// build key name
		String label = getString(ext, session, key + LABEL);
		// Returning early keeps a missing resource from reaching String.format, which would throw
		// on a null format.
		if (label == null) {
			return null;
		}
		
		// The resource text is used as a format pattern, so a literal '%' in a label must be
		// written "%%" or formatting throws.
		return String.format(label, args);
	}
	
	
	/**
	 * Returns the description identified by the given {@code key} or {@code null} if no resource entry can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * 
	 * @return {@link String}, may be null
	 */
	public static String getDescription(Extension ext, Session session, String key) {
		// build key name
		String keyImpl = key + DESCRIPTION;
		
		return getString(ext, session, keyImpl);
	}
	
	
	/**
	 * Returns the tooltip identified by the given {@code key} or {@code null} if no resource entry can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * 
	 * @return {@link String}, may be null
	 */
	public static String getTooltip(Extension ext, Session session, String key) {
		// build key name
		String keyImpl = key + TOOLTIP;
		
		return getString(ext, session, keyImpl);
	}
	
	
	/**
	 * Returns access key identified by the given {@code key} or {@code null} if no resource entry can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * 
	 * @return {@link Integer}, may be null
	 */
	public static Integer getAccessKey(Extension ext, Session session, String key) {
		// build key name
		String keyImpl = key + KEY;
		
		String accessKey = getString(ext, session, keyImpl);
		if (accessKey != null) {
			// Only the first character counts, as its char code; "Save" yields 'S', i.e. 83. An
			// empty resource string throws StringIndexOutOfBoundsException.
			return Integer.valueOf(accessKey.charAt(0));
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Returns the image identified by the given {@code key} or {@code null} if no resource entry can be found.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * 
	 * @return {@link URL}, may be null
	 */
	public static URL getImageURL(Extension ext, Session session, String key) {
		// build key name
		String keyImpl = key + IMAGE;
		
		String imagePath = getString(ext, session, keyImpl);
		if (imagePath != null) {
			// front slashes causes error if not convert to backslash in windows
			imagePath = imagePath.replace("/", File.separator);
			// Image paths are relative to the folder that contains the extension file.
			String baseFolder = ext.getExtensionFile().getParent();
			
			try {
				// A malformed URL is reported as null, the same as a missing resource, so callers
				// cannot tell the two apart.
				return new URL("file:///" + baseFolder + File.separator + imagePath);
			} catch (MalformedURLException e) {
				return null;
			}
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Same resolution as getImageURL but reads the key with the LARGE_IMAGE suffix.
	 */
	public static URL getLargeImageURL(Extension ext, Session session, String key) {
		// build key name
		String keyImpl = key + LARGE_IMAGE;
		
		String imagePath = getString(ext, session, keyImpl);
		if (imagePath != null) {
			// front slashes causes error if not convert to backslash in windows
			imagePath = imagePath.replace("/", File.separator);
			String baseFolder = ext.getExtensionFile().getParent();
			
			try {
				return new URL("file:///" + baseFolder + File.separator + imagePath);
			} catch (MalformedURLException e) {
				return null;
			}
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Creates a new label set to the given {@code key}.
	 * 
	 * @param extension
	 * @param session
	 * @param key
	 * 
	 * @return {@link JLabel}, never null
	 */
	public static JLabel createLabel(Extension extension, Session session, String key) {
		JLabel label = new JLabel();
		configureLabel(extension, session, key, label);
		
		return label;
	}
	
	
	/**
	 * Creates a new {@link JButton} set to the given {@code key}. The new button will have its action command
	 * set to the given {@code key} as well.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * @param compactSize
	 *            flag indicating if the button must be as small as possible
	 * @param listeners
	 * 
	 * @return {@link JButton}, never null
	 */
	public static JButton createActionButton(Extension ext, Session session, String key, boolean compactSize, ActionListener... listeners) {
		JButton button = new JButton();
		
		configureButton(ext, session, key, button);
		// The action command is the raw key, letting a single listener shared by several buttons
		// tell them apart.
		button.setActionCommand(key);
		
		// compact size?
		if (compactSize) {
			makeButtonCompact(button);
		}
		
		for (ActionListener listener : listeners) {
			button.addActionListener(listener);
		}
		
		return button;
	}
	
	
	/**
	 * Creates a new {@link JRadioButton} set to the given {@code key}.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * @param listeners
	 * 
	 * @return {@link JRadioButton}, never null
	 */
	public static JRadioButton createRadioButton(Extension ext, Session session, String key, ActionListener... listeners) {
		JRadioButton radioButton = new JRadioButton();
		
		configureButton(ext, session, key, radioButton);
		
		for (ActionListener listener : listeners) {
			radioButton.addActionListener(listener);
		}
		
		return radioButton;
	}
	
	
	/**
	 * Reconfigures the given label's text, mnemonic, tooltip and icon according to the given {@code key}.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * @param label
	 */
	public static void configureLabel(Extension ext, Session session, String key, JLabel label) {
		// Reconfigure label
		
		String localizedLabel = getLabel(ext, session, key);
		if (localizedLabel != null) {
			label.setText(localizedLabel);
		}
		
		Integer accessKey = getAccessKey(ext, session, key);
		if (accessKey != null) {
			// Each property is applied only when its resource exists, so existing values on a
			// reused label are kept otherwise.
			label.setDisplayedMnemonic(accessKey);
		}
		
		String localizedTooltip = getTooltip(ext, session, key);
		if (localizedTooltip != null) {
			label.setToolTipText(localizedTooltip);
		}
		
		URL localizedURL = getImageURL(ext, session, key);
		if (localizedURL != null) {
			label.setIcon(new ImageIcon(localizedURL));
		}
	}
	
	
	/**
	 * Reconfigures the given button's text, mnemonic, tooltip and icons according to the given {@code key}.
	 * 
	 * @param ext
	 * @param session
	 * @param key
	 * @param button
	 */
	public static void configureButton(Extension ext, Session session, String key, AbstractButton button) {
		// Reconfigure button
		
		String localizedLabel = getLabel(ext, session, key);
		if (localizedLabel != null) {
			button.setText(localizedLabel);
		}
		
		Integer accessKey = getAccessKey(ext, session, key);
		if (accessKey != null) {
			button.setMnemonic(accessKey);
		}
		
		String localizedTooltip = getTooltip(ext, session, key);
		if (localizedTooltip != null) {
			button.setToolTipText(localizedTooltip);
		}
		
		URL localizedURL = getImageURL(ext, session, key);
		if (localizedURL != null) {
			button.setIcon(new ImageIcon(localizedURL));
		}
		
		// A second image stored under "<key>.true" becomes the selected-state icon; rollover is
		// turned off so the rollover icon does not hide the selected image.
		localizedURL = getImageURL(ext, session, key + "." + Boolean.TRUE.toString());
		if (localizedURL != null) {
			button.setSelectedIcon(new ImageIcon(localizedURL));
			button.setRolloverEnabled(false);
		}
	}
	
	
	/**
	 * Reconfigures the given button's to take as little space as possible.
	 * 
	 * @param button
	 */
	public static void makeButtonCompact(AbstractButton button) {
		button.setMargin(new Insets(1, 1, 1, 1));
	}
	
	
	public static void showErrorMessageByKey(Container parent, Extension ext, Session session, String key,
			Object... args) {
		String message = UIUtils.getString(ext, session, key);
		// The message resource is used as a format pattern; if the key is missing, String.format
		// receives null and throws.
		showErrorMessage(parent, String.format(message, args), UIUtils.getLabel(ext, session, "AlertTitle.Error"));
	}
	
	public static void showErrorMessage(Container parent, Extension ext, Session session, String message) {
		showErrorMessage(parent, message, UIUtils.getLabel(ext, session, "AlertTitle.Error"));
	}
	
	public static void showErrorMessage(Container parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}
	
	public static Dimension getMaxPreferSizeOfAllComponents(JComponent ...components){
		// Sizes are truncated to int and start at 0, so with no components the result is 0x0.
		int maxW = 0, maxH = 0;
		for (JComponent component : components) {
			Dimension d = component.getPreferredSize();
			if(maxW < d.getWidth()){
				maxW = (int) d.getWidth();
			}
			if(maxH < d.getHeight()){
				maxH = (int) d.getHeight();
			}
		}
		
		return new Dimension(maxW, maxH);
	}
	
	/**
	 * The maximum is computed first from the current preferred sizes, then all components are set
	 * to it, making every one as large as the largest in each dimension.
	 */
	public static void expandToSamePreferSize(final JComponent... components) {
		Dimension dimension = getMaxPreferSizeOfAllComponents(components);
		setPreferSizeOfAllComponents(dimension, components);
	}
	
	public static void setPreferSizeOfAllComponents(Dimension dimension, JComponent ...components){
		for (JComponent component : components) {
			component.setPreferredSize(dimension);
		}
	}
	
	/**
	 * Components whose maximum size is Integer.MAX_VALUE push the result up to that value.
	 */
	public static Dimension getMaxMaxSizeOfAllComponents(JComponent ...components){
		int maxW = 0, maxH = 0;
		for (JComponent component : components) {
			Dimension d = component.getMaximumSize();
			if(maxW < d.getWidth()){
				maxW = (int) d.getWidth();
			}
			if(maxH < d.getHeight()){
				maxH = (int) d.getHeight();
			}
		}
		
		return new Dimension(maxW, maxH);
	}
	
	public static void setMaxSizeOfAllComponents(Dimension dimension, JComponent ...components){
		for (JComponent component : components) {
			component.setMaximumSize(dimension);
		}
	}
	
	public static Dimension getMaxMinSizeOfAllComponents(JComponent ...components){
		int maxW = 0, maxH = 0;
		for (JComponent component : components) {
			Dimension d = component.getMinimumSize();
			if(maxW < d.getWidth()){
				maxW = (int) d.getWidth();
			}
			if(maxH < d.getHeight()){
				maxH = (int) d.getHeight();
			}
		}
		
		return new Dimension(maxW, maxH);
	}
	
	public static void setMinSizeOfAllComponents(Dimension dimension, JComponent ...components){
		for (JComponent component : components) {
			component.setMinimumSize(dimension);
		}
	}
	
	/**
	 * Delegates to getSplitFields using the node's input model; throws in the same cases.
	 */
	public static List<String> getSplitFileds(NodeContext context) throws ExtensionException {
		DataModel dataModel = context.getExtensionNode().getInputDataModel();
		return getSplitFields(context.getExtensionNode().getExtension(), context.getSession(), dataModel);
	}
	
	/**
	 * Returns the names of all split fields in the given data model.
	 * 
	 * @param extension
	 * @param session
	 * @param dataModel
	 * @return names of the split fields
	 * @throws ExtensionException if a split field is not categorical
	 */
	public static List<String> getSplitFields(Extension extension, Session session, DataModel dataModel) throws ExtensionException{

		Iterator<Column> iterator = dataModel.columnIterator();
		List<String> splitFields = new ArrayList<>();
		while(iterator.hasNext()){
			Column column = iterator.next();
			// Only columns whose role is SPLIT are collected, in column order; a model with none
			// yields an empty list.
			if(column.getModelingRole() == ModelingRole.SPLIT){
				MeasureType measureType = column.getMeasureType();
				String columnName = column.getColumnName();
				// split field must be categorical
				if(measureType == MeasureType.FLAG
				|| measureType == MeasureType.SET
				|| measureType == MeasureType.ORDERED_SET
				|| measureType == MeasureType.DISCRETE){
					splitFields.add(columnName);
				}else{
					// split field type is not categorical, throw ExtensionException
					String msg = UIUtils.getString(extension, session, "splitOnlySupportSetFields");
					msg = String.format(msg, column.getColumnName());
					// The first non-categorical split field aborts the scan, so no partial list is
					// returned.
					throw new ExtensionException(1,msg);
				}
			}
		}
		
		return splitFields;
	}
	
	public static String getPartitionField(NodeContext context) throws ExtensionException{
		DataModel dataModel = context.getExtensionNode().getInputDataModel();

		Iterator<Column> iterator = dataModel.columnIterator();
		while(iterator.hasNext()){
			Column column = iterator.next();
			if(column.getModelingRole() == ModelingRole.PARTITION){
				MeasureType measureType = column.getMeasureType();
				
				// FLAG is excluded here although getSplitFields accepts it as categorical.
				if(MeasureType.SET == measureType
				|| MeasureType.ORDERED_SET == measureType
				|| MeasureType.DISCRETE == measureType){
					// A partition needs at least two distinct values to separate the records.
					if(column.getSetValues().length >= 2){
						// Only the first PARTITION column is considered; any later ones are never
						// checked.
						return column.getColumnName();
					}else{
						String msg = getLocalizedMessage(context,"PartitionFieldTooFewValues_field");
						msg = String.format(msg, column.getColumnName());
						throw new ExtensionException(1,msg);
					}
				}else {
					String msg = getLocalizedMessage(context,"partitionOnlySupportSetFields");
					msg = String.format(msg, column.getColumnName());
					throw new ExtensionException(1,msg);
				}
			}
		}
		
		// An empty string, never null, means no partition field exists.
		return "";
	}
	
	public static String getLocalizedMessage(NodeContext context, String key) {
		return (String)context.getExtensionNode().getExtension().getResource(key, context.getSession());
	}
	
	/**
	 * For the specified component, finds the parent Window.
	 * 
	 * @param comp - the component for which the parent Window is to be retrieved.
	 * @return {@link Window} object if it exists, else null.
	 */
	public static final Window getParentWindow(Component comp)
	{
		while (true)
		{
			// The search begins at the parent, so a component that is itself a Window is not
			// returned.
			comp = comp.getParent();
			if (comp == null) break;
			if (comp instanceof Window) return (Window) comp;
		}
		
		return null;
	
	}
}

package com.ibm.spss.gle.ui.utils;

import com.ibm.spss.gle.ui.cf.EffectHelper;
import com.ibm.spss.gle.ui.cf.EffectListModel;
import com.ibm.spss.gle.ui.cf.EffectListRenderer;
import com.ibm.spss.gle.ui.cf.FieldDisplay;
import com.ibm.spss.gle.ui.cf.FieldListModel;
import com.ibm.spss.gle.ui.cf.FieldListRenderer;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.session.Session;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListCellRenderer;

/** 
 * This is a static helper class does the UI form initializations, like setting the label strings,... 
 */
public class UIUtils {
	/** The suffixes for toolkit resources */
	public static final String LABEL = ".LABEL";
	public static final String DESCRIPTION = ".DESCRIPTION";
	public static final String TOOLTIP = ".TOOLTIP";
	public static final String KEY = ".KEY";
	public static final String IMAGE = ".IMAGE";
	public static final String LARGE_IMAGE = ".LARGE_IMAGE";

	/** Character used to build strings of a given width. */
	public static final char WIDTH_CHAR = 'm';

	/** Creates a string of a specific length */
	public static String createString(int length) {
		// Builds a run of 'm', a wide character, so the result can size a component for about
		// length characters; zero or a negative length gives an empty string.
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			builder.append(WIDTH_CHAR);
		}
		return builder.toString();
	}

	/** Retrieves a resource string from the extension */
	public static String getString(Extension extension, Session session, String key) {
		return (String) extension.getResource(key, session);
	}

	/** Retrieves the label for the key */
	public static String getLabel(Extension extension, Session session, String key) {
		// Resource keys are the command key plus a suffix, e.g. "Run" becomes "Run.LABEL".
		return getString(extension, session, key + LABEL);
	}

	/** Retrieves the description for the key */
	public static String getDescription(Extension extension, Session session, String key) {
		return getString(extension, session, key + DESCRIPTION);
	}

	/** Retrieves the tooltip for the key */
	public static String getTooltip(Extension extension, Session session, String key) {
		return getString(extension, session, key + TOOLTIP);
	}

	/** Retrieve an access key associated within the properties */
	public static Integer getAccessKey(Extension extension, Session session, String key) {
		String accessKeyString = getString(extension, session, key + KEY);

		if (accessKeyString != null) {
			// Only the first character of the resource is used as the mnemonic; for a value "File"
			// this is the code of 'F', 70.
			return (int) accessKeyString.charAt(0);
		}

		// Null means no ".KEY" resource exists, and callers then leave the mnemonic unset.
		return null;
	}

	/** Get the URL for the image. The file path is relative to the extension's folder. */
	public static URL getImageURL(Extension extension, Session session, String key) {
		String imagePath = getString(extension, session, key + IMAGE);

		if (imagePath != null) {
			// The resource path is written with '/' and converted to the platform separator before
			// being joined to the extension's folder.
			imagePath = imagePath.replace("/", File.separator);
			// Create URL for icon image from extension parent folder
			String parentPath = extension.getExtensionFile().getParent();
			try {
				return new URL("file:///" + parentPath + File.separator + imagePath);
			} catch (MalformedURLException ex) {
			}
		}
		return null;
	}

	/** Get the URL for the large image. The file path is relative to the extension's folder. */

	public static URL getLargeImageURL(Extension extension, Session session, String key) {
		String imagePath = getString(extension, session, key + LARGE_IMAGE);

		if (imagePath != null) {
			imagePath = imagePath.replace("/", File.separator);
			// Create URL for icon image from extension parent folder
			String parentPath = extension.getExtensionFile().getParent();
			try {
				// Same construction as the small image, from the ".LARGE_IMAGE" resource.
				return new URL("file:///" + parentPath + File.separator + imagePath);
			} catch (MalformedURLException ex) {
			}
		}
		return null;
	}

	/** Creates a button and assigns it's command key, label, key and optional action listener */
	public static JButton createActionButton(Extension extension, Session session, String commandID, boolean small,
			ActionListener actionListener) {
		JButton button = new JButton();
		// The button is configured before the action command is set; the command always equals
		// commandID.
		configureButton(extension, session, commandID, button);
		button.setActionCommand(commandID);
		if (small) {
			makeButtonCompact(button);
		}
		if (actionListener != null)
			button.addActionListener(actionListener);
		return button;
	}

	/** Assigns command label and access key if the label is in the properties */
	public static void configureLabel(Extension extension, Session session, String commandID, JLabel label) {
		// Each property is applied only when its resource exists, so values already set on the
		// label stay when a resource is missing.
		String labelText = getLabel(extension, session, commandID);
		if (labelText != null)
			label.setText(labelText);

		Integer key = getAccessKey(extension, session, commandID);
		if (key != null)
			label.setDisplayedMnemonic(key);

		String tooltip = getTooltip(extension, session, commandID);
		if (tooltip != null)
			label.setToolTipText(tooltip);

		URL url = getImageURL(extension, session, commandID);
		if (url != null)
			label.setIcon(new ImageIcon(url));
	}

	/** Assigns command label and access key if the label is in the properties */
	public static void configureButton(Extension extension, Session session, String commandID, AbstractButton button) {
		// Each property is applied only when its resource exists; missing resources leave the
		// button's current values.
		String labelText = getLabel(extension, session, commandID);
		if (labelText != null)
			button.setText(labelText);

		Integer key = getAccessKey(extension, session, commandID);
		if (key != null)
			button.setMnemonic(key);

		String tooltip = getTooltip(extension, session, commandID);
		if (tooltip != null)
			button.setToolTipText(tooltip);

		// Assign the image (if exists)
		URL url = getImageURL(extension, session, commandID);
		if (url != null)
			button.setIcon(new ImageIcon(url));

		// Assign selected image (if exists)
		URL urlSelected = getImageURL(extension, session, commandID + "." + Boolean.TRUE.toString());
		if (urlSelected != null) {
			button.setSelectedIcon(new ImageIcon(urlSelected));
			// Rollover is turned off when a selected icon exists, so the selected image is not
			// replaced while the pointer is over the button.
			button.setRolloverEnabled(false);
		}
	}

	/** Assigns minimum border so that the button is compact */
	public static void makeButtonCompact(AbstractButton button) {
		// One pixel on each side keeps the button just larger than its text or icon.
		button.setMargin(new Insets(1, 1, 1, 1));
	}

	/** Create a list cell renderer that will display the tooltip for the list elements */
	public static ListCellRenderer createTooltipListCellRenderer(FieldListRenderer fieldListRenderer) {
		return new TooltipListCellRenderer(fieldListRenderer);
	}

	/** Create a list cell renderer that will display the tooltip for the effect list elements */
	public static ListCellRenderer createTooltipEffectListCellRenderer(EffectListRenderer effectListRenderer) {
		return new TooltipEffectListCellRenderer(effectListRenderer);
	}

	/** Configures the label so that it would display the column label and icon for this object. 
	 *  Falls back to column name if label is missing. */
	public static JLabel configureFieldToolTipLabel(JLabel label, String item, FieldListModel model,
			FieldListRenderer fieldListRenderer) {

		if (item != null) {
			Column column = model.getField(item);
			if (column != null) {
				String label1 = column.getColumnLabel();
				// A column with a null or empty label always shows its column name; otherwise the
				// model's name style decides between label and column name.
				if (label1 != null && label1.length() > 0)
					if (model.getNameStyle() == FieldDisplay.NameStyle.name)
						label.setText(label1);
					else
						label.setText(column.getColumnName());
				else
					label.setText(column.getColumnName());
				label.setIcon(fieldListRenderer.getFieldIcon(column));
			}
		} else {
			// A null item clears both text and icon, because the renderer label is shared between
			// rows.
			label.setText(null);
			label.setIcon(null);
		}

		return label;
	}

	/** Shows the effect expression using the opposite name style of the model, then restores the model's style */
	public static JLabel configureEffectToolTipLabel(JLabel label, int item, EffectListModel model,
			EffectListRenderer effectListRenderer) {
		// The model's name style is flipped only while the expression is built, so the tooltip
		// shows the other form of each name; the original style is put back before returning, so
		// the model's own list display is left as it was.
		if (model.getNameStyle() == FieldDisplay.NameStyle.name) {
			model.setNameStyle(FieldDisplay.NameStyle.label);
			label.setText(EffectHelper.toEffectExpression(model, item));
			model.setNameStyle(FieldDisplay.NameStyle.name);
		} else {
			model.setNameStyle(FieldDisplay.NameStyle.name);
			label.setText(EffectHelper.toEffectExpression(model, item));
			model.setNameStyle(FieldDisplay.NameStyle.label);
		}

		// The icon is taken after the style has been restored, so getEffectIcon sees the model in
		// its original state.
		label.setIcon(effectListRenderer.getEffectIcon((StructuredValue) model.getElementAt(item), model));
		return label;
	}

	/** Pops up an alert window with the error message specified from the properties */
	public static void showErrorMessageByKey(Container container, Extension extension, Session session,
			String messageKey, Object... args) {
		String template = getString(extension, session, messageKey);
		// The resource text is a String.format template and args fill its placeholders; the title
		// always comes from the "AlertTitle.Error" label.
		showErrorMessage(container, String.format(template, args),
				getLabel(extension, session, "AlertTitle.Error"));
	}

	/** Pops up an error message window with the specified message */
	public static void showErrorMessage(Container container, Extension extension, Session session, String message) {
		showErrorMessage(container, message, getLabel(extension, session, "AlertTitle.Error"));
	}

	/** Pops up an error message window with the specified message */
	public static void showErrorMessage(Container container, String message, String titleText) {
		JOptionPane.showMessageDialog(container, message, titleText, JOptionPane.ERROR_MESSAGE);
	}

	/** Find the maximum prefer size of all components */
	public static Dimension getMaxPreferSizeOfAllComponents(JComponent... components) {
		// Starting from zero, an empty argument list gives a 0 by 0 size.
		int width = 0;
		int height = 0;
		for (JComponent component : components) {
			Dimension dimension = component.getPreferredSize();
			// Fractional sizes are truncated to int; width and height are maximised independently,
			// so the result may match no single component.
			if (width < dimension.getWidth())
				width = (int) dimension.getWidth();
			if (height < dimension.getHeight())
				height = (int) dimension.getHeight();
		}
		return new Dimension(width, height);
	}

	/** Expand prefer size of all specified components to this given size */
	public static void expandToSamePreferSize(JComponent... components) {
		// Every component ends up sharing one Dimension instance as its preferred size.
		setPreferSizeOfAllComponents(getMaxPreferSizeOfAllComponents(components), components);
	}

	/** Set the prefer size of all specified components to this given size */
	public static void setPreferSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setPreferredSize(dimension);
		}
	}

	/** Find the maximum max size of all components */
	public static Dimension getMaxMaxSizeOfAllComponents(JComponent... components) {
		int width = 0;
		int height = 0;
		for (JComponent component : components) {
			Dimension dimension = component.getMaximumSize();
			if (width < dimension.getWidth())
				width = (int) dimension.getWidth();
			if (height < dimension.getHeight())
				height = (int) dimension.getHeight();
		}
		return new Dimension(width, height);
	}

	/** Set the max size of all specified components to this given size */
	public static void setMaxSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setMaximumSize(dimension);
		}
	}

	/** Find the maximum min size of all components */
	public static Dimension getMaxMinSizeOfAllComponents(JComponent... components) {
		int width = 0;
		int height = 0;
		for (JComponent component : components) {
			Dimension dimension = component.getMinimumSize();
			if (width < dimension.getWidth())
				width = (int) dimension.getWidth();
			if (height < dimension.getHeight())
				height = (int) dimension.getHeight();
		}
		return new Dimension(width, height);
	}

	/** Set the min size of all specified components to this given size */
	public static void setMinSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setMinimumSize(dimension);
		}
	}

	/** Custom cell renderer for list of strings (which will display the field tip) */
	private static class TooltipListCellRenderer extends JLabel implements ListCellRenderer {
		private FieldListRenderer fieldListRenderer;

		TooltipListCellRenderer(FieldListRenderer fieldListRenderer) {
			this.fieldListRenderer = fieldListRenderer;
			// The label must be opaque or the background colours set per row would not be painted.
			setOpaque(true);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			// Only String values in a FieldListModel get text and icon; any other value leaves the
			// text and icon from the previously rendered row, since this one label is reused for
			// every cell.
			if (value instanceof String && list.getModel() instanceof FieldListModel) {
				UIUtils.configureFieldToolTipLabel(this, (String) value, (FieldListModel) list.getModel(),
						fieldListRenderer);
			}

			// A selected row in a list without focus is drawn light gray on black rather than with
			// the selection colours, so the selection stays visible but looks inactive.
			if (isSelected) {
				if (list.hasFocus()) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				} else {
					setBackground(Color.lightGray);
					setForeground(Color.black);
				}
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setEnabled(list.isEnabled());
			setFont(list.getFont());

			return this;
		}
	}

	/** Custom cell renderer for list of StructuredValues (which will display the StructuredValue) */
	private static class TooltipEffectListCellRenderer extends EffectListRenderer {
		private EffectListRenderer effectListRenderer;

		TooltipEffectListCellRenderer(EffectListRenderer effectListRenderer) {
			this.effectListRenderer = effectListRenderer;
			// Opaque so that the per-row background colours are painted.
			setOpaque(true);
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			// Only list values with an EffectListModel are reconfigured; the effect is looked up
			// by row index, not by the value itself, so index must match the model's element
			// order.
			if (value instanceof List && list.getModel() instanceof EffectListModel) {
				UIUtils.configureEffectToolTipLabel(this, index, (EffectListModel) list.getModel(), effectListRenderer);
			}

			if (isSelected) {
				if (list.hasFocus()) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				} else {
					setBackground(Color.lightGray);
					setForeground(Color.black);
				}
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setEnabled(list.isEnabled());
			setFont(list.getFont());

			return this;
		}

	}
}

package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.ListStorage;
import com.qualara.psapi.data.MeasureType;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A list cell renderer for Column objects.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public class FieldListRenderer extends DefaultListCellRenderer
{

  private static final long serialVersionUID = 1L;

  private final FieldRendererHelper helper = FieldRendererHelper.getInstance();
  private JComboBox fieldCombo = null;
  private Map<String, ImageIcon> iconCache = new HashMap<String, ImageIcon>();

  private UIHelper uiHelper;
  
  /**
   * Create a FieldListRenderer.
   */
  public FieldListRenderer(UIHelper uiHelper)
  {
    this.uiHelper = uiHelper;
  }

  /**
   * {@inheritDoc}
   * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
   * boolean, boolean)
   */
  @Override
  public Component getListCellRendererComponent( JList list, Object value,
                                                 int index, boolean isSelected,
                                                 boolean cellHasFocus )
  {
    super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
    
    if ( list.getModel() instanceof FieldListModel )
    {
      FieldListModel model = (FieldListModel) list.getModel();

      // The empty-selection value is checked before the String cast below, so it need not be a
      // field name.
      if ( model.isEmptySelectionValue( value ) )
      {
        String label = uiHelper.getString("Selection.emptySelection.LABEL");
        
        getAccessibleContext().setAccessibleName(label);
        setText(label);
        setIcon( null );
      }
      else
      {
        // Values are taken to be field names; a non-String value throws ClassCastException.
        Column field = model.getField( (String) value );
        
        String fieldAccessibleText = getFieldAccessibleText(field);
        // Set before the null check; for an unknown field this is "" until the raw text replaces
        // it.
        getAccessibleContext().setAccessibleName(fieldAccessibleText);
        
        if ( field != null )
        {
          setText( getFieldText( field, model.getNameStyle() ) );
          setIcon( getFieldIcon( field ) );
        }
        else
        {
          if(value!=null){
            String text = value.toString();
            getAccessibleContext().setAccessibleName(text);
            setText(text); // at least show the text

          }
          // A name the model cannot resolve is shown in red with no icon, even if value is null.
          setForeground( Color.red ); // Make it evident this field is not valid in the model
          setIcon( null );
        }
        
        if ( isSelected && list.isEnabled() && !list.hasFocus() )
        {
          setBackground( Color.lightGray );
        }
      }
    }
    
    // Once a combo is attached, the cell's enabled state follows the combo rather than the list.
    if ( fieldCombo != null)
    {
      setEnabled( fieldCombo.isEnabled()  );
    }
    
    setOpaque( list.isEnabled() );
    return this;
  }
  
  /**
   * Gets the text to display for this field.
   * 
   * @param aField the column to get the text for.
   * @param aNameDisplayStyle the column name display style.
   * @return the text for the field.
   */
  public String getFieldText( Column aField, FieldDisplay.NameStyle aNameDisplayStyle )
  {
    String name = aField.getColumnName();
    String label = aField.getColumnLabel();
    switch ( aNameDisplayStyle )
    {
      case name:
        return name;
        
      case label:
        // An empty or null label falls back to the name.
        return ( ( ( label != null ) && ( label.length() > 0 ) ) ? label : name );
        
      case labelAndName:
        String nameLabelTemplate = uiHelper.getString("FieldDisplay.NameLabelTemplate");
        if (nameLabelTemplate==null){
          // Argument 1 is the label, argument 2 is the name; for label "Age group" and name
          // "agegrp" this gives "Age group [agegrp]". A null label gives " [agegrp]".
          nameLabelTemplate = "%1$s [%2$s]";
        }
        String labelText = ( label == null ? "" : label );
        return String.format( nameLabelTemplate, labelText, name);

      default:
        return name;
    }
  }
  
  /**
   * Helper to translate storage type.
   * @param column the column to get the storage type name for
   * @return the storage type name; for list columns the storage of the list values
   */
  private String getCFStorageTypeName(Column column){
    // For list columns the storage of the element values is used rather than the list storage
    // itself.
    if(column.isList()&&(column.getExtendedStorage()instanceof ListStorage)){
      return CFConverter.getCFStorageTypeName(((ListStorage)column.getExtendedStorage()).getValueStorage());
    }
    return CFConverter.getCFStorageTypeName(column.getStorageType());
  }

  /**
   * Gets a descriptive text of given field for accessibility purposes
   * (ie. applications like screen-readers).
   * 
   * @param aField the column to get the text for.
   * @return descriptive info for the field.
   */
  public String getFieldAccessibleText( Column aField)
  {
    if (aField==null){
      return "";
    }
    
    String accesibleName = "";
    
    MeasureType measureType = aField.getMeasureType();
    // Typeless measurement adds no words to the accessible name.
    if (measureType!=null&&measureType!=MeasureType.TYPELESS){
      accesibleName += uiHelper.getLabel("MeasurementType."+CFConverter.getCFMeasurementTypeName(measureType));
    }
    
    String storageTypeName = getCFStorageTypeName(aField);
    // This is a reference comparison with a literal, so it only matches when the same String
    // instance comes back.
    if (storageTypeName!=null&&storageTypeName!="unknown"){
      if(accesibleName.equals("")==false){
        accesibleName += " ";
      }
      accesibleName += uiHelper.getLabel("StorageType."+storageTypeName);
    }
    // Parts are joined by single spaces, with the column name always last, e.g. "<measure>
    // <storage> name".
    if(accesibleName.equals("")==false){
      accesibleName += " ";
    }
    accesibleName += aField.getColumnName();
    
    return accesibleName;
  }
  
  /**
   * Gets the icon to display for this field.
   * 
   * @param aField the column to get the icon for.
   * @return the icon to display for the field.
   */
  public Icon getFieldIcon( Column aField )
  {
    URL url = uiHelper.getImageURL(helper.getFieldTypeResourceKey( aField ));
    if (url !=null){
      String imageURLString = url.getPath();
      // Icons are cached by URL path for the life of this renderer, so each image is loaded only
      // once.
      if (iconCache.containsKey(imageURLString)){
        return iconCache.get(imageURLString);
      }else{
        ImageIcon imageIcon = new ImageIcon(url);
        iconCache.put(imageURLString, imageIcon);
        return imageIcon;
      }
    }
    return null;
  }

  public void setCombox(JComboBox aCombo)
  {
    fieldCombo = aCombo;
    
  }
}

package com.ibm.spss.gle.ui.cf;

import com.ibm.spss.gle.ui.utils.UIHelper;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * A generic list cell renderer for Effects.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public class EffectListRenderer extends DefaultListCellRenderer
{
  public static final String EFFECT_ITEM = "EffectListRenderer.effectItem";

  private final FieldRendererHelper helper = FieldRendererHelper.getInstance();
  private UIHelper systemResources = null;

  /**
   * Create an instance of the EffectListRenderer.
   */
  public EffectListRenderer()
  {
  }

  public EffectListRenderer( UIHelper systemResources)
  {
    this.systemResources = systemResources;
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
    
    // Only models of this type get effect text and icons; any other model keeps the plain text set
    // by the superclass.
    if ( list.getModel() instanceof EffectListModel )
    {
      EffectListModel model = (EffectListModel) list.getModel();

      if ( model.isEmptySelectionValue( value ) )
      {
        // The no-arg constructor leaves systemResources null, so this line and the icon lookup
        // need the one-argument constructor.
        setText(systemResources.getString( "Selection.emptySelection.LABEL" ));
        setIcon( null );
      }
      else
      {
        setText( EffectHelper.toEffectExpression(model, index) );
        setIcon( getEffectIcon( (StructuredValue)value, model ) );
      }

      // A selected row in an enabled list that lacks focus is drawn light gray, so the selection
      // stays visible while focus is elsewhere.
      if ( isSelected && list.isEnabled() && !list.hasFocus() )
      {
        setBackground( Color.lightGray );
      }
    }
    
    // A disabled list leaves its cells transparent, so the selection background is not painted.
    setOpaque( list.isEnabled() );
    return this;
  }
  
  /**
   * Get the icon to display for the specified value.  Uses the icon of the field contained by the effect if the
   * effect contains exactly one field, otherwise the effect item icon.
   * @param value The effect value.
   * @param model The underlying list model containing the effect. 
   * @return The icon to display for this effect value, or null if none is available.
   */
  public Icon getEffectIcon( StructuredValue value, EffectListModel model )
  {
    URL url = null;
    List<String> fields = EffectHelper.getFields( value );
    // One field uses that field's type icon; zero or several fields use the shared effect icon.
    if ( fields.size() == 1)
    {
      Column  field = model.getField( fields.get( 0 ) );
      if ( field != null )
      {
        // A field name the model does not know leaves url null, so no icon is shown.
        url = systemResources.getImageURL(helper.getFieldTypeResourceKey( field ));
      }
    }
    else
    {
      url = systemResources.getImageURL( EFFECT_ITEM );
    }
    
    if(url != null)
    {
      return new ImageIcon(url);
    }
    return null;
  }
}

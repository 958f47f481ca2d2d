package com.ibm.spss.gle.ui.utils;

import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.session.Session;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 *
 * Calls in this class are boilerplate in the extension user interface.
 *
 */
public class UIHelper
{

  /**
   * Both stay null until set; every lookup passes them straight to UIUtils.
   */
  private Extension extension;
  private Session session;


  /**
   * Set the extension from which to get content.
   *
   * @param extension
   */
  public void setExtension(Extension extension)
  {
    this.extension = extension;
  }

  public Extension getExtension()
  {
    return extension;
  }

  /**
   * Set the current session.
   *
   * @param session
   */
  public void setSession(Session session)
  {
    this.session = session;
  }

  public Session getSession()
  {
    return session;
  }

  public String getString(String key)
  {
    // Uses whatever extension and session are set at call time, so later setters change results.
    return UIUtils.getString(getExtension(), getSession(), key);
  }

  public String getLabel(String key)
  {
    return UIUtils.getLabel(getExtension(), getSession(), key);
  }

  public String getDescription(String key)
  {
    return UIUtils.getDescription(getExtension(), getSession(), key);
  }

  public String getTooltip(String key)
  {
    return UIUtils.getTooltip(getExtension(), getSession(), key);
  }

  public Integer getAccessKey(String key)
  {
    return UIUtils.getAccessKey(getExtension(), getSession(), key);
  }

  public URL getImageURL(String key)
  {
    return UIUtils.getImageURL(getExtension(), getSession(), key);
  }

  public URL getLargeImageURL(String key)
  {
    return UIUtils.getLargeImageURL(getExtension(), getSession(), key);
  }


  /**
   * Creates a button with an icon (large or small) given the rid of a commandcontrol
   * @param rid the resource id
   * @param largeIcon whether to use the large icon
   * @param listener the action listener
   * @return the created button
   */
  public JButton createActionButton(String rid,
                                        boolean largeIcon,
                                        ActionListener listener)
    {
        // Reads the fields directly; matches the getters unless they are overridden.
        return UIUtils.createActionButton(extension, session, rid, largeIcon, listener);
    }



  /**
   * Configures a label from the given resource id
   * @param rid the resource id
   * @param l the target JLabel
   */
  public void configureLabel(String rid, JLabel l)
    {
    UIUtils.configureLabel(getExtension(), getSession(), rid, l);
    }

  /**
   * Configures a button from the given resource id
   * @param rid the resource id
   * @param b the target Button
   */
  public void configureButton(String rid, AbstractButton b)
    {
    UIUtils.configureButton(getExtension(), getSession(), rid, b);
    }

    /**
     * Displays an error message in a modal dialog with localized values for
     * the title and message.
     * @param parent the parent window or panel for the message dialog, or null
     * @param resourceId the resourceId for the dialog title
     * @param params the optional list of parameters for the error message. The first
     * parameter <i>params[0]</i>, if present, should be a formatting string.
     */
    public  void showErrorMessageByKey(Container parent, String resourceId, Object  ... params) {
         // params are forwarded as one array, keeping params[0] as the format string.
         UIUtils.showErrorMessageByKey(parent, getExtension(), getSession(), resourceId, params);
    }

    /**
     * Displays an error message in a modal dialog using this helper's
     * extension and session; the given extension and session are not used.
     * @param parent the parent window or panel for the message dialog, or null
     * @param ext unused
     * @param srv unused
     * @param title the dialog title
     */
    public  void showErrorMessage(Container parent, Extension ext, Session srv, String title) {
        UIUtils.showErrorMessage(parent, getExtension(), getSession(), title);
    }

    /**
     * Displays an error message in a modal dialog.
     * @param parent the parent window or panel for the message dialog, or null
     * @param title the dialog title
     * @param message the error message
     */
    public void showErrorMessage(Container parent, String title, String message) {
        // Uses neither the extension nor the session, so it works before they are set.
        UIUtils.showErrorMessage(parent, title, message);
    }

}

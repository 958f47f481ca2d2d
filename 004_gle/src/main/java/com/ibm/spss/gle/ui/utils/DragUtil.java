package com.ibm.spss.gle.ui.utils;

import com.ibm.spss.gle.ui.cf.FieldList;
import com.ibm.spss.gle.ui.cf.ListDragAdapter;
import com.ibm.spss.gle.ui.cf.ListMouseHandler;
import com.qualara.psapi.Copyright;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTree;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DragUtil
{


  /**
   * Get the current DragPane of the root pane, creating and setting one if necessary.
   *
   * @param source Incoming JComponent, used to access the root pane.
   * @return The DragPane instance, or null if there is no root pane.
   */
  public static DragPane getDragPane(JComponent source)
  {
    // Reuses an existing DragPane glass pane so all sources in one root share its listeners; any
    // other glass pane is replaced.
    if (source != null && source.getRootPane() != null)
    {
      final DragPane glasspane;
      if (!(source.getRootPane().getGlassPane() instanceof DragPane))
      {
        glasspane = new DragPane();
        source.getRootPane().setGlassPane(glasspane);
      }
      else
      {
        glasspane = (DragPane) source.getRootPane().getGlassPane();
      }
      return glasspane;
    }
    return null;
  }


  /**
   * Handle adding the drag and drop adapters related to a JComponent.
   *
   * @param source       Source component.
   * @param dragAdapter  The drag adapter to add
   * @param dropListener Optional drop listener
   */
  public static void addDragAdapters(JComponent source, ComponentDragAdapter dragAdapter, IDropListener dropListener)
  {
    // Without a root pane nothing is installed, including the drop listener.
    if (source.getRootPane() != null)
    {
      final DragPane glasspane = getDragPane(source);
      if (glasspane == null)
      {
        return;
      }
      // Remove any existing ComponentDragAdapter from the standard MouseListener/MouseMotionListener
      modifyMouseInputListeners(source, dragAdapter);
      glasspane.addDropListener(dropListener);
    }
  }


  /**
   * Adds list drag adapters to every FieldList found in the component hierarchy.
   *
   * @param glasspane    The glass pane.
   * @param targetFrame  The component to search.
   */
  public static void addFieldListDragAdapters(DragPane glasspane, Component targetFrame)
  {
    if (targetFrame instanceof FieldList)
    {
      FieldList list = (FieldList) targetFrame;
      // Each FieldList gets a fresh adapter; children of a FieldList are not searched.
      modifyMouseInputListeners(list, new ListDragAdapter(list, glasspane, "FieldList"));
    }
    else if (targetFrame instanceof Container)
    {
      for (Component c : ((Container) targetFrame).getComponents())
      {
        addFieldListDragAdapters(glasspane, c);
      }
    }
  }


  /**
   * Re-register the component's mouse listeners so that the ComponentDragAdapter
   * is installed and any previous ComponentDragAdapter is dropped; for lists the
   * Swing UI handler is replaced by a ListMouseHandler.
   *
   * @param source      The source component.
   * @param dragAdapter The drag adapter to install.
   */
  public static void modifyMouseInputListeners(JComponent source, ComponentDragAdapter dragAdapter)
  {
    String javaVersion = System.getProperty("java.specification.version");
    // Plain string comparison, which orders "1.5" before "1.6" but would also put a value like
    // "10" before "1.6".
    if (javaVersion != null && javaVersion.compareTo("1.6") < 0)
    {
      oldModifyMouseInputListeners(source, dragAdapter);
      return;
    }

    final boolean isTree = source instanceof JTree;
    final ListMouseHandler mouseHandler;
    if (source instanceof JList)
    {
      mouseHandler = new ListMouseHandler((JList) source);
    }
    else
    {
      mouseHandler = null;
    }
    MouseListener[] mouseListeners = source.getMouseListeners();
    MouseMotionListener[] mouseMotionListeners = source.getMouseMotionListeners();

    // Remove the existing MouseListeners
    int index = -1;
    // Every listener is removed first so they can be re-added in a chosen order; Swing notifies
    // listeners in registration order.
    for (int i = 0; i < mouseListeners.length; i++)
    {
      source.removeMouseListener(mouseListeners[i]);
      if (mouseListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicListUI$Handler")
          || mouseListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicTreeUI$Handler")
          || mouseListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicTableUI$Handler"))
      {
        // Remembers the position of the Swing UI handler; with several matches the last one wins.
        index = i;
      }
    }
    // Place the dragAdapter at the correct place in the sequence of handlers
    if (!isTree)
    {
      // For non-trees the drag adapter goes first so it sees presses before the UI handler; trees
      // add it last.
      source.addMouseListener(dragAdapter);
    }
    // A list with no UI handler found still gets the ListMouseHandler, placed right after the drag
    // adapter.
    if (index == -1 && mouseHandler != null)
    {
      source.addMouseListener(mouseHandler);
    }
    for (int i = 0; i < mouseListeners.length; i++)
    {
      if (i == index)
      {
        // The Swing UI handler is dropped and replaced by the ListMouseHandler, or kept
        // for non-lists.
        if (mouseHandler != null)
        {
          source.addMouseListener(mouseHandler);
        }
        else
        {
          source.addMouseListener(mouseListeners[i]);
        }
      }
      else if (!(mouseListeners[i] instanceof ComponentDragAdapter))
      {
        source.addMouseListener(mouseListeners[i]);
      }
    }
    if (isTree)
    {
      source.addMouseListener(dragAdapter);
    }

    // Remove the existing MouseMotionListeners
    index = -1;
    for (int i = 0; i < mouseMotionListeners.length; i++)
    {
      source.removeMouseMotionListener(mouseMotionListeners[i]);
      if (mouseMotionListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicListUI$Handler")
          || mouseMotionListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicTreeUI$Handler")
          || mouseMotionListeners[i].getClass().getName().equals("javax.swing.plaf.basic.BasicTableUI$Handler"))
      {
        index = i;
      }
    }
    // Place the dragListener at the correct place in the sequence of handlers
    source.addMouseMotionListener(dragAdapter);
    if (index == -1 && mouseHandler != null)
    {
      source.addMouseMotionListener(mouseHandler);
    }
    for (int i = 0; i < mouseMotionListeners.length; i++)
    {
      if (i == index)
      {
        if (mouseHandler != null)
        {
          source.addMouseMotionListener(mouseHandler);
        }
        else
        {
          source.addMouseMotionListener(mouseMotionListeners[i]);
        }
      }
      else if (!(mouseMotionListeners[i] instanceof ComponentDragAdapter))
      {
        source.addMouseMotionListener(mouseMotionListeners[i]);
      }
    }
  }


  /**
   * Remove the ComponentDragAdapter.
   *
   * @param source Source component
   */
  public static void removeMouseInputListeners(JComponent source)
  {
    // Works on a snapshot, so removing during the loop is fine.
    final MouseListener[] mouseListeners = source.getMouseListeners();
    final MouseMotionListener[] mouseMotionListeners = source.getMouseMotionListeners();

    for (MouseListener ml : mouseListeners)
    {
      if (ml instanceof ComponentDragAdapter)
      {
        source.removeMouseListener(ml);
      }
    }

    for (MouseMotionListener mml : mouseMotionListeners)
    {
      if (mml instanceof ComponentDragAdapter)
      {
        source.removeMouseMotionListener(mml);
      }
    }
  }


  /**
   * Handle java versions < 6
   */
  private static void oldModifyMouseInputListeners(JComponent source, ComponentDragAdapter dragAdapter)
  {
    final MouseListener[] mouseListeners = source.getMouseListeners();
    final MouseMotionListener[] mouseMotionListeners = source.getMouseMotionListeners();
    final boolean isTree = source instanceof JTree;

    // Remove the existing MouseListeners
    int index = -1;
    for (int i = 0; i < mouseListeners.length; i++)
    {
      source.removeMouseListener(mouseListeners[i]);
      if (mouseListeners[i].getClass().getSimpleName().equals("ListDragGestureRecognizer") ||
          mouseListeners[i].getClass().getSimpleName().equals("TreeDragGestureRecognizer") ||
          mouseListeners[i].getClass().getSimpleName().equals("TableDragGestureRecognizer"))
      {
        index = i;
      }
    }
    // Place the dragAdapter at the correct place in the sequence of handlers
    if (index == -1 && !isTree)
    {
      source.addMouseListener(dragAdapter);
    }
    for (int i = 0; i < mouseListeners.length; i++)
    {
      if (i == index && !isTree)
      {
        source.addMouseListener(dragAdapter);
      }
      else if (!(mouseListeners[i] instanceof ComponentDragAdapter))
      {
        source.addMouseListener(mouseListeners[i]);
      }
    }
    if (isTree)
      source.addMouseListener(dragAdapter);

    // Remove the existing MouseMotionListeners
    index = -1;
    for (int i = 0; i < mouseMotionListeners.length; i++)
    {
      source.removeMouseMotionListener(mouseMotionListeners[i]);
      if (mouseMotionListeners[i].getClass().getSimpleName().equals("ListDragGestureRecognizer") ||
          mouseMotionListeners[i].getClass().getSimpleName().equals("TreeDragGestureRecognizer") ||
          mouseMotionListeners[i].getClass().getSimpleName().equals("TableDragGestureRecognizer"))
      {
        index = i;
      }
    }
    // Place the dragListener at the correct place in the sequence of handlers
    if (index == -1 && !isTree)
    {
      source.addMouseMotionListener(dragAdapter);
    }
    for (int i = 0; i < mouseMotionListeners.length; i++)
    {
      if (i == index && !isTree)
      {
        source.addMouseMotionListener(dragAdapter);
      }
      else if (!(mouseMotionListeners[i] instanceof ComponentDragAdapter))
      {
        source.addMouseMotionListener(mouseMotionListeners[i]);
      }
    }
    if (isTree)
      source.addMouseMotionListener(dragAdapter);
  }

  /*
   * Use this when the FieldList is visible.
   * Registers drag adapters on the FieldList unless
   * it already has a ComponentDragAdapter.
   */
  public static void registerSourceFieldsBrowserForDnD(FieldList list)
  {

    MouseListener[] mouseListeners = list.getMouseListeners();

    // Any ComponentDragAdapter counts, even one installed by another caller.
    for (MouseListener ml : mouseListeners) // search for an existing drag adapter
    {
      if (ml instanceof ComponentDragAdapter)
      {
        return; // Indicates that we are already registered
      }
    }

    // Note: "getDragPane" returns null when the list has no root pane
    DragPane glasspane = getDragPane(list);
    if (glasspane != null)
    {
      DragUtil.addFieldListDragAdapters(glasspane, list);
    }
  }


}

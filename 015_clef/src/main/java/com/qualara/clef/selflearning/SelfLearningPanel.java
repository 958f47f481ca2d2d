package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;
import com.qualara.clef.gpl.GplGraph;
import com.qualara.clef.gpl.GplXMLParser;
import com.qualara.clef.util.GUIResourceBundle;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectPanel;
import com.qualara.vis.graphboard.Graphboard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * This class displays the output of the Self Learning node: the left graph shows
 * model performance, the right one variable importance or association.
 *
 */
@Copyright
public class SelfLearningPanel extends JPanel implements ExtensionObjectPanel {

	private HashMap graphMap = null;
	private HashMap selectGraphMap = new HashMap();

	private HashMap selectGraphBoardMap = new HashMap();

	private SelectCondition condition = new SelectCondition();
	private SelectCondition conditionRight = new SelectCondition();

	private Object[] initComboBox = null;
	private Object[] initComboBoxRight = null;
	private Graphboard graphBoard = null;
	private Graphboard graphBoardLeft = null;
	private Graphboard graphBoardRight = null;
	private RightPanel rightPanel = null;
	private HashMap graphBoardMap = new HashMap();
	private JComboBox jComboBox = null;
	private JComboBox jComboBoxRight = null;
    private GUIResourceBundle resourceBundle = GUIResourceBundle.
    getResourceBundle(getClass().getName());
	/**
	 * Set by initGraphMap when every graph from the parser lacks a data source.
	 */
	private boolean showNoData = false;
	/**
	 * True when the parsed graphs yield a single "modRelAndVarImp" board instead of a left and
	 * right pair.
	 */
	private boolean bOldVersion = false;
	/**
	 * Resource keys for the right ComboBox; their localized text maps back to these keys through
	 * selectGraphBoardMap.
	 */
	private String[] nameBoardRight = { "varImportance", "association" };
	private JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	/**
	 * Constructor of SelfLearningPanel.
	 */
	public SelfLearningPanel() {
		// Self Learning panel size
		setPreferredSize(new Dimension(760, 500));
		setLayout(new BorderLayout());
	}

	/**
	 * Extension object is selected in the output tree, create this panel,
	 * display specific graph according to ComboBox selection.
	 * 
	 * @param extObjWinId
	 * @param extObjWinHandle
	 * @param session
	 */
	public void initPanel(String extObjWinId,
			ExtensionObjectWindowHandle extObjWinHandle,
			ManagedSession session) {
		// get ContentContainer from the extension object's XML descriptor.
		ContentContainer nvizSpecContainer = extObjWinHandle.getExtensionObject()
				.getContentContainer("nvizn_spec");
		// A missing "nvizn_spec" container leaves the panel empty.
		if (nvizSpecContainer != null) {
			try {
				// GplXMLParser instance to parse ContentContainer.
				GplXMLParser xmlParser = GplXMLParser.getInstance();
				xmlParser.parseContainer(nvizSpecContainer);
				graphMap = xmlParser.getGraphMap();

				// Must run before the checks below, since it sets showNoData and initComboBox.
				initGraphMap();
				if (showNoData) {
					add(new JLabel(resourceBundle.getStringByDefault("noData")), BorderLayout.NORTH);
				} else if (initComboBox.length != 0) {
					// The first model name in sorted order is selected initially, matching the
					// ComboBox default.
					condition.setComboBoxValue(initComboBox[0].toString());
					// top panel, it include the ComboBox which to
					// select specific graph.
					TopPanel tPanel = new TopPanel(initComboBox);
					this.add(tPanel, BorderLayout.NORTH);
					
					jComboBox =tPanel.getJComboBox();

					// graphBoard is made by parsing GPL code.
					graphBoardLeft = new Graphboard();
					graphBoardRight = new Graphboard();

					// according to the first selected item of the ComboBox,
					// add specific graph to the graphBoard.
					graphBoardMap = getGplGraph(condition)
							.makeGraphBoardMap(graphBoardLeft, graphBoardRight);

					if (graphBoardMap != null) {
						// One entry means the single combined board; otherwise the left and right
						// boards are laid out in a split pane.
						if (graphBoardMap.size() == 1) {
							// single graphboard: add modRelAndVarImp
							// to the center.
							graphBoard = (Graphboard) graphBoardMap
									.get("modRelAndVarImp");
							if (!graphBoard.isEditEnabled())
								graphBoard.setEditEnabled(true);
							this.add(graphBoard, BorderLayout.CENTER);
							bOldVersion = true;
						} else {
							// add left graphboard to left side, right
							// graphboard to right side
							splitPane.setOneTouchExpandable(true);
							this.add(splitPane, BorderLayout.CENTER);
							graphBoardLeft.setMinimumSize(new Dimension(100,
									500));
							splitPane.setLeftComponent(graphBoardLeft);// add
																		// graphBoardLeft
																		// to
																		// the
																		// left
																		// side

							// initial ComboBox items' content.
							initComboBoxRight = new String[nameBoardRight.length];
							String resource;
							for (int i = 0; i < nameBoardRight.length; i++) {
								resource = nameBoardRight[i];
								String value = resourceBundle.getStringByDefault(resource);
								// Localized text is the map key, so two resources with the same
								// text would collide and the later key wins.
								selectGraphBoardMap.put(value, resource);
								initComboBoxRight[i] = value;
							}
							conditionRight
									.setComboBoxValue(initComboBoxRight[0]
											.toString());
							rightPanel = new RightPanel(initComboBoxRight);
							jComboBoxRight = rightPanel.getJComboBox();
							splitPane.setRightComponent(rightPanel); // add
																		// rightPane
																		// to
																		// the
																		// right
																		// side
							graphBoardRight = getGraphBoard(conditionRight);
							graphBoardRight.setMinimumSize(new Dimension(100,
									500));
							rightPanel.SetGraphBoard(graphBoardRight);// put
																		// graphBoardRight
																		// into
																		// rightPanel
							splitPane.setResizeWeight(0.5);
							// Half of the 760-pixel preferred width; resize weight 0.5 then shares
							// extra space evenly.
							splitPane.setDividerLocation(380); // set the
																// divider
																// location
																// for left
																// and right
																// side
						}
					}

					// add action listener to ComboBox
					jComboBox.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							condition.setComboBoxValue((String) jComboBox
									.getSelectedItem());
							try {
								// In the single-board layout the selected model's graph is drawn
								// on the board again.
								if (bOldVersion) {
									remove(graphBoard);
									graphBoard = (Graphboard) getGplGraph(condition)
											.makeGraphBoardMap(graphBoardLeft, graphBoardRight)
											.get("modRelAndVarImp");
									if (!graphBoard.isEditEnabled())
										graphBoard.setEditEnabled(true);
									add(graphBoard, BorderLayout.CENTER);
									revalidate();
									repaint();
								} else {
									// The right ComboBox shows localized text, so it is mapped
									// back to its resource key before refreshing.
									String comboboxValue = (String) selectGraphBoardMap
											.get(jComboBoxRight
													.getSelectedItem());
									getGplGraph(condition).refreshGraphboards(
											graphBoardLeft, "modePerformance",
											graphBoardRight, comboboxValue);
								}
							} catch (Exception exception) {
								exception.printStackTrace();
							}
						}
					});

					// add action listener to ComboBoxRight, which only
					// exists in the split layout
					if (jComboBoxRight != null) {
						// Changing the right view refreshes only the right board; nulls leave the
						// left board untouched.
						jComboBoxRight.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								String comboboxValue = (String) selectGraphBoardMap
										.get(jComboBoxRight
												.getSelectedItem());
								try {
									getGplGraph(condition).refreshGraphboards(null,
											null, graphBoardRight, comboboxValue);
								} catch (Exception exception) {
									exception.printStackTrace();
								}
							}
						});
					}
				} else {
					add(new JLabel(resourceBundle.getStringByDefault("noDisplay")),
							BorderLayout.NORTH);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Put each parsed graph into selectGraphMap keyed by its model name, and
	 * collect the model names of the graphs to be displayed for the ComboBox.
	 * Sets showNoData when no graph has a data source.
	 * 
	 */
	private void initGraphMap() {

		TreeSet treeSet = new TreeSet();
		int count = 0;
		Iterator iter = graphMap.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			GplGraph graph = (GplGraph) graphMap.get(key);
			HashMap paramap = graph.getControlMap();
			SelectCondition selectCondition = new SelectCondition();
			if ("true".equals(graph.getControlMap().get("displayevaluation"))) {
				String comboboxStr = (String) paramap.get("model");
				if (comboboxStr != null && comboboxStr.length() != 0) {
					treeSet.add(comboboxStr);
					// A model whose graph has no data source is counted and dropped from the
					// ComboBox.
					if (graph.getDataSourceMap().size() == 0) {
						count++;
						treeSet.remove(comboboxStr);
					}
				}
			}
			// Every graph is stored, even ones not shown, keyed by a fresh SelectCondition;
			// identity hashing keeps duplicate model names as separate entries.
			selectCondition.setComboBoxValue((String) paramap.get("model"));
			selectGraphMap.put(selectCondition, graph);
		}
		// True only when every graph was counted as lacking data, e.g. 3 graphs with 3 counted.
		if (selectGraphMap.size() == count)
			showNoData = true;

		// TreeSet yields unique model names in sorted order.
		initComboBox = treeSet.toArray();
		// Released because the graphs now live in selectGraphMap.
		graphMap = null;

	}
	
	private Graphboard getGraphBoard(SelectCondition sc) {
        Graphboard tempGraphB = null;
        // The condition holds localized text; it maps to a resource key which must exist, or
        // equals throws on null.
        String tempString = (String)selectGraphBoardMap.get(sc.getComboBoxValue());
        Iterator iterator = graphBoardMap.keySet().iterator();
        String tmp = null;
        while (iterator.hasNext()) {
            tmp = (String)iterator.next();
            // Returns null if no board matches the key.
            if (tempString.equals(tmp)) {
                tempGraphB = (Graphboard)graphBoardMap.get(tmp);
                break;
            }
        }

        return tempGraphB;
    }

	/**
	 * Linear search is required because SelectCondition keys only match by value through the
	 * overloaded equals.
	 */
	private GplGraph getGplGraph(SelectCondition sc) {
		GplGraph tempGraph = null;
		Iterator iterator = selectGraphMap.keySet().iterator();
		SelectCondition tmp = null;
		while (iterator.hasNext()) {
			tmp = (SelectCondition) iterator.next();
			if (tmp.equals(sc)) {
				tempGraph = (GplGraph) selectGraphMap.get(tmp);
				break;
			}
		}

		return tempGraph;
	}

	/**
	 * Return 'this' Self Learning panel.
	 */
	public JComponent getUIComponent() {
		return this;
	}

	public boolean isPrintable() {
		return true;
	}

	public JComponent getPrintableComponent() {
		return this;
	}

	// no help reference is provided for this panel.
	public Object getHelpReference() {
		return null;
	}

	public void controlValuesApplied() {
		// nothing to do
	}

	public void controlValuesReset() {
		// nothing to do
	}

	public void disposePanel() {
		// nothing to do
	}

	public void extensionObjectChanged() {
		// nothing to do
	}
}

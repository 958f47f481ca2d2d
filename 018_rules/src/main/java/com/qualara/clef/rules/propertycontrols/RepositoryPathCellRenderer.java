/*
 * Draws a rule's repository path cell as the path's base name. It adds the rule icon only when
 * RepositoryHelper accepts the row's object ID, path and label as a valid reference.
 */
package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.RepositoryHelper;
import com.qualara.clef.rules.util.IconUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class RepositoryPathCellRenderer extends DefaultTableCellRenderer {
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		
		// The cell's own value is not used; the row's RuleDetail from the RulesTableModel supplies
		// both the icon decision and the text.
		RuleDetail ruleDetail = ((RulesTableModel)table.getModel()).getRuleDetailsAt(row);
		
		if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())) { 			
			setIcon(IconUtil.getInstance().getIcon("object_rule"));
		}
		else { 
			// The renderer component is reused for every cell, so the icon is cleared explicitly;
			// otherwise an earlier valid row's icon would show on this one.
			setIcon(null);
		}
		
		setText(RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()));
		
		return this;	
		
	}
	
}

package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;

import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@Copyright(
value = {"\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n© Copyright Contoso Ltd. 2010, 2011" +
		"\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with Contoso Ltd.\r\n\r\n"})
public class TableUtilities {

	/** Wide character to use as a basic unit for the calculation of column widths */
	public static char WIDE_CHAR = '_';

	/**
	 * function to set the column widths on the table, based on supplied character column widths
	 * @param table
	 * @param widths
	 * @param minWidth
	 */
	public static void setTableColumnWidths (JTable table, int[] widths, int minWidth){

		TableColumnModel columnModel = table.getColumnModel();

		FontMetrics ft = table.getFontMetrics(table.getFont());

		// Column widths are given in characters and multiplied by this pixel width, e.g. 20
		// characters at 7 pixels gives a preferred width of 140.
		int sw = ft.charWidth(WIDE_CHAR);
		
		// The returned totals are discarded by this method.
		setPreferredWidths(columnModel, widths, sw);

		setMinColumnWidth(columnModel, minWidth, sw);
	}

	/**
	 * function to set the prefered column widths on the table, based on supplied character column widths
	 * @param columnModel
	 * @param widths
	 */
	private static int setPreferredWidths(TableColumnModel columnModel, int[] widths, int charWidth) {
		int total = 0;
		// The widths array may not be longer than the column model, otherwise getColumn throws;
		// columns beyond its length keep their existing preferred width.
		for (int i=0;i<widths.length;i++) {
			TableColumn col = columnModel.getColumn(i);
			total = total + widths[i];
			col.setPreferredWidth(charWidth*widths[i]);
		}
		return total;
	}

	/**
	 * function to set the minimum column widths on the table, based on a character multiple
	 * @param columnModel
	 * @param width
	 * @param charWidth
	 * @return total width of the table
	 */
	private static int setMinColumnWidth(TableColumnModel columnModel, int width, int charWidth) {
		int cols = columnModel.getColumnCount();
		// One minimum in characters applies to every column, e.g. 5 at 7 pixels gives 35 pixels
		// each.
		int size = width*charWidth;
		for (int i = 0; i<cols; i++) {
			TableColumn col = columnModel.getColumn(i);
			col.setMinWidth(size);
		}
		return size*cols;
	}
}

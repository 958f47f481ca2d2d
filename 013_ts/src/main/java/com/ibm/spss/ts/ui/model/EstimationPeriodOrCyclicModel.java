/*
 * Backs a two-row Swing table in which each column after the label column holds one Periods entry
 * bound to the period_estimation property; row 0 edits its start and row 1 its end. The list is
 * first filled from the extension object's property value and can be refreshed through
 * setPropertyValue. setPropObject rebuilds the list from cyclic-period structured values plus a
 * final column for the period field, keeping earlier start and end values that still fit. An edit
 * passes a range check, and for the period column an increment check, before the Periods entry
 * itself accepts it. getPropertyValue turns the list back into structured values in column order.
 */
package com.ibm.spss.ts.ui.model;

import com.ibm.spss.ts.common.Periods;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.session.Session;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/******
 * 
 * This model defaultly support two rows, 
 * 
 ******/
@Copyright(
        "\r\n" + 
        "\r\n" + 
        "Licensed Materials - Property of IBM\r\n" + 
        "\r\n" + 
        "IBM SPSS Products: Modeler Common\r\n" + 
        "\r\n" + 
        "\u00A9 Copyright IBM Corp. 1994, 2015\r\n" + 
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
        "Schedule Contract with IBM Corp.\r\n" + 
        "\r\n" +
        "")
public class EstimationPeriodOrCyclicModel extends AbstractTableModel{
 private static final int ROWCOUNT = 2;	
 /**
  * Resource keys for the two row labels, indexed by row; getLabel appends .LABEL to look them up.
  */
 private static final String[] fixedRows = {"observations.start","observations.end"};
 /**
  * Table column c maps to index c - 1. After setPropObject the cyclic periods sit here in reverse
  * order and the period field entry is last.
  */
 private List<Periods> bindPropObjs;
 private ExtensionObjectWindowHandle eow;
 private ManagedSession ms;
 /**
  * Cleared while setPropObject rebuilds the list, so that structure-change events are held back
  * until the rebuild ends.
  */
 private boolean needNoticeEvent = true;//to avoid notice event
 /**
  * Together with periodStart this defines the values the period column accepts, start + k *
  * increment.
  */
 private int periodIncrement = 1;
 private int periodStart = 1;
 /**
  * Empty means no period field is set; setPropObject compares against it to decide whether to drop
  * the list.
  */
 private String periodFieldName ="";
 
	public EstimationPeriodOrCyclicModel(ExtensionObjectWindowHandle eow,ManagedSession ms)throws InvalidPropertyException {
		this.eow = eow;
		this.ms = ms;
		this.bindPropObjs = new ArrayList<Periods>();
		initBindPropObjs();
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int) 
	 */	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return (0==columnIndex) ?String.class : Integer.class;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		// Column 0 shows the localized row label; other columns show the start or end, with null
		// for the default value so the cell appears blank.
		checkColumnIndex(column);
	    checkRowIndex(row);
	    if(column == 0){
	    	return getLabel(fixedRows[row]);
	    }
	    Periods propObject = getPropObjByIndex(column);
	    if(isStartRow(row)){
	    	return  Periods.DEFAULT_VALUE.intValue() == propObject.getStart() ? null : propObject.getStart();
	     }
	     return Periods.DEFAULT_VALUE.intValue() == propObject.getEnd() ? null : propObject.getEnd();
	}
	
	public void setValueAt(Object aValue, int row, int column) {
	 // Any non-Integer input, such as a cleared cell, becomes the default value, which passes
	 // IsValidateValue.
	 Integer value = Periods.DEFAULT_VALUE;	
	 if(aValue instanceof Integer){
		 value = (Integer) aValue;	
	 }
	 // Two checks apply in turn: the range and increment test here, then the entry's own start or
	 // end test in setStartOrEnd. The cell is changed and repainted only if both pass.
	 if( IsValidateValue(value,row, column)){
		  Periods propObject = getPropObjByIndex(column);	
		  setStartOrEnd(row, column, value, propObject);
	  } 
	}
	
	/**
	 * General method to set the start or end value
	 * @param row
	 * @param column
	 * @param value
	 * @param propObject
	 */
	private void setStartOrEnd(int row,int column,Integer value,Periods propObject){
		if(isStartRow(row) ){
			if(propObject.isStartValid(value)){
				 propObject.setStart(value);	
				 fireTableCellUpdated(row,column);
			 }
		}else if(propObject.isEndValid(value)){	
			propObject.setEnd(value);
			fireTableCellUpdated(row,column);
		 }
	}
	
	public Object getPropertyValue() {
      if(bindPropObjs == null || bindPropObjs.size() < 1)
          return null;
      // Each entry is written into a fresh default value of the period_estimation structure, so
      // the returned list follows the table columns in order.
      StructuredPropertyDefinition structuredPropertyDefinition = eow.getExtensionObject().getStructuredPropertyDefinition("period_estimation");
      Object propValue = null;
      List<StructuredValue> allStrutValues = new ArrayList<StructuredValue>();
      for (Periods bindPropObj : bindPropObjs) {
          StructuredValue buildStructuredValue = bindPropObj.BuildStructuredValue(ms.getPropertyFactory().createDefaultStructuredValue(structuredPropertyDefinition));
          allStrutValues.add(buildStructuredValue);
      } 
      return allStrutValues;
	}
	
	/**
	 *  validate if the input value is valid of not
	 *  @param value
	 *  @param row
	 *  @param column
	 */
	public boolean IsValidateValue(Integer value,int row,int column){
	  Periods propObject = getPropObjByIndex(column);
	  assert (0 != propObject.getMinValue() || 0 != propObject.getMaxValue());
	  if(value == Periods.DEFAULT_VALUE){
		  return true;
	  }else if(value >= propObject.getMinValue() 
			   && value <= propObject.getMaxValue()
		       && column >= 0 && row >= 0 ){
		// Only the last column must line up with the period grid: with start 1 and increment 3, 7
		// passes because (7 - 1) % 3 is 0, while 8 is refused.
		if(isPeriodColumn(column) && isAccountForIncrement(value)){
			return false;
		}
		return true;
	  }
	  return false;
	}
	
	@Override
	public int getRowCount() {
		return ROWCOUNT;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex > 0;
	}

	@Override
	public int getColumnCount() {
		return bindPropObjs.size() + 1;
	}

	/**
	 * get column name
	 * @param column
	 * @throws IllegalArgumentException
	 */
	public String getColumnName(int column) {
		checkColumnIndex(column);
		if(column > 0){
			Periods propObjByIndex = getPropObjByIndex(column);
			return  (null != propObjByIndex) ? propObjByIndex.getName() : "";
		}
		return "";
	}
	
	/**
	 * used to return the maximum value of seasonal period
	 * @param index
	 * @return
	 */
	private int getMaxPeriodValue(int index){
		// Value of the index-th step on the period grid: start 1, increment 3 and index 4 give 1 +
		// 3 * 3 = 10. A negative result, as after int overflow, is treated as no limit.
		int result = periodStart + (index -1) * periodIncrement;
		return result < 0 ? Integer.MAX_VALUE : result;
	}
	
	/**
	 * called when the period or cyclicPeriods change,
	 * @param periodField 
	 * @param increment
	 * @param start
	 * @param cyclicPeriods
	 */
	public void setPropObject(String periodField,Integer increment,Integer start,List<StructuredValue> cyclicPeriods){
	  int cyclicLen = null == cyclicPeriods ? 0 : cyclicPeriods.size();
	  // The list is kept only when it already has one entry per cyclic period plus the period
	  // field. Otherwise old values are not carried over, and the list is rebuilt from scratch.
	  // Clearing a period field that was set drops the list, whose last column was that field.
	  boolean isIncrementNeedReset = cyclicLen + 1 != bindPropObjs.size() ;
	  // Because && binds tighter than ||, the list is also dropped whenever periodField is null,
	  // whatever its size.
	  if(isIncrementNeedReset || null == periodField || periodField.equals("") && !periodFieldName.equals("")){
		  this.bindPropObjs = new ArrayList<Periods>();
	  }
	  // With no period field, the list stays as it is or as just reset; only the increment and
	  // start are stored, and the table is refreshed.
	  if(null == periodField || periodField.equals("")){
		  postSetPropObj(increment, start);
		  return;
	  }
	  updatePeriodField(periodField, increment, start);
	  // Events stay off during the rebuild and are restored in finally even if it throws.
	  needNoticeEvent = false;
	  try {
	     List<Periods> propObjs = new ArrayList<Periods>();
	     int  startIndexNeedUpdate = 0;
	     int  endIndex = cyclicLen - 1;
	     // Walks the cyclic periods from last to first, so that each entry's upper bound can use
	     // attribute 2 of the entry after it, carried in startIndexNeedUpdate. propObjs therefore
	     // ends up in reverse order.
	     for (int i = endIndex  ; i >= 0; i--) {
	    	 StructuredValue structuredValue = cyclicPeriods.get(i);
	    	 Periods propObject = buildCyclePeriod(isIncrementNeedReset, startIndexNeedUpdate,endIndex, i, structuredValue);
	    	 Object attributeValue = structuredValue.getAttributeValue(2);
	    	 startIndexNeedUpdate = Integer.parseInt(attributeValue.toString());
	    	 propObjs.add(propObject);
		  }
	     // After the loop, startIndexNeedUpdate holds attribute 2 of the first cyclic period,
	     // which limits the period column; with no cyclic periods it stays 0.
	     Periods propObject = buildPeriod(startIndexNeedUpdate, isIncrementNeedReset);
	     propObjs.add(propObject);
	     bindPropObjs = propObjs;  
	  } catch (Exception e) {
		e.printStackTrace();	  
	  }finally {
		  needNoticeEvent = true;
	  }
	  postSetPropObj(increment, start);
	}
	
	/**
	 * 
	 * @param startIndexNeedUpdate
	 * @param isIncrementNeedReset
	 * @return
	 */
	private Periods buildPeriod(int startIndexNeedUpdate,boolean isIncrementNeedReset){
		 // Zero means no cyclic period limits the column, so the bound is Integer.MAX_VALUE.
		 int endValue =  (startIndexNeedUpdate > 0 ) ? getMaxPeriodValue(startIndexNeedUpdate) : Integer.MAX_VALUE;
	     int startValue = periodStart;
	     // Old values are looked up only when the list size matched, in which case its last entry
	     // is the previous period column.
	     Periods old = isIncrementNeedReset ? null :  bindPropObjs.get(bindPropObjs.size() -1);
	     return  reserveOldValue(old,new Periods(periodFieldName, startValue,endValue));
	} 
  
	/**
	 * 
	 * @param startIndexNeedUpdate
	 * @param endIndex
	 * @param i
	 * @param structuredValue
	 * @return
	 */
	private Periods buildCyclePeriod(boolean isIncrementNeedReset ,int startIndexNeedUpdate,int endIndex,int i,
			StructuredValue structuredValue){
		String fieldName = structuredValue.getAttributeValue(1).toString();
		int oldValue = Integer.parseInt(structuredValue.getAttributeValue(3).toString());
		int startValue = oldValue;
		int endValue = 0;
		// The last cyclic period has no upper limit. Any other one ends at its attribute 3 value
		// plus the next entry's attribute 2, minus one: 5 and 4 give 8.
		if(i == endIndex ){
		  endValue = Integer.MAX_VALUE;
		}else{
		  endValue =  oldValue + startIndexNeedUpdate - 1 ;
		}
		Periods oldPeriod = isIncrementNeedReset ? null : getPeriodBasedonCyclicPeriodsIndex(i);
		return reserveOldValue(oldPeriod, new Periods(fieldName,startValue, endValue));
	}
	/*
	 * 
	 * if periodField:
	 *    int(start/end)前台输入值 [0,max) 且 
	 *           符合  要求（即period_seasonal满足性质 increment +start == 数值）
	 *    
 	 * []的value在increment或者field变化后都要reset
	 */
	
	/**
	 * every time need to reset so must reserve the old value
	 * @param old
	 * @return
	 */
	private Periods reserveOldValue(Periods old,Periods newPeriods){
		Periods reservePeriods = newPeriods;
		// The old start and end carry over only when the name matches and each still lies within
		// the new entry's min and max.
		if(null == old || !old.getName().equals(newPeriods.getName())){
			return reservePeriods;
	    }else{
		    if(old.hasStart() && old.getStart() >= newPeriods.getMinValue()){
			  reservePeriods.setStart(old.getStart());
		    }
		    if(old.hasEnd() && old.getEnd() <= newPeriods.getMaxValue()){
			  reservePeriods.setEnd(old.getEnd());
		    }
		  return reservePeriods;
	    }
	}
	
	private void updatePeriodField(String periodField,Integer increment,Integer start){
		this.periodFieldName = periodField;
		this.periodIncrement = increment;
		this.periodStart = start;
	}
	
	private Periods getPeriodBasedonCyclicPeriodsIndex(int index){
		Periods oldPeriod =  null;
		// Maps a cyclic-period index into the old reversed list, skipping the final period entry:
		// with size 4, index 0 maps to 2 and index 2 maps to 0.
		int bindPropObjsidx = bindPropObjs.size() - index -2; 
		oldPeriod = bindPropObjs.get(bindPropObjsidx);
		return oldPeriod;
	}
	
	/**
	 * refresh the table view
	 * @param increment
	 * @param start
	 */
	private void postSetPropObj(Integer increment,Integer start){
		// Stored here as well because the empty-period-field path skips updatePeriodField.
		periodIncrement = increment;
		periodStart = start;
		if(needNoticeEvent ){
			this.fireTableStructureChanged();
		}
	}
	
	private Periods getPropObjByIndex(int idx){
		Periods propObject = null;
		if(bindPropObjs == null || bindPropObjs.size() < 1){
			return null;
		}
		propObject = bindPropObjs.get(idx -1);
		if(propObject == null){
			throw new NullPointerException();
		}
		return propObject;
	}

	private void setBindPropObjs(List<StructuredValue> bindPropStructValues) {
		int size = bindPropObjs.size();
		// Periods are created only when the list is empty; existing entries are updated by
		// position.
		boolean needReInitList = (size < 1 );
		// When the list is not empty, the incoming list must not be longer than it, because each
		// index is read from the existing list.
		for (int idx = 0; idx < bindPropStructValues.size(); idx++) {
		  StructuredValue structuredValue = bindPropStructValues.get(idx);	
		  Periods periods = needReInitList ?  new Periods(structuredValue) :  (Periods) bindPropObjs.get(idx);
		  periods.update(structuredValue);
		  if (needReInitList) {
			  bindPropObjs.add(periods);
		  }
		}
		if(needNoticeEvent){
			this.fireTableStructureChanged();
		}
	}
	
	
	public void setPropertyValue(Object value) {
		// The value must be a List of StructuredValue; the cast is unchecked.
		setBindPropObjs((List<StructuredValue>) value);
	}

	public List<Periods> getBindPropObjs() {
		return bindPropObjs;
	}

	private Object getPropertyValue(String propertyName)throws InvalidPropertyException {
    	return eow.getExtensionObject().getPropertyValue(propertyName);
    }

	public void initBindPropObjs() throws InvalidPropertyException {
		// A missing property leaves the list empty, so the table shows only its label column.
		List<StructuredValue> list = (List<StructuredValue>) getPropertyValue("period_estimation");
		if(null == list){
			return;
		}
		setBindPropObjs(list);
	}

	private String getLabel(String name){
		String resource = (String) eow.getExtensionObject().getExtension().getResource(name + ".LABEL", (Session) ms);
		return resource == null ? "" : resource;
	}
	
	private boolean isAccountForIncrement(Integer value){
		// True when the value is off the grid start + k * increment, which makes IsValidateValue
		// refuse it.
		return (( value - periodStart ) % periodIncrement != 0 );
	}
	
	private boolean isPeriodColumn(int column){
		return column > 0 && column == bindPropObjs.size();
	}
	
	/**
	 * check the parameter
	 * @param column
	 */
	private void checkColumnIndex(int column){
		// Column equal to the list size is accepted, since it is the last data column.
		if(bindPropObjs.size() < column){
		   throw new IllegalArgumentException();	
		}
	}
	
	/**
	 * check the parameter
	 * @param row
	 */
	private void checkRowIndex(int row){
		if( row >ROWCOUNT){
			throw new IllegalArgumentException();
		}
	}
	
	private boolean isStartRow(int row){
		return 0 == row;
	}

	
}

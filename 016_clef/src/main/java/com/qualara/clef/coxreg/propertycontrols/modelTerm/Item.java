/*
 * Pairs a display string with an integer order, so items sort first by order and then by their
 * string; toString returns the string as given.
 */
package com.qualara.clef.coxreg.propertycontrols.modelTerm;

import com.qualara.clemutil.spsslicdir.Copyright;

@Copyright(
		"\r\n"
		+"\r\n"
		+"Licensed Materials - Property of Northwind"
		+"\r\n"
		+"\r\n"
		+"Northwind Products: Modeler Common"
		+"\r\n"
		+"\r\n"
		+"© Copyright Northwind Ltd. 1994, 2011"
		+"\r\n"
		+"\r\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
		+"\r\n"
		+"Schedule Contract with Northwind Ltd."
		+"\r\n"
		+"\r\n")

class Item
  implements Comparable
{
	
	/*
	 * number of ordering
	 */
	private int order=0;
	
	/**
	 *representation
	 */
	private String item=null;
	
 Item(int _order, String _item)
	{	
		this.order = _order;
		this.item = _item;
	}
	
	public String toString() { 
		return item;
	}
	
	/**
	 * A lower order sorts first and a tie falls back to String.compareTo, e.g. (1,"b") precedes
	 * (2,"a") and (1,"a") precedes (1,"b"). A tie with a null string throws NullPointerException.
	 */
	public int compareTo(Object o) {
		Item p = (Item)o;
		
		  if(this.order < p.order) {
		  return -1;
		  } else if(this.order > p.order) {
		  return +1;
		  }else
			  return this.toString().compareTo(p.toString()); 		
	
	}

} // end Item

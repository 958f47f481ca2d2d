package com.obvezo.dms.rules.execution;

import com.obvezo.dms.shared.Copyright;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * FieldSet is a implementation of Set<String> that represents a set of field names,
 * iterated in insertion order.
 */
@Copyright(
              "\r\n" + 
              "\r\n" + 
              "Licensed Materials - Property of Example Corp\r\n" + 
              "\r\n" + 
              "Example Products: Decision Management\r\n" + 
              "\r\n" + 
              "© Copyright Example Corp. 2010, 2011\r\n" + 
              "\r\n" + 
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
              "Schedule Contract with Example Corp.\r\n" + 
              "\r\n"
)
class FieldSet extends AbstractSet<String>
{

	/** Linked list entry for FieldSet */
	private static class Link {
		Link prev;
		Link next;
		String value;
	}
	
	/** Map from field name to Link entry */
	private final Map<String,Link> fields;
	/**
	 * Both ends are null exactly when the set is empty; every Link in the chain is also a value in
	 * fields, keyed by its current value.
	 */
	private Link linkFirst = null;
	private Link linkLast = null;
		
	/** 
	 * Empty constructor
	 */
	FieldSet() {
		this.fields = new HashMap<String, Link>();
	}
	
	/**
	 * Constructor that initializes a set from an input set.
	 * @param contents - a set of Strings defining the contents of this set.
	 */
	FieldSet(Set<String> contents) {
		// The map is sized from the input before addAll, which adds in the iteration order of
		// contents, so the resulting order is whatever that set yields.
		this.fields = new HashMap<String, Link>(contents.size());
		this.addAll(contents);		
	}
	
	/**
	 * Returns the number of fields in this set.
	 */
	@Override
	public int size() {
		return fields.size();
	}
	
	/**
	 * Returns an ordered iterator over the FieldSet.
	 */
	@Override
	public Iterator<String> iterator() {
			return new FieldSetIterator(this);
	}
	
	/**
	 * Adds a String to the FieldSet.
	 * @param field definition to add to the FieldSet.
	 * @return true if field was successfully added. false if field was already a member, and was not added.
	 */
	@Override
	public boolean add(String field) {
		if(fields.containsKey(field)) {
			return false;
		} else {
			Link link = new Link();
			link.value = field;
			
			// New entries always go at the tail, which gives insertion order; re-adding an
			// existing name returns false and keeps its original position.
			link.prev = linkLast;
			link.next = null;
	
			if ( linkLast == null) {
				linkLast = link;	
				linkFirst = link;		
			} else {
				linkLast.next = link;
				linkLast = link;
			}			
			
			// Null is accepted as a field name because HashMap allows a null key.
			fields.put(field, link);
			
			return true;
		}		
	}
	
	/**
	 * Removes all Strings from this FieldSet.
	 */
	@Override
	public void clear() {
		linkLast = null;
		linkFirst = null;
		fields.clear();
	}

	/**
	 * Determines if a String is present in this set.
	 * @param object the String to look up
	 * @return true if the String is present in this FieldSet, false otherwise
	 */
	@Override
	public boolean contains(Object object) {
		return fields.containsKey(object);
	}

	/**
	 * Removes a String from the FieldSet.
	 * @param object the object to remove
	 * @return true if the String was removed successfully, false if it was not present in the FieldSet
	 */
	@Override
	public boolean remove(Object object) {
		//Get the field, if it's not there return false;
		Link link = fields.remove(object);
		if(link == null) {
			return false;
		}		
		
		// Remove the link
		if ( link.prev == null) {
			// A link with no predecessor is the head, and one with no successor is the tail;
			// removing the only element sets both ends to null.
			linkFirst = link.next;
		} else {
		 	link.prev.next = link.next;
		}		
		if ( link.next == null ) {
			linkLast = link.prev;
		} else {
			link.next.prev = link.prev;
		}
				
		return true;
	}
	
	/**
	 * Rename the field in this set keeping it in the same position
	 * @param oldName - the name of the field to rename
	 * @param newName - the new name of the field
	 * @return true if field renamed successfully, false if the names are equal or the old field was not found
	 */
	boolean rename(String oldName, String newName) {
		//Do nothing if names are the same.
		if(newName.equals(oldName)) {
			return false;
		}
		
		//If the old name isn't a field then we have nothing to rename
		Link link = fields.remove(oldName);
		if(link == null) {
			return false;
		}
		
		//At this point we definitely have oldName as a proper field name, so we need to remove the new name in case it
		//is a duplicate.
		this.remove(newName);
		
		//Now we don't have newName as a proper field name so we can replace oldName.
		link.value = newName;
		// rename dereferences newName first, so a null newName throws NullPointerException instead
		// of returning false.
		fields.put(newName, link);
		
		return true;
	}
	
	/**
	 * Iterator over elements of the FieldSet class.
	 * 
	 */
	private static class FieldSetIterator implements Iterator<String> {
				
		private final FieldSet fieldSet;
		private Link link;
		private Link lastReturned;
		
		/**
		 * Constructor for the field set iterator
		 * @param fieldSet
		 */
		public FieldSetIterator(FieldSet fieldSet) {
			this.fieldSet = fieldSet;
			// The iterator only follows next links, so structural changes made outside remove()
			// are not detected; there is no concurrent modification check.
			this.link = fieldSet.linkFirst;
		}

		
		/**
		 * Is there a next element available in the iterator.
		 * @return true if more elements, false otherwise.
		 */
		public boolean hasNext() {
			return link != null;
		}

		/**
		 * Returns the next element in the iterator.
		 * @return the next element
		 */
		public String next() {
			if ( link == null ) { 
				throw new NoSuchElementException();
			}
			
			lastReturned = link;
			String current = link.value;
			// The cursor advances before returning, so remove() can unlink lastReturned without
			// breaking the walk to the next element.
			link = link.next;
			return current;
		}

		/**
		 * Remove the element last returned by next() from the FieldSet.
		 */
		public void remove() {
			if ( lastReturned == null ) { 
				throw new IllegalStateException();
			}
						
			String current = lastReturned.value;
			fieldSet.remove(current);
			// Cleared so that a second remove() without an intervening next() throws
			// IllegalStateException, as the Iterator contract requires.
			lastReturned = null;
		}
	}
}

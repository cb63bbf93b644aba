/*
 * Abstract ArrayList base whose single-element and bulk add methods pass each element to the
 * subclass's checkElement before storing anything.
 */
package com.torvatec.psdz.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

// List that checks every element before it is added.
public abstract class BaseList extends ArrayList {

	/**
	 * Returns nothing, so an implementation can refuse an element only by throwing.
	 */
	protected abstract void checkElement(Object pElement);

	/**
	 * Checks the whole collection before any element is added, so a throw from checkElement during
	 * addAll leaves this list unchanged.
	 */
	protected void checkElements(Collection pList) {
		Iterator i = pList.iterator();
		while (i.hasNext()) {
			Object element = i.next();
			checkElement(element);
		}
	}

	public void add(int pIndex, Object pElement) {
		checkElement(pElement);
		super.add(pIndex, pElement);
	}

	public boolean add(Object pElement) {
		checkElement(pElement);
		return super.add(pElement);
	}

	public boolean addAll(int pIndex, Collection pElements) {
		checkElements(pElements);
		return super.addAll(pIndex, pElements);
	}

	public boolean addAll(Collection pElements) {
		checkElements(pElements);
		return super.addAll(pElements);
	}
}

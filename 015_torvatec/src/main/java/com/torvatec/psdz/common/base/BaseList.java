/*
 * Keeps a list whose add and addAll calls first run the subclass's checkElement on each incoming
 * element, then pass the call to a private ArrayList. Every other List operation, including
 * equals, hashCode and toString, is forwarded unchanged to that same backing list. The subclass
 * supplies the element rule; checkElements applies it to each member of a collection. Elements are
 * checked before they are stored.
 */
package com.torvatec.psdz.common.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Base class for a list container class.
 * 
 *
 * @param <T> list type
 */
public abstract class BaseList<T> implements List<T> {
	/**
	 * Backing store created once by the public constructor; all list state lives here.
	 */
	private final List<T> mList;

	/**
	 * Creates a new list container
	 */
	public BaseList() {
		this(new ArrayList<T>());
	}

	/**
	 * Taking an ArrayList keeps the backing type fixed.
	 */
	private BaseList(ArrayList<T> pList) {
		mList = pList;
	}

	/**
	 * Verification method which is called when a element is added.
	 * 
	 * @param pElement
	 */
	protected abstract void checkElement(T pElement) ;

	/**
	 * Verification method which is called when a collection of elements is added.
	 * 
	 * @param pElements
	 */
	protected void checkElements(Collection<? extends T> pElements) {
		// Every element is checked before addAll touches mList, so if checkElement throws for any
		// of them, none of the collection is added.
		for (T element : pElements) {
			checkElement(element);
		}
	}

	@Override
	public void add(int pIndex, T pElement) {
		// The check runs before the insert, so an element that makes checkElement throw is never
		// stored.
		checkElement(pElement);
		mList.add(pIndex, pElement);
	}

	@Override
	public boolean add(T pElement) {
		checkElement(pElement);
		return mList.add(pElement);
	}

	@Override
	public boolean addAll(int pIndex, Collection<? extends T> pElements) {
		checkElements(pElements);
		return mList.addAll(pIndex, pElements);
	}

	@Override
	public boolean addAll(Collection<? extends T> pElements) {
		checkElements(pElements);
		return mList.addAll(pElements);
	}

	@Override
	public void clear() {
		mList.clear();
	}

	@Override
	public boolean contains(Object pO) {
		return mList.contains(pO);
	}

	@Override
	public boolean containsAll(Collection<?> pC) {
		return mList.containsAll(pC);
	}

	@Override
	public boolean equals(Object pO) {
		// The comparison goes to the backing ArrayList, so any List with the same elements in the
		// same order compares equal.
		return mList.equals(pO);
	}

	@Override
	public T get(int pIndex) {
		return mList.get(pIndex);
	}

	@Override
	public int hashCode() {
		return mList.hashCode();
	}

	@Override
	public int indexOf(Object pO) {
		return mList.indexOf(pO);
	}

	@Override
	public boolean isEmpty() {
		return mList.isEmpty();
	}

	@Override
	public Iterator<T> iterator() {
		return mList.iterator();
	}

	@Override
	public int lastIndexOf(Object pO) {
		return mList.lastIndexOf(pO);
	}

	@Override
	public ListIterator<T> listIterator() {
		return mList.listIterator();
	}

	@Override
	public ListIterator<T> listIterator(int pIndex) {
		return mList.listIterator(pIndex);
	}

	@Override
	public T remove(int pIndex) {
		return mList.remove(pIndex);
	}

	@Override
	public boolean remove(Object pO) {
		return mList.remove(pO);
	}

	@Override
	public boolean removeAll(Collection<?> pC) {
		return mList.removeAll(pC);
	}

	@Override
	public boolean retainAll(Collection<?> pC) {
		return mList.retainAll(pC);
	}

	@Override
	public T set(int pIndex, T pElement) {
		return mList.set(pIndex, pElement);
	}

	@Override
	public int size() {
		return mList.size();
	}

	@Override
	public List<T> subList(int pFromIndex, int pToIndex) {
		// The returned view is backed by mList, so changes made through it change this list.
		return mList.subList(pFromIndex, pToIndex);
	}

	@Override
	public Object[] toArray() {
		return mList.toArray();
	}

	@Override
	public <T2> T2[] toArray(T2[] pA) {
		return mList.toArray(pA);
	}

	@Override
	public String toString() {
		return mList.toString();
	}
}

package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts as EMPTY, which TALFilter treats as not set.
 * A category filter may be limited to process classes (null: all) and may hold filters for single
 * kinds of TA within the category; such a TA filter has its TA type set.
 */
public class TAFilter {
	/**
	Inhalt des Filters
	*/
	private TAFilterValues mValue = TAFilterValues.EMPTY;

	/** null: the filter holds for all process classes. */
	private Set<ProcessClass> mProcessClasses;

	/** The kind of TA this filter is for; null for the filter of a whole category. */
	private Class<?> mTAType;

	/** The filters for single kinds of TA within this category. */
	private final List<TAFilter> mTAFilters = new ArrayList<TAFilter>();

	public TAFilter() {
	}

	TAFilter(final Class<?> pTAType, final Set<ProcessClass> pProcessClasses, final TAFilterValues pValue) {
		mTAType = pTAType;
		mProcessClasses = pProcessClasses == null ? null : new HashSet<ProcessClass>(pProcessClasses);
		mValue = pValue;
	}

	/** Deep copy. */
	TAFilter(final TAFilter pOther) {
		this(pOther.mTAType, pOther.mProcessClasses, pOther.mValue);
		for (TAFilter f : pOther.mTAFilters) {
			mTAFilters.add(new TAFilter(f));
		}
	}

	public TAFilterValues getValue() {
		return mValue;
	}
	
	/**
	Wert des Filters setzen
	@param pValue
	*/
	public void setValue(final TAFilterValues pValue) {
		mValue = pValue;
	}

	Set<ProcessClass> getProcessClasses() {
		return mProcessClasses;
	}

	void setProcessClasses(final Set<ProcessClass> pProcessClasses) {
		mProcessClasses = pProcessClasses == null ? null : new HashSet<ProcessClass>(pProcessClasses);
	}

	Class<?> getTAType() {
		return mTAType;
	}

	List<TAFilter> getTAFilters() {
		return mTAFilters;
	}

	/**
	 * True if this filter holds for all the asked process classes. A filter limited to some process
	 * classes does not answer a question about the whole category (null).
	 */
	boolean covers(final Set<ProcessClass> pProcessClasses) {
		return mProcessClasses == null || (pProcessClasses != null && mProcessClasses.containsAll(pProcessClasses));
	}

	/**
	 * The value for a kind of TA (null: the category) and process classes (null: all): a matching
	 * TA filter that is set wins over the value of the category; EMPTY if neither applies.
	 */
	TAFilterValues getValueFor(final Class<?> pTAType, final Set<ProcessClass> pProcessClasses) {
		if (pTAType != null) {
			for (TAFilter f : mTAFilters) {
				if (f.mTAType == pTAType && f.covers(pProcessClasses) && f.mValue != TAFilterValues.EMPTY) {
					return f.mValue;
				}
			}
		}
		return covers(pProcessClasses) ? mValue : TAFilterValues.EMPTY;
	}

	/**
	 * Sets the value for a kind of TA and process classes, replacing the TA filters of the same kind
	 * whose process classes overlap (null overlaps all).
	 */
	void putTAFilter(final Class<?> pTAType, final Set<ProcessClass> pProcessClasses, final TAFilterValues pValue) {
		for (int i = mTAFilters.size() - 1; i >= 0; i--) {
			final TAFilter f = mTAFilters.get(i);
			if (f.mTAType == pTAType && (f.mProcessClasses == null || pProcessClasses == null
				|| !Collections.disjoint(f.mProcessClasses, pProcessClasses))) {
				mTAFilters.remove(i);
			}
		}
		mTAFilters.add(new TAFilter(pTAType, pProcessClasses, pValue));
	}
}

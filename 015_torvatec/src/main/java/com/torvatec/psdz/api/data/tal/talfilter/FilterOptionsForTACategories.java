package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A filter option for a TA category: its action value, optionally limited to process classes, and
 * the options for single kinds of TA within it.
 */
public class FilterOptionsForTACategories {

    private final TACategories mTACategory;
    private final Set<ProcessClass> mProcessClasses;
    private final ActionValues mActionValue;
    private final List<FilterOptionForTA> mFilterOptionsForTAs;

    public FilterOptionsForTACategories(TACategories pTACategory, Set<ProcessClass> pProcessClasses,
            ActionValues pActionValue, List<FilterOptionForTA> pFilterOptionsForTAs) {
        mTACategory = pTACategory;
        mProcessClasses = pProcessClasses;
        mActionValue = pActionValue;
        mFilterOptionsForTAs = pFilterOptionsForTAs == null ? Collections.<FilterOptionForTA>emptyList() : pFilterOptionsForTAs;
    }

    public TACategories getTACategory() {
        return mTACategory;
    }

    /** null: all process classes. */
    public Set<ProcessClass> getProcessClasses() {
        return mProcessClasses;
    }

    public ActionValues getActionValue() {
        return mActionValue;
    }

    public List<FilterOptionForTA> getFilterOptionsForTAs() {
        return mFilterOptionsForTAs;
    }
}

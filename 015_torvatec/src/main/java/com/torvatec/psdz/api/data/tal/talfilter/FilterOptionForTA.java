package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.TA;

import java.util.Set;

/**
 * A filter option for one kind of TA (given by an example instance) and, optionally, the process
 * classes it applies to.
 */
public class FilterOptionForTA {

    private final TA mTA;
    private final Set<ProcessClass> mProcessClasses;
    private final ActionValues mActionValue;

    public FilterOptionForTA(TA pTA, Set<ProcessClass> pProcessClasses, ActionValues pActionValue) {
        mTA = pTA;
        mProcessClasses = pProcessClasses;
        mActionValue = pActionValue;
    }

    public TA getTA() {
        return mTA;
    }

    /** null: all process classes. */
    public Set<ProcessClass> getProcessClasses() {
        return mProcessClasses;
    }

    public ActionValues getActionValue() {
        return mActionValue;
    }
}

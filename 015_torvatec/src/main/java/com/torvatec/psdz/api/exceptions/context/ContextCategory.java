package com.torvatec.psdz.api.exceptions.context;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <code>ContextCategory</code> is a collection of context categories.
 *
 */
public class ContextCategory implements Serializable{

    //tal problems
    public static final ContextCategory TAL = new TALContext();

    //vehicle and ecu problems
    public static final ContextCategory VCM = new ContextCategory("VCM");
    public static final ContextCategory VEHICLE = new ContextCategory("VEHICLE");

    //data problems
    public static final ContextCategory DATA = new DATAContext();

    //type specific and internal problems
    public static final ContextCategory SETUP = new ContextCategory("SETUP");
    public static final ContextCategory TSL = new ContextCategory("TSL");
    public static final ContextCategory MACRO = new ContextCategory("MACRO");
    public static final ContextCategory KIS = new ContextCategory("KIS");
    public static final ContextCategory SECURITY = new ContextCategory("SECURITY");
    public static final ContextCategory UNDEFINED = new ContextCategory("UNDEFINED");
    public static final ContextCategory ZSG = new ContextCategory("ZSG");
    
    /**
     * getByName finds only the categories listed here, checked in this order.
     */
    private static final ContextCategory[] CATEGORIES = { TAL, VCM, VEHICLE, DATA, SETUP, TSL, MACRO, KIS, SECURITY, UNDEFINED, ZSG };
    private static final String[] NO_KEYS = new String[0];
    private static final long serialVersionUID = 1063770247609101347L;

    private final String mName;

    /**
     * Protected so that subclasses such as the ones behind TAL and DATA can add their own keys,
     * while outside code uses the shared constants.
     */
    protected ContextCategory(@Nonnull String pName) {
        mName = pName;
    }

    /**
     * Returns null when no name matches, and also for a null name, because equals(null) is false.
     * Matching is case-sensitive.
     */
    public static ContextCategory getByName(@Nullable String pName) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].getName().equals(pName)) {
                return CATEGORIES[i];
            }
        }
        return null;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the name of the category.
     */
    @Override
    public String toString() {
        return mName;
    }

    /**
     * Returns a list of well-known context keys for that category. As these are just
     * simple strings, the context info lookup is free to assume practically anything
     * about the typed content of the matching context information value.
     * @return List of keys to look for within the ExecutionContext.
     */
    protected String[] getKeys() {
        // A zero-length array has no elements to change, so one instance serves every category
        // without well-known keys.
        return NO_KEYS;
    }
}

package com.torvatec.psdz.api.exceptions.context;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Contains a list of categories relating to exceptions.
 * <br>It can be used by a client to allow special handling for exceptions relating to a specific category.
 */
public class ContextCategory {

    /**
     * An error happened relating to a TAL.
     * This category can have additional information.
     * @see {@link TALContext}
     */
    public final static ContextCategory TAL = new TALContext();
    /**
     * An error happened relating to a VCM.
     */
    public final static ContextCategory VCM = new ContextCategory("VCM");
    /**
     * The error happened outside a SWFl, setup or TAL context.
     * <br>Examples would be transport layer problems or similar situations
     * where vehicle or ECU related processes are involved, so the client
     * needs to consider a re-try.
     */
    public final static ContextCategory VEHICLE = new ContextCategory("VEHICLE");
    /**
     * An error relating to data handling happened (creating, modifying, copying, ...)
     * <br>This category can have additional information.
     * @see {@link DATAContext}
     */
    public final static ContextCategory DATA = new DATAContext();
    /**
     * An error relating to setting up something.
     */
    public final static ContextCategory SETUP = new ContextCategory("SETUP");
    /**
     * An error relating to an TSL.
     */
    public final static ContextCategory TSL = new ContextCategory("TSL");
    /**
     * An error relating to an SWFl.
     */
    public final static ContextCategory MACRO = new ContextCategory("MACRO");
    /**
     * An error related to KIS (Keep It Safe).
     */
    public final static ContextCategory KIS = new ContextCategory("KIS");
    /**
     * An error related to security.
     */
    public final static ContextCategory SECURITY = new ContextCategory("SECURITY");
    /**
     * The Exception is not categorized. This should happen very rare.
     */
    public final static ContextCategory UNDEFINED = new ContextCategory("UNDEFINED");

    /**
     * An error related to ZSG (Zertifizierte Sichere Gateway) - (and KIS)
     */
    public final static ContextCategory ZSG = new ContextCategory("ZSG");
    
    /**
     * getByName searches only this array, so a category constant is found by name only if it is
     * listed here; the order decides which entry wins if two share a name.
     */
    public final static ContextCategory[] CATEGORIES = { TAL, VCM, VEHICLE, DATA, SETUP, TSL, MACRO, KIS, SECURITY, 
                                                         UNDEFINED, ZSG};

    /**
     * Searches a category by it's name.
     * @param pName name to look for
     * @return Category or <b>null</b> if not found.
     */
    public static ContextCategory getByName(@Nullable String pName) {
        // Lookup is exact and case-sensitive; a null or unknown name matches nothing and falls
        // through to null.
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].getName().equals(pName)) {
                return CATEGORIES[i];
            }
        }
        return null;
    }

    /** Data array for no {@link ContextCategory}'s keys */
    private final static String[] NO_KEYS = new String[0];

    /** <category-name-string> */
    protected String mName;

    /**
     * Protected constructor to prevent creating unknown categories
     * outside of this class and its subclasses.
     * @param pName name of the category
     */
    protected ContextCategory(@Nonnull String pName) {
        this.mName = pName;
    }

    /**
     * Returns the category's name.
     * @return Category name.
     */
    public String getName() { return mName; }

    /**
     * Returns the category's name.
     * @see #getName().
     */
    @Override
    public String toString() { 
        return mName; 
    }

    /**
     * Returns the category's additional elements that are included in
     * {@link ExecutionContext#getContextInfoKeySet()}. This lets custom
     * {@link ExecutionContext}s to be included in here.
     */
    protected String[] getKeys() {
        // A single shared empty array is returned for every plain category; subclasses override
        // this to add their own context info keys.
        return NO_KEYS;
    }

}

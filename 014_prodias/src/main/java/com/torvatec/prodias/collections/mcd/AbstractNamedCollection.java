package com.torvatec.prodias.collections.mcd;

import asam.d.MCDException;
import asam.d.MCDNamedCollection;
import asam.d.MCDNamedObject;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import java.util.Collection;

import org.apache.commons.logging.Log;

/**
 * Helper class for collections that:
 * 
 * <ul>
 * <li>keep names for the objects in the collection, which are also accessible by index
 * <li>don't allow duplicate names
 * </ul>
 * 
 * The implementation uses the short names of the elements of the collection.
 */
public abstract class AbstractNamedCollection<T extends MCDNamedObject> extends AbstractCollection<T> implements MCDNamedCollection {

    private static final long serialVersionUID = 1L;

    /** local Logger  */
    private static final Log sLog = LoggerFactory.create();

    /**
     * Shared for capacity 0. addItem replaces it on the first add, because its length then differs
     * from that of mItems.
     */
    private static final String[] NO_NAMES = new String[0];

    /** name container for attached <code>Objects</code> */
    private String[] mNames;

    public AbstractNamedCollection() {
        this(DEFAULT_CAPACITY);
    }

    public AbstractNamedCollection(int pInitialCapacity) {
        super(pInitialCapacity);
        if (pInitialCapacity == 0) {
            mNames = NO_NAMES;
        } else {
            // Kept the same length as mItems, so name i always belongs to item i.
            mNames = new String[pInitialCapacity];
        }
    }

    /**
     * Creates a new AbstractNamedCollection from given {@link Collection}. This will also add their
     * elements and names to this instance.
     *
     * @param pCollection {@link Collection} to add
     * @throws MCDException in case of illegal parameterization
     */
    public AbstractNamedCollection(Collection<? extends T> pCollection) throws MCDException {
        // The base constructor calls this class's addItem for every element before mNames is
        // assigned, so addItem has to create mNames on its first call.
        super(pCollection);
        if (mNames == null) {
            mNames = new String[mItems.length];
        }
    }

    /**
     * Adds the item and its short name.<p>
     *
     * If {@code mNames} does not exist yet, a new instance of it is created.
     * 
     * @param pItem {@link Object} to add
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized void addItem(T pItem) throws MCDException {
        // Duplicates are detected before super.addItem, so a rejected item is never stored and the
        // collection stays unchanged.
        String shortName = MCDPrecondition.getShortName(pItem);
        final int snHashCode = shortName.hashCode();

        for (int i = 0; i < mSize; ++i) {
            String name = mNames[i];
            // Comparing hash codes first skips most equals calls. Matching is exact and
            // case-sensitive.
            if (snHashCode == name.hashCode() && shortName.equals(name)) {
                String message = "duplicate short name " + shortName + " detected";
                sLog.info(message);
                throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DUPLICATED_NAME, message);
            }
        }
        // This may grow mItems; mNames is brought to the same length right after.
        super.addItem(pItem);

        // add name
        if (mNames == null) {
            // Reached only while the base constructor copies a collection, before mNames has been
            // initialised.
            mNames = new String[mItems.length];
        } else if (mNames.length != mItems.length) {
            String [] names = new String[mItems.length];
            System.arraycopy(mNames, 0, names, 0, mNames.length);
            mNames = names;
        }

        // super.addItem already incremented mSize, so the new item sits at mSize - 1.
        mNames[mSize - 1] = shortName;
    }

    /**
     * @param pShortName who is potentially contained
     * @return <code>true</code> is given lookup yields a valid result, <code>false</code> otherwise
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized boolean containsShortName(String pShortName) throws MCDException {
        MCDPrecondition.notNull(pShortName);
        final int snHashCode = pShortName.hashCode();

        for (int i = 0; i < mSize; ++i) {
            String name = mNames[i];
            // Same exact match as the duplicate check in addItem.
            if (snHashCode == name.hashCode() && pShortName.equals(name)) { 
                return true;
            }
        }
        return false;
    }

    /**
     * @param pIndex {@link Object} to remove
     * @return <code>Object</code>
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized T removeItem(long pIndex) throws MCDException {
        // The base call validates the index and shifts the items. The names are then shifted the
        // same way, so index i still pairs item i with name i.
        T item = super.removeItem(pIndex);
        int index = (int)pIndex;
        if (mItems.length - index - 1 > 0) {
            System.arraycopy(mNames, index + 1, mNames, index, mNames.length - index - 1);
        }
        return item;
    }

    /** removes all items of this collection */
    public synchronized void removeAllItems() throws MCDException {
        // Removing index 0 repeatedly empties the collection whatever its size, at the cost of one
        // shift per item.
        while (getCount() > 0L) {
            removeItem(0L);
        }
    }

    /**
     * @param pShortName who to remove
     * @return <code>Object</code>
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized T removeItem(String pShortName) throws MCDException {
        MCDPrecondition.notNull(pShortName);

        for (int i = 0; i < mSize; ++i) {
            String name = mNames[i];
            if (pShortName.equals(name)) {
                // The int widens to long and selects the overload above, which also shifts the
                // names. Names are unique, so at most one item matches.
                return removeItem(i);
            }
        }

        String message = "provided name " + pShortName + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_NAME, message);
    }

    /**
     * @return <code>String []</code>
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized String[] getNames() throws MCDException {
        // Returns a copy trimmed to mSize, so callers neither alter the internal array nor see its
        // spare slots.
        String[] names = new String[mSize];
        System.arraycopy(mNames, 0, names, 0, mSize);
        return names;
    }

    /**
     * @param pName who to get
     * @return <code>Object</code>
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized T getItemByName(String pName) throws MCDException {
        MCDPrecondition.notNull(pName);

        // An empty collection is a program violation, while a missing name in a non-empty
        // collection is a parameterization error.
        if (mSize == 0) {
            String message = "provided name " + pName + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION, message);
        }

        for (int i = 0; i < mSize; i++) {
            String name = mNames[i];
            if (pName.equals(name)) {
                return (T)mItems[i];
            }
        }

        String message = "provided name " + pName + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_NAME, message);
    }

    /**
     * @param pName who to get
     * @return <code>Object</code>
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized T getPreviousItem(String pName) throws MCDException {
        MCDPrecondition.notNull(pName);

        // Fewer than two items is reported as COLLECTION_EMPTY_COLLECTION, even when there is one
        // item.
        if (mSize < 2) {
            String message = "call to getPreviousItem while collection had less than two elements is illegal";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION, message);
        }

        // Starts at 1 because the first item has no predecessor; asking for the first name ends in
        // COLLECTION_WRONG_NAME.
        for (int i = 1; i < mSize; i++) {
            String name = mNames[i];
            if (pName.equals(name)) {
                return (T)mItems[i - 1];
            }
        }

        String message = "provided name " + pName + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_NAME, message);
    }

    /**
     * String representation of this class
     * @return <code>String</code>
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(getClass().getName()).append("[size=").append(mSize);
        // Names are listed only when the collection is non-empty, for example "[size=2,SNs=a,b]".
        if (mSize > 0 ) {
            sb.append(",SNs=");
            for (int i = 0; i < mSize; ++i) {
                String name = mNames[i];
                sb.append(name);
                if (i < mSize - 1) {
                    sb.append(',');
                }
            }
        }
        sb.append(']');
        return sb.toString();
    }
}

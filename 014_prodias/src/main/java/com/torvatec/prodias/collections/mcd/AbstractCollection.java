package com.torvatec.prodias.collections.mcd;

import asam.d.MCDCollection;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Base for MCD collections backed by an array whose first mSize slots hold the items. Null items
 * are rejected on add, and indices are checked against mSize, not against the array length.
 */
public abstract class AbstractCollection<T> implements MCDCollection, Serializable {

    /** local Logger */
    private static final Log sLog = LoggerFactory.create();

    /** container used to store given Objects */
    protected Object[] mItems;

    /** actual size of this collection */
    protected int mSize;

    /** default initial capacity and increment for the resized backing container */
    public static final int DEFAULT_CAPACITY = 5;

    /** larger default capacity */
    public static final int LARGE_DEFAULT_CAPACITY = 20;

    /**
     * Shared for capacity 0. With length 0 the first addItem always replaces it, so this array is
     * never written.
     */
    private static final Object[] NO_ITEMS = new Object[0];

    /**
     * helper for accessing to MCDCollections.
     * 
     * @param pList {@link List} to check
     * @param pIndex index into list
     * @throws MCDException in case of illegal parameterization
     */
    public static void checkIndex(List<? extends Object> pList, long pIndex) throws MCDException {
        MCDPrecondition.notNull(pList);

        // An empty list is reported as a program violation before any range check, so an empty
        // list never yields COLLECTION_WRONG_INDEX.
        if (pList.isEmpty()) {
            String message = "provided index " + pIndex + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION, message);
        }

        // The int size is widened to long, so large indices compare without overflow. For example,
        // size 3 with index 3 gives 2 < 3 and is rejected.
        if (pList.size() - 1 < pIndex) {
            String message = "provided index " + pIndex + " is larger than size " + pList.size();
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }
        // Only negative values can reach this check; once it passes, the index fits in an int.
        if (pIndex < 0) {
            String message = "provided index " + pIndex + " is smaller than zero";
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }
    }

    /**
     * creates a new Collection with {@link AbstractCollection#DEFAULT_CAPACITY} size.
     */
    public AbstractCollection() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * creates a new Collection with given size.
     * 
     * @param pInitialCapacity for backing {@link Object} container
     */
    protected AbstractCollection(int pInitialCapacity) {
        if (pInitialCapacity == 0) {
            mItems = NO_ITEMS;
        } else {
            mItems = new Object[pInitialCapacity];
        }
        mSize = 0;
    }

    /**
     * Creates a new Collection from given {@link Collection}. This will also add their
     * elements to this instance.
     *
     * @param pCollection {@link Collection} to add
     * @throws MCDException in case of illegal parameterization
     */
    public AbstractCollection(Collection<? extends T> pCollection) throws MCDException {
        // Sizing to the source avoids growth while copying. Each element goes through addItem, and
        // any override of it in a subclass runs here before that subclass's own fields are
        // assigned.
        this(pCollection.size());
        for (T item : pCollection) {
            addItem(item);
        }
    }

    /**
     * @return <code>Collection</code> of the internal data structure.
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized Collection<T> toCollection() throws MCDException {
        // The list is new, but its elements are the same instances held by this collection.
        List<T> result = new ArrayList<T>();
        for (int index = 0; index < getCount(); index++) {
            result.add(getItemByIndex(index));
        }
        return result;
    }

    /**
     * @param pItem who to add to this collection internally
     * @throws MCDException in case of illegal parameterization
     */
    public synchronized void addItem(T pItem) throws MCDException {
        MCDPrecondition.notNull(pItem);

        // Growth is linear, by DEFAULT_CAPACITY each time: capacity 0 becomes 5, and 5 becomes 10.
        if (mSize == mItems.length) {
            Object[] items = new Object[mSize + DEFAULT_CAPACITY];
            System.arraycopy(mItems, 0, items, 0, mItems.length);
            mItems = items;
        }
        mItems[mSize++] = pItem;
    }

    /**
     * @param pIndex {@link Object} to remove
     * @return <code>Object</code>
     * @throws MCDException in case of illegal state or parameterization
     */
    @SuppressWarnings("unchecked")
    public synchronized T removeItem(long pIndex) throws MCDException {
        // After this check 0 <= pIndex < mSize, so the int casts below cannot truncate.
        checkIndex(mSize, pIndex);
        int index = (int)pIndex;
        T back = (T)mItems[(int)pIndex];
        // Shifts every later array slot down by one; nothing moves when the last array slot is
        // removed.
        if (mItems.length - index - 1 > 0) {
            System.arraycopy(mItems, index + 1, mItems, index, mItems.length - index - 1);
        }
        // Decrementing after the shift drops the trailing slot from the visible range.
        mSize--;
        return back;
    }

    /**
     * @return {@link long} amount of elements inside this collection
     * @throws MCDException in case of illegal state
     */
    public synchronized long getCount() throws MCDException {
        // Widened copy of size() for the MCD interface, which counts in long.
        return (long)mSize;
    }

    /**
     * @return size of this collection
     */
    public synchronized int size() {
        return mSize;
    }

    /**
     * @param pIndex indicates specified {@link Object}
     * @return <code>Object</code> that maps to given index
     * @throws MCDException in case of illegal state or parameterization
     */
    @SuppressWarnings("unchecked")
    public synchronized T getItemByIndex(long pIndex) throws MCDException {
        // Rejects indices in the spare capacity beyond mSize, which would otherwise read unused
        // slots.
        checkIndex(mSize, pIndex);
        return (T)mItems[(int)pIndex];
    }

    /**
     * helper for accessing to MCDCollections.
     * 
     * @param pSize of the list
     * @param pIndex index into list
     * @throws MCDException in case of illegal parameterization
     */
    public static void checkIndex(int pSize, long pIndex) throws MCDException {
        // Same checks in the same order as the List variant, but against a plain size.
        if (pSize == 0) {
            String message = "provided index " + pIndex + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION, message);
        }

        if (pSize - 1 < pIndex) {
            String message = "provided index " + pIndex + " is larger than size " + pSize;
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }

        if (pIndex < 0) {
            String message = "provided index " + pIndex + " is smaller than zero";
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }
    }

    /**
     * Passes only for a non-null object that reports itself mutable. A null argument counts as
     * immutable and throws COLLECTION_WRONG_STATE.
     */
    protected void checkMCDMutable(Immutable pImmutable) throws MCDException {
        if (pImmutable != null && !pImmutable.isImmutable()) {
            return;
        }
        throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
    }

    public String toString() {
        return getClass().getName() + "[size=" + mSize + ']';
    }
}

/*
 * Keeps the results of one link and primitive pair as an ordered collection whose oldest entries
 * are dropped once a maximum size is reached. New results come either from an error and type,
 * through a new Result, or as a copy of an existing Result. fetchResults moves the oldest entries
 * into a new collection of the same kind. An immutable flag blocks additions and is pushed down to
 * every child result that is Immutable.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDService;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.collections.mcd.AbstractCollection;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

public class Results
        extends AbstractCollection<MCDResult>
        implements MCDResults, Immutable {
    private static final long serialVersionUID = 1L;
    private static final Log sLog = LoggerFactory.create();
    private MCDLogicalLink mMCDLogicalLink;
    private MCDDiagComPrimitive mMCDDiagComPrimitive;
    private CodecProcessor mCodecProcessor;
    private Immutable mImmutable;
    /**
     * Zero means no limit; any positive value caps the count through adjustBuffer.
     */
    private int mMaxSize;

    public Results(MCDLogicalLink pMCDLogicalLink,
                   MCDDiagComPrimitive pMCDDiagComPrimitive,
                   CodecProcessor pCodecProcessor) {
        Precondition.notNull(pMCDLogicalLink, "MCDLogicalLink");
        Precondition.notNull(pMCDDiagComPrimitive, "MCDDiagComPrimitive");
        mMCDLogicalLink = pMCDLogicalLink;
        mMCDDiagComPrimitive = pMCDDiagComPrimitive;
        mCodecProcessor = pCodecProcessor;
        mImmutable = new DefaultImmutable();
        // If the primitive is not a service, or reading its buffer size fails, the limit stays at
        // the default 0 and the collection is unbounded.
        if (pMCDDiagComPrimitive instanceof MCDService) {
            try {
                mMaxSize = ((MCDService)pMCDDiagComPrimitive).getDefaultResultBufferSize();
            } catch (MCDException e) {
                sLog.warn("could not get default result buffer size, will ignore it", e);
            }
        }
        // A negative buffer size from the service is clamped to 0, which also makes the collection
        // unbounded.
        if (mMaxSize < 0) {
            sLog.warn("max size " + mMaxSize + " upgraded to 0");
            mMaxSize = 0;
        }
    }

    public synchronized void setMaxSize(int pMaxSize) {
        if (pMaxSize < 0) {
            throw new IllegalArgumentException("illegal max size " + pMaxSize);
        }
        mMaxSize = pMaxSize;
    }

    public synchronized int getMaxSize() {
        return mMaxSize;
    }

    /**
     * Moves items instead of copying them, so they leave this collection. For example, 5 held
     * results with pMaxResults 3 move the 3 oldest and leave 2; 0 moves all 5. A negative argument
     * makes toCopy negative, so nothing moves.
     */
    public synchronized MCDResults fetchResults(int pMaxResults) throws MCDException {
        Results back = new Results(mMCDLogicalLink, mMCDDiagComPrimitive, mCodecProcessor);
        // The limit is set to 0 during the move so adjustBuffer in the target does not drop items
        // while they are added, then restored to this collection's limit afterwards.
        back.setMaxSize(0);
        long toCopy = pMaxResults == 0 ? getCount() : Math.min(pMaxResults, getCount());
        for (; toCopy-- > 0; ) {
            back.addItem(removeItem(0L));
        }
        back.setMaxSize(mMaxSize);
        return back;
    }

    public synchronized MCDResult add(MCDError pError, int pResultType) throws MCDException {
        MCDResult result = new Result(pResultType, mMCDLogicalLink, mMCDDiagComPrimitive, pError, mCodecProcessor);
        addItem(result);
        return result;
    }

    /**
     * Only the package's Result type is accepted, because the copy constructor needs its private
     * fields; anything else raises a cast exception.
     */
    public synchronized MCDResult addWithContent(MCDResult pResult) throws MCDException {
        MCDPrecondition.notNull(pResult);
        if (!(pResult instanceof Result)) {
            throw SystemException.createCastException("DefaultMCDResult", pResult);
        }
        MCDResult back = new Result((Result)pResult);
        addItem(back);
        return back;
    }

    @Override
    public void addItem(MCDResult pItem) throws MCDException {
        MCDPrecondition.notNull(pItem);
        checkMCDMutable(this); // we check mutable status
        // Trimming happens before the add, so the limit is kept after the new item is in place.
        adjustBuffer();
        super.addItem(pItem);
    }

    public int getObjectType() throws MCDException {
        return 1059;
    }

    /**
     * Removes from index 0, the oldest entry, while the count is at or above the limit. For
     * example, a limit of 3 with 3 items removes one, then the add brings the count back to 3; a
     * limit lowered to 1 with 4 items removes all 4 before the add.
     */
    private void adjustBuffer() throws MCDException {
        if (mMaxSize != 0) {
            /* the collection may already hold more items than allowed, so remove the oldest
             * until there is room for one more */
            while (mMaxSize <= getCount()) {
                removeItem(0L);
            }
        }
    }

    @Override
    public boolean isImmutable() {
        return mImmutable.isImmutable();
    }

    @Override
    public synchronized void setImmutable(boolean pImmutable) {
        mImmutable.setImmutable(pImmutable);
        // The catch sits outside the loop, so an exception from one child stops the loop, and
        // later children keep their old state while the collection's own flag has already changed.
        try {
            // propagate the state to all child results
            for (int index = 0; index < getCount(); index++) {
                MCDResult result = getItemByIndex(index);
                if (result instanceof Immutable) {
                    ((Immutable)result).setImmutable(pImmutable);
                }
            }
        } catch (Exception e) {
            sLog.warn("could not switch all children to immutable, will continue anyway", e);
        }
    }

    @Override
    public void checkMutable() {
        mImmutable.checkMutable();
    }
}

/*
 * Keeps an ordered list of special data entries with an optional caption and answers count and
 * index lookups on that list. getItemByIndex validates the index in a fixed order and logs each
 * rejection at info level before throwing. NO_SDG supplies an empty group with no caption for
 * callers that need a group where none exists.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Realisierung der Spezial-Daten-Gruppe (SDGs).
 * 
 * 
 */
public class SpecialDataGroup extends AbstractSpecialData implements MCDDbSpecialDataGroup, Serializable {

    private static final long serialVersionUID = 1L;
    private static final Log sLog = LoggerFactory.create();

    /**
     * Stored by reference, not copied, so later changes to the caller's list show up in getCount
     * and getItemByIndex.
     */
    private List<MCDDbSpecialData> mList;
    /**
     * May be null, as it is in NO_SDG; getCaption then hands a null value to
     * MCDPrecondition.isAvailable.
     */
    private MCDDbSpecialDataGroupCaption mDbSDGCaption;

    /**
     * Stellvertreter für eine fehlende Spezial-Daten-Gruppe.
     */
    public static final MCDDbSpecialDataGroup NO_SDG = new SpecialDataGroup(Collections.<MCDDbSpecialData>unmodifiableList(new ArrayList<MCDDbSpecialData>()),
                                                                            null);

    /**
     * Standard Konstruktor.
     * 
     * @param pList
     *            the special data list
     * @param pDbSDGCaption
     *            die Caption der Gruppe
     */
    public SpecialDataGroup(List<MCDDbSpecialData> pList, MCDDbSpecialDataGroupCaption pDbSDGCaption) {
        Precondition.notNull(pList, "List");
        mList = pList;
        mDbSDGCaption = pDbSDGCaption;
    }

    /**
     * {@inheritDoc}
     */
    public long getCount() throws MCDException {
        return mList.size();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbSpecialData getItemByIndex(long pIndex) throws MCDException {
        // The empty check comes first, so an empty list reports COLLECTION_EMPTY_COLLECTION for
        // any index, even a negative one.
        if (mList.isEmpty()) {
            String message = "provided index " + pIndex + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                                                message);
        }
        // With size 3, index 3 fails here because 2 < 3; index -1 passes this test and is rejected
        // by the next one.
        if (mList.size() - 1 < pIndex) {
            String message = "provided index " + pIndex + " is larger than size " + mList.size();
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }
        if (pIndex < 0) {
            String message = "provided index " + pIndex + " is smaller than zero";
            sLog.info(message);
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_INDEX, message);
        }
        // The cast cannot truncate because the checks above limit pIndex to the range 0 through
        // size - 1.
        return mList.get((int)pIndex);
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbSpecialDataGroupCaption getCaption() throws MCDException {
        MCDPrecondition.isAvailable(mDbSDGCaption);
        return mDbSDGCaption;
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 3240;
    }
}

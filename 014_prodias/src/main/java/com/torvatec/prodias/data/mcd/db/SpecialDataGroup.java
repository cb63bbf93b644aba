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
 * Represents special data groups.
 * 
 * <p>Provides access to a list of special data elements and their definitions.
 * 
 */
public class SpecialDataGroup extends AbstractSpecialData implements MCDDbSpecialDataGroup, Serializable {

    /** Logger. */
    private static final Log sLog = LoggerFactory.create();

    /** List of special data elements and their groups. */
    private List<MCDDbSpecialData> mList;

    /** Caption of the special data group (specifies, which group is provided). */
    private MCDDbSpecialDataGroupCaption mDbSDGCaption;

    /** Use this constant if there is no special data group. */
    public static final MCDDbSpecialDataGroup NO_SDG = new SpecialDataGroup(Collections.unmodifiableList(new ArrayList<MCDDbSpecialData>()), null);

    /**
     * Constructor accepting the properties of the new special data group.
     * 
     * @param pList
     *            list of special data elements.
     * @param pCaption
     *            caption of the special data group. Might be <code>null</code>.
     */
    public SpecialDataGroup(List<MCDDbSpecialData> pList, MCDDbSpecialDataGroupCaption pCaption) {
        // The list is kept by reference, not copied, so later changes by the caller show through.
        // The shared empty group wraps an unmodifiable list and has no caption.
        Precondition.notNull(pList, "List");
        mList = pList;
        mDbSDGCaption = pCaption;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataGroup#getCount()
     */
    public long getCount() throws MCDException {
        // The int size is widened to long, as the interface requires.
        return mList.size();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataGroup#getItemByIndex(long)
     */
    public MCDDbSpecialData getItemByIndex(long pIndex) throws MCDException {

        // Checks run in this order: empty first, so even a negative index on an empty group
        // reports the empty-collection error; then too large; then negative.
        if (mList.isEmpty()) {
            String message = "provided index " + pIndex + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION, message);
        }

        // Size 3, index 3: 2 < 3, so the index is rejected. Size 3, index -1 passes this check and
        // is caught below.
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

        // The cast to int cannot overflow here, because the checks above guarantee 0 <= index <
        // size.
        return mList.get((int)pIndex);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSpecialDataGroup#getCaption()
     */
    public MCDDbSpecialDataGroupCaption getCaption() throws MCDException {
        // The caption may be null (the shared empty group has none), so its availability is
        // checked before it is returned.
        MCDPrecondition.isAvailable(mDbSDGCaption);
        return mDbSDGCaption;
    }

    public int getObjectType() throws MCDException {
        // Fixed object type code for special data groups.
        return 3240;
    }

}

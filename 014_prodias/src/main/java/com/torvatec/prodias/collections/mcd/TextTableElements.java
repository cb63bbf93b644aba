package com.torvatec.prodias.collections.mcd;

import asam.d.MCDException;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;

import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/** collection class for {@link MCDTextTableElement} instances.  */
public class TextTableElements extends AbstractCollection<MCDTextTableElement> implements
        MCDTextTableElements {

    /**
     * special read-only collection to be used when no text table exists. Trying to add
     * elements to this collection will result in a {@link ProgramViolationException}.
     */
    public static final MCDTextTableElements NO_TEXT_TABLE = new TextTableElements() {

        /** {@inheritDoc} */
        public void addItem(MCDTextTableElement pItem) throws MCDException {
            // This instance is shared and read-only. Rejecting every add keeps it empty, so
            // removal and index lookup already fail through the empty-collection check.
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }

    };

    /**
     * @throws MCDException impossible
     * @return object type id of this collection
     */
    public int getObjectType() throws MCDException {
        // Fixed MCD object type id reported by every instance of this collection.
        return 1204;
    }

}

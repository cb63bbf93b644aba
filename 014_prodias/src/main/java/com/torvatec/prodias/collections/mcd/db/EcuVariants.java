package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link MCDDbEcuVariants}.
 *
 */
public class EcuVariants extends AbstractNamedCollection<MCDDbEcuVariant> implements MCDDbEcuVariants {

    /**
     * Help method to get all items contained in the passed MCDDbEcuVariants collection as list.
     *
     * @param pEcuVariants The ECU variants
     * @return The items contained in the ECU variants as list
     * @throws MCDException In case of any problems
     */
    public static List<MCDDbEcuVariant> getAsList(MCDDbEcuVariants pEcuVariants) throws MCDException {
        // Builds a new mutable list in index order, so changing the result leaves pEcuVariants
        // untouched. getCount is re-read on every pass; an empty source gives an empty list.
        List<MCDDbEcuVariant> result = new ArrayList<MCDDbEcuVariant>();
        for (long index = 0; index < pEcuVariants.getCount(); index++) {
            result.add(pEcuVariants.getItemByIndex(index));
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1159;
    }

}

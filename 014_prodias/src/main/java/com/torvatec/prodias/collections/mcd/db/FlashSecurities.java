/*
 * Named collection of database flash securities that relies entirely on inherited storage and
 * lookup, adding just the constant returned by getObjectType.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Implementation of {@link MCDDbFlashSecurities}.
 *
 */
public class FlashSecurities extends AbstractNamedCollection<MCDDbFlashSecurity> implements MCDDbFlashSecurities {

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 1217;
    }

}

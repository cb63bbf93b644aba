package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialData;

/**
 * Base class for all
 * {@link com.torvatec.prodias.mcd.db.StructLengthKeyReferenceList StructLengthKeyReferenceList},
 * {@link com.torvatec.prodias.mcd.db.EndOfPduField EndOfPduField} or
 * {@link com.torvatec.prodias.mcd.db.MultiplexerInitial MultiplexerInitial}
 * objects.
 *
 *  @see MCDDbSpecialData
 */
public abstract class AbstractSpecialData implements MCDDbSpecialData {

        
}

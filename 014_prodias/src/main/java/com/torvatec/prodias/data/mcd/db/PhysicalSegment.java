/*
 * Wraps a database object as a physical segment; the class holds no segment data of its own and
 * only adds a fixed object type code to what it inherits.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalSegment;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

@Unsupported("FLASH-NOT")
public class PhysicalSegment extends AbstractDbObject implements MCDDbPhysicalSegment {

    /**
     * <code>
     * new PhysicalSegment(...)
     * </code>
     * 
     * @param pDbObject db object
     */
    public PhysicalSegment(DbObject pDbObject) {
        super(pDbObject);
    }

    public int getObjectType() throws MCDException {
        return 3227;
    }

}

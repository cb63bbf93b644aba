/*
 * Lists flash checksums through native methods: a long count, their names, and retrieval of one
 * checksum by long index or by name.
 */
package asam.d.imp;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDDbFlashChecksums;
import asam.d.MCDException;

class MCDDbFlashChecksumsImp implements MCDDbFlashChecksums {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbFlashChecksum getItemByIndex(long idx) throws MCDException;

    public native MCDDbFlashChecksum getItemByName(java.lang.String name) throws MCDException;
}

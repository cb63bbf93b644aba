/*
 * Lists flash data blocks through native methods: a long count, their names, and retrieval of one
 * block by long index or by name, each handled by the native library.
 */
package asam.d.imp;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDException;

class MCDDbFlashDataBlocksImp implements MCDDbFlashDataBlocks {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;

    public native java.lang.String[] getNames() throws MCDException;

    public native MCDDbFlashDataBlock getItemByIndex(long idx) throws MCDException;

    public native MCDDbFlashDataBlock getItemByName(java.lang.String name) throws MCDException;
}

/*
 * Reads one flash filter through native methods: names and identifiers plus its start, end and
 * size as longs.
 */
package asam.d.imp;

import asam.d.MCDDbFlashFilter;
import asam.d.MCDException;

class MCDDbFlashFilterImp implements MCDDbFlashFilter {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    /**
     * End, size and start each come from a separate native call; the Java side does not check that
     * they agree.
     */
    public native long getFilterEnd() throws MCDException;

    public native long getFilterSize() throws MCDException;

    public native long getFilterStart() throws MCDException;
}

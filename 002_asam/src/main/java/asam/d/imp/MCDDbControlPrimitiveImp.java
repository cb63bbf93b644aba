/*
 * Read-only database description of a control primitive in which every query is native. The
 * queries cover names and IDs, functional classes, the request, responses, semantic, transmission
 * mode and the executable and no-operation flags.
 */
package asam.d.imp;

import asam.d.MCDDbControlPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

/**
 * Internal MCDObject representation of the ASAM-D MCDDbControlPrimitive
 */
class MCDDbControlPrimitiveImp
implements MCDDbControlPrimitive {


	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
    /**
     * getDescription and getLongName declare no MCDException, while getShortName does.
     */
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
    public native String getDescriptionID() throws MCDException;
    public native String getLongNameID() throws MCDException;
    public native String getUniqueObjectIdentifier() throws MCDException;
    public native MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
    public native MCDDbRequest getDbRequest() throws MCDException;
    public native MCDDbResponses getDbResponses() throws MCDException;
    public native String getSemantic() throws MCDException;
    public native int getTransmissionMode() throws MCDException;
    public native boolean isApiExecutable() throws MCDException;
    public native boolean isNoOperation() throws MCDException;
    /**
     * Unlike getDbResponses, this takes the response type as an int and declares no MCDException.
     */
    public native MCDDbResponses getDbResponsesByType(int responseType);

}

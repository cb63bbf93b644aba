/*
 * Provides project access backed entirely by JNI. Logical links can be created from a database
 * link, by access key, by name or by variant, listed by name and removed. Vehicle information can
 * be selected by object or by name, read back as the active one, or deselected. The project also
 * reports hardware details: battery voltage, clamp state, hardware serial number, cable ID and
 * cable name.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;

class MCDProjectImp implements MCDProject 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException; 
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
    /**
     * Four ways to create a logical link, differing only in how it is identified; the two-string
     * forms pass both strings to native code in the declared order.
     */
    public native MCDLogicalLink createLogicalLink(MCDDbLogicalLink p1) throws MCDException;
    public native MCDLogicalLink createLogicalLinkByAccessKey(String p1, String p2) throws MCDException;
    public native MCDLogicalLink createLogicalLinkByName(String  p1) throws MCDException;
    public native MCDLogicalLink createLogicalLinkByVariant(String p1, String p2) throws MCDException;
    public native void deselectVehicleInformation() throws MCDException;
    public native MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException;
    public native int getClampState(String p1) throws MCDException;
    public native MCDDbProject getDbProject() throws MCDException;
    /**
     * Takes a link object, so it can remove a link made by any of the create methods above.
     */
    public native void removeLogicalLink(MCDLogicalLink p1) throws MCDException;
    public native void selectDbVehicleInformation(MCDDbVehicleInformation p1) throws MCDException;
    /**
     * Selecting by name returns the chosen database vehicle information, while selecting by object
     * returns nothing.
     */
    public native MCDDbVehicleInformation selectDbVehicleInformationByName(String p1) throws MCDException;
    public native float getBatteryVoltage() throws MCDException;
    public native String getHWSerialNumber() throws MCDException;
    public native int getCableID() throws MCDException;
    public native String getCableName() throws MCDException;
    public native MCDDatatypeAsciiStrings getLogicalLinkNames() throws MCDException;
}

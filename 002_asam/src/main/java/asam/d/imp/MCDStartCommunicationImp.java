package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDStartCommunication;

/**
 * JNI - Implementation for MCDStartCommunication interface.
 */

class MCDStartCommunicationImp extends AbstractEventUser implements MCDStartCommunication {

    /**
     * This variable is used internaly by the MCD-2D server.
     * It stores a pointer to a real C++ object, which was
     * created by the MCD-2D server.
     * <p>
     * Don't change the name of this variable in any case!
     * The name of this variable is equals to the name which
     * is hardcoded in the MCD-2D server. Changeing this name produces
     * problems.
     */
    public long assignedObject = 0;

    /**
     * Returns the type of MCD object.
     *
     * @return The type of MCD object as integer value.
     * @throws MCDException Is thrown if an error occurs.
     */
    public native int getObjectType() throws MCDException;

    /**
     * Cancels the processing of the service. Nothing will happen if
     * the service was not started yet or if it has already been terminated.
     *
     * @throws MCDException Is thrown if an error occurs.
     */

    public native void cancel() throws MCDException;

    /**
     * Executes the service synchronously. The method blocks until
     * the execution is completed. The encapsulated errors and results
     * of the service are returned.
     *
     * @throws MCDException Is thrown if an error occurs.
     */
    public native MCDResult executeSync() throws MCDException;

    /**
     * Retrieves a reference to the MCDDbDiagComPrimitive object
     * which defines this service.
     *
     * @return A reference to MCDDbDiagComPrimitive object.
     * @throws MCDException Is thrown if an error occurs.
     */
    public native MCDDbDiagComPrimitive getDbObject() throws MCDException;

    /**
     * Returns the value of the short name attribute.
     *
     * @return Returns the value of the short name attribute.
     */

    public native String getShortName();

    /**
     * Returns the value of the long name attribute.
     *
     * @return Returns the value of the long name attribute.
     */

    public native String getLongName();

    /**
     * Returns the value of the description attribute.
     *
     * @return Returns the value of the description attribute.
     */

    public native String getDescription();

    /**
     * Returns the MCDErrors object which contains the latest
     * errors.
     *
     * @return A reference to an MCDErrors-objekt
     * with errors registered at last method call.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDErrors getErrors() throws MCDException;

    /**
     * Returns a reference to the MCDObject object, which created
     * this service object.
     *
     * @return A reference to an MCDObject object, which created this
     * service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDObject getParent() throws MCDException;

    /**
     * Returns a reference to the MCDRequest object on which this
     * service is defined upon.
     *
     * @return A reference to an MCDRequest object, which defines this
     * service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native MCDRequest getRequest() throws MCDException;

    /**
     * Returns the current state of the service.<br>
     *
     * The possible values for the return value <code>state</code> are:
     * <li> NOT_STARTED => 0
     * <li> RUNNING => 1
     * <li> COMPLETED_WITH_ERRORS => 2
     * <li> COMPLETED_WITHOUT_ERRORS => 3
     * <p>
     *
     * @return The state of the service object.
     * @throws MCDException Is thrown if an error occurs.
     */

    public native int getState() throws MCDException;

    /**
     * Unregisters a user defined event handlers. The handler can be
     * identified by using the handler-id, which was handed over
     * at calling of the registerEventHandler-method.
     *
     * @param id The id of the registered event handler.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void nativeReleaseEventHandler( long id )
            throws MCDException;

    /**
     * Resets the specified element to its default value.
     *
     * @param shortName The short name of the element to reset
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void resetToDefaultValue( String shortName )
            throws MCDException;

    /**
     * Resets all elements of a service job to their default values.
     *
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native void resetToDefaultValues() throws MCDException;

    /**
     * Registers user defined event handlers. If the handler
     * is not instatiated yet - this raises an error - es is ignored.
     *
     * @param eventHandler An implemented MCDEventhandler object.
     * @throws MCDException
     * Is thrown if an error occurs.
     */

    public native long nativeSetEventHandler( MCDEventHandler eventHandler )
            throws MCDException;

}

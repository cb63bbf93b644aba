package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDVariantIdentification;

/**
 * All operations are native, so this Java object keeps no state beyond assignedObject. Its method
 * set matches MCDVariantIdentificationAndSelectionImp one for one, and the two differ only in the
 * interface they implement. Java binds native methods by package, class and method name. Renaming
 * or moving the class or any native method therefore needs a matching change on the native side.
 */
class MCDVariantIdentificationImp
               extends AbstractEventUser
               implements MCDVariantIdentification {

    /**
     * Starts at 0, and no Java code in this class writes it. Keep its name and long type as they
     * are if native code accesses the field by name.
     */
    public long assignedObject =0;

    
    /**
    * This function returns the type of the object in the type MCDEnum
    */
    public native int getObjectType() throws MCDException;
    
    
    
    /**
    * This function cancels a pending execution of this object. This will
    * result in a call to the notification handler. This function is provided
    * for the purpose of asynchronous requests.
    */
    public native void cancel() throws MCDException;
    
    
    
    /**
    * This operation is used for the synchronous execution of variant identification requests.
    * This operation assumes that the special preparations for this request have already been
    * made. The request will be executed with its previously configured input parameters.
    * @return the result object of the execution
    */
    public native MCDResult executeSync() throws MCDException;
    
    
    
    /**
    * This function returns a reference to the object in the database
    * corresponding to this object.
    */
    public native MCDDbDiagComPrimitive getDbObject() throws MCDException;
    
    
    
    /**
    * This function returns a reference to the string holding the short name
    * of the object.
    */
    public native String getShortName();
    
    
    
    /**
    * This function returns a reference to a string, which contains a longer name
    * of the object.
    */
    public native String getLongName();
    
    
    
    /**
    * This function returns a reference to a string containing a descriptive documentation.
    */
    public native String getDescription();
    
    
    
    /**
    * This function returns a reference to the collection of errors
    * the object has been used in without reset of the error history.
    * The elements of the returned error collection are objects of the interface MCDError.
    */
    public native MCDErrors getErrors() throws MCDException;
    
    
    
    /**
    * This function returns a reference to the parent object of the current object.
    * If the parent object has itself a parent object, then this function must
    * be called recursively until no more parent object is returned.
    */
    public native MCDObject getParent() throws MCDException;
    
    
    
    /**
    * This function returns a reference to the corresponding request object.
    * If already a request object has been created for this object,
    * this object is returned instead of creating an additional object.
    */
    public native MCDRequest getRequest() throws MCDException;
    
    
    
    /**
    * This function returns the state of this object.
    */
    public native int getState() throws MCDException;
    
    
    
    /**
    * This function removes an event handler from the event broadcaster.
    * The parameter 'handle' is the result of the setEventHandler call.
    */
    public native void nativeReleaseEventHandler( long handle) throws MCDException;
    
    
    
    /**
    * This function sets just one parameter back to it's default value.
    */
    public native void resetToDefaultValue( String shortname) throws MCDException;
    
    
    
    /**
    * This function sets all parameter values back to their default value.
    */
    public native void resetToDefaultValues() throws MCDException;
    
    
    
    /**
    * This function assigns an event handler ('MCDEventHandler') to this
    * object and returns a handle for releasing it again.
    */
    public native long nativeSetEventHandler( MCDEventHandler eventhandler) throws MCDException;
    
}

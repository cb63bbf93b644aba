/*
 * Binds a logical link's operations to native code. Every method except setEventHandler and
 * releaseEventHandler is a native declaration implemented through JNI. setEventHandler registers a
 * handler natively and returns a counter for it. Unless the INI properties select the DCOM mode,
 * it also stores the handler and this link in the EventHandlerHolder table under that counter,
 * starts a pipe listener and publishes the table. releaseEventHandler undoes this for the same
 * counter. Both methods share the ehh, eh and dcomInterface fields, so a release on the non-DCOM
 * path expects an earlier setEventHandler on the same object.
 */
package asam.d.imp;

import asam.d.MCDAccessKeys;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbUnitGroup;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagComPrimitives;
import asam.d.MCDDiagService;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDService;
import asam.d.MCDValues;
import asam.d.MCDVarCoding;

import com.caltelix.asam3dserver.MCDObjectsFactory;

import java.util.Hashtable;
import java.util.Vector;

public class MCDLogicalLinkImp implements MCDLogicalLink 
{
    /**
     * unique id for serialization
     */
    private static final long   serialVersionUID = 2806111685624781587L;
    /**
     * Public long that starts at zero; the Java methods of this class never change it.
     */
    public long                 assignedObject   = 0;
    /**
     * Holds the instance from EventHandlerHolder.getInstance(), assigned only by setEventHandler
     * on the non-DCOM path; it is null until then, and releaseEventHandler reads its logical-link
     * table.
     */
    public EventHandlerHolder   ehh;
    /**
     * Holds the instance from EventHandlerHelper.getInstance(), assigned with ehh;
     * releaseEventHandler uses it to republish the handler table.
     */
    public EventHandlerHelper   eh               = null;
    /**
     * Set to true by setEventHandler when the INI properties report isJniOnDcom, and never set
     * back to false; while true, both handler methods do only the native call and skip the Java
     * table and pipe work.
     */
    private boolean             dcomInterface    = false;

    public native int getObjectType() throws MCDException; 
    public native void clearQueue() throws MCDException; 
    public native void close() throws MCDException; 
    public native MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive p1) throws MCDException;
    public native MCDDiagComPrimitive createDiagComPrimitiveByName(String p1) throws MCDException;
    public native MCDDiagComPrimitive createDiagComPrimitiveBySemanticAttribute(String p1) throws MCDException;
    public native MCDDiagComPrimitive createDiagComPrimitiveByType(int p1) throws MCDException;
    public native MCDService createDVServiceByRelationType(String p1) throws MCDException;
    public native void disableReducedResults() throws MCDException;
    public native MCDDbLogicalLink getDbObject() throws MCDException;
    public native MCDValues getDefinableDynIds() throws MCDException;
    public native MCDAccessKeys getIdentifiedVariantAccessKeys() throws MCDException;
    public native int getLockState() throws MCDException;
    public native int getQueueErrorMode() throws MCDException;
    public native long getQueueFillingLevel() throws MCDException;
    public native long getQueueSize() throws MCDException;
    public native int getQueueState() throws MCDException;
    public native MCDAccessKeys getSelectedVariantAccessKeys() throws MCDException;
    public native int getState() throws MCDException;
    public native int getType() throws MCDException;
    public native MCDDbUnitGroup getUnitGroup() throws MCDException;
    public native void gotoOnline() throws MCDException;
    public native boolean isUnsupportedComParametersAccepted() throws MCDException;
    public native void lockLink() throws MCDException;
    public native MCDVarCoding getCurrentVarCode() throws MCDException;
    public native void releaseVarCode() throws MCDException;
    public native void open() throws MCDException;
    /**
     * Native half of a release; releaseEventHandler calls it before any Java-side cleanup, passing
     * the id unchanged.
     */
    public native void nativeReleaseEventHandler(long p1) throws MCDException;
    /**
     * Releases the EventHandler with the given identifier and, if protocol is JNI,
     * notifies it and removes it from the logical link table.
     * @param id Long identifying the EventHandler
     */
    public void releaseEventHandler(long id) throws MCDException
    {    	
    	// Checked first, so with event handling disabled nothing is released, natively or in Java;
    	// an MCDException from reading the INI properties reaches the caller here, whereas
    	// setEventHandler only logs it.
    	if(!MCDObjectsFactory.getIniProperties().isEventHandlingEnabled())
  	      return;
    	
        nativeReleaseEventHandler(id);
        if(!dcomInterface)
        {
        	// The lookup uses an Integer key, built by formatting the long id as text and parsing
        	// it back: id 42 gives Integer 42.
        	Integer key = new Integer(id + "");
        	Hashtable h = ehh.getTableLL();
            Vector v = (Vector)h.get(key);
            // A null entry means nothing is recorded for this id, so the callback, removal, pause
            // and republish are all skipped.
            if(v != null)
            {
            	// Index 0 is the handler because setEventHandler adds the handler first and the
            	// link second.
            	MCDEventHandler eventHandler = (MCDEventHandler)v.elementAt(0);
            	// The handler gets its final callback while its entry is still in the table.
            	eventHandler.onLastEvent();
            	ehh.removeFromLLinkTable(key);
            	// Pauses 100 ms between removing the entry and republishing the table; an
            	// interrupt ends the pause early and the thread's interrupt flag is set again
            	// rather than lost.
            	try 
            	{ Thread.sleep(100); } 
            	catch (InterruptedException ia) { Thread.currentThread().interrupt(); }
            	// Republishes the reduced table under the bare event pipe name, the same name
            	// setEventHandler publishes under.
            	eh.setHandlerTable(getEventPipeName(), ehh);
            }
        }
    }
    public native void removeDiagComPrimitive(MCDDiagComPrimitive p1) throws MCDException;
    public native void reset();
    public native void resume() throws MCDException;
    public native long nativeSetEventHandler(MCDEventHandler p1) throws MCDException;

    /**
     * Registers eventHandler and returns the native counter for it, or returns 0 without any
     * registration when the INI properties disable event handling.
     */
    public long setEventHandler(MCDEventHandler eventHandler) throws MCDException {

    	 // A failure reading the INI properties is only printed: dcomInterface keeps its value and
    	 // registration goes on as if event handling were enabled.
    	 try 
   	     {
			if(MCDObjectsFactory.getIniProperties().isJniOnDcom())
			{
			    dcomInterface = true;
			}
			if(!MCDObjectsFactory.getIniProperties().isEventHandlingEnabled())
			    return 0;
		 } 
    	 catch (MCDException e) 
		 {
			System.err.println("Reading INI File failed.");
		 }
    	 
         // The counter is both the return value and the key of the handler's table entry;
         // releaseEventHandler expects it back as its id.
         long eventHandlerCounter = nativeSetEventHandler(eventHandler);
         if(!dcomInterface)
         {
        	 ehh = EventHandlerHolder.getInstance();
    		 eh = EventHandlerHelper.getInstance();
         
             // The listener's pipe name is the event pipe name with the database link's short name
             // appended directly, so pipe P and link L give PL, while the table below is published
             // under P alone.
             String completeEvPipeName = getEventPipeName() + getDbObject().getShortName();
             eh.setPipeListener(completeEvPipeName,ASAMPipeListener.EH_TYPE_LOGICALLINK);
             // Entry layout is the handler at index 0 and this link at index 1;
             // releaseEventHandler relies on the handler being first.
             Vector v = new Vector<Object>();
             v.add(eventHandler);
             v.add(this);
             ehh.addToLLinkTable(v, eventHandlerCounter);
             eh.setHandlerTable(getEventPipeName(), ehh);
             // onFirstEvent runs only on the non-DCOM path, and only after the entry is stored and
             // the table published.
             eventHandler.onFirstEvent();
         }
         return eventHandlerCounter;
    }
    protected native  String getEventPipeName();
    public native void setQueueErrorMode(int p1) throws MCDException;
    public native void setQueueSize(long p1) throws MCDException;
    public native void setUnitGroup(String p1) throws MCDException;
    public native void suspend() throws MCDException;
    public native void unlockLink() throws MCDException;
    public native void unsupportedComParametersAccepted(boolean p1) throws MCDException;
    public native void enableReducedResults() throws MCDException;
    public native MCDDiagComPrimitives getDiagComPrimitives() throws MCDException;
    public native void clearCache() throws MCDException;
    public native MCDDiagService createDynIdComPrimitiveByTypeAndDefinitionMode(int p1, String p2) throws MCDException;
}

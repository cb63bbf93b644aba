package asam.d.imp;

import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDError;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.MCDValue;
import asam.d.MCDVersion;

import com.caltelix.asam3dserver.IniProperties;
import com.caltelix.asam3dserver.MCDObjectsFactory;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JNI - Implementation for MCDSystem interface.
 */
public class MCDSystemImp implements MCDSystem, Serializable {

	/**
	 * Keep this value fixed. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6979249372963821919L;

	/**
	 * This is the kernel name used by the no-argument constructor.
	 */
	static final String DEFAULT_SYSTEM_NAME = "DEFAULT_SYSTEM";
	/**
	 * This variable is used internaly by the MCD-2D server. It stores a pointer
	 * to a real C++ object, which was created by the MCD-2D server.
	 * <p>
	 * Don't change the name of this variable in any case! The name of this
	 * variable is equals to the name which is hardcoded in the MCD-2D server.
	 * Changeing this name produces problems.
	 */
	public long assignedObject = 0;

	/**
	 * Expected major version implemented by 2Dserver interface.
	 */
	final static long expectedMajorVersion = 0;

	/**
	 * Expected minor version implemented by 2Dserver interface.
	 */
	final static long expectedMinorVersion = 2;

	/**
	 * Expected revision version implemented by 2Dserver interface.
	 */
	final static long expectedRevisionVersion = 0;

	/**
	 * ehh, eh and m_EventPipeRootName are set only by startEventHandling. They stay null in DCOM
	 * mode or when the INI disables event handling, and close() relies on that null check.
	 */
	private EventHandlerHolder ehh;

	private EventHandlerHelper eh = null;

	private String m_EventPipeRootName = null;

	/**
	 * This suffix is appended to the native pipe root to form the system pipe name.
	 */
	final static String s_EventPipeName_System_AddOn = "SYSTEM";

	/**
	 * This flag is decided once, at class load, for every instance. When true, no kernel handle is
	 * fetched, no listener starts, and the Java handler tables are never touched.
	 */
	static boolean dcomInterface = false;
	static {
		/*
		 * Reads the name of the native library and the DCOM switch
		 * (JNIONDCOM=1) from asam3d.ini.
		 *
		 * If reading fails, no exception is thrown.
		 */

		String usedDLL = new String("ASAM3DNative");
		// Any failure while reading the INI keeps the defaults: the library ASAM3DNative and DCOM
		// off.
		try {
			// find the name of the native loaded librarary.
			IniProperties props = MCDObjectsFactory.getIniPropertiesFromFile("asam3d.ini");
			usedDLL = props.getProperty("UsedNativeDLL", "ASAM3DNative");

			// use dcom interface ??
			String dcomProp = "0";
			// getProperty may return null here. Only the exact value "1" enables DCOM.
			dcomProp = props.getProperty("JNIONDCOM");
			if (dcomProp != null && dcomProp.compareTo("1") == 0) {
				dcomInterface = true;
			} else {
				dcomInterface = false;
			}
		} catch (Exception ex) {
			// ignored
		}
		// This call sits outside the try, so a missing library stops class initialisation. Every
		// native method in this class depends on it having loaded first.
		System.loadLibrary(usedDLL);
	}

	/**
	 * This method creates an MCD-2D system object.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public MCDSystemImp() throws MCDException {
		try {
			// in case of using DCOM assignedObject is not needed.
			if (!dcomInterface) {
				// The kernel handle is fetched before event handling starts, so a failed lookup
				// never starts the pipe listener.
				assignedObject = getKernelInstanceByName(DEFAULT_SYSTEM_NAME);
				startEventHandling();
			}
		} catch (Exception e) {
			// setting of class attributes.
			MCDError newError = MCDObjectsFactory.createMCDErrorInstance(53315, // vendor
																				// error
																				// code
					"Java: Exception in Constructor of MCDSystem", // vendor
																	// error
																	// text
					2052, // net error
					e.getLocalizedMessage(), // net error message
					e.hashCode()); // net error code

			// Any Exception raised above is rewrapped with fixed vendor and net codes. The
			// original message is kept and its hashCode becomes the net code; its type and stack
			// trace are lost.
			throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
		}
	}

	/**
	 * This method creates an MCD-2D MultiServer system object.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public MCDSystemImp(String serverName_in) throws MCDException {
		try {
			// in case of using DCOM assignedObject is not needed.
			if (!dcomInterface) {
				// This works like the default constructor, but for the named kernel. The same
				// wrapping applies to failures.
				assignedObject = getKernelInstanceByName(serverName_in);
				startEventHandling();
			}
		} catch (Exception e) {
			// setting of class attributes.
			MCDError newError = MCDObjectsFactory.createMCDErrorInstance(53315, // vendor
																				// error
																				// code
					"Java: Exception in Constructor of MCDSystem (MultiServer)", // vendor
																					// error
																					// text
					2052, // net error
					e.getLocalizedMessage(), // net error message
					e.hashCode()); // net error code

			throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
		}
	}

	public void startEventHandling() {
		boolean withEventhandling = true;
		try {
			// If reading the INI throws, withEventhandling stays true and the listener is started
			// anyway.
			IniProperties properties = MCDObjectsFactory.getIniPropertiesFromFile("asam3d.ini");
			withEventhandling = properties.isEventHandlingEnabled();
		} catch (MCDException e) {
			System.err.println("Java: MCDSystemImp.startEventHandling(): Error while reading INI.");
		}
		if (!withEventhandling)
			return;
		// Both objects are process-wide instances shared by every MCDSystemImp.
		eh = EventHandlerHelper.getInstance();
		ehh = EventHandlerHolder.getInstance();
		m_EventPipeRootName = getEventPipeName();
		StringBuffer pipeBuf = new StringBuffer();
		// For example, a root of "PIPE_" gives the pipe name "PIPE_SYSTEM".
		pipeBuf.append(m_EventPipeRootName).append(MCDSystemImp.s_EventPipeName_System_AddOn);
		String pipeName = pipeBuf.toString();
		eh.setPipeListener(pipeName, ASAMPipeListener.EH_TYPE_SYSTEM);
	}

	/**
	 * Stops the event pipe listener if no other server instance exists.
	 */
	public void close() {
		// if no pipe will open the eh object will be null.
		if (eh == null)
			return;

		// if no pipe will open the eh object witll null.
		if (m_EventPipeRootName == null)
			return;

		// only if no other system object exists close Listernet.
		if (getMCDServerInstancesCount() == 0)
			eh.stopPipeListener(m_EventPipeRootName);
	}

	/**
	 * Returns the event pipe name for 2D.
	 *
	 * @return the name of 2D event pipes.
	 */
	protected native String getEventPipeName();

	/**
	 * Returns the type of MCD object.
	 *
	 * @return The type of MCD object as integer value.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native int getObjectType() throws MCDException;

	/**
	 * Returns the description of the MCD server.
	 *
	 * @return the description of the MCD server.
	 */
	public native String getDescription();

	/**
	 * Returns the long name of the MCD server.
	 *
	 * @return the long name of the MCD server.
	 */
	public native String getLongName();

	/**
	 * Returns the short name of the MCD server.
	 *
	 * @return the short name of the MCD server.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native String getShortName() throws MCDException;

	/**
	 * Deselects the active project.<br>
	 * All reservations on the project (and inherited objects) are discarded. The
	 * state turns to: API_PROJECT_DESELECTED.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void deselectProject() throws MCDException;

	/**
	 * Returns the active project.
	 *
	 * @return The active project.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDProject getActiveProject() throws MCDException;

	/**
	 * Returns the version of the interface
	 *
	 * @return MCDVersion object of the interface.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDVersion getASAMMCDVersion() throws MCDException;

	/**
	 * Returns the list of available project configurations.
	 *
	 * @return The list of available project configurations.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDDbProjectConfiguration getDbProjectConfiguration() throws MCDException;

	/**
	 * Returns the collection of found project descriptions - for selection.
	 *
	 * @return The collection of found project descriptions - for selection.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDDbProjectDescriptions getDbProjectDescriptions() throws MCDException;

	/**
	 * Returns the interface number which is used for communication units
	 * connection.
	 *
	 * @return The interface number.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native long getInterfaceNumber() throws MCDException;

	/**
	 * Returns the lock state of the MCD-2D server.
	 *
	 * @return The lock state of the server as integer value.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native int getLockState() throws MCDException;

	/**
	 * Returns the maximum number of MCDSystem
	 *
	 * @return The maximum number of MCDSystem.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native long getMaxNoOfClients() throws MCDException;

	/**
	 * Returns the server type.
	 *
	 * @return The server type.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native int getServerType() throws MCDException;

	/**
	 * Returns the state of the MCDSystem-object.
	 *
	 * @return The state of the server as integer value.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native int getState() throws MCDException;

	/**
	 * Returns a reference to the object MCDVersion.
	 *
	 * @return The version object.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDVersion getVersion() throws MCDException;

	/**
	 * Retrieves the 'unsupported com parameters accepted' attribute.
	 *
	 * @return Determines if com parameter values, that are not part of the data
	 *         base, can be accepted within the MCD system (kernel).
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native boolean isUnsupportedComParametersAccepted() throws MCDException;

	/**
	 * Locks the server access.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void lockServer() throws MCDException;

	/**
	 * This method destroyes the 2D-server and the negative access of the 2D objects
	 * from the Garbage Collector.
	 */
	public native void nativeFinalize();

	/**
	 * Registers user defined event handlers. If the handler
	 * is not instatiated yet - this raises an error - it is ignored.
	 *
	 * @param eventHandler
	 *            An implemented MCDEventhandler object.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native long nativeSetEventHandler(MCDEventHandler eventHandler) throws MCDException;

	/**
	 * Unregisters a user defined event handlers. The handler can be
	 * identified by using the handler-id, which was handed over
	 * at calling of the registerEventHandler-method.
	 *
	 * @param id
	 *            The id of the registered event handler.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void nativeReleaseEventHandler(long id) throws MCDException;

	/**
	 * Prepares the interface for the use by a single client program.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void prepareInterface() throws MCDException;

	/**
	 * Unregisters the event handler with the given id and removes it from
	 * the system handler table.
	 *
	 * @param id
	 *            The id of the registered event handler.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public void releaseEventHandler(long id) throws MCDException {
		// The native side is released first; the Java table is updated afterwards.
		nativeReleaseEventHandler(id);
		if (!dcomInterface) {
			// the system table is keyed by the handler id
			Integer key = new Integer("" + id);
			Hashtable h = ehh.getTableS();
			// Each entry has the layout [handler, owning system], as stored by setEventHandler. An
			// unknown id yields null, and only the native release takes effect.
			Vector v = (Vector) h.get(key);
			if (v != null) {
				MCDEventHandler eventHandler = (MCDEventHandler) v.elementAt(0);
				// The handler is notified before it leaves the table.
				eventHandler.onLastEvent();
				ehh.removeFromSystemTable(key);
				try {
					// This pauses 100 ms before republishing. An interrupt ends the pause early.
					Thread.sleep(100L);
				} catch (InterruptedException ia) {
					Thread.currentThread().interrupt();
				}
				// The whole table is republished so the pipe listener stops dispatching to the
				// removed handler.
				eh.setHandlerTable(getEventPipeName(), ehh);
			}
		}
	}

	public native MCDProject selectProject(MCDDbProjectDescription project) throws MCDException;

	public native MCDProject selectProjectByName(String projectName) throws MCDException;

	/**
	 * Registers user defined event handlers. If the handler is not instatiated yet
	 * - this raises an error - it is ignored.
	 *
	 * @param eventHandler
	 *            An user defined event handler.
	 * @return The id of the registered event handler, 0 if event handling is
	 *         disabled.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public long setEventHandler(MCDEventHandler eventHandler) throws MCDException {
		// The INI is read on every call. Unlike startEventHandling, a read failure here propagates
		// as MCDException.
		IniProperties properties = MCDObjectsFactory.getIniPropertiesFromFile("asam3d.ini");
		// When event handling is disabled, 0 is returned without native registration, so there is
		// nothing to release later.
		if (!properties.isEventHandlingEnabled())
			return 0;
		long eventHandlerCounter = 0;
		// The native id becomes the key of the Java table entry, so it must be the value passed to
		// releaseEventHandler.
		eventHandlerCounter = nativeSetEventHandler(eventHandler);
		if (!dcomInterface) {
			Vector v = new Vector();
			v.add(eventHandler);
			// This layout, handler at 0 and system at 1, is what releaseEventHandler reads back.
			v.add(this);
			ehh.addToSystemTable(v, eventHandlerCounter);
			// The listener receives the updated table before onFirstEvent is called.
			eh.setHandlerTable(getEventPipeName(), ehh);
			// notification by event read access.
			eventHandler.onFirstEvent();
		}
		return eventHandlerCounter;
	}

	/**
	 * Unlocks/Enables the server access.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void unlockServer() throws MCDException;

	/**
	 * Unprepares the interface.
	 * 
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void unprepareInterface() throws MCDException;

	/**
	 * Sets whether unsupported com parameters are accepted in the MCD kernel.
	 * 
	 * @param accept
	 *            Determines if com parameters, which are not defined in the data
	 *            base shall be accepted and processed within the MCD system
	 *            (kernel).
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void unsupportedComParametersAccepted(boolean accept) throws MCDException;

	/**
	 * Retrieves the MCD server-specific information for the specified category and
	 * parameter.
	 *
	 * @param category
	 *            Specifies the name of the category for which a parameter is
	 *            defined.
	 * @param parameter
	 *            Specifies the name of the parameter to retrieve.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native String getConfiguration(String category, String parameter) throws MCDException;

	/**
	 * Returns a system parameter value.
	 *
	 * @param name
	 *            Specifies the name of the system parameter.
	 * @return The value of the system parameter.
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native MCDValue getSystemParameter(String name) throws MCDException;

	public native void setConfiguration(String category, String name, String value) throws MCDException;

	public native void setSystemParameter(String name, MCDValue systemParameter) throws MCDException;

	/**
	 * Sets the wireless part address.
	 *
	 * @param value
	 *            The address identifying the wireless part.
	 * 
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	public native void setWirelessPartAddress(String value) throws MCDException;

	/**
	 * Returns a handle to the MCD server.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	private static native long getKernelInstance() throws MCDException;

	/**
	 * Returns a handle to the MCD server.
	 *
	 * @throws MCDException
	 *             Is thrown if an error occurs.
	 */
	private static native long getKernelInstanceByName(String serverName) throws MCDException;

	/**
	 * Returns the number of MKernel instances existing for this server.
	 *
	 * @return the number of MKernel instances.
	 */
	public native int getMCDServerInstancesCount();

	public native void importODX(String strOdxExportPathFile, String strVariantList) throws MCDException;

	public native void setFlashDataRoot(String dataRoot) throws MCDException;

	public native void addProjectRoot(String rootPath, String supplier) throws MCDException;

	public native void clearProjectRoots() throws MCDException;

	public native void shutdownServer() throws MCDException;
}

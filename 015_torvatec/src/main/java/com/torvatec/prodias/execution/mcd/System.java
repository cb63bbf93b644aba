/*
 * Implements the MCD system entry point by passing project selection and device handling to a
 * JobProcessor and project bookkeeping to a DataProcessor. The constructor adds to the
 * DataProcessor's system count, and cleanup takes it back, as does finalize if cleanup was not
 * called. Selecting a project resolves its description, deep-loads the database project through
 * the ProjectConfiguration, hands a new Project to the job processor and marks the project used;
 * deselecting removes that mark. A per-section string parameter map, guarded by its own lock,
 * holds configuration values. Some hardware and logging entries are also written through to the
 * ConfigurationProvider, and prepareInterface reads the device name from the map.
 */
package com.torvatec.prodias.execution.mcd;

import asam.d.MCDDbProject;
import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.MCDValue;
import asam.d.MCDVersion;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.SystemVersion;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.mcd.db.ProjectConfiguration;
import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NamedObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * implements MCDSystem
 *
 */
public class System implements MCDSystem
{

    /** the logging engine */
    private static final Log sLog = LoggerFactory.create();

    /**
     * The configuration provider. This is provided during instance creation and retained to provide configuration
     * information to other components.
     */
    private final ConfigurationProvider mConfigurationProvider;

    /**
     * Support for {@link MCDEventHandler}s. Anybody wishing to fire an event will get it done by this attribute
     */
    private final EventHandlerSupport mEventHandlerSupport;

    /** the data processor */
    private final DataProcessor mDataProcessor;

    /** the job processor */
    private final JobProcessor mJobProcessor;

    /** the named object to provide meta-data (like short name, description etc.) */
    private final NamedObject mNamedObject;

    /** the project configuration */
    private final ProjectConfiguration mDbProjectConfiguration;

    /** indicates that cleanup was already called */
    private boolean mCleanupCalled = false;

    /** the parameter mapping, section->parameter */
    private final Map<String, Map<String, String>> mParameters;

    /** name of configuration section DATAPATHS */
    private static final String CONFIGURATION_SECTION_DATAPATHS = "DATAPATHS";

    /** name of configuration parameter LOGFILE in section DATAPATHS */
    private static final String CONFIGURATION_PARAMETER_LOGFILE = "LOGFILE";

    /** name of configuration section HARDWARE */
    private static final String CONFIGURATION_SECTION_HARDWARE = "HARDWARE";

    /** name of configuration parameter PARTJ_DLL in section HARDWARE */
    private static final String CONFIGURATION_PARAMETER_PARTJ_DLL = "PARTJ_DLL";

    /** name of configuration parameter PASSTHRU_TIMEOUT_OFFSET in section HARDWARE */
    private static final String CONFIGURATION_PARAMETER_PT_T_O = "PASSTHRU_TIMEOUT_OFFSET";

    /** name of configuration section LOGGING.TRACELEVELS */
    private static final String CONFIGURATION_SECTION_LOGGING = "LOGGING.TRACELEVELS";

    /**
     * create a MCDSystem implementation
     *
     * @param pConfigurationProvider
     *            the configuration provider, notNull
     * @param pEventHandlerSupport
     *            the event handler support, notNull
     * @param pDataProcessor
     *            the data processor, notNull
     * @param pJobProcessor
     *            the job processor, notNull
     * @param pShortName
     *            the short name to use, length > 0
     */
    public System(ConfigurationProvider pConfigurationProvider, EventHandlerSupport pEventHandlerSupport,
        DataProcessor pDataProcessor, JobProcessor pJobProcessor, String pShortName)
    {
        // All four collaborators must be non-null and the short name non-empty; these checks run
        // before any field is set or the system count is raised.
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        Precondition.notNull(pEventHandlerSupport, "EventHandlerSupport");
        Precondition.notNull(pDataProcessor, "DataProcessor");
        Precondition.notNull(pJobProcessor, "JobProcessor");
        Precondition.notEmpty(pShortName, "ShortName");

        sLog.debug("will create MCDSystem " + pShortName);

        mConfigurationProvider = pConfigurationProvider;
        mEventHandlerSupport = pEventHandlerSupport;
        mDataProcessor = pDataProcessor;
        mJobProcessor = pJobProcessor;
        mNamedObject = new NamedObject(pShortName);
        mParameters = new HashMap<String, Map<String, String>>();
        // The project configuration shares this system's short name and processors, so the
        // deepLoad in selectProject goes through the same DataProcessor and JobProcessor as the
        // rest of the system.
        mDbProjectConfiguration = new ProjectConfiguration(new DbObject(pShortName), pDataProcessor, pJobProcessor);

        // add initial configuration parameters
        Map<String, String> pathParams = new HashMap<String, String>();
        // LOGFILE starts as an empty string so getConfiguration finds an entry before any set;
        // this value is kept only in the map and is never passed to the provider.
        pathParams.put(System.CONFIGURATION_PARAMETER_LOGFILE, "");

        this.mParameters.put(System.CONFIGURATION_SECTION_DATAPATHS, pathParams);

        Map<String, String> hwParams = new HashMap<String, String>();

        // The device library name is seeded from the provider property device.PARTJ_DLL and
        // defaults to an empty string, which prepareInterface treats as the default device.
        String partjDll = pConfigurationProvider.getStringProperty("device.PARTJ_DLL", "");

        hwParams.put(System.CONFIGURATION_PARAMETER_PARTJ_DLL, partjDll);

        int additionalTimeout = pConfigurationProvider.getIntProperty("timing.additionalTransmissionTimeout", 0);

        // Stored as text because the map holds strings, so the default of 0 becomes "0";
        // setConfiguration writes later changes back to the same provider property.
        hwParams.put(System.CONFIGURATION_PARAMETER_PT_T_O, additionalTimeout + "");
        this.mParameters.put(System.CONFIGURATION_SECTION_HARDWARE, hwParams);

        // Raised only after every field is set, so a failed precondition above leaves the count
        // untouched; cleanup lowers it again.
        mDataProcessor.increaseMCDSystemCount();

        sLog.debug("created MCDSystem " + pShortName);
    }

    /**
     * Releases the event handlers and lowers the DataProcessor's system count. The flag set at the
     * end is read only by finalize, so an explicit cleanup keeps the finalizer from lowering the
     * count a second time.
     */
    public void cleanup()
    {
        mEventHandlerSupport.cleanup();
        mDataProcessor.decreaseMCDSystemCount();

        mCleanupCalled = true;
    }

    @Override
    protected void finalize() throws Throwable
    {
        if (!mCleanupCalled)
        {
            // ensure to cleanup if necessary
            cleanup();
        }

        super.finalize();
    }

    @Override
    public MCDDbProjectDescriptions getDbProjectDescriptions() throws MCDException
    {
        return mDataProcessor.getProjectDescriptions();
    }

    @Override
    public MCDDbProjectConfiguration getDbProjectConfiguration() throws MCDException
    {
        // Always returns the single instance created in the constructor.
        return mDbProjectConfiguration;
    }

    /**
     * Only ProjectDescription instances are accepted, because the project root path is read from
     * them; any other implementation falls through to the cast exception at the end.
     */
    @Override
    public MCDProject selectProject(MCDDbProjectDescription pDbProjectDescription) throws MCDException
    {
        MCDPrecondition.notNull(pDbProjectDescription);

        if (pDbProjectDescription instanceof ProjectDescription)
        {
            ProjectDescription dbProjectDescription = (ProjectDescription) pDbProjectDescription;

            try
            {
                String projectSN = dbProjectDescription.getShortName();

                sLog.debug("will select project " + projectSN);

                // deepLoad looks the name up again in the DataProcessor's descriptions and has the
                // job processor build the database project with its flag set to false.
                MCDDbProject dbProject = mDbProjectConfiguration.deepLoad(projectSN);

                File projectRoot = dbProjectDescription.getProjectRootPath();

                Project project = new Project(projectSN, mJobProcessor, dbProject);

                // The job processor takes the Project and its root directory; the used mark is set
                // only after this call returns, so a failure here leaves the mark unchanged.
                mJobProcessor.selectProject(project, projectRoot);

                mDataProcessor.markDbProjectAsUsed(projectSN);

                sLog.debug("selected project " + projectSN);

                return project;
            }
            catch (RuntimeException e)
            {
                // Only unchecked exceptions are wrapped as a database parsing error; an
                // MCDException from the calls above is not caught and reaches the caller as
                // thrown.
                sLog.warn("could not create project", e);
                throw new SystemException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_DB_PARSING, e);
            }
        }

        throw SystemException.createCastException("DefaultMCDDbProjectDescription", pDbProjectDescription);
    }

    @Override
    public MCDProject selectProjectByName(String pDbProjectName) throws MCDException
    {
        MCDPrecondition.notNull(pDbProjectName);

        // Whatever getItemByName returns is passed on unchecked, and the null and type checks in
        // selectProject then apply.
        MCDDbProjectDescription dbProjectDescription = getDbProjectDescriptions().getItemByName(pDbProjectName);

        return selectProject(dbProjectDescription);
    }

    @Override
    public MCDProject getActiveProject() throws MCDException
    {
        return mJobProcessor.getProject();
    }

    @Override
    public void deselectProject() throws MCDException
    {
        sLog.debug("will deselect project on system " + mNamedObject.getShortName());

        // The job processor reports which database project was deselected, and that name goes back
        // to the DataProcessor to undo the used mark set in selectProject.
        String deselectedDbProject = mJobProcessor.deselectProject();

        mDataProcessor.markDbProjectAsUnused(deselectedDbProject);

        sLog.info("deselected project on system " + mNamedObject.getShortName());
    }

    @Override
    public int getState() throws MCDException
    {
        return mJobProcessor.getState();
    }

    @Override
    public String getConfiguration(String pSection, String pParameter) throws MCDException
    {
        MCDPrecondition.notNull(pSection);
        MCDPrecondition.notNull(pParameter);

        // check if this was initialized previously
        String value;

        // Uses the same lock as setConfiguration, because that method may add sections and
        // parameters to these plain HashMaps at any time.
        synchronized (mParameters)
        {
            Map<String, String> params = mParameters.get(pSection);

            // An unknown section gives a null map here, which is checked before its get; for
            // example, LOGGING.TRACELEVELS is absent until setConfiguration first writes to it.
            MCDPrecondition.isAvailable(params);

            value = params.get(pParameter);

            sLog.debug("will get parameter " + pParameter + " in section " + pSection + " value is " + value);

            // An unknown parameter in a known section yields null and goes through the same check.
            MCDPrecondition.isAvailable(value);
        }

        return value;
    }

    @Override
    public void setConfiguration(String pSection, String pParameter, String pValue) throws MCDException
    {
        MCDPrecondition.notNull(pSection);
        MCDPrecondition.notNull(pParameter);
        MCDPrecondition.notNull(pValue);

        sLog.debug("will update parameter " + pParameter + " in section " + pSection + " with value " + pValue);

        // now let's update it...

        synchronized (mParameters)
        {
            // Any section name is accepted, and a missing section is created so that later
            // getConfiguration calls find it.
            Map<String, String> params = mParameters.get(pSection);

            if (params == null)
            {
                params = new HashMap<String, String>();
                this.mParameters.put(pSection, params);
            }

            // The value is always stored in the map first, whatever its section; only the three
            // cases below are also written to the provider.
            params.put(pParameter, pValue);

            // changes in additional timeout
            if (pSection.equals(System.CONFIGURATION_SECTION_HARDWARE)
                && pParameter.equals(System.CONFIGURATION_PARAMETER_PT_T_O))
            {
                try
                {
                    // For example, "250" parses to 250 and is forwarded. "-5" or "abc" stay in the
                    // map only, so getConfiguration returns them while the provider keeps its
                    // previous timeout.
                    int timeout = Integer.parseInt(pValue);

                    if (timeout >= 0)
                    {
                        mConfigurationProvider.setProperty("timing.additionalTransmissionTimeout", pValue);

                        sLog.debug("changed additional transmission timeout to " + pValue + " msec");
                    }
                }
                catch (NumberFormatException e)
                {
                    // do nothing
                }
            }
            // changes in device dll
            else if (pSection.equals(System.CONFIGURATION_SECTION_HARDWARE)
                && pParameter.equals(System.CONFIGURATION_PARAMETER_PARTJ_DLL))
            {
                // The value is not validated: any string, including an empty one, is forwarded to
                // device.PARTJ_DLL.
                mConfigurationProvider.setProperty("device.PARTJ_DLL", pValue);

                sLog.debug("changed device DLL name to  " + pValue);
            }
            // log4j activation via properties
            else if (pSection.equals(System.CONFIGURATION_SECTION_LOGGING))
            {
                // Every parameter in this section becomes a log4j logger property; for example,
                // parameter com.torvatec with value DEBUG sets log4j.logger.com.torvatec to DEBUG.
                mConfigurationProvider.setProperty("log4j.logger." + pParameter, pValue);
            }
        }
    }

    @Override
    public void prepareInterface() throws MCDException
    {
        // device name from configuration
        String deviceName;

        synchronized (mParameters)
        {
            // Reads the name from this system's parameter map rather than from the provider. The
            // constructor creates the HARDWARE section and nothing removes it, so the null check
            // is only defensive.
            Map<String, String> hwParams = mParameters.get(System.CONFIGURATION_SECTION_HARDWARE);

            deviceName = hwParams == null ? null : hwParams.get(System.CONFIGURATION_PARAMETER_PARTJ_DLL);
        }

        // check if configuration has a DLL name
        if (deviceName != null && deviceName.length() != 0)
        {
            sLog.info("will prepare interface for device " + deviceName + " on system "
                + mNamedObject.getShortName());
        }
        else
        {
            // use default
            deviceName = "";

            sLog.info("will prepare interface for default device on system " + mNamedObject.getShortName());
        }

        // Called outside the lock. An empty string, which results from a null or empty configured
        // name, asks the job processor for its default device.
        mJobProcessor.initDevice(deviceName);
    }

    @Override
    public void unprepareInterface() throws MCDException
    {
        sLog.info("will unprepare interface for system " + mNamedObject.getShortName());

        // Delegates entirely to the job processor; no state of this class changes.
        mJobProcessor.cleanupDevice();
    }

    @Override
    public long setEventHandler(MCDEventHandler pEventHandler) throws MCDException
    {
        long back = mEventHandlerSupport.setEventHandler(pEventHandler);

        // The first event is fired after the handler is registered, whereas releaseEventHandler
        // fires the last event before removing it.
        mEventHandlerSupport.fireEvent(DSystemEvent.createOnFirstEvent());

        return back;
    }

    @Override
    public void releaseEventHandler(long pId) throws MCDException
    {
        // Fired before the release, which mirrors the order in setEventHandler.
        mEventHandlerSupport.fireEvent(DSystemEvent.createOnLastEvent());
        mEventHandlerSupport.releaseEventHandler(pId);
    }

    @Override
    public int getServerType() throws MCDException
    {
        // Fixed constant, returned without consulting any state.
        return 2567;
    }

    @Override
    public MCDVersion getVersion() throws MCDException
    {
        return SystemVersion.VERSION.getVersion();
    }

    @Override
    public MCDVersion getASAMMCDVersion() throws MCDException
    {
        // The ASAM MCD version is fixed at 2.0.2, independent of the SystemVersion that getVersion
        // returns.
        return new Version(2L, 0L, 2L);
    }

    @Override
    public long getInterfaceNumber() throws MCDException
    {
        return 3;
    }

    @Override
    public int getObjectType() throws MCDException
    {
        return 1061;
    }

    @Override
    public String getDescription()
    {
        return mNamedObject.getDescription();
    }

    @Override
    public String getLongName()
    {
        return mNamedObject.getLongName();
    }

    @Override
    public String getShortName()
    {
        return mNamedObject.getShortName();
    }

    @Override
    public long getMaxNoOfClients() throws MCDException
    {
        // Fixed at one client.
        return 1;
    }

    @Override
    @Unsupported("DESIGN-NOT")
    public void unsupportedComParametersAccepted(boolean pAccept) throws MCDException
    {
        // Setting this flag always fails, while the getter below always reports false.
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("DESIGN-NOT")
    public boolean isUnsupportedComParametersAccepted() throws MCDException
    {
        return false;
    }

    @Override
    @Unsupported("PARAM-NOT")
    public MCDValue getSystemParameter(String pValue) throws MCDException
    {
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("LOCK-NOT")
    public void lockServer() throws MCDException
    {
        // Server locking is not provided: lockServer and unlockServer both throw, while
        // getLockState logs a warning and returns a fixed value.
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("LOCK-NOT")
    public void unlockServer() throws MCDException
    {
        throw SystemException.createUnsupportedException();
    }

    @Override
    @Unsupported("LOCK-NOT")
    public int getLockState() throws MCDException
    {
        // always returns the same lock state
        sLog.warn(("unsupported method getLockState() called"));
        // Returns the same fixed value on every call, regardless of any lock attempt.
        return 513;
    }
}

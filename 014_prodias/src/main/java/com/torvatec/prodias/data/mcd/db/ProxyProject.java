package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFunctionalGroups;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLocations;
import asam.d.MCDDbObject;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.io.File;

import org.apache.commons.logging.Log;

/**
 * <p>
 * Proxy representation of a project. This implementation cares of creating the real project (more
 * precisely the Database) if needed.
 * </p>
 */
public class ProxyProject extends AbstractDbObject implements MCDDbProject {

    /**
     * Logger for failures while lazily creating the database project.
     */
    private static final Log sLog = LoggerFactory.create();

    /** Data processor. */
    private DataProcessor mDataProcessor;

    /** Root folder containing contents to process. */
    private File mODXSourceRoot;

    /** Proxy vehicle information. */
    private MCDDbVehicleInformations mProxyDbVehicleInformations;

    /** Database project. */
    private Project mDbProject;

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     * @param pDataProcessor Database creation and optimizing facility.
     * @param pODXSourceRoot Root folder of the ODX process set.
     * @param pProxyDbVehicleInformations Vehicle information.
     */
    public ProxyProject(DbObject pDbObject, DataProcessor pDataProcessor, File pODXSourceRoot,
            MCDDbVehicleInformations pProxyDbVehicleInformations) {
        super(pDbObject);

        // All three collaborators are required, so a null fails here rather than at the first lazy
        // project creation.
        Precondition.notNull(pDataProcessor, "DataProcessor");
        Precondition.notNull(pODXSourceRoot, "ODXSourceRoot");
        Precondition.notNull(pProxyDbVehicleInformations, "ProxyDbVehicleInformations");

        mDataProcessor = pDataProcessor;
        mODXSourceRoot = pODXSourceRoot;
        mProxyDbVehicleInformations = pProxyDbVehicleInformations;
    }

    /**
     * Get the {@link Project} represented by this proxy. The project is created if it does not
     * exist.
     *
     * @return {@link Project} representing this project.
     * @throws MCDException Thrown if something goes wrong.
     */
    public synchronized Project getDbProject() throws MCDException {
        // The first caller creates the database project under the instance lock, and later callers
        // reuse it. Every delegating method is also synchronized, so no caller sees a half-built
        // project.
        if (mDbProject == null) {
            try {
                mDbProject = mDataProcessor.createDbProject(getShortName(), mODXSourceRoot);
            } catch (RuntimeException e) {
                // A RuntimeException from the data processor is logged and rethrown as a
                // SystemException. The field stays null, so the next call tries to create the
                // project again.
                sLog.info("Could not create Db project", e);
                throw new SystemException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_DB_PARSING, e);
            }
            // Rejects a null result from the data processor. In that case the field is also null,
            // so creation is retried on the next call.
            MCDPrecondition.notNull(mDbProject);
        }

        return mDbProject;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDAccessKeys getAccessKeys() throws MCDException {
        return getDbProject().getAccessKeys();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbEcuBaseVariants getDbEcuBaseVariants() throws MCDException {
        return getDbProject().getDbEcuBaseVariants();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbEcuMems getDbEcuMems() throws MCDException {
        return getDbProject().getDbEcuMems();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MCDDbObject getDbElementByAccessKey(MCDAccessKey pAccessKey) throws MCDException {
        return getDbProject().getDbElementByAccessKey(pAccessKey);
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbFunctionalGroups getDbFunctionalGroups() throws MCDException {
        return getDbProject().getDbFunctionalGroups();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbLocation getDbMultipleEcuJobLocation() throws MCDException {
        return getDbProject().getDbMultipleEcuJobLocation();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces()
            throws MCDException {
        return getDbProject().getDbPhysicalVehicleLinkOrInterfaces();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDDbLocations getDbProtocolLocations() throws MCDException {
        return getDbProject().getDbProtocolLocations();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MCDDbVehicleInformations getDbVehicleInformations() throws MCDException {
        // Returns the proxy vehicle informations without calling getDbProject, so listing vehicle
        // informations never creates the database project.
        return mProxyDbVehicleInformations;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized MCDVersion getVersion() throws MCDException {
        return getDbProject().getVersion();
    }

    /**
     * {@inheritDoc}
     */
    @Unsupported("FLASH-NOT")
    public void loadNewECUMEM(String pEcuMemName, boolean pPermanent) {
        // Always throws, whatever the arguments.
        throw new UnsupportedOperationException("this simple D-System doesn't support the call");
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        // Fixed object type code for this class.
        return 1036;
    }
}

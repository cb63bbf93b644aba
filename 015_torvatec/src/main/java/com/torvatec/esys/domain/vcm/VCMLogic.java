package com.torvatec.esys.domain.vcm;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.beans.PropertyChangeSupport;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class provides the data model of the VCM (Vehicle Configuration Module).
 * In particular it provides the VIN[1] and the integration
 * levels[2] (i.e. {@link IntegrationLevels}) of the vehicle to all interested parties.
 * <p>
 * <em>[1] VIN - Vehicle Identification Number</em>
 * <p>
 * <em>[2] I-Step - Integration Schritt - Integration STEP</em>
 * <p>
 */
public final class VCMLogic {

    // ------------------------------------------------------------------------
    // CONST
    // ------------------------------------------------------------------------

    /** Field name of the VIN.
     */
    public static final String CHANGE_PROPERTY_VIN = "VCMLogic.vin"; //$NON-NLS-1$

    /** Field name of the integration levels.
     */
    public static final String CHANGE_PROPERTY_INTEGRATIONLEVELS = "VCMLogic.integrationLevels"; //$NON-NLS-1$

    // ------------------------------------------------------------------------
    // GLOBALS
    // ------------------------------------------------------------------------

    /** The VIN or null.
     */
    private String vin;

    /** The integration levels or null.
     */
    private IntegrationLevels levels;

    /** The change support for the VIN and the integration levels.
     */
    private final PropertyChangeSupport change = new PropertyChangeSupport(this);

    /** The logger. */
    private static Logger log = Logger.getLogger(VCMLogic.class);

    // ------------------------------------------------------------------------
    // MAIN
    // ------------------------------------------------------------------------

    /** Default constructor.
     */
    public VCMLogic() {
    }

    /** Private accessor to determine the correct related string associated with the specified
     * integration level version and encapsulated within the integration levels object.
     * @param version The integration level version.
     * @return The administered associated string.
     * @throws IllegalArgumentException If an unknown version is provided.
     */
    private String getLevel(IStufeType version) {
        // Requires levels to be set by a read or by setIntegrationLevels; with levels null this
        // throws NullPointerException. A null version also throws NullPointerException at the
        // switch.
        switch (version) {
        case CURRENT:
            return levels.getCurrent();
        case LAST:
            return levels.getLast();
        case SHIPMENT:
            return levels.getShipment();
        default:
            throw new IllegalArgumentException("Unsuporterd levels version " + version);
        }
    }

    /** Private accessor to set the correct related string associated with the specified
     * integration level version and encapsulated within the integration levels object.
     * @param level The related string.
     * @param version The integration level version.
     * @throws IllegalArgumentException If an unknown version is provided.
     */
    private void setLevel(String level, IStufeType version) {
        // A new object is built instead of changing the held one. Listeners then get distinct old
        // and new values; the same object passed twice would count as equal, and
        // PropertyChangeSupport would fire no event. Constructor order is shipment, last, current,
        // and levels must not be null here.
        IntegrationLevels newLevels = new IntegrationLevels(levels.getShipment(), levels.getLast(),
                levels.getCurrent());
        switch (version) {
        case CURRENT:
            newLevels.setCurrent(level);
            setIntegrationLevels(newLevels);
            break;
        case LAST:
            newLevels.setLast(level);
            setIntegrationLevels(newLevels);
            break;
        case SHIPMENT:
            newLevels.setShipment(level);
            setIntegrationLevels(newLevels);
            break;
        default:
            throw new IllegalArgumentException("Unsuporterd levels version " + version);
        }
    }

    // ------------------------------------------------------------------------
    // Commands
    // ------------------------------------------------------------------------

    /** Reads the integration level of the given version.
     * @param version The integration level version.
     * @return The corresponding integration level string (see {@link #getLevel(IStufeType)}).
     * @throws EsysException If the I/O commands fails.
     */
    public String readIStufe(IStufeType version) throws EsysException {
        // The result is fetched in a second call on the shared PsdzVcm instance after the request;
        // the two calls belong together.
        PsdzVcm.getInstance().requestIStufe(version);
        String read = PsdzVcm.getInstance().getStringFromPsdzResult();
        // setLevel needs integration levels already in the model, so a single-level read only
        // works after readIStufen, readIStufenFromBackup or setIntegrationLevels.
        setLevel(read, version);
        return read;
    }

    /** Reads all integration levels.
     * @return The read integration levels.
     * @throws EsysException If the I/O commands fails.
     */
    public IStufenTriple readIStufen() throws EsysException {
        PsdzVcm.getInstance().requestIStufen();
        IStufenTriple read = PsdzVcm.getInstance().getIStufenTripleFromPsdzResult();
        // Replaces the whole model value, so unlike the single-level reads this one can start from
        // an empty model.
        setIntegrationLevels(new IntegrationLevels(read));
        return read;
    }

    /** Reads the integration level from backup.
     * @param version The integration level version.
     * @return This integration level as a 0/7 string.
     * @throws EsysException If the I/O commands fails.
     */
    public String readIStufeFromBackup(IStufeType version) throws EsysException {
        PsdzVcm.getInstance().requestIStufeFromBackup(version);
        String read = PsdzVcm.getInstance().getStringFromPsdzResult();
        // The backup value overwrites the same model slot as a VCM read; the model does not record
        // which source it came from.
        setLevel(read, version);
        return read;
    }

    /** Reads all integration levels from backup.
     * @throws EsysException If the I/O commands fails.
     * @return The read integration levels.
     */
    public IStufenTriple readIStufenFromBackup() throws EsysException {
        PsdzVcm.getInstance().requestIStufenFromBackup();
        IStufenTriple read = PsdzVcm.getInstance().getIStufenTripleFromPsdzResult();
        setIntegrationLevels(new IntegrationLevels(read));
        return read;
    }

    /** Writes the single integration levels with the arguments given.
     * @param version The integration level version.
     * @param iStufe The expected integration level as a 0/7 string.
     * @throws EsysException If the I/O commands fails.
     */
    @Deprecated
    public void writeIStufe(IStufeType version, String iStufe) throws EsysException {
        PsdzVcm.getInstance().writeIStufe(version, iStufe);
    }

    /** Writes the single integration levels with the values provided by model.
     * @param version The integration level version.
     * @throws EsysException If the I/O commands fails.
     *
     */
    public void writeIStufe(IStufeType version) throws EsysException {
        // Writes the value held in the model, not one read back from the VCM; levels must be set.
        PsdzVcm.getInstance().writeIStufe(version, getLevel(version));
    }

    /** Writes all the integration levels with the arguments given.
     * @param pIStufeShipment The shipment level as a 0/7 string.
     * @param pIStufeLast The last level as a 0/7 string.
     * @param pIStufeCurrent The current level as a 0/7 string.
     * @throws EsysException If the I/O commands fails.
     */
    @Deprecated
    public void writeIStufen(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent)
            throws EsysException {
        PsdzVcm.getInstance().writeIStufen(pIStufeShipment, pIStufeLast, pIStufeCurrent);
    }

    /** Writes the integration levels encapsulated in this model to VCM.
     * @throws EsysException If the I/O commands fails.
     */
    public void writeIStufen() throws EsysException {
        // All three values come from the model, in the order shipment, last, current; levels must
        // be non-null.
        PsdzVcm.getInstance().writeIStufen(levels.getShipment(), levels.getLast(), levels.getCurrent());
    }

    /** Writes the integration level (0/7) string to backup.
     * @param version The integration level version.
     * @param iStufe The 0/7 string of the integration level.
     * @throws EsysException If communication to PSdZ failed.
     */
    public void writeIStufeToBackup(IStufeType version, String iStufe) throws EsysException {
        PsdzVcm.getInstance().writeIStufeToBackup(version, iStufe);
    }

    /** Writes the integration levels (0/7) strings to backup.
     * @param pIStufeShipment This vehicles shipment level as a 0/7 string.
     * @param pIStufeLast This vehicles last level as a 0/7 string.
     * @param pIStufeCurrent This vehicles current level as a 0/7 string.
     * @throws EsysException If communication to PSdZ failed.
     */
    @Deprecated
    public void writeIStufenToBackup(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent)
            throws EsysException {
        PsdzVcm.getInstance().writeIStufenToBackup(pIStufeShipment, pIStufeLast, pIStufeCurrent);
    }

    /** Writes the integration levels encapsulated in this model to backup.
     * @throws EsysException If the I/O commands fails.
     */
    public void writeIStufenToBackup() throws EsysException {
        PsdzVcm.getInstance().writeIStufenToBackup(levels.getShipment(), levels.getLast(), levels.getCurrent());
    }

    /** Reads the VIN from VCM.
     * @return The VIN as a string.
     * @throws EsysException If the I/O commands fails.
     */
    public String readVINFromMaster() throws EsysException {
        PsdzVcm.getInstance().requestVinFromMaster();
        // The model VIN is set only after the request returns; if the request throws, the previous
        // VIN stays.
        setVin(PsdzVcm.getInstance().getStringFromPsdzResult());
        return getVin();
    }

    /**
     * write the VIN stored on pin protected ecus to VCM
     * @throws EsysException
     */
    public void updateVINFromMaster() throws EsysException {
        // Updates the VIN in the VCM but leaves the model VIN untouched; readVINFromMaster
        // refreshes it.
        PsdzVcm.getInstance().updateVinFromMaster();
        VINSyncStatus status = PsdzVcm.getInstance().getVinSyncStatusFromPsdzResult();
        // Only these two failure statuses raise an error; any other status returns normally.
        if (VINSyncStatus.UPDATE_FAILED_OLD_VIN_KEPT.equals(status)) {
            throw new EsysAppException("C133"); //$NON-NLS-1$
        } else if (VINSyncStatus.UPDATE_FAILED_VIN_UNINITIALIZED.equals(status)){
            throw new EsysAppException("C134"); //$NON-NLS-1$
        }
    }

    /**
     * Reads the backup VIN.
     * @return The read backup VIN.
     * @throws EsysException If communication to PSdZ failed.
     */
    public String readVINFromBackup() throws EsysException {
        PsdzVcm.getInstance().requestVinFromBackup();
        setVin(PsdzVcm.getInstance().getStringFromPsdzResult());
        return getVin();
    }

    /**
     * Reads the VIN from VCM or Backup.
     * @return The message informing if read has been performed on VCM or Backup
     * @throws EsysException If the VIN could be read neither from VCM nor from Backup.
     */
    public IMessage readVin() throws EsysException {
        try {
            // The master is tried first; any EsysException there is logged at INFO and the backup
            // is tried next.
            readVINFromMaster();
            return EsysFactory.createMessage(Messages.getString("C267", null, 3));
        } catch (EsysException exMaster) {
            try {
                log.log(Log.INFO, Messages.getString("C269", null, 0), exMaster);
                readVINFromBackup();
                // The returned message tells the caller which source supplied the VIN, since
                // getVin itself does not.
                return EsysFactory.createMessage(Messages.getString("C268", null, 3));
            } catch (EsysException exBackup) {

                // Both causes are kept, master first, so neither failure is lost.
                throw new CommandExecutionException(new EsysException[]{exMaster, exBackup});
            }
        }
    }

    /** Obtains a list of all exchanged ECUs.
     * @return The exchanged ECUs as a list of diagnosis addresses.
     * @throws EsysException If communication to PSdZ failed.
     */
    public List<DiagAddress> getExchangedECUList() throws EsysException {
        PsdzVcm.getInstance().getExchangedEcuList();
        return PsdzVcm.getInstance().getDiagAddressesFromPsdzResult();
    }


    /** Getter to obtain the VIN or null if not available.
     * @return The VIN or null.
     */
    public String getVin() {
        return vin;
    }

    /** Setter to modify the model with the given VIN.
     * This setter fires a {@link java.beans.PropertyChangeEvent} for the {@link #CHANGE_PROPERTY_VIN} property.
     * @param vin A VIN or null if unknown.
     */
    public void setVin(String vin) {
        String old = this.vin;
        this.vin = vin;
        // PropertyChangeSupport fires nothing when old and new are equal and non-null: reading the
        // same VIN twice gives one event, not two.
        change.firePropertyChange(CHANGE_PROPERTY_VIN, old, this.vin);
    }

    /** Getter to obtain the integration levels or null.
     * @return The model related integration levels or null if unknown.
     */
    public IntegrationLevels getIntegrationLevels() {
        return levels;
    }

    /** Setter to modify the model with the given integration levels.
     * This setter fires a {@link java.beans.PropertyChangeEvent} for the {@link #CHANGE_PROPERTY_INTEGRATIONLEVELS} property.
     * @param iLevels An integration levels or null if unknown.
     */
    public void setIntegrationLevels(IntegrationLevels iLevels) {
        IntegrationLevels old = levels;
        this.levels = iLevels;
        // Listeners get an event only when old and new differ by equals, or when exactly one of
        // them is null.
        change.firePropertyChange(CHANGE_PROPERTY_INTEGRATIONLEVELS, old, levels);
    }

    /** Observers of thic change support will receive an {@link java.beans.PropertyChangeEvent} for the
     * {@link #CHANGE_PROPERTY_VIN} and {@link #CHANGE_PROPERTY_INTEGRATIONLEVELS} properties.
     * @return The change support of this logic.
     */
    public PropertyChangeSupport getChangeSupport() {
        return change;
    }

}

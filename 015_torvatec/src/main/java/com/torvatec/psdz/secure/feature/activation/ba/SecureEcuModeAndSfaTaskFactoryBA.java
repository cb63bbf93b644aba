package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SecureEcuModeAndSfaTaskFactoryBAImpl;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.secure.feature.activation.tasks.ClearFeatureTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DeleteSecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DiscoverAllFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLongStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSecureEcuModeTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSfaSoftwareVersionTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadShortStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ResetEcuTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SetLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SwitchToSecureEcuModeFieldTask;
import com.torvatec.psdz.secure.feature.activation.tasks.VerifySecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.WriteSecureTokensTask;

import java.util.List;
import java.util.Set;

/**
 * Build BA objects in the context of secure ECU mode and SFA tasks.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SecureEcuModeAndSfaTaskFactoryBAImpl.class)
public interface SecureEcuModeAndSfaTaskFactoryBA {

    /**
     * Creates a {@link ReadSecureEcuModeTask}s to read the status of the secure ECU mode.
     *
     * @param ecus a set of identifiers
     * @param svt  a instance of SVT object
     * @return a list of {@link ReadSecureEcuModeTask} objects
     */
    public List<ReadSecureEcuModeTask> createReadSecureEcuModeTasks(Set<ECUIdentifier> ecus, SVT svt);

    /**
     * Creates a list of {@link WriteSecureTokensTask} objects to write secure tokens to ECUs.
     *
     * @param secureTokens Set of Tokens (feature status of ECUs)
     * @param svt          SVT object for which the SecureToken is to be set.
     * @return a list of {@link WriteSecureTokensTask} objects
     */
    public List<WriteSecureTokensTask> createWriteSecureTokensTasks(Set<SecureToken> secureTokens, SVT svt);

    /**
     * Creates the delete secure token task
     *
     * @param ecuId     {@link ECUIdentifier} of ecu
     * @param featureId FeatureId a object represents feature id
     * @return a list of {@link DeleteSecureTokenTask} object
     */
    public List<DeleteSecureTokenTask> createDeleteSecureTokenTask(ECUIdentifier ecuId, FeatureId featureId);

    /**
     * Creates the read SFA software version task
     *
     * @param ecuId {@link ECUIdentifier} of ecu
     * @return a list of {@link ReadSfaSoftwareVersionTask} object
     */
    public List<ReadSfaSoftwareVersionTask> createReadSfaSoftwareVersionTask(ECUIdentifier ecuId);


    /**
     * Creates a list of {@link SwitchToSecureEcuModeFieldTask} objects to switch ECUs to the secure ECU mode field.
     *
     * @param ecus Set of Identifiers of the Ecus to switch.
     * @param svt  a object of a {@link SVT} object
     * @return a list of {@link SwitchToSecureEcuModeFieldTask} objects.
     */
    public List<SwitchToSecureEcuModeFieldTask> createSwitchToSecureEcuModeFieldTasks(Set<ECUIdentifier> ecus, SVT svt);


    /**
     * Creates the {@link DiscoverAllFeatureStatusTask}s
     *
     * @param ecus Set of IDs of the ECUs that are to be checked for the status of the SfA
     * @return a List of {@link DiscoverAllFeatureStatusTask} objects
     */
    public List<DiscoverAllFeatureStatusTask> createDiscoverAllFeatureStatusTasks(Set<ECUIdentifier> ecus);


    /**
     * Creates the {@link ReadShortStatusTask}
     *
     * @param ecuId     The ECU identifier.
     * @param featureId The feature id.
     * @return The created {@link ReadShortStatusTask} items.
     */
    public List<ReadShortStatusTask> createReadeShortStatusTask(ECUIdentifier ecuId, FeatureId featureId);

    /**
     * Creates the {@link ReadLongStatusTask}
     *
     * @param ecuId     The ECU identifier.
     * @param featureId The feature id.
     * @return The created {@link ReadLongStatusTask} items.
     */
    public List<ReadLongStatusTask> createReadLongStatusTask(ECUIdentifier ecuId, FeatureId featureId);

    /**
     * Creates the {@link ReadFeatureStatusTask}
     *
     * @param requestType Type of status request.
     * @param svt         System's SVT of the vehicle.
     * @param ecus        Set of ECUs for which the request should be executed.
     * @param offset      Start position inside the list of requested features.
     * @param size        Count of features which should be requested.
     * @return The created {@link ReadFeatureStatusTask} items.
     */
    public List<ReadFeatureStatusTask> createReadFeatureStatusTasks(StatusRequestFeatureType requestType, SVT svt, Set<ECUIdentifier> ecus, int offset,
                                                                    int size);


    /**
     * Creates the {@link ReadLongStatusTask}
     *
     * @param featureLongStatus Set of identifiers of the ECUs and features for which the Long-Status data is to be retrieved
     * @param svt               SVT of the vehicle
     * @return The created {@link ReadLongStatusTask} items.
     */
    public List<ReadLongStatusTask> createReadLongStatusTaskForReadStatus(Set<FeatureLongStatus> featureLongStatus, SVT svt);

    /**
     * Creates the {@link VerifySecureTokenTask}s.
     *
     * @param svt        SVT of the vehicle
     * @param ecuUidList A set of the ECUs whose Secure Tokens are to be verified
     * @return a list of {@link VerifySecureTokenTask}s.
     */
    public List<VerifySecureTokenTask> createVerifySecureTokenTask(Set<ECUIdentifier> ecuUidList, SVT svt);

    /**
     * Creates a list of {@link ClearFeatureTask}
     *
     * @param ecuId     {@link ECUIdentifier} of ecu
     * @param featureId FeatureId a object represents feature id
     * @return List of {@link ClearFeatureTask}
     */
    public List<ClearFeatureTask> createClearFeatureTask(ECUIdentifier ecuId, FeatureId featureId);

    /**
     * Create all required tasks to set the new lifecycle state.
     *
     * @param ecuLcs The lcs values for the ECUs.
     * @return a List of {@link SetLcsTask}
     */
    public List<SetLcsTask> createSetLcsTask(Set<EcuLcsValue> ecuLcs);

    /**
     * Creates list of {@link ReadLcsTask}
     *
     * @param svt        {@link SVT} of vehicle
     * @param ecuUidList set of {@link ECUIdentifier} of ecus
     * @return List of {@link ReadLcsTask}
     */
    public List<ReadLcsTask> createReadLcsTasks(SVT svt, Set<ECUIdentifier> ecuUidList);

    /**
     * Create a list of {@link ResetEcuTask}s to reset the ECUs.
     *
     * @param svt        {@link SVT} of vehicle
     * @param ecuUidList a set of {@link ECUIdentifier} of the ECUs to reset.
     * @return a list of {@link ResetEcuTask}s to reset the ECUs.
     */
    public List<ResetEcuTask> createResetEcuTasks(SVT svt, Set<ECUIdentifier> ecuUidList);

}

package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.anflash.execution.controller.AnflashModuleController;
import com.torvatec.esys.gui.cert.controller.BindingsController;
import com.torvatec.esys.gui.cert.controller.CertComfortController;
import com.torvatec.esys.gui.cert.controller.CertComfortOfflineController;
import com.torvatec.esys.gui.cert.controller.CertComfortOnlineController;
import com.torvatec.esys.gui.cert.controller.CertExpertController;
import com.torvatec.esys.gui.cert.controller.CertExpertIPsecController;
import com.torvatec.esys.gui.cert.controller.CertExpertSecOcController;
import com.torvatec.esys.gui.cert.controller.EditCbbDataController;
import com.torvatec.esys.gui.cert.controller.ReadSingleMOController;
import com.torvatec.esys.gui.cert.controller.ReadWriteCheckMOsController;
import com.torvatec.esys.gui.cert.controller.WriteSingleMOController;
import com.torvatec.esys.gui.coding.CodingModuleController;
import com.torvatec.esys.gui.coding.verification.CodingVerificationController;
import com.torvatec.esys.gui.fsc.FSCComfortController;
import com.torvatec.esys.gui.fsc.FSCExpertController;
import com.torvatec.esys.gui.hdd.HddController;
import com.torvatec.esys.gui.kds.comfort.controller.KdsComfortModuleController;
import com.torvatec.esys.gui.kds.expert.controller.KdsExpertExtendedTabController;
import com.torvatec.esys.gui.kds.expert.controller.KdsExpertModuleController;
import com.torvatec.esys.gui.kds.expert.controller.KdsExpertReadKeyDataTabController;
import com.torvatec.esys.gui.kds.expert.controller.KdsExpertStandardTabController;
import com.torvatec.esys.gui.obdcvn.ObdCvnController;
import com.torvatec.esys.gui.sfa.controller.SfaComfortModuleController;
import com.torvatec.esys.gui.sfa.controller.SfaComfortOfflineController;
import com.torvatec.esys.gui.sfa.controller.SfaComfortOnlineController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertEcuModeController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertLcsController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertModuleController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertSfaController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertTokenManagementController;
import com.torvatec.esys.gui.tal.talcalculation.controller.TalCalculationController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionLogController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionModuleController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionSettingsController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionTableController;
import com.torvatec.esys.gui.tsl.TSLController;
import com.torvatec.esys.gui.vcm.controller.VCMBackupController;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.controller.VCMFileController;
import com.torvatec.esys.gui.vcm.controller.VCMMasterController;

/**
 * Factory class responds to get the Property file name and the NameManagerClass
 * of a Gui Module. The property filename is static information. The
 * ManagerClass is one of the NameMngr-Classes and the object is used to hold
 * runtime data for a property file.
 */
public class ModuleNameFactory extends AbstractNameFactory {

    /**
     * Gui Modules which have automation names and therefor an Controller.
     */
    private enum GuiModules {
        /* Comfort Modules */
        COMFORT_TAL_CALC(TalCalculationController.class, "tal.talcalculation"),
        COMFORT_CERT(CertComfortController.class, "cert.comfort"),
        COMFORT_CERT_ONLINE(CertComfortOnlineController.class, "cert.comfort"),
        COMFORT_CERT_OFFLINE(CertComfortOfflineController.class, "cert.comfort"),
        COMFORT_SFA(SfaComfortModuleController.class, "sfa.comfort"),
        COMFORT_SFA_ONLINE(SfaComfortOnlineController.class, "sfa.comfort"),
        COMFORT_SFA_OFFLINE(SfaComfortOfflineController.class, "sfa.comfort"),
        COMFORT_FSC(FSCComfortController.class, "fsc.comfort"),
        COMFORT_KDS(KdsComfortModuleController.class, "kds.comfort"),
        COMFORT_ANFLASH(AnflashModuleController.class, "anflash.comfort"),

        /* Expert Modules */
        EXPERT_TAL_EXECUTION(TalExecutionModuleController.class, "tal.talexecution"),
        EXPERT_TAL_EXECUTION_TABLE_CONTROLLER(TalExecutionTableController.class, "tal.talexecution"),
        EXPERT_TAL_EXECUTION_SETTINGS_CONTROLLER(TalExecutionSettingsController.class, "tal.talexecution"),
        EXPERT_TAL_EXECUTION_LOG_CONTROLLER(TalExecutionLogController.class, "tal.talexecution"),
        EXPERT_VCM_CONTROLLER(VCMController.class, "vcm"),
        EXPERT_VCM_FILE_CONTROLLER(VCMFileController.class, "vcm"),
        EXPERT_VCM_MASTER_CONTROLLER(VCMMasterController.class, "vcm"),
        EXPERT_VCM_BACKUP_CONTROLLER(VCMBackupController.class, "vcm"),
        EXPERT_CODING(CodingModuleController.class, "coding"),
        EXPERT_CODING_VERIFICATION(CodingVerificationController.class, "coding.verification"),
        EXPERT_FSC(FSCExpertController.class, "fsc.expert"),
        EXPERT_TSL(TSLController.class, "tsl"),
        EXPERT_HDD(HddController.class, "hdd"),
        EXPERT_OBDCVN(ObdCvnController.class, "obdcvn"),
        EXPERT_CERT(CertExpertController.class, "cert.expert"),
        EXPERT_CERT_READ_WRITE_CHECK_CONTROLLER(ReadWriteCheckMOsController.class, "cert.expert"),
        EXPERT_CERT_READ_SINGLE_CONTROLLER(ReadSingleMOController.class, "cert.expert"),
        EXPERT_CERT_BINDINGS_CONTROLLER(BindingsController.class, "cert.expert"),
        EXPERT_CERT_EDIT_CBBDATA_CONTROLLER(EditCbbDataController.class, "cert.expert"),
        EXPERT_CERT_WRITE_SINGLE_CONTROLLER(WriteSingleMOController.class, "cert.expert"),
        EXPERT_CERT_SECOC_CONTROLLER(CertExpertSecOcController.class, "cert.expert"),
        EXPERT_CERT_IPSEC_CONTROLLER(CertExpertIPsecController.class, "cert.expert"),
        EXPERT_KDS(KdsExpertModuleController.class, "kds.expert"),
        EXPERT_KDS_EXTENDED(KdsExpertExtendedTabController.class, "kds.expert"),
        EXPERT_KDS_STANDARD(KdsExpertStandardTabController.class, "kds.expert"),
        EXPERT_KDS_READ_KEY_DATA(KdsExpertReadKeyDataTabController.class, "kds.expert"),
        EXPERT_SFA_MODULE(SfaExpertModuleController.class, "sfa.expert"),
        EXPERT_SFA_ECU_TAB(SfaExpertEcuModeController.class, "sfa.expert"),
        EXPERT_SFA_SFA_TAB(SfaExpertSfaController.class, "sfa.expert"),
        EXPERT_SFA_TOKEN_TAB(SfaExpertTokenManagementController.class, "sfa.expert"),
        EXPERT_SFA_LCS_TAB(SfaExpertLcsController.class, "sfa.expert");

        /**
         * Part of the package name for the NameManager class.
         */
        private final String packageName;
        /**
         * Name of the property file belongs to class.
         */
        private final String propertyFileLabel;
        /**
         * Controller class registered as GuiModule.
         */
        private Class<? extends AbstractController> controllerClass = null;
        /**
         * NameManagerClass (naming convention) for controller class.
         */
        private Class<? extends AbstractGuiNameManager> managerClass = null;

        /**
         * Constructor for all enum elements.
         *
         * @param controllerClass class of one of the gui-controllers
         * @param packageName     Part of the package name for the NameManager class
         */
        GuiModules(Class<? extends AbstractController> controllerClass, String packageName) {
            // Runs once per constant when the enum is first used. If any manager class below is
            // missing, the exception ends enum initialization, and every later use of GuiModules
            // fails too, not just this entry.
            this.packageName = packageName;
            // Only the simple name is used. Controllers with the same simple name in different
            // packages would get the same property file label and manager class name.
            String className = controllerClass.getSimpleName();
            this.controllerClass = controllerClass;
            // The property file label is the controller's simple name, so entries sharing a
            // package still get separate files, e.g. "CertComfortOnlineController".
            this.propertyFileLabel = className;
            try {
                // Manager class name is derived from the package part and the controller name. For
                // EXPERT_CODING this gives
                // "com.torvatec.esys.gui.automation.coding.NameMngrCodingModuleController". The cast is
                // not checked at runtime, so that class must extend AbstractGuiNameManager.
                this.managerClass = (Class<? extends AbstractGuiNameManager>)
                        Class.forName("com.torvatec.esys.gui.automation." + this.packageName + ".NameMngr" + className);
            } catch (ClassNotFoundException e) {
                // G313 carries the controller's simple name. As a runtime exception inside an enum
                // constructor, it surfaces as an initialization error of the enum.
                throw new EsysRuntimeException("G313", new String[]{className}, null);
            }
        }
    }

    /**
     * Needed in {@link AbstractNameFactory#build()}.
     */
    private final AbstractController controller;

    /**
     * Constructor just makes the given parameter accessible.
     *
     * @param controller one of the registered controllers
     */
    private ModuleNameFactory(AbstractController controller) {
        // The controller is not checked here. A null controller fails with a NullPointerException
        // at the first getClass() call in the lookups.
        this.controller = controller;
    }

    /**
     * Static method builds a naming manger for Gui Module.
     *
     * @param controller a Controller of an Gui Module
     * @return initialized manager object for the runtime data nodes
     * @throws EsysException if no Gui Module class is found
     */
    public static AbstractGuiNameManager build(AbstractController controller) throws EsysException {
        ModuleNameFactory factory = new ModuleNameFactory(controller);
        return factory.build();
    }

    /**
     * @return propertyfilename of an Gui Module
     * @throws EsysException if the class of the controller wasn't found
     */
    @Override
    protected String getPropertyFilename() throws EsysException {
        // Matching uses exact class equality, so a subclass of a registered controller is not
        // found and ends in G311.
        Class<? extends AbstractController> myControllerClass = controller.getClass();
        for (GuiModules value : GuiModules.values()) {
            // Each controller class appears once in GuiModules, so the first match is the only
            // one.
            if (myControllerClass.equals(value.controllerClass)) {
                return createFilename(value.propertyFileLabel, PropertyType.GUI_MODULE);
            }
        }
        // G311 means the controller's class is not registered in GuiModules. It reports the fully
        // qualified class name.
        throw new EsysException("G311", new String[]{controller.getClass().getName()}, null);
    }

    /**
     * @return {@link Class} of the manager class of the Gui Module
     * @throws EsysException if the class of the controller wasn't found
     */
    @Override
    protected final Class<? extends AbstractGuiNameManager> getManagerClass() throws EsysException {
        // Uses the same lookup as getPropertyFilename, so a registered controller always gets a
        // file name and a manager class from the same enum entry.
        Class<? extends AbstractController> myControllerClass = controller.getClass();
        for (GuiModules value : GuiModules.values()) {
            if (myControllerClass.equals(value.controllerClass)) {
                return value.managerClass;
            }
        }
        throw new EsysException("G311", new String[]{controller.getClass().getName()}, null);
    }
}

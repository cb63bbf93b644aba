/*
 * Turns a module id string into a new controller for that module by comparing it against the key
 * of each ModuleId constant in turn and building the controller for the first match. Most
 * controllers receive the frame; the KDS expert, KDS comfort, Anflash module and Anflash editor
 * controllers are built without it. Each call builds a new instance, and an unknown id raises
 * IllegalArgumentException instead of returning null.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.anflash.editor.controller.AnflashEditorController;
import com.torvatec.esys.gui.anflash.execution.controller.AnflashModuleController;
import com.torvatec.esys.gui.caf.CafController;
import com.torvatec.esys.gui.cert.controller.CertComfortController;
import com.torvatec.esys.gui.cert.controller.CertExpertController;
import com.torvatec.esys.gui.coding.CodingModuleController;
import com.torvatec.esys.gui.coding.verification.CodingVerificationController;
import com.torvatec.esys.gui.extapp.ExternalAppsController;
import com.torvatec.esys.gui.fa.FalFpController;
import com.torvatec.esys.gui.fdl.FDLController;
import com.torvatec.esys.gui.fileexp.FileExplorerController;
import com.torvatec.esys.gui.fsc.FSCComfortController;
import com.torvatec.esys.gui.fsc.FSCEditController;
import com.torvatec.esys.gui.fsc.FSCExpertController;
import com.torvatec.esys.gui.hdd.HddController;
import com.torvatec.esys.gui.kds.comfort.controller.KdsComfortModuleController;
import com.torvatec.esys.gui.kds.expert.controller.KdsExpertModuleController;
import com.torvatec.esys.gui.logexp.LogController;
import com.torvatec.esys.gui.ncd.controller.NcdPreparationModuleController;
import com.torvatec.esys.gui.obdcvn.ObdCvnController;
import com.torvatec.esys.gui.pdx.ODXController;
import com.torvatec.esys.gui.sfa.controller.SfaComfortModuleController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertModuleController;
import com.torvatec.esys.gui.svt.SvtEditorController;
import com.torvatec.esys.gui.swe.SweExplorerController;
import com.torvatec.esys.gui.sweseq.SweseqController;
import com.torvatec.esys.gui.tal.talcalculation.controller.TalCalculationController;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionModuleController;
import com.torvatec.esys.gui.tal.talfilter.controller.TalFilterController;
import com.torvatec.esys.gui.tal.talstatus.controller.TalStatusController;
import com.torvatec.esys.gui.tsl.TSLController;
import com.torvatec.esys.gui.vcm.controller.VCMController;

import java.awt.Frame;

/**
 * Creates Controller for corresponding Module
 */

public final class EsysModuleFactory {

     /**
     * Creates Controller for corresponding Module.
     **/
    public IModuleController createModule(Frame frame, String moduleId) throws EsysException {

        // Definitely assigned after the chain, since every branch either assigns it or throws.
        IModuleController module;
        
        // The id is the receiver of equals, so a null moduleId throws NullPointerException here;
        // matching stops at the first branch whose key equals the id, so branch order decides the
        // result for any key that appears twice.
        if (moduleId.equals(ModuleId.ODXCHARGERVIEW.getKey())){
            // The method itself throws no EsysException; the declared one passes on from the calls
            // it makes, such as these constructors.
            module = new ODXController(frame);
        }else if (moduleId.equals(ModuleId.HDDVIEW.getKey())){
            module = new HddController(frame);
        }else if (moduleId.equals(ModuleId.CODINGVIEW.getKey())){
            module = new CodingModuleController(frame);
        }else if (moduleId.equals(ModuleId.CODINGVERIFICATIONVIEW.getKey())){
            module = new CodingVerificationController(frame);
        }else if (moduleId.equals(ModuleId.FSCCOMFORTVIEW.getKey())){
            module = new FSCComfortController(frame);
        }else if (moduleId.equals(ModuleId.FSCEXPERTVIEW.getKey())){
            module = new FSCExpertController(frame);
        }else if (moduleId.equals(ModuleId.FSCVIEW.getKey())){
            // The plain FSC view id gets the edit controller, separate from the comfort and expert
            // controllers above.
            module = new FSCEditController(frame);
        }else if (moduleId.equals(ModuleId.SWEEXPLORERVIEW.getKey())){
            module = new SweExplorerController(frame);
        }else if (moduleId.equals(ModuleId.LOGISTICDATAMANAGEMENTVIEW.getKey())){
            // The logistic data management id is served by FileExplorerController.
            module = new FileExplorerController(frame);
        }else if (moduleId.equals(ModuleId.TALPROCESSINGVIEW.getKey())){
            // The TAL processing id builds the TAL execution controller.
            module = new TalExecutionModuleController(frame);
        }else if (moduleId.equals(ModuleId.SVTEDITORVIEW.getKey())){
            module = new SvtEditorController(frame);
        }else if (moduleId.equals(ModuleId.SWESEQEDITORVIEW.getKey())){
            module = new SweseqController(frame);
        }else if (moduleId.equals(ModuleId.VCMVIEW.getKey())){
            module = new VCMController(frame);
        }else if (moduleId.equals(ModuleId.TALCALCVIEW.getKey())){
            // Each TAL id maps to its own controller: calculation here, editor and filter editor
            // next, and the status viewer further down.
            module = new TalCalculationController(frame);
        }else if (moduleId.equals(ModuleId.TALEDITORVIEW.getKey())){
            module = new TalEditorController(frame);
        }else if (moduleId.equals(ModuleId.TALFILTEREDITORVIEW.getKey())){
            module = new TalFilterController(frame);
        }else if (moduleId.equals(ModuleId.CAFVIEWERVIEW.getKey())){
            module = new CafController(frame);
        }else if (moduleId.equals(ModuleId.FDLEDITORVIEW.getKey())){
            module = new FDLController(frame);
        }else if (moduleId.equals(ModuleId.FAFPEDITORVIEW.getKey())){
            module = new FalFpController(frame);
        }else if (moduleId.equals(ModuleId.EXTERNALAPPLICATIONGVIEW.getKey())){
            module = new ExternalAppsController(frame);
        }else if (moduleId.equals(ModuleId.LOGVIEWERVIEW.getKey())){
            module = new LogController(frame);
        }else if (moduleId.equals(ModuleId.TSLVIEW.getKey())){
            module = new TSLController(frame);
        }else if (moduleId.equals(ModuleId.OBDCVNVIEW.getKey())){
            module = new ObdCvnController(frame);
        }else if (moduleId.equals(ModuleId.TALSTATUSVIEWERVIEW.getKey())){
            module = new TalStatusController(frame);
        }else if (moduleId.equals(ModuleId.CERTIFICATECOMFORTVIEW.getKey())){
            // The certificate comfort and expert ids map to separate controllers, as the SFA pair
            // below does.
            module = new CertComfortController(frame);
        }else if (moduleId.equals(ModuleId.CERTIFICATEEXPERTVIEW.getKey())){
            module = new CertExpertController(frame);
        }else if (moduleId.equals(ModuleId.SFACOMFORTVIEW.getKey())){
            module = new SfaComfortModuleController(frame);
        }else if (moduleId.equals(ModuleId.SFAEXPERTVIEW.getKey())){
            module = new SfaExpertModuleController(frame);
        }else if (moduleId.equals(ModuleId.NCDPREPARATIONEXPERTVIEW.getKey())){
            module = new NcdPreparationModuleController(frame);
        }else if (moduleId.equals(ModuleId.KDSEXPERTVIEW.getKey())){
            // From here on, the controllers take no frame argument.
            module = new KdsExpertModuleController();
        }else if (moduleId.equals(ModuleId.KDSCOMFORTVIEW.getKey())){
            module = new KdsComfortModuleController();
        }else if (moduleId.equals(ModuleId.ANFLASHVIEW.getKey())){
            module = new AnflashModuleController();
        }else if (moduleId.equals(ModuleId.ANFLASHEDITOR.getKey())){
            module = new AnflashEditorController();
        }else {
            // The exception is unchecked, so it is not the declared EsysException; an id of "XYZ"
            // gives the message Unknown module id "XYZ"!.
            throw new IllegalArgumentException("Unknown module id \"" + moduleId + "\"!");
        }
        

       // Never null: either a controller was built or the method has already thrown.
       return module;
    }

}

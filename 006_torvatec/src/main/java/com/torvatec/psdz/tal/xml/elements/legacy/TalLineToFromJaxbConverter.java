/*
 * Converts one TAL line between its JAXB form (Tal.TalLine with a TLineECU) and the domain
 * TALLine, in both directions. Reading copies the ECU identity, technical actions, exceptions,
 * events, status, times, prerequisites and bootloader-update routine info, then fills each
 * transaction category that is present. Per-category, action, event, exception and SGBMID work is
 * delegated to sibling converters in this package. Reading rejects a line whose categories hold
 * transactions in more than one category. Writing produces the same structure, emitting only
 * categories that hold transactions, so a line written here passes that check when read back.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlash;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackup;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.GatewayTableDeploy;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.HWInstall;
import com.torvatec.psdz.api.data.tal.IBADeploy;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDDelete;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.Prerequisite;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tal.xml.jaxb.TECUTA;
import com.torvatec.psdz.tal.xml.jaxb.TEvent;
import com.torvatec.psdz.tal.xml.jaxb.TException;
import com.torvatec.psdz.tal.xml.jaxb.TFlashEraseRoutineInfo;
import com.torvatec.psdz.tal.xml.jaxb.TLineECU;
import com.torvatec.psdz.tal.xml.jaxb.TMCDDiagServiceEvent;
import com.torvatec.psdz.tal.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.tal.xml.jaxb.TStatus;
import com.torvatec.psdz.tal.xml.jaxb.TWarnEvent;
import com.torvatec.psdz.tal.xml.jaxb.Tal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless utility with static methods only; the private constructor blocks instantiation.
 */
class TalLineToFromJaxbConverter {

    /**
     * The diagnostic address is stored in the XML as a hexadecimal string, so it is parsed in base
     * 16.
     */
    private static final int RADIX = 16;

    private TalLineToFromJaxbConverter() {
    };

    /**
     * Builds the TALLine with its ID and ECU identifier first, because the category fill-ins below
     * write into containers obtained from the result (for example result.getHWDeinstall()). Throws
     * PSdZStateException only after all categories are converted, so no partly checked line is
     * returned.
     */
    public static TALLine convertXmlToDomain(Tal.TalLine pTalLineInXmlFormat) {

        final TLineECU talLineEcuJAXB = pTalLineInXmlFormat.getLineECU();
        // For example "1A" parses to 26 and "63" to 99. A non-hex string makes Integer.parseInt
        // throw NumberFormatException, and a null address fails the same way.
        final int ecuDiagAddress = Integer.parseInt(talLineEcuJAXB.getDiagAddress(), RADIX);
        final ECUIdentifier tallLineECU = new ECUIdentifier(new DiagAddress(ecuDiagAddress),
                talLineEcuJAXB.getBaseVariant());
        final TALLine result = new TALLine(pTalLineInXmlFormat.getId(), tallLineECU);

        // Reads the technical actions from the line ECU element again rather than from
        // talLineEcuJAXB, which refers to the same object.
        for (final TechnicalTALExecutionAction action : TechnicalExecutionActionsConverter
                .convertXmlToDomain(pTalLineInXmlFormat.getLineECU().getTechnicalTALExecutionAction())) {
            result.addTechnicalAction(action);
        }

        // exceptions
        final List<Throwable> exceptionList = ExceptionConverter
                .convertXmlToDomain(talLineEcuJAXB.getException());
        // Exceptions are stored on the line as Throwables; convertDomainToXml turns them back into
        // TException elements.
        result.addThrowables(exceptionList);

        // (warn)events
        final List<TEvent> eventsJAXB = new ArrayList<>(talLineEcuJAXB.getWarnEvent());
        eventsJAXB.addAll(talLineEcuJAXB.getMCDDiagServiceEvent());
        result.addEvents(EventConverter.convertXmlToDomain(eventsJAXB));

        // metadata
        final ExecutionStatus executionStatus = ExecutionStatus.parse(talLineEcuJAXB.getExecutionStatus().value());
        result.setStatus(executionStatus);
        result.setStartTime(talLineEcuJAXB.getStartTime());
        result.setEndTime(talLineEcuJAXB.getEndTime());

        // prereqs
        if (talLineEcuJAXB.getPrerequisite() != null) {
            for (TLineECU.Prerequisite prereqJaxb : talLineEcuJAXB.getPrerequisite()) {
                Prerequisite prereq = new Prerequisite(prereqJaxb.getTalLineID());
                result.addPrerequisite(prereq);
            }
        }

        // prereqs
        if (talLineEcuJAXB.getFlashPreReqs() != null) {
            for (TLineECU.FlashPreReqs flashPreReqs : talLineEcuJAXB.getFlashPreReqs()) {
                Prerequisite prereq = new Prerequisite(flashPreReqs.getTalLineID());
                result.addPrerequisite(prereq);
            }
        }

        if (talLineEcuJAXB.getCodingPreReqs() != null) {
            for (TLineECU.CodingPreReqs codingPreReqs : talLineEcuJAXB.getCodingPreReqs()) {
                Prerequisite prereq = new Prerequisite(codingPreReqs.getTalLineID());
                result.addPrerequisite(prereq);
            }
        }

        // Post-bootloader-update info carries a flash routine and an erase routine SGBMID, and
        // both are converted and stored together.
        if (talLineEcuJAXB.getPostBLUpdateFlashRoutineInfo() != null) {
            final TFlashEraseRoutineInfo routineInfoJAXB = talLineEcuJAXB.getPostBLUpdateFlashRoutineInfo();

            final TSGBMIdentifier sgbmIdentifierFlashRoutineJAXB = routineInfoJAXB.getFlashRoutine();
            final SGBMID sgbmFlashID = SgbmidToFromJaxbConverter
                    .convertXmlToDomain(sgbmIdentifierFlashRoutineJAXB);

            final TSGBMIdentifier sgbmIdentifierEraseJAXB = routineInfoJAXB.getEraseRoutine();
            final SGBMID sgbmEraseID = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifierEraseJAXB);

            result.setPostBLUpdFlashRoutine(sgbmFlashID, sgbmEraseID);
        }

        // Same handling as the post-update block, stored through the pre-update setter.
        if (talLineEcuJAXB.getPreBLUpdateFlashRoutineInfo() != null) {
            final TFlashEraseRoutineInfo routineInfoJAXB = talLineEcuJAXB.getPreBLUpdateFlashRoutineInfo();

            final TSGBMIdentifier sgbmIdentifierFlashRoutineJAXB = routineInfoJAXB.getFlashRoutine();
            final SGBMID sgbmFlashID = SgbmidToFromJaxbConverter
                    .convertXmlToDomain(sgbmIdentifierFlashRoutineJAXB);

            final TSGBMIdentifier sgbmIdentifierEraseJAXB = routineInfoJAXB.getEraseRoutine();
            final SGBMID sgbmEraseID = SgbmidToFromJaxbConverter.convertXmlToDomain(sgbmIdentifierEraseJAXB);

            result.setPreBLUpdFlashRoutine(sgbmFlashID, sgbmEraseID);
        }

        // converting TAs
        int categoriesWithTAs = 0;
        // The ECU TA element must be present: every category lookup below dereferences it.
        // convertDomainToXml always creates one.
        final TECUTA ecuTAJAXB = talLineEcuJAXB.getEcuTA();

        //
        // HwDeinstall
        //
        final TECUTA.HwDeinstall hwDeinstallJAXB = ecuTAJAXB.getHwDeinstall();
        // Each category block follows the same pattern: skip when absent, otherwise convert into
        // the matching container of result and count it if the converter returns true.
        if (hwDeinstallJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(hwDeinstallJAXB,
                    result.getHWDeinstall());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // FscBackup
        //
        final TECUTA.FscBackup fscBackupJAXB = ecuTAJAXB.getFscBackup();
        if (fscBackupJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(fscBackupJAXB,
                    result.getFSCBackup());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // HwInstall
        //
        final TECUTA.HwInstall hwInstallJAXB = ecuTAJAXB.getHwInstall();
        if (hwInstallJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(hwInstallJAXB,
                    result.getHWInstall());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // IdDelete
        //
        final TECUTA.IdDelete idDeleteJAXB = ecuTAJAXB.getIdDelete();
        if (idDeleteJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(idDeleteJAXB,
                    result.getIDDelete());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // HDDUpdate
        //
        final TECUTA.HDDUpdate hddUpdateJAXB = ecuTAJAXB.getHDDUpdate();
        if (hddUpdateJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(hddUpdateJAXB,
                    result.getHDDUpdate());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // IdBackup
        //
        final TECUTA.IdBackup idBackupJAXB = ecuTAJAXB.getIdBackup();
        if (idBackupJAXB != null) {
            // IdBackup and IdRestore use different converter methods that also receive the line's
            // ECU identifier; the other categories use the two-argument convert.
            boolean thisContainsTAs = TACategoryToFromJaxbConverter
                    .RENAME_convertAndDoSmthElse(idBackupJAXB, result.getIDBackup(), tallLineECU);
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // IdRestore
        //
        final TECUTA.IdRestore idRestoreJAXB = ecuTAJAXB.getIdRestore();
        if (idRestoreJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter
                    .RENAME_convertAndDoSmth(idRestoreJAXB, result.getIDRestore(), tallLineECU);
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // IBADeploy
        //
        final TECUTA.IBADeploy ibaDeployJAXB = ecuTAJAXB.getIBADeploy();
        if (ibaDeployJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(ibaDeployJAXB,
                    result.getIBADeploy());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // BlFlash
        //
        final TECUTA.BlFlash blFlashJAXB = ecuTAJAXB.getBlFlash();
        if (blFlashJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(blFlashJAXB,
                    result.getBLFlash());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // SwDeploy
        //
        final TECUTA.SwDeploy swDeployJAXB = ecuTAJAXB.getSwDeploy();
        if (swDeployJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(swDeployJAXB,
                    result.getSWDeploy());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // CdDeploy
        //
        final TECUTA.CdDeploy cdDeployJAXB = ecuTAJAXB.getCdDeploy();
        if (cdDeployJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(cdDeployJAXB,
                    result.getCDDeploy());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // FscDeploy
        //
        final TECUTA.FscDeploy fscDeployJAXB = ecuTAJAXB.getFscDeploy();
        if (fscDeployJAXB != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(fscDeployJAXB,
                    result.getFSCDeploy());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        //
        // GatewayTableDeploy
        //
        final TECUTA.GatewayTableDeploy getDeployJaxb = ecuTAJAXB.getGatewayTableDeploy();
        if (getDeployJaxb != null) {
            boolean thisContainsTAs = TACategoryToFromJaxbConverter.convert(getDeployJaxb,
                    result.getGatewayTableDeploy());
            if (thisContainsTAs) {
                categoriesWithTAs++;
            }
        }

        // Example: a line with HwInstall and SwDeploy both holding transactions gives a count of 2
        // and throws; HwInstall with transactions plus an empty SwDeploy element gives 1 and
        // passes.
        if (categoriesWithTAs > 1) {
            // only one category with TAs is allowed per TAL line
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.ONLY_ONE_USED_CATEGORY_PER_TALLINE_ALLOWED);
        }
        return result;
    }

    /**
     * Builds the JAXB line from a domain TALLine, writing categories only when they hold
     * transactions.
     */
    public static Tal.TalLine convertDomainToXml(TALLine pTalLine) {
        final Tal.TalLine result = new Tal.TalLine();
        result.setId(pTalLine.getID());

        final ECUIdentifier ecuIdentifier = pTalLine.getECUIdentifier();

        final TLineECU lineEcuJAXB = new TLineECU();

        lineEcuJAXB.setStartTime(pTalLine.getStartTime());
        lineEcuJAXB.setEndTime(pTalLine.getEndTime());

        // Technical actions are appended to the live list returned by the JAXB getter, which is
        // how JAXB list properties are filled without setters.
        lineEcuJAXB.getTechnicalTALExecutionAction()
                .addAll(TechnicalExecutionActionsConverter.convertDomainToXml(pTalLine.getTechnicalActions()));

        // Attaching lineEcuJAXB early is fine because it is filled in place afterwards and result
        // keeps the same reference.
        result.setLineECU(lineEcuJAXB);

        // Every prerequisite is written as a plain Prerequisite element, never as a flash or
        // coding prerequisite.
        for (Prerequisite prereq : pTalLine.getPrerequisites()) {
            TLineECU.Prerequisite prereqJAXB = new TLineECU.Prerequisite();
            prereqJAXB.setTalLineID(prereq.getTALLineID());
            lineEcuJAXB.getPrerequisite().add(prereqJAXB);
        }

        lineEcuJAXB.setBaseVariant(ecuIdentifier.getBaseVariant());

        // The offset is written as hexadecimal so that convertXmlToDomain can read it back with
        // radix 16.
        final String diagAddressHexString = NumberFormats
                .formatAsTwoDigitHex(ecuIdentifier.getDiagAddress().getOffsetAsInt());

        lineEcuJAXB.setDiagAddress(diagAddressHexString);

        // The domain status name must equal one of the TStatus XML values, since it is mapped by
        // value rather than by enum constant.
        final TStatus statusJAXB = TStatus.fromValue(pTalLine.getStatus().getName());
        lineEcuJAXB.setExecutionStatus(statusJAXB);

        final SGBMID postBLUpdFlashRoutine = pTalLine.getPostBLUpdFlashRoutine();
        final SGBMID postBLUpdEraseRoutine = pTalLine.getPostBLUpdEraseRoutine();

        // The info element is written when at least one of the two routines is set, so the other
        // routine may be converted from null.
        if (postBLUpdFlashRoutine != null || postBLUpdEraseRoutine != null) {

            final TFlashEraseRoutineInfo flashEraseRoutineInfoJAXB = new TFlashEraseRoutineInfo();

            flashEraseRoutineInfoJAXB.setFlashRoutine(SgbmidToFromJaxbConverter
                    .convertDomainToXml(postBLUpdFlashRoutine));
            flashEraseRoutineInfoJAXB.setEraseRoutine(SgbmidToFromJaxbConverter
                    .convertDomainToXml(postBLUpdEraseRoutine));

            lineEcuJAXB.setPostBLUpdateFlashRoutineInfo(flashEraseRoutineInfoJAXB);
        }

        final SGBMID preBLUpdFlashRoutine = pTalLine.getPreBLUpdFlashRoutine();
        final SGBMID preBLUpdEraseRoutine = pTalLine.getPreBLUpdEraseRoutine();

        // Same rule for the pre-update routines, which go into their own TFlashEraseRoutineInfo.
        if (preBLUpdFlashRoutine != null || preBLUpdEraseRoutine != null) {

            final TFlashEraseRoutineInfo preFlashEraseRoutineInfoJAXB = new TFlashEraseRoutineInfo();

            preFlashEraseRoutineInfoJAXB.setFlashRoutine(SgbmidToFromJaxbConverter
                    .convertDomainToXml(preBLUpdFlashRoutine));
            preFlashEraseRoutineInfoJAXB.setEraseRoutine(SgbmidToFromJaxbConverter
                    .convertDomainToXml(preBLUpdEraseRoutine));

            lineEcuJAXB.setPreBLUpdateFlashRoutineInfo(preFlashEraseRoutineInfoJAXB);
        }

        // The whole event list is handed to both converters, once for warn events and once for
        // diag service events. Warn events are added first, the same order in which
        // convertXmlToDomain merges them.
        final List<PSdZEvent> eventList = pTalLine.getEvents();
        final List<TWarnEvent> warnEventsJaxb = EventConverter.convertWarnEventsToXml(eventList);
        lineEcuJAXB.getWarnEvent().addAll(warnEventsJaxb);

        final List<TMCDDiagServiceEvent> diagEventsJaxb = EventConverter.convertDiagEventsToXml(eventList);
        lineEcuJAXB.getMCDDiagServiceEvent().addAll(diagEventsJaxb);

        final List<Throwable> throwableList = pTalLine.getThrowables();
        // Exceptions are written only when the line has any; a null or empty list leaves the
        // exception element list untouched.
        if (throwableList != null && !throwableList.isEmpty()) {
            final List<TException> exceptionJAXBList = ExceptionConverter.convertDomainToXml(throwableList);
            lineEcuJAXB.getException().addAll(exceptionJAXBList);
        }

        // The ECU TA element is always created, even with no categories, so convertXmlToDomain can
        // read it back without a null check.
        final TECUTA ecuTaJAXB = new TECUTA();
        lineEcuJAXB.setEcuTA(ecuTaJAXB);

        // Each category is written only when it exists and holds transactions. Empty categories
        // are left out, so the count in convertXmlToDomain matches the number of categories
        // emitted here.
        final BLFlash blFlash = pTalLine.getBLFlash();
        if (blFlash != null && !blFlash.getTAs().isEmpty()) {
            final TECUTA.BlFlash blFlashJAXB = new TECUTA.BlFlash();
            TACategoryToFromJaxbConverter.convert(blFlash, blFlashJAXB);
            ecuTaJAXB.setBlFlash(blFlashJAXB);
        }

        final CDDeploy cdDeploy = pTalLine.getCDDeploy();
        if (cdDeploy != null && !cdDeploy.getTAs().isEmpty()) {
            final TECUTA.CdDeploy cdDeployJAXB = new TECUTA.CdDeploy();
            TACategoryToFromJaxbConverter.convert(cdDeploy, cdDeployJAXB);
            ecuTaJAXB.setCdDeploy(cdDeployJAXB);
        }

        final FSCBackup fscBackup = pTalLine.getFSCBackup();
        if (fscBackup != null && !fscBackup.getTAs().isEmpty()) {
            final TECUTA.FscBackup fscBackupJAXB = new TECUTA.FscBackup();
            TACategoryToFromJaxbConverter.convert(fscBackup, fscBackupJAXB);
            ecuTaJAXB.setFscBackup(fscBackupJAXB);
        }

        final FSCDeploy fscDeploy = pTalLine.getFSCDeploy();
        if (fscDeploy != null && !fscDeploy.getTAs().isEmpty()) {
            final TECUTA.FscDeploy fscDeployJAXB = new TECUTA.FscDeploy();
            TACategoryToFromJaxbConverter.convert(fscDeploy, fscDeployJAXB);
            ecuTaJAXB.setFscDeploy(fscDeployJAXB);
        }

        final HDDUpdate hddUpdate = pTalLine.getHDDUpdate();
        if (hddUpdate != null && !hddUpdate.getTAs().isEmpty()) {
            final TECUTA.HDDUpdate hddUpdateJAXB = new TECUTA.HDDUpdate();
            TACategoryToFromJaxbConverter.convert(hddUpdate, hddUpdateJAXB);
            ecuTaJAXB.setHDDUpdate(hddUpdateJAXB);
        }

        final HWDeinstall hwDeinstall = pTalLine.getHWDeinstall();
        if (hwDeinstall != null && !hwDeinstall.getTAs().isEmpty()) {
            final TECUTA.HwDeinstall hwDeinstallJAXB = new TECUTA.HwDeinstall();
            TACategoryToFromJaxbConverter.convert(hwDeinstall, hwDeinstallJAXB);
            ecuTaJAXB.setHwDeinstall(hwDeinstallJAXB);
        }

        final HWInstall hwInstall = pTalLine.getHWInstall();
        if (hwInstall != null && !hwInstall.getTAs().isEmpty()) {
            final TECUTA.HwInstall hwInstallJAXB = new TECUTA.HwInstall();
            TACategoryToFromJaxbConverter.convert(hwInstall, hwInstallJAXB);
            ecuTaJAXB.setHwInstall(hwInstallJAXB);
        }

        final IBADeploy ibaDeploy = pTalLine.getIBADeploy();
        if (ibaDeploy != null && !ibaDeploy.getTAs().isEmpty()) {
            final TECUTA.IBADeploy ibaDeployJAXB = new TECUTA.IBADeploy();
            TACategoryToFromJaxbConverter.convert(ibaDeploy, ibaDeployJAXB);
            ecuTaJAXB.setIBADeploy(ibaDeployJAXB);
        }

        final IDBackup idBackup = pTalLine.getIDBackup();
        if (idBackup != null && !idBackup.getTAs().isEmpty()) {
            final TECUTA.IdBackup idBackupJAXB = new TECUTA.IdBackup();
            // In this direction IdBackup and IdRestore use the same two-argument convert as every
            // other category.
            TACategoryToFromJaxbConverter.convert(idBackup, idBackupJAXB);
            ecuTaJAXB.setIdBackup(idBackupJAXB);
        }

        final IDDelete idDelete = pTalLine.getIDDelete();
        if (idDelete != null && !idDelete.getTAs().isEmpty()) {
            final TECUTA.IdDelete idDeleteJAXB = new TECUTA.IdDelete();
            TACategoryToFromJaxbConverter.convert(idDelete, idDeleteJAXB);
            ecuTaJAXB.setIdDelete(idDeleteJAXB);
        }

        final IDRestore idRestore = pTalLine.getIDRestore();
        if (idRestore != null && !idRestore.getTAs().isEmpty()) {
            final TECUTA.IdRestore idRestoreJAXB = new TECUTA.IdRestore();
            TACategoryToFromJaxbConverter.convert(idRestore, idRestoreJAXB);
            ecuTaJAXB.setIdRestore(idRestoreJAXB);
        }

        final SWDeploy swDeploy = pTalLine.getSWDeploy();
        if (swDeploy != null && !swDeploy.getTAs().isEmpty()) {
            final TECUTA.SwDeploy swDeployJAXB = new TECUTA.SwDeploy();
            TACategoryToFromJaxbConverter.convert(swDeploy, swDeployJAXB);
            ecuTaJAXB.setSwDeploy(swDeployJAXB);
        }

        final GatewayTableDeploy gwDeploy = pTalLine.getGatewayTableDeploy();
        if (gwDeploy != null && !gwDeploy.getTAs().isEmpty()) {
            final TECUTA.GatewayTableDeploy gwDeployJAXB = new TECUTA.GatewayTableDeploy();
            TACategoryToFromJaxbConverter.convert(gwDeploy, gwDeployJAXB);
            ecuTaJAXB.setGatewayTableDeploy(gwDeployJAXB);
        }

        return result;
    }
}

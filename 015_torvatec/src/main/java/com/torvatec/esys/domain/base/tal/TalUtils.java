/*
 * Builds JAXB objects for a TAL document with preset defaults, and deep-copies existing TAL trees
 * into freshly built ones. Each create method asks the shared ObjectFactory for an instance, fills
 * in defaults and wraps any exception in ObjectCreationException. Each clone method starts from
 * such a create call and then overwrites the defaults with the source's values, recursing into
 * child lists. Per-line wrappers have a public create method that also adds one default TA, and a
 * private TypeOnly variant that the clone methods use so that copies hold only the source's TAs.
 * The last methods fill an SGBM identifier from split name parts, collect the identifiers of a TAL
 * line and format one as an underscore-joined string.
 */
package com.torvatec.esys.domain.base.tal;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.tal.ObjectFactory;
import com.torvatec.esys.domain.jaxb.tal.TADDRDEFFILTER;
import com.torvatec.esys.domain.jaxb.tal.TAIFContents;
import com.torvatec.esys.domain.jaxb.tal.TBLFlashTA;
import com.torvatec.esys.domain.jaxb.tal.TCDDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TDataRecord;
import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TExecutionTime;
import com.torvatec.esys.domain.jaxb.tal.TFSCApplicationID;
import com.torvatec.esys.domain.jaxb.tal.TFSCDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TFilter;
import com.torvatec.esys.domain.jaxb.tal.TFlashEraseRoutineInfo;
import com.torvatec.esys.domain.jaxb.tal.TGatewayTableDeployTA;
import com.torvatec.esys.domain.jaxb.tal.THDDUpdateTA;
import com.torvatec.esys.domain.jaxb.tal.THWDeinstallTA;
import com.torvatec.esys.domain.jaxb.tal.THWInstallTA;
import com.torvatec.esys.domain.jaxb.tal.TIBADeployTA;
import com.torvatec.esys.domain.jaxb.tal.TIDBackupRestoreLightTA;
import com.torvatec.esys.domain.jaxb.tal.TIDBackupTA;
import com.torvatec.esys.domain.jaxb.tal.TIDDeleteTA;
import com.torvatec.esys.domain.jaxb.tal.TIDRestoreTA;
import com.torvatec.esys.domain.jaxb.tal.TProcessClass;
import com.torvatec.esys.domain.jaxb.tal.TSGBMIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TSIZEDEFFILTER;
import com.torvatec.esys.domain.jaxb.tal.TSWDeleteTA;
import com.torvatec.esys.domain.jaxb.tal.TSWDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TTA;
import com.torvatec.esys.domain.jaxb.tal.TTALExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to create TALs and copy TAL classes.
 */
public final class TalUtils {

    /**
     * Single factory shared by every method; every instance built here comes from it, including
     * the light TA subtypes requested directly inside the IdBackup and IdRestore clone methods.
     */
    private static ObjectFactory factory = new ObjectFactory();
    /**
     * Status given to each newly created TA, line wrapper and TAL line; the clone methods then
     * overwrite it with the source's status, so it only survives in objects built from scratch.
     */
    private static final TExecutionStatus DEFAULT_STATUS = TExecutionStatus.EXECUTABLE;

    private TalUtils() {
        //class shall not be instantiated.
    }

    /**
     * Copies all five identifier fields onto a fresh default identifier, so the result is a
     * separate object whose values equal the source's. A null argument throws NullPointerException
     * at the first getter, and every clone method that copies an sgbmid without a null check
     * passes that failure on.
     */
    public static TSGBMIdentifier cloneTSGBMIdentifier(TSGBMIdentifier obj) {
        TSGBMIdentifier clone = createTSGBMIdentifier();
        clone.setId(obj.getId());
        clone.setMainVersion(obj.getMainVersion());
        clone.setSubVersion(obj.getSubVersion());
        clone.setPatchVersion(obj.getPatchVersion());
        clone.setProcessClass(obj.getProcessClass());
        return clone;
    }

    /**
     * Default identifier: an id of eight zeros, version parts 001, 000 and 000, and process class
     * UNKN. The TA create methods call this and then replace the process class with the one their
     * TA kind uses, for example SWFL for a software deploy TA.
     */
    public static TSGBMIdentifier createTSGBMIdentifier() {
        try {
            TSGBMIdentifier child = factory.createTSGBMIdentifier();
            child.setId("00000000");
            child.setMainVersion("001");
            child.setSubVersion("000");
            child.setPatchVersion("000");
            child.setProcessClass(TProcessClass.UNKN);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Address filter whose start and end are explicitly null; createTFilter attaches one of these,
     * and the caller is left to set both bounds.
     */
    public static TADDRDEFFILTER createTADDRDEFFILTER() {
        try {
            TADDRDEFFILTER blft = factory.createTADDRDEFFILTER();
            blft.setStart(null);
            blft.setEnd(null);
            return blft;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Size filter counterpart with start and size both null; createTFilter does not attach one, so
     * a new filter has no size filter.
     */
    public static TSIZEDEFFILTER createTSIZEDEFFILTER() {
        try {
            TSIZEDEFFILTER blft = factory.createTSIZEDEFFILTER();
            blft.setStart(null);
            blft.setSize(null);
            return blft;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * All four timestamps start at 0L; cloneTExecutionTime replaces each of them with the source's
     * value.
     */
    public static TExecutionTime createTExecutionTime() {
        try {
            TExecutionTime child = factory.createTExecutionTime();
            child.setPlannedStartTime(0L);
            child.setPlannedEndTime(0L);
            child.setActualStartTime(0L);
            child.setActualEndTime(0L);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Flash prerequisite that refers to line id tl_0 by default; cloneTTalLinexxFlashPreReqs
     * overwrites that id with the source's.
     */
    public static TTalLine.FlashPreReqs createTTalLinexxFlashPreReqs() {
        try {
            TTalLine.FlashPreReqs child = factory.createTTalLineFlashPreReqs();
            child.setTalLineID("tl_0");
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Coding prerequisite with the same tl_0 default as the flash prerequisite;
     * cloneTTalLinexxCodingPreReqs replaces it.
     */
    public static TTalLine.CodingPreReqs createTTalLinexxCodingPreReqs() {
        try {
            TTalLine.CodingPreReqs child = factory.createTTalLineCodingPreReqs();
            child.setTalLineID("tl_0");
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * No defaults are set, so erase and flash routines start as the factory leaves them;
     * cloneTFlashEraseRoutineInfo fills only the routines present in its source.
     */
    public static TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
        try {
            return factory.createTFlashEraseRoutineInfo();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Bootloader flash TA with status EXECUTABLE and a default identifier whose class is changed
     * from UNKN to BTLD. The identifier is attached first and then changed through the getter, so
     * the change acts on the identifier the TA holds.
     */
    public static TBLFlashTA createTBLFlashTA() {
        try {
            TBLFlashTA child = factory.createTBLFlashTA();
            child.setStatus(DEFAULT_STATUS);
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.BTLD);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Unlike the flash and deploy TAs built below, this TA's default identifier keeps process
     * class UNKN.
     */
    public static TIBADeployTA createTIBADeployTA() {
        try {
            TIBADeployTA child = factory.createTIBADeployTA();
            child.setStatus(DEFAULT_STATUS);
            child.setSgbmid(createTSGBMIdentifier());
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * The HDD update TA also keeps process class UNKN on its default identifier; cloneTHDDUpdateTA
     * replaces the whole identifier anyway.
     */
    public static THDDUpdateTA createTHDDUpdateTA() {
        try {
            THDDUpdateTA child = factory.createTHDDUpdateTA();
            child.setStatus(DEFAULT_STATUS);
            child.setSgbmid(createTSGBMIdentifier());
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Backup TA with no memory object identifier, memory size 0 and no SGBM identifier;
     * cloneTIDBackupTA then copies these fields and the saved-to file from the source.
     */
    public static TIDBackupTA createTIDBackupTA() {
        try {
            TIDBackupTA child = factory.createTIDBackupTA();
            child.setStatus(DEFAULT_STATUS);
            child.setMemoryObjectIdentifier(null);
            child.setMemorySize(0L);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Only the status is preset and no data records are added, so copyTIDBackupRestoreLightTA
     * appends the cloned records to an empty list.
     */
    public static TIDBackupRestoreLightTA createTIDBackupRestoreLightTA() {
        try {
            TIDBackupRestoreLightTA child = factory.createTIDBackupRestoreLightTA();
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Copies status and data records into a fresh plain light TA. The light TAs held by IdBackup
     * and IdRestore are not copied through here but through copyTIDBackupRestoreLightTA with a
     * subtype target from the factory, so their copies keep that subtype.
     */
    public static TIDBackupRestoreLightTA cloneTIDBackupRestoreLightTA(TIDBackupRestoreLightTA obj) {
        return copyTIDBackupRestoreLightTA(obj, createTIDBackupRestoreLightTA());
    }

    /**
     * Generic over the target so the same copy can fill a TIDBackupRestoreLightTA or any subtype
     * passed in and return it with that static type. Each data record is cloned and appended after
     * whatever records the target already holds; an empty source list leaves the target's list
     * unchanged.
     */
    private static <T extends TIDBackupRestoreLightTA> T copyTIDBackupRestoreLightTA(TIDBackupRestoreLightTA obj, T clone) {
        copyTTAAttributes(obj, clone);
        List<TDataRecord> l = obj.getDataRecord();
        for (int i = 0; i < l.size(); i++) {
            clone.getDataRecord().add(cloneTDataRecord(l.get(i)));
        }
        return clone;
    }

    /**
     * Shared step of every TA copy: only the execution status is carried over, so every caller
     * copies the fields specific to its TA kind itself.
     */
    private static void copyTTAAttributes(TTA obj, TTA copy) {
        copy.setStatus(obj.getStatus());
    }

    /**
     * Data identifier and value are passed from the source to the new record through the setters;
     * no nested object is cloned here.
     */
    public static TDataRecord cloneTDataRecord(TDataRecord obj) {
        TDataRecord clone = createTDataRecord();
        clone.setDataIdentifier(obj.getDataIdentifier());
        clone.setValue(obj.getValue());
        return clone;
    }

    /**
     * Bare factory instance with no defaults; cloneTDataRecord and copyTIDBackupRestoreLightTA
     * build on it.
     */
    public static TDataRecord createTDataRecord() {
        try {
            return factory.createTDataRecord();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Delete TA with memory object identifier "0" and no SGBM identifier; cloneTIDDeleteTA
     * overwrites the identifier with the source's value, null included.
     */
    public static TIDDeleteTA createTIDDeleteTA() {
        try {
            TIDDeleteTA child = factory.createTIDDeleteTA();
            child.setStatus(DEFAULT_STATUS);
            child.setMemoryObjectIdentifier("0");
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Hardware deinstall TA whose default identifier keeps process class UNKN, unlike the hardware
     * install TA below.
     */
    public static THWDeinstallTA createTHWDeinstallTA() {
        try {
            THWDeinstallTA child = factory.createTHWDeinstallTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Hardware install TA whose default identifier gets process class HWEL; cloneTHWInstallTA
     * later replaces the identifier with a clone of the source's.
     */
    public static THWInstallTA createTHWInstallTA() {
        try {
            THWInstallTA child = factory.createTHWInstallTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.HWEL);
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Software deploy TA with an SWFL identifier; createTTalLinexxSwDeploy puts one of these in a
     * new SwDeploy wrapper.
     */
    public static TSWDeployTA createTSWDeployTA() {
        try {
            TSWDeployTA child = factory.createTSWDeployTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.SWFL);
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Software delete TA with an SWFK identifier; cloneTSWDeleteTA builds on it and then replaces
     * the identifier.
     */
    public static TSWDeleteTA createTSWDeleteTA() {
        try {
            TSWDeleteTA child = factory.createTSWDeleteTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.SWFK);
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Gateway table TA with a GWTB identifier; createTTalLinexxGatewayTableDeploy stores exactly
     * one of these.
     */
    public static TGatewayTableDeployTA createTGatewayTableDeployTA() {
        try {
            TGatewayTableDeployTA child = factory.createTGatewayTableDeployTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.GWTB);
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Restore TA with no memory object identifier, memory size 0 and no file to load from; all
     * three are copied from the source by cloneTIDRestoreTA.
     */
    public static TIDRestoreTA createTIDRestoreTA() {
        try {
            TIDRestoreTA child = factory.createTIDRestoreTA();
            child.setStatus(DEFAULT_STATUS);
            child.setMemoryObjectIdentifier(null);
            child.setMemorySize(0L);
            child.setLoadFromFile(null);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Coding deploy TA with a CAFD identifier; createTCDTA builds the same TA but leaves the class
     * at UNKN.
     */
    public static TCDDeployTA createTCDDeployTA() {
        try {
            TCDDeployTA child = factory.createTCDDeployTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.getSgbmid().setProcessClass(TProcessClass.CAFD);
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Line wrapper holding exactly one default backup TA and status EXECUTABLE. It is built on the
     * TypeOnly variant, which the clone method also uses, so a clone never picks up this default
     * TA on top of the copied ones.
     */
    public static TTalLine.IdBackup createTTalLinexxIdBackup() {
        TTalLine.IdBackup child = createTTalLinexxIdBackupTypeOnly();
        child.getIdBackupTA().add(createTIDBackupTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare factory instance with no TA and no status; private so that callers outside the class
     * only receive the populated wrapper.
     */
    private static TTalLine.IdBackup createTTalLinexxIdBackupTypeOnly() {
        try {
            return factory.createTTalLineIdBackup();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Restore wrapper with one default restore TA, built on the same TypeOnly base that
     * cloneTTalLinexxIdRestore starts from.
     */
    public static TTalLine.IdRestore createTTalLinexxIdRestore() {
        TTalLine.IdRestore child = createTTalLinexxIdRestoreTypeOnly();
        child.getIdRestoreTA().add(createTIDRestoreTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare restore wrapper used both here and by the clone, so the clone's TA list starts empty.
     */
    private static TTalLine.IdRestore createTTalLinexxIdRestoreTypeOnly() {
        try {
            return factory.createTTalLineIdRestore();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Delete wrapper with one default delete TA whose memory object identifier is "0".
     */
    public static TTalLine.IdDelete createTTalLinexxIdDelete() {
        TTalLine.IdDelete child = createTTalLinexxIdDeleteTypeOnly();
        child.getIdDeleteTA().add(createTIDDeleteTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare delete wrapper; cloneTTalLinexxIdDelete appends only the source's TAs to it.
     */
    private static TTalLine.IdDelete createTTalLinexxIdDeleteTypeOnly() {
        try {
            return factory.createTTalLineIdDelete();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Hardware install wrapper with one HWEL install TA and status EXECUTABLE.
     */
    public static TTalLine.HwInstall createTTalLinexxHwInstall() {
        TTalLine.HwInstall child = createTTalLinexxHwInstallTypeOnly();
        child.getHwInstallTA().add(createTHWInstallTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare hardware install wrapper, the start point of cloneTTalLinexxHwInstall.
     */
    private static TTalLine.HwInstall createTTalLinexxHwInstallTypeOnly() {
        try {
            return factory.createTTalLineHwInstall();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Bootloader flash wrapper with one BTLD flash TA; the expected identifier list is left empty.
     */
    public static TTalLine.BlFlash createTTalLinexxBlFlash() {
        TTalLine.BlFlash child = createTTalLinexxBlFlashTypeOnly();
        child.getBlFlashTA().add(createTBLFlashTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare flash wrapper; its TA and expected identifier lists are filled only by
     * cloneTTalLinexxBlFlash.
     */
    private static TTalLine.BlFlash createTTalLinexxBlFlashTypeOnly() {
        try {
            return factory.createTTalLineBlFlash();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * IBA deploy wrapper with one default IBA deploy TA.
     */
    public static TTalLine.IBADeploy createTTalLinexxIBADeploy() {
        TTalLine.IBADeploy child = createTTalLinexxIBADeployTypeOnly();
        child.getIBADeployTA().add(createTIBADeployTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare IBA deploy wrapper used by the clone.
     */
    private static TTalLine.IBADeploy createTTalLinexxIBADeployTypeOnly() {
        try {
            return factory.createTTalLineIBADeploy();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * HDD update wrapper with one default HDD update TA.
     */
    public static TTalLine.HDDUpdate createTTalLinexxHDDUpdate() {
        TTalLine.HDDUpdate child = createTTalLinexxHDDUpdateTypeOnly();
        child.getHDDUpdateTA().add(createTHDDUpdateTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare HDD update wrapper used by the clone.
     */
    private static TTalLine.HDDUpdate createTTalLinexxHDDUpdateTypeOnly() {
        try {
            return factory.createTTalLineHDDUpdate();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Adds one SWFL deploy TA; the software delete TA list and the expected identifier list are
     * left empty.
     */
    public static TTalLine.SwDeploy createTTalLinexxSwDeploy() {
        TTalLine.SwDeploy child = createTTalLinexxSwDeployTypeOnly();
        child.setStatus(DEFAULT_STATUS);
        child.getSwDeployTA().add(createTSWDeployTA());
        return child;
    }

    /**
     * Bare software deploy wrapper; cloneTTalLinexxSwDeploy fills its delete, deploy and expected
     * identifier lists from the source.
     */
    private static TTalLine.SwDeploy createTTalLinexxSwDeployTypeOnly() {
        try {
            return factory.createTTalLineSwDeploy();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * This wrapper holds a single gateway table TA through a setter rather than a list, so the
     * default TA takes the slot outright instead of being appended.
     */
    public static TTalLine.GatewayTableDeploy createTTalLinexxGatewayTableDeploy() {
        TTalLine.GatewayTableDeploy child = createTTalLinexxGatewayTableDeployTypeOnly();
        child.setStatus(DEFAULT_STATUS);
        child.setGatewayTableDeployTA(createTGatewayTableDeployTA());
        return child;
    }

    /**
     * Bare gateway table wrapper; its TA slot is set by the clone only when the source has one.
     */
    private static TTalLine.GatewayTableDeploy createTTalLinexxGatewayTableDeployTypeOnly() {
        try {
            return factory.createTTalLineGatewayTableDeploy();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * The four fields are passed across through the setters without cloning any of them.
     * cloneTTalLinexxSwDeploy does not call this and hands the source's AIF contents object to the
     * clone directly.
     */
    public static TAIFContents cloneTAIFContents(TAIFContents obj) {
        TAIFContents clone = createTAIFContents();
        clone.setBmwAssemblyNumber(obj.getBmwAssemblyNumber());
        clone.setBmwCalibrationDataSetNumber(obj.getBmwCalibrationDataSetNumber());
        clone.setBmwExhaustRegulationOrTypeApprovalNumber(obj.getBmwExhaustRegulationOrTypeApprovalNumber());
        clone.setPrgRef(obj.getPrgRef());
        return clone;
    }

    /**
     * All four fields are explicitly null, so a new AIF contents object carries no numbers and no
     * program reference.
     */
    public static TAIFContents createTAIFContents() {
        try {
            TAIFContents child = factory.createTAIFContents();
            child.setBmwAssemblyNumber(null);
            child.setBmwCalibrationDataSetNumber(null);
            child.setBmwExhaustRegulationOrTypeApprovalNumber(null);
            child.setPrgRef(null);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Coding deploy wrapper with one CAFD coding deploy TA and status EXECUTABLE.
     */
    public static TTalLine.CdDeploy createTTalLinexxCdDeploy() {
        TTalLine.CdDeploy child = createTTalLinexxCdDeployTypeOnly();
        child.getCdDeployTA().add(createTCDDeployTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare coding deploy wrapper used by cloneTTalLinexxCdDeploy.
     */
    private static TTalLine.CdDeploy createTTalLinexxCdDeployTypeOnly() {
        try {
            return factory.createTTalLineCdDeploy();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * FSC deploy wrapper with one default FSC deploy TA from createTFSCDeployTA.
     */
    public static TTalLine.FscDeploy createTTalLinexxFscDeploy() {
        TTalLine.FscDeploy child = createTTalLinexxFscDeployTypeOnly();
        child.getFscDeployTA().add(createTFSCDeployTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare FSC deploy wrapper used by cloneTTalLinexxFscDeploy.
     */
    private static TTalLine.FscDeploy createTTalLinexxFscDeployTypeOnly() {
        try {
            return factory.createTTalLineFscDeploy();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * The application ID starts with number 0 and update index 0, the action as byte value 1 and
     * the position as 0. The nested application ID is built inline with the same values
     * createTFSCApplicationID sets, rather than by calling it.
     */
    public static TFSCDeployTA createTFSCDeployTA() {
        try {
            TFSCDeployTA child = factory.createTFSCDeployTA();
            TFSCApplicationID child2 = factory.createTFSCApplicationID();
            child2.setApplicationNo(0);
            child2.setUpdateIndex(0);
            child.setStatus(DEFAULT_STATUS);
            child.setApplicationID(child2);
            byte b = (byte) 1;
            child.setAction(b);
            child.setPosition(0);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Same as createTCDDeployTA except that the default identifier keeps process class UNKN
     * instead of CAFD.
     */
    public static TCDDeployTA createTCDTA() {
        try {
            TCDDeployTA child = factory.createTCDDeployTA();
            child.setSgbmid(createTSGBMIdentifier());
            child.setStatus(DEFAULT_STATUS);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Root TAL with a fixed schema version and schema file name, status EXECUTABLE and one default
     * line from createTTalLine, so the result always holds exactly one line, with id tl_1.
     */
    public static Tal createTal() {
        try {
            Tal child = factory.createTal();
            child.setSchemaVersion("5.4.0");
            child.setRefSchemaFile("tal.xsd");
            child.setStatus(TTALExecutionStatus.EXECUTABLE);
            child.getTalLine().add(createTTalLine());
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Filter holding a fresh address filter with null bounds and no size filter; cloneTFilter
     * replaces both slots with the source's.
     */
    public static TFilter createTFilter() {
        try {
            TFilter child = factory.createTFilter();
            child.setADDRDEFFILTER(createTADDRDEFFILTER());
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Both numbers start at 0; cloneTFSCApplicationID overwrites them.
     */
    public static TFSCApplicationID createTFSCApplicationID() {
        try {
            TFSCApplicationID child = factory.createTFSCApplicationID();
            child.setApplicationNo(0);
            child.setUpdateIndex(0);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Hardware deinstall wrapper with one default deinstall TA and status EXECUTABLE.
     */
    public static TTalLine.HwDeinstall createTTalLinexxHwDeinstall() {
        TTalLine.HwDeinstall child = createTTalLinexxHwDeinstallTypeOnly();
        child.getHwDeinstallTA().add(createTHWDeinstallTA());
        child.setStatus(DEFAULT_STATUS);
        return child;
    }

    /**
     * Bare hardware deinstall wrapper used by cloneTTalLinexxHwDeinstall.
     */
    private static TTalLine.HwDeinstall createTTalLinexxHwDeinstallTypeOnly() {
        try {
            return factory.createTTalLineHwDeinstall();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Default line: id tl_1, status EXECUTABLE, empty base variant, diagnostic address "00",
     * resume offset 0 and ISO-level resume off. No action wrapper is attached here; callers add
     * one, and cloneTTalLine overwrites every field set here.
     */
    public static TTalLine createTTalLine() {
        try {
            TTalLine obj = factory.createTTalLine();
            obj.setId("tl_1");
            obj.setStatus(DEFAULT_STATUS);
            obj.setBaseVariant("");
            obj.setDiagAddress("00");
            obj.setResumeOffset(0);
            obj.setResumeOnISOComPrimitiveLevel(false);
            return obj;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Parallel flash support starts as Boolean.FALSE until cloneTalxxExecProperties copies the
     * source's setting.
     */
    public static Tal.ExecProperties createTalxxExecProperties() {
        try {
            Tal.ExecProperties child = factory.createTalExecProperties();
            child.setSupportsParallelMostFlash(Boolean.FALSE);
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Bare actual-ECU list; cloneTalxxInstalledECUListIst appends cloned ECU identifiers to it.
     */
    public static Tal.InstalledECUListIst createTalxxInstalledECUListIst() {
        try {
            return factory.createTalInstalledECUListIst();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Bare target-ECU list, filled the same way by cloneTalxxInstalledECUListSoll.
     */
    public static Tal.InstalledECUListSoll createTalxxInstalledECUListSoll() {
        try {
            return factory.createTalInstalledECUListSoll();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Empty base variant name and diagnostic address "0", which differs from the "00" that
     * createTTalLine uses for a line.
     */
    public static TECUIdentifier createTECUIdentifier() {
        try {
            TECUIdentifier child = factory.createTECUIdentifier();
            child.setBaseVariantName("");
            child.setDiagnosticAddress("0");
            return child;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Copies each of the twelve action wrappers that is non-null in obj onto clone as a fresh deep
     * copy. A wrapper that is null in obj is skipped, so clone keeps whatever it already had in
     * that slot instead of being cleared. For example, a source with only an SwDeploy sets just
     * that slot on the clone.
     */
    public static void cloneTECUTA(TTalLine obj, TTalLine clone) {
        if (obj.getIdBackup() != null) {
            clone.setIdBackup(cloneTTalLinexxIdBackup(obj.getIdBackup()));
        }

        if (obj.getIdRestore() != null) {
            clone.setIdRestore(cloneTTalLinexxIdRestore(obj.getIdRestore()));
        }

        if (obj.getIdDelete() != null) {
            clone.setIdDelete(cloneTTalLinexxIdDelete(obj.getIdDelete()));
        }

        if (obj.getHwDeinstall() != null) {
            clone.setHwDeinstall(cloneTTalLinexxHwDeinstall(obj.getHwDeinstall()));
        }

        if (obj.getHwInstall() != null) {
            clone.setHwInstall(cloneTTalLinexxHwInstall(obj.getHwInstall()));
        }

        if (obj.getBlFlash() != null) {
            clone.setBlFlash(cloneTTalLinexxBlFlash(obj.getBlFlash()));
        }

        if (obj.getGatewayTableDeploy() != null) {
            clone.setGatewayTableDeploy(cloneTTalLinexxGatewayTableDeploy(obj.getGatewayTableDeploy()));
        }

        if (obj.getSwDeploy() != null) {
            clone.setSwDeploy(cloneTTalLinexxSwDeploy(obj.getSwDeploy()));
        }

        if (obj.getCdDeploy() != null) {
            clone.setCdDeploy(cloneTTalLinexxCdDeploy(obj.getCdDeploy()));
        }

        if (obj.getFscDeploy() != null) {
            clone.setFscDeploy(cloneTTalLinexxFscDeploy(obj.getFscDeploy()));
        }

        if (obj.getIBADeploy() != null) {
            clone.setIBADeploy(cloneTTalLinexxIBADeploy(obj.getIBADeploy()));
        }

        if (obj.getHDDUpdate() != null) {
            clone.setHDDUpdate(cloneTTalLinexxHDDUpdate(obj.getHDDUpdate()));
        }
    }

    /**
     * Status is copied first, then each restore TA is cloned in source order. The optional light
     * TA is copied into a new TIDRestoreLightTA from the factory so the subtype matches, and the
     * execution time is deep-copied when present. That factory call sits outside any try block, so
     * an exception from it reaches the caller unwrapped.
     */
    public static TTalLine.IdRestore cloneTTalLinexxIdRestore(TTalLine.IdRestore obj) {
        TTalLine.IdRestore clone = createTTalLinexxIdRestoreTypeOnly();
        clone.setStatus(obj.getStatus());
        List<TIDRestoreTA> l = obj.getIdRestoreTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getIdRestoreTA().add(cloneTIDRestoreTA(l.get(i)));
        }
        if (obj.getIdRestoreLightTA() != null) {
            clone.setIdRestoreLightTA(copyTIDBackupRestoreLightTA(obj.getIdRestoreLightTA(), factory.createTIDRestoreLightTA()));
        }
        if (obj.getExecutionTime() != null) {
            clone.setExecutionTime(cloneTExecutionTime(obj.getExecutionTime()));
        }
        return clone;
    }

    /**
     * Example: a source with two delete TAs gives a clone with exactly two, because the TypeOnly
     * base starts with none; the public create method would have added a third.
     */
    public static TTalLine.IdDelete cloneTTalLinexxIdDelete(TTalLine.IdDelete obj) {
        TTalLine.IdDelete clone = createTTalLinexxIdDeleteTypeOnly();
        clone.setStatus(obj.getStatus());
        List<TIDDeleteTA> l = obj.getIdDeleteTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getIdDeleteTA().add(cloneTIDDeleteTA(l.get(i)));
        }
        return clone;
    }

    /**
     * createTIDDeleteTA presets memory identifier "0", which the source's value then replaces,
     * null included, while copyTTAAttributes carries the status over.
     */
    public static TIDDeleteTA cloneTIDDeleteTA(TIDDeleteTA obj) {
        TIDDeleteTA clone = createTIDDeleteTA();
        copyTTAAttributes(obj, clone);
        clone.setMemoryObjectIdentifier(obj.getMemoryObjectIdentifier());
        return clone;
    }

    /**
     * Status first, then each install TA cloned in source order onto the empty TypeOnly wrapper.
     */
    public static TTalLine.HwInstall cloneTTalLinexxHwInstall(TTalLine.HwInstall obj) {
        TTalLine.HwInstall clone = createTTalLinexxHwInstallTypeOnly();
        clone.setStatus(obj.getStatus());
        List<THWInstallTA> l = obj.getHwInstallTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getHwInstallTA().add(cloneTHWInstallTA(l.get(i)));
        }
        return clone;
    }

    /**
     * Copies the flash TAs and the expected identifiers as two separate lists, cloning each entry
     * and keeping source order, then the status.
     */
    public static TTalLine.BlFlash cloneTTalLinexxBlFlash(TTalLine.BlFlash obj) {
        TTalLine.BlFlash clone = createTTalLinexxBlFlashTypeOnly();
        List<TBLFlashTA> l1 = obj.getBlFlashTA();
        for (int i = 0; i < l1.size(); i++) {
            clone.getBlFlashTA().add(cloneTBLFlashTA(l1.get(i)));
        }

        List<TSGBMIdentifier> l2 = obj.getExpectedSGBMIDs();
        for (int i = 0; i < l2.size(); i++) {
            clone.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(l2.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * createTBLFlashTA attaches a BTLD identifier that is replaced at once by a clone of the
     * source's, so the copy keeps the source's process class. The contained bootloader is cloned
     * only when present; status and preferred protocol are passed across.
     */
    public static TBLFlashTA cloneTBLFlashTA(TBLFlashTA obj) {
        TBLFlashTA clone = createTBLFlashTA();
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        if (obj.getContainedBootloader() != null) {
            clone.setContainedBootloader(cloneTSGBMIdentifier(obj.getContainedBootloader()));
        }
        clone.setStatus(obj.getStatus());
        clone.setPreferredProtocol(obj.getPreferredProtocol());
        return clone;
    }

    /**
     * Each IBA deploy TA is cloned in order, then the wrapper status is copied.
     */
    public static TTalLine.IBADeploy cloneTTalLinexxIBADeploy(TTalLine.IBADeploy obj) {
        TTalLine.IBADeploy clone = createTTalLinexxIBADeployTypeOnly();
        List<TIBADeployTA> l = obj.getIBADeployTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getIBADeployTA().add(cloneTIBADeployTA(l.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * copyTTAAttributes replaces the EXECUTABLE status set by the create call, then the identifier
     * is deep-copied and the preferred protocol passed across.
     */
    public static TIBADeployTA cloneTIBADeployTA(TIBADeployTA obj) {
        TIBADeployTA clone = createTIBADeployTA();
        copyTTAAttributes(obj, clone);
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        clone.setPreferredProtocol(obj.getPreferredProtocol());
        return clone;
    }

    /**
     * Each HDD update TA is cloned in order, then the wrapper status is copied.
     */
    public static TTalLine.HDDUpdate cloneTTalLinexxHDDUpdate(TTalLine.HDDUpdate obj) {
        TTalLine.HDDUpdate clone = createTTalLinexxHDDUpdateTypeOnly();
        List<THDDUpdateTA> l = obj.getHDDUpdateTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getHDDUpdateTA().add(cloneTHDDUpdateTA(l.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * Download status and seconds to completion are passed across as they are; only the identifier
     * is deep-copied.
     */
    public static THDDUpdateTA cloneTHDDUpdateTA(THDDUpdateTA obj) {
        THDDUpdateTA clone = createTHDDUpdateTA();
        copyTTAAttributes(obj, clone);
        clone.setDownloadStatus(obj.getDownloadStatus());
        clone.setSecondsToCompletion(obj.getSecondsToCompletion());
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        return clone;
    }

    /**
     * Delete TAs are cloned before deploy TAs, each list keeping source order, then the expected
     * identifiers. The AIF contents object from the source goes to the clone's setter without
     * passing through cloneTAIFContents.
     */
    public static TTalLine.SwDeploy cloneTTalLinexxSwDeploy(TTalLine.SwDeploy obj) {
        TTalLine.SwDeploy clone = createTTalLinexxSwDeployTypeOnly();
        List<TSWDeleteTA> listDelete = obj.getSwDeleteTA();
        for (int i = 0; i < listDelete.size(); i++) {
            clone.getSwDeleteTA().add(cloneTSWDeleteTA(listDelete.get(i)));
        }

        List<TSWDeployTA> listSwDeployTa = obj.getSwDeployTA();
        for (int i = 0; i < listSwDeployTa.size(); i++) {
            clone.getSwDeployTA().add(cloneTSWDeployTA(listSwDeployTa.get(i)));
        }

        List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
        for (int i = 0; i < listSgbmId.size(); i++) {
            clone.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmId.get(i)));
        }

        clone.setAifContents(obj.getAifContents());
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * The single gateway table TA is cloned only when present; otherwise the clone's slot stays as
     * the TypeOnly factory instance left it.
     */
    public static TTalLine.GatewayTableDeploy cloneTTalLinexxGatewayTableDeploy(TTalLine.GatewayTableDeploy obj) {
        TTalLine.GatewayTableDeploy clone = createTTalLinexxGatewayTableDeployTypeOnly();
        if (obj.getGatewayTableDeployTA() != null) {
            clone.setGatewayTableDeployTA(cloneTGatewayTableDeployTA(obj.getGatewayTableDeployTA()));
        }
        List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
        for (int i = 0; i < listSgbmId.size(); i++) {
            clone.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmId.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * Coding deploy TAs and expected identifiers are cloned as two lists in source order, then the
     * status is copied.
     */
    public static TTalLine.CdDeploy cloneTTalLinexxCdDeploy(TTalLine.CdDeploy obj) {
        TTalLine.CdDeploy clone = createTTalLinexxCdDeployTypeOnly();
        List<TCDDeployTA> listCdDeployTa = obj.getCdDeployTA();
        for (int i = 0; i < listCdDeployTa.size(); i++) {
            clone.getCdDeployTA().add(cloneTCDDeployTA(listCdDeployTa.get(i)));
        }
        List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
        for (int i = 0; i < listSgbmId.size(); i++) {
            clone.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmId.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * Only identifier and status are copied; the cloned identifier brings the source's process
     * class, replacing the CAFD default.
     */
    public static TCDDeployTA cloneTCDDeployTA(TCDDeployTA obj) {
        TCDDeployTA clone = createTCDDeployTA();
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * FSC deploy TAs and expected identifiers are cloned in source order, then the wrapper status
     * is copied.
     */
    public static TTalLine.FscDeploy cloneTTalLinexxFscDeploy(TTalLine.FscDeploy obj) {
        TTalLine.FscDeploy clone = createTTalLinexxFscDeployTypeOnly();
        List<TFSCDeployTA> listFscDeployTa = obj.getFscDeployTA();
        for (int i = 0; i < listFscDeployTa.size(); i++) {
            clone.getFscDeployTA().add(cloneTFSCDeployTA(listFscDeployTa.get(i)));
        }

        List<TSGBMIdentifier> listSgbmIdl = obj.getExpectedSGBMIDs();
        for (int i = 0; i < listSgbmIdl.size(); i++) {
            clone.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmIdl.get(i)));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * Bare prerequisite with no line id; cloneTTalLinexxPrerequisite sets it from the source.
     */
    public static TTalLine.Prerequisite createTTalLinexxPrerequisite() {
        try {
            return factory.createTTalLinePrerequisite();
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Copies the referenced line id onto a fresh prerequisite; no other field is carried over.
     */
    public static TTalLine.Prerequisite cloneTTalLinexxPrerequisite(TTalLine.Prerequisite obj) {
        TTalLine.Prerequisite clone = createTTalLinexxPrerequisite();
        clone.setTalLineID(obj.getTalLineID());
        return clone;
    }

    /**
     * Copies the ECU fields, every action wrapper through cloneTECUTA, the routine infos before
     * and after the bootloader update when present, and both prerequisite lists, appending to
     * clone's existing lists. The line id is not copied here; cloneTTalLine sets it before calling
     * this.
     */
    public static void cloneTalxxTalLinexxLineECU(TTalLine obj, TTalLine clone) {
        clone.setBaseVariant(obj.getBaseVariant());
        clone.setEcuVariant(obj.getEcuVariant());
        clone.setDiagAddress(obj.getDiagAddress());
        cloneTECUTA(obj, clone);
        if (obj.getPreBLUpdateFlashRoutineInfo() != null) {
            clone.setPreBLUpdateFlashRoutineInfo(cloneTFlashEraseRoutineInfo(obj.getPreBLUpdateFlashRoutineInfo()));
        }
        if (obj.getPostBLUpdateFlashRoutineInfo() != null) {
            clone.setPostBLUpdateFlashRoutineInfo(cloneTFlashEraseRoutineInfo(obj.getPostBLUpdateFlashRoutineInfo()));
        }
        for (TTalLine.CodingPreReqs cpr : obj.getCodingPreReqs()) {
            clone.getCodingPreReqs().add(cloneTTalLinexxCodingPreReqs(cpr));
        }
        for (TTalLine.FlashPreReqs fpr : obj.getFlashPreReqs()) {
            clone.getFlashPreReqs().add(cloneTTalLinexxFlashPreReqs(fpr));
        }
        clone.setStatus(obj.getStatus());
        clone.setResumeOffset(obj.getResumeOffset());
        clone.setResumeOnISOComPrimitiveLevel(obj.isResumeOnISOComPrimitiveLevel());
    }

    /**
     * Each routine identifier is cloned only when present, so a source with just a flash routine
     * gives a clone with just a flash routine.
     */
    public static TFlashEraseRoutineInfo cloneTFlashEraseRoutineInfo(TFlashEraseRoutineInfo obj) {
        TFlashEraseRoutineInfo clone = createTFlashEraseRoutineInfo();
        if (obj.getEraseRoutine() != null) {
            clone.setEraseRoutine(cloneTSGBMIdentifier(obj.getEraseRoutine()));
        }
        if (obj.getFlashRoutine() != null) {
            clone.setFlashRoutine(cloneTSGBMIdentifier(obj.getFlashRoutine()));
        }
        return clone;
    }

    /**
     * Starts from createTTalLine so every default is set, then the source id replaces tl_1 and
     * cloneTalxxTalLinexxLineECU copies the remaining fields and wrappers.
     */
    public static TTalLine cloneTTalLine(TTalLine obj) {
        TTalLine clone = createTTalLine();
        clone.setId(obj.getId());
        cloneTalxxTalLinexxLineECU(obj, clone);
        return clone;
    }

    /**
     * Each ECU identifier is cloned and appended in source order; an empty source list gives an
     * empty list.
     */
    public static Tal.InstalledECUListIst cloneTalxxInstalledECUListIst(Tal.InstalledECUListIst obj) {
        Tal.InstalledECUListIst clone = createTalxxInstalledECUListIst();
        List<TECUIdentifier> l = obj.getEcuID();
        for (int i = 0; i < l.size(); i++) {
            clone.getEcuID().add(cloneTECUIdentifier(l.get(i)));
        }
        return clone;
    }

    /**
     * Only the parallel flash flag exists to copy; it replaces the FALSE default from the create
     * call.
     */
    public static Tal.ExecProperties cloneTalxxExecProperties(Tal.ExecProperties obj) {
        Tal.ExecProperties clone = createTalxxExecProperties();
        clone.setSupportsParallelMostFlash(obj.isSupportsParallelMostFlash());
        return clone;
    }

    /**
     * Same per-entry cloning as the actual-ECU list, applied to the target-ECU list.
     */
    public static Tal.InstalledECUListSoll cloneTalxxInstalledECUListSoll(Tal.InstalledECUListSoll obj) {
        Tal.InstalledECUListSoll clone = createTalxxInstalledECUListSoll();
        List<TECUIdentifier> l = obj.getEcuID();
        for (int i = 0; i < l.size(); i++) {
            clone.getEcuID().add(cloneTECUIdentifier(l.get(i)));
        }
        return clone;
    }

    /**
     * Base variant name and diagnostic address replace the defaults of createTECUIdentifier.
     */
    public static TECUIdentifier cloneTECUIdentifier(TECUIdentifier obj) {
        TECUIdentifier clone = createTECUIdentifier();
        clone.setBaseVariantName(obj.getBaseVariantName());
        clone.setDiagnosticAddress(obj.getDiagnosticAddress());
        return clone;
    }

    /**
     * All four timestamps are copied one by one, replacing the 0L defaults.
     */
    public static TExecutionTime cloneTExecutionTime(TExecutionTime obj) {
        TExecutionTime clone = createTExecutionTime();
        clone.setPlannedStartTime(obj.getPlannedStartTime());
        clone.setPlannedEndTime(obj.getPlannedEndTime());
        clone.setActualStartTime(obj.getActualStartTime());
        clone.setActualEndTime(obj.getActualEndTime());
        return clone;
    }

    /**
     * Each backup TA is cloned in order, the optional light TA is copied into a new
     * TIDBackupLightTA subtype, the execution time is deep-copied when present, and the status is
     * copied last.
     */
    public static TTalLine.IdBackup cloneTTalLinexxIdBackup(TTalLine.IdBackup obj) {
        TTalLine.IdBackup clone = createTTalLinexxIdBackupTypeOnly();
        List<TIDBackupTA> l = obj.getIdBackupTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getIdBackupTA().add(cloneTIDBackupTA(l.get(i)));
        }
        if (obj.getIdBackupLightTA() != null) {
            clone.setIdBackupLightTA(copyTIDBackupRestoreLightTA(obj.getIdBackupLightTA(), factory.createTIDBackupLightTA()));
        }
        if (obj.getExecutionTime() != null) {
            clone.setExecutionTime(cloneTExecutionTime(obj.getExecutionTime()));
        }
        clone.setStatus(obj.getStatus());
        return clone;
    }

    /**
     * Status first, then each deinstall TA cloned onto the empty TypeOnly wrapper.
     */
    public static TTalLine.HwDeinstall cloneTTalLinexxHwDeinstall(TTalLine.HwDeinstall obj) {
        TTalLine.HwDeinstall clone = createTTalLinexxHwDeinstallTypeOnly();
        clone.setStatus(obj.getStatus());
        List<THWDeinstallTA> l = obj.getHwDeinstallTA();
        for (int i = 0; i < l.size(); i++) {
            clone.getHwDeinstallTA().add(cloneTHWDeinstallTA(l.get(i)));
        }
        return clone;
    }

    /**
     * Status through copyTTAAttributes, then a deep copy of the identifier, which brings the
     * source's process class.
     */
    public static THWDeinstallTA cloneTHWDeinstallTA(THWDeinstallTA obj) {
        THWDeinstallTA clone = createTHWDeinstallTA();
        copyTTAAttributes(obj, clone);
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        return clone;
    }

    /**
     * Copies the referenced line id, replacing the tl_0 default.
     */
    public static TTalLine.FlashPreReqs cloneTTalLinexxFlashPreReqs(TTalLine.FlashPreReqs obj) {
        TTalLine.FlashPreReqs clone = createTTalLinexxFlashPreReqs();
        clone.setTalLineID(obj.getTalLineID());
        return clone;
    }

    /**
     * Memory identifier, size and load-from file replace the null and 0L defaults; only the status
     * goes through copyTTAAttributes.
     */
    public static TIDRestoreTA cloneTIDRestoreTA(TIDRestoreTA obj) {
        TIDRestoreTA clone = createTIDRestoreTA();
        copyTTAAttributes(obj, clone);
        clone.setMemoryObjectIdentifier(obj.getMemoryObjectIdentifier());
        clone.setMemorySize(obj.getMemorySize());
        clone.setLoadFromFile(obj.getLoadFromFile());
        return clone;
    }

    /**
     * Status, preferred protocol and a deep copy of the identifier, then each filter cloned in
     * source order; the SWFL default class is replaced by the source's.
     */
    public static TSWDeployTA cloneTSWDeployTA(TSWDeployTA obj) {
        TSWDeployTA clone = createTSWDeployTA();
        copyTTAAttributes(obj, clone);
        clone.setPreferredProtocol(obj.getPreferredProtocol());
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        List<TFilter> l = obj.getFilter();
        for (int i = 0; i < l.size(); i++) {
            clone.getFilter().add(cloneTFilter(l.get(i)));
        }
        return clone;
    }

    /**
     * Same pattern as the deploy TA without filters; the SWFK default class is replaced by the
     * cloned identifier's.
     */
    public static TSWDeleteTA cloneTSWDeleteTA(TSWDeleteTA obj) {
        TSWDeleteTA clone = createTSWDeleteTA();
        copyTTAAttributes(obj, clone);
        clone.setPreferredProtocol(obj.getPreferredProtocol());
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        return clone;
    }

    /**
     * Status and a deep copy of the identifier, which replaces the GWTB default.
     */
    public static TGatewayTableDeployTA cloneTGatewayTableDeployTA(TGatewayTableDeployTA obj) {
        TGatewayTableDeployTA clone = createTGatewayTableDeployTA();
        copyTTAAttributes(obj, clone);
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        return clone;
    }

    /**
     * createTFilter first attaches a fresh address filter, which is then replaced by the source's
     * address filter object; the size filter object is likewise passed across without cloning,
     * null included.
     */
    public static TFilter cloneTFilter(TFilter obj) {
        TFilter clone = createTFilter();
        clone.setADDRDEFFILTER(obj.getADDRDEFFILTER());
        clone.setSIZEDEFFILTER(obj.getSIZEDEFFILTER());
        return clone;
    }

    /**
     * Copies the referenced line id, replacing the tl_0 default.
     */
    public static TTalLine.CodingPreReqs cloneTTalLinexxCodingPreReqs(TTalLine.CodingPreReqs obj) {
        TTalLine.CodingPreReqs clone = createTTalLinexxCodingPreReqs();
        clone.setTalLineID(obj.getTalLineID());
        return clone;
    }

    /**
     * Memory identifier, size and saved-to file are copied after the status; the create call's
     * null and 0L defaults do not survive.
     */
    public static TIDBackupTA cloneTIDBackupTA(TIDBackupTA obj) {
        TIDBackupTA clone = createTIDBackupTA();
        copyTTAAttributes(obj, clone);
        clone.setMemoryObjectIdentifier(obj.getMemoryObjectIdentifier());
        clone.setMemorySize(obj.getMemorySize());
        clone.setSavedToFile(obj.getSavedToFile());
        return clone;
    }

    /**
     * Overwrites each createTFSCDeployTA default for action, application ID and position. The
     * application ID is deep-copied, while FSC data, certificate and error flag are passed as they
     * are; a null application ID in the source throws NullPointerException in
     * cloneTFSCApplicationID.
     */
    public static TFSCDeployTA cloneTFSCDeployTA(TFSCDeployTA obj) {
        TFSCDeployTA clone = createTFSCDeployTA();
        copyTTAAttributes(obj, clone);
        clone.setAction(obj.getAction());
        clone.setApplicationID(cloneTFSCApplicationID(obj.getApplicationID()));
        clone.setErrorFlag(obj.getErrorFlag());
        clone.setFsc(obj.getFsc());
        clone.setFscCert(obj.getFscCert());
        clone.setPosition(obj.getPosition());
        clone.setPreHWDeinstall(obj.isPreHWDeinstall());
        return clone;
    }

    /**
     * Application number and update index replace the 0 defaults.
     */
    public static TFSCApplicationID cloneTFSCApplicationID(TFSCApplicationID obj) {
        TFSCApplicationID clone = createTFSCApplicationID();
        clone.setApplicationNo(obj.getApplicationNo());
        clone.setUpdateIndex(obj.getUpdateIndex());
        return clone;
    }

    /**
     * Status, a deep copy of the identifier replacing the HWEL default, and the TAIS number passed
     * across.
     */
    public static THWInstallTA cloneTHWInstallTA(THWInstallTA obj) {
        THWInstallTA clone = createTHWInstallTA();
        copyTTAAttributes(obj, clone);
        clone.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
        clone.setTaisNumber(obj.getTaisNumber());
        return clone;
    }

    /**
     * Fills an existing identifier from split name parts, ignoring index 0: index 1 is the process
     * class, 2 the id, 3 to 5 the version parts. Example: splitting "x_swfl_0000abcd_001_002_003"
     * on underscores sets class SWFL, id 0000ABCD and versions 001, 002, 003. An array shorter
     * than six entries throws ArrayIndexOutOfBoundsException partway, after earlier fields are
     * already set.
     */
    public static void setSgbmid(TSGBMIdentifier sgbmid, String[] nameparts) {
        // The upper-cased text must match an enum constant name; otherwise valueOf throws
        // IllegalArgumentException before any field is changed.
        sgbmid.setProcessClass(TProcessClass.valueOf(nameparts[1].toUpperCase()));
        sgbmid.setId(nameparts[2].toUpperCase());
        sgbmid.setMainVersion(nameparts[3]);
        sgbmid.setSubVersion(nameparts[4]);
        sgbmid.setPatchVersion(nameparts[5]);
    }

    /**
     * Collects the identifiers of one kind of action on a line, chosen by the first non-null
     * wrapper in this order: flash, coding deploy, gateway table, HDD update, hardware deinstall,
     * hardware install, IBA deploy, software deploy. Later wrappers are ignored, and a line with
     * only backup, restore, delete or FSC wrappers gives an empty array.
     */
    public static TSGBMIdentifier[] findSgbmids(TTalLine ecuTa) {
        List<TSGBMIdentifier> result = new ArrayList<TSGBMIdentifier>();

        if (ecuTa.getBlFlash() != null) {
            List<TBLFlashTA> taList = ecuTa.getBlFlash().getBlFlashTA();
            for (TBLFlashTA ta : taList) {
                // for bootloader/flash updaters the contained bootloader is reported instead
                if (ta.getSgbmid() != null &&
                        (TProcessClass.BLUP.equals(ta.getSgbmid().getProcessClass()) ||
                                TProcessClass.FLUP.equals(ta.getSgbmid().getProcessClass()))) {
                    // A BLUP or FLUP TA without a contained bootloader adds nothing to the result.
                    if (ta.getContainedBootloader() != null) {
                        result.add(ta.getContainedBootloader());
                    }
                } else {
                    // Every other TA adds its identifier; a TA with no identifier also takes this
                    // branch, so a null entry can be added.
                    result.add(ta.getSgbmid());
                }
            }
        } else if (ecuTa.getCdDeploy() != null) {
            List<TCDDeployTA> listCdDeployTa = ecuTa.getCdDeploy().getCdDeployTA();
            for (int j = 0; j < listCdDeployTa.size(); j++) {
                result.add(listCdDeployTa.get(j).getSgbmid());
            }
        } else if (ecuTa.getGatewayTableDeploy() != null) {
            TGatewayTableDeployTA ta = ecuTa.getGatewayTableDeploy().getGatewayTableDeployTA();
            if (ta != null) {
                result.add(ta.getSgbmid());
            }
        } else if (ecuTa.getHDDUpdate() != null) {
            List<THDDUpdateTA> listHddUpdateTA = ecuTa.getHDDUpdate().getHDDUpdateTA();
            for (int j = 0; j < listHddUpdateTA.size(); j++) {
                result.add(listHddUpdateTA.get(j).getSgbmid());
            }
        } else if (ecuTa.getHwDeinstall() != null) {
            List<THWDeinstallTA> listHwDeinstallTa = ecuTa.getHwDeinstall().getHwDeinstallTA();
            for (int j = 0; j < listHwDeinstallTa.size(); j++) {
                result.add(listHwDeinstallTa.get(j).getSgbmid());
            }
        } else if (ecuTa.getHwInstall() != null) {
            List<THWInstallTA> listHwInstallTa = ecuTa.getHwInstall().getHwInstallTA();
            for (int j = 0; j < listHwInstallTa.size(); j++) {
                result.add(listHwInstallTa.get(j).getSgbmid());
            }
        } else if (ecuTa.getIBADeploy() != null) {
            List<TIBADeployTA> listIbaDeploy = ecuTa.getIBADeploy().getIBADeployTA();
            for (int j = 0; j < listIbaDeploy.size(); j++) {
                result.add(listIbaDeploy.get(j).getSgbmid());
            }
        } else if (ecuTa.getSwDeploy() != null) {
            // Software delete identifiers come first, then deploy identifiers, each in source
            // order.
            List<TSWDeleteTA> listSwDeleteTa = ecuTa.getSwDeploy().getSwDeleteTA();
            for (int j = 0; j < listSwDeleteTa.size(); j++) {
                result.add(listSwDeleteTa.get(j).getSgbmid());
            }
            List<TSWDeployTA> listSwDeployTa = ecuTa.getSwDeploy().getSwDeployTA();
            for (int j = 0; j < listSwDeployTa.size(); j++) {
                result.add(listSwDeployTa.get(j).getSgbmid());
            }
        }

        // The identifiers are the ones the getters return; none is cloned here, so the array is
        // sized exactly to the collected count.
        return result.toArray(new TSGBMIdentifier[result.size()]);
    }

    /**
     * Joins process class, id and the three version parts with underscores; a null part appends
     * the text "null". Example: class SWFL, id 0000ABCD and versions 001, 002, 003 give
     * SWFL_0000ABCD_001_002_003 when the enum prints its constant name. Splitting that result
     * yields indices 0 to 4, while setSgbmid reads indices 1 to 5.
     */
    public static String toString(TSGBMIdentifier id) {
        StringBuffer result = new StringBuffer();
        result.append(id.getProcessClass()).append("_");
        result.append(id.getId()).append("_");
        result.append(id.getMainVersion()).append("_");
        result.append(id.getSubVersion()).append("_");
        result.append(id.getPatchVersion());
        return result.toString();
    }
}

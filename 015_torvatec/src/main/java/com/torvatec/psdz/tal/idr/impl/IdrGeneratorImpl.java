package com.torvatec.psdz.tal.idr.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.macros.spec.MacrosBCI;
import com.torvatec.psdz.tal.IdrGenerator;
import com.torvatec.psdz.tal.idr.ba.IdrGeneratorBA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.InputSource;

/**
 * Builds the ID backup, ID restore and ID restore prognosis TALs for the ECUs of a template TAL
 * (the standard TAL): which ECUs are exchanged, flashed, coded or get a bootloader flash is read
 * from its lines; the backup data is IDBackup.bak in the given folder.
 */
public class IdrGeneratorImpl implements IdrGeneratorBA {

    private static final String ID_BACKUP_BAK = "IDBackup.bak";

    @Override
    public TAL createIDBackupTAL(ConnectionInternal pConnection, File pPath, TAL pTpl, TALFilter pTalFilter) {
        TAL tal = newTal(pTpl);
        IdrGenerator generator = createGenerator(pConnection, readBackup(pPath), pTpl, pTalFilter);
        SVT svtIst = Registry.getInstance().get(MacrosBCI.class).requestSVTIstFunctional(pConnection, pTpl.getInstalledECUList_ist());
        generator.generateIDBackup(tal, svtIst);
        tal.cleanTAL();
        return tal;
    }

    @Override
    public TAL createIDRestoreTAL(ConnectionInternal pConnection, File pPath, TAL pTpl, TALFilter pTalFilter) {
        TAL tal = newTal(pTpl);
        IdrGenerator generator = createGenerator(pConnection, readBackup(pPath), pTpl, pTalFilter);
        generator.generateIDRestore(tal);
        generator.setDuplicateIdRestoreTAsToNotExecutable(tal);
        tal.cleanTAL();
        return tal;
    }

    /**
     * The restore TAL that will follow the backup TAL: the restore lines of the prognosis
     * template, for the ECUs that the backup TAL backs up.
     */
    @Override
    public TAL createIDRestorePrognosisTAL(ConnectionInternal pConnection, File pPath, TAL pTpl, TAL pPrognosisTpl,
            TALFilter pTalFilter) {
        TAL restore = createIDRestoreTAL(pConnection, pPath, pPrognosisTpl, pTalFilter);
        Set<ECUIdentifier> backedUp = new HashSet<>();
        for (TALLine line : createIDBackupTAL(pConnection, pPath, pTpl, pTalFilter).getTALLines()) {
            if (line.getTACategories() == TACategories.ID_BACKUP) {
                backedUp.add(line.getECUIdentifier());
            }
        }
        for (TALLine line : new ArrayList<>(restore.getTALLines())) {
            if (!backedUp.contains(line.getECUIdentifier())) {
                restore.removeTalLine(line);
            }
        }
        return restore;
    }

    private static TAL newTal(TAL pTpl) {
        TAL tal = new TAL();
        for (ECUIdentifier ecu : pTpl.getInstalledECUList_ist()) {
            tal.addEcuIst(ecu);
        }
        for (ECUIdentifier ecu : pTpl.getInstalledECUList_soll()) {
            tal.addEcuSoll(ecu);
        }
        return tal;
    }

    private static IdrGenerator createGenerator(ConnectionInternal pConnection, ApplicationBackupData pBackup, TAL pTpl,
            TALFilter pTalFilter) {
        Set<ECUIdentifier> exchanged = new HashSet<>();
        List<ECUIdentifier> swDeploy = new ArrayList<>();
        Set<ECUIdentifier> cdDeploy = new HashSet<>();
        Set<ECUIdentifier> blFlash = new HashSet<>();
        for (TALLine line : pTpl.getTALLines()) {
            ECUIdentifier ecu = line.getECUIdentifier();
            if (TALs.containsHwChange(pTpl, ecu)) {
                exchanged.add(ecu);
            }
            if (line.getTACategories() == TACategories.SW_DEPLOY && !swDeploy.contains(ecu)) {
                swDeploy.add(ecu);
            } else if (line.getTACategories() == TACategories.CD_DEPLOY) {
                cdDeploy.add(ecu);
            } else if (line.getTACategories() == TACategories.BL_FLASH) {
                blFlash.add(ecu);
            }
        }
        return new IdrGenerator(pConnection.getConnectionSessionData(), pBackup, pTalFilter, exchanged, swDeploy, cdDeploy,
            blFlash, new ArrayList<>());
    }

    /** A missing file gives empty backup data; an IO error throws PSdZArgumentException. */
    private static ApplicationBackupData readBackup(File pPath) {
        File file = new File(pPath, ID_BACKUP_BAK);
        if (!file.exists()) {
            return new ApplicationBackupData("");
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            return ApplicationBackupData.parseXML(new InputSource(fis), pPath);
        } catch (IOException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.IO_ERROR_DURING_BACKUP_READ, e);
        }
    }
}

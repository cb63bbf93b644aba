/*
 * Declares the operations a TAL calculation screen triggers: generating a TAL, ID backup and ID
 * restore TALs from a backup file, opening TAL processing, and exposing the TalLogic holding
 * results.
 */
package com.torvatec.esys.gui.tal.talcalculation.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.tal.TalLogic;

import java.io.File;

public interface ITalCalculationController {

    void generateTal(final IProgressMonitor progressMonitor) throws EsysException;

    void generateIDBackupTal(final IProgressMonitor progressMonitor) throws EsysException;

    void generateIDRestoreTal(final IProgressMonitor progressMonitor, final File backupData) throws EsysException;

    void openTalProcessing(final IProgressMonitor progressMonitor) throws EsysException;

    TalLogic getTalLogic();
}

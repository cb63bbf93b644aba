/*
 * Prepares an SVT file before it is opened. Entries found by the Bit5 check and then by the Bit6
 * check are each rewritten into the file after a warning dialog. The file is then loaded, and if
 * ECU info is missing the user is asked to continue, a connection is set up if needed, and the
 * filled SVT is saved back. updateSvtFile returns true when no info was missing or the fill
 * succeeded. It returns false when the user declines or cancels, or when no connection exists
 * afterwards.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.Frame;
import java.io.File;

public class SvtFileUtils
{
    public static boolean updateSvtFile(File file, Frame frame) throws EsysException
    {
        removeBit5EntriesFromFile(file, frame);
        removeBit6EntriesFromFile(file, frame);
        return fillEcuInfos(file, frame);
    }

    private static void removeBit5EntriesFromFile(File file, Frame frame) throws EsysException
    {
        // Re-reads the file on each step, so the Bit6 check and the final load see whatever the
        // step before wrote.
        String svtXml = EsysFileUtils.readFileToString(file);
        if (SvtObjectUtils.searchForBit5(svtXml))
        {
            DialogUtil.showInfo("G202", null, Messages.getString("Dialog.title.warning"), frame, null, 2);
            SvtObjectUtils.renameBit5AndUpdateFileContent(svtXml, file);
        }
    }

    private static void removeBit6EntriesFromFile(File file, Frame frame) throws EsysException
    {
        String svtXml = EsysFileUtils.readFileToString(file);
        if (SvtObjectUtils.searchForBit6(svtXml))
        {
            DialogUtil.showInfo("G203", null, Messages.getString("Dialog.title.warning"), frame, null, 2);
            SvtObjectUtils.renameBit6AndUpdateFileContent(svtXml, file);
        }
    }

    private static boolean fillEcuInfos(File file, Frame frame) throws EsysException
    {
        // Stays true when the loaded SVT lacks no ECU info, so an up-to-date file opens without
        // any prompt.
        boolean svtUpdateSuccessful = true;
        SvtLogicExtended svtLogic = new SvtLogicExtended();
        svtLogic.open(file);
        if (svtLogic.isSvtEcuInfoMissing())
        {
            boolean usersDecisionToContinue = showWarningAndAskForConfirmation(file.getName(), frame);
            if (usersDecisionToContinue)
            {
                // Triggers the frame's connect action, which needs frame to be an EsysFrame.
                // Connection state is checked again afterwards because the connect attempt may not
                // succeed.
                openConnectionDialogIfNoConnection(frame);
                if (PsdzConnection.isConnected())
                {
                    svtLogic.fillSvt();
                    svtLogic.save(file);
                }
                else
                {
                    svtUpdateSuccessful = false;
                }
            }
            else
            {
                svtUpdateSuccessful = false;
            }
        }
        return svtUpdateSuccessful;
    }

    private static void openConnectionDialogIfNoConnection(Frame frame)
    {
        if (!PsdzConnection.isConnected())
        {
            ((EsysFrame) frame).getActionConnect().actionPerformed(null);
        }
    }

    /**
     * Shows message G249 when already connected and G248 otherwise, both with the file name;
     * cancelling the dialog counts as no.
     */
    protected static boolean showWarningAndAskForConfirmation(String fileName, Frame frame)
    {
        try
        {
            if (PsdzConnection.isConnected())
            {
                return DialogUtil.askForConfirmationYesNo("G249", new Object[] { fileName },
                        Messages.getString("Dialog.title.info"), frame, null);
            }
            return DialogUtil.askForConfirmationYesNo("G248", new Object[] { fileName },
                    Messages.getString("Dialog.title.info"), frame, null);
        }
        catch (UserCanceledException e)
        {
            return false;
        }
    }
}

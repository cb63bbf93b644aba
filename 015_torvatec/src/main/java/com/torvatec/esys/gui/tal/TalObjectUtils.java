package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.tal.TalFileUtils;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.io.File;

/**
 * The Class TalObjectUtils. Util, die vom Nutzer bestätigung einholen, bevor Dinge geändert werden.
 */
public final class TalObjectUtils {

    /** Identifies the title for warning dialogs. */
    private static final String TITLE_WARNING = "Dialog.title.warning"; //$NON-NLS-1$

    /**
     * Instantiates a new tal object utils.
     */
    private TalObjectUtils() {
        super();
    }

    /**
     * Adds the missing applicatation attribute. Wenn fehlend, wird dies zum Nutzer bestätigt.
     * 
     * @param file
     *            File to open
     * @param talLogic
     *            TalLogic, to call {@link TalFileUtils#addMissingApplicatationAttribute(File, TalLogic)}
     * @param frame
     *            Frame, to create Dialog with.
     * @throws EsysException
     *             the esys exception
     */
    public static void addMissingApplicatationAttribute(File file, TalLogic talLogic, Frame frame)
            throws EsysException {
        // Only when the attribute was actually added is the user informed and the file rewritten.
        // An unchanged file is never saved here.
        if (TalFileUtils.addMissingApplicatationAttribute(file, talLogic)) {
            DialogUtil.showInfo("G207", null, Messages.getString(TITLE_WARNING), frame, null, 2); //$NON-NLS-1$

            // Writes the logic's current model back over the same file. This happens after the
            // info dialog, so the user is told before the file on disk changes.
            talLogic.save(file);
        }
    }
}

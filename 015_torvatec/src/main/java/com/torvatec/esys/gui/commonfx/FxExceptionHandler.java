package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.DialogUtil;

import java.awt.Frame;
import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * Reports a throwable to the user: it can first write a readable message to a progress monitor,
 * then it shows one Swing error dialog for each error object that EsysExceptionHandler builds.
 */
public class FxExceptionHandler {

    private FxExceptionHandler() {
        // Should be never instantiated.
    }

    public static void handle(Throwable e) {
        handle(e, null);
    }

    public static void handle(Throwable e, IProgress monitor) {
        // For EsysException and PsdzException the GUI message replaces the localized one. A null
        // message is not written to the monitor.
        if (Objects.nonNull(monitor)) {
            String logMessage = e.getLocalizedMessage();
            if (e instanceof EsysException) {
                logMessage = ((EsysException) e).getLocalizedGuiMessage();
            } else if (e instanceof PsdzException) {
                logMessage = ((PsdzException) e).getLocalizedGuiMessage();
            }
            if (Objects.nonNull(logMessage)) {
                monitor.beginTask(logMessage);
            }
        }
        // The dialogs are built on the Swing event thread, so this method may be called from the
        // JavaFX thread or from a worker thread. Each dialog gets a new Frame as its parent.
        SwingUtilities.invokeLater(() -> {
            EsysExceptionHandler eh = new EsysExceptionHandler(true);
            ErrorObject[] error = eh.handle(e);
            for (int i = 0; i < error.length; i++) {
                DialogUtil.showErrorDialog(new Frame(), error[i]);
            }

        });
    }
}

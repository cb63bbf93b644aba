/*
 * Wraps a DialogSettingOptions built from the given frame and modality; the private constructor
 * makes the static factory the only way to obtain one.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrDialogSettingOptionsController.Views;

import java.util.Map;

import javax.swing.JFrame;

public class DialogSettingOptionsController extends AbstractDialogControllerTA {

    private final DialogSettingOptions dialog; 
    
    public static DialogSettingOptionsController createSettingOptionsDialog(JFrame frame, boolean modal) {
        return new DialogSettingOptionsController(frame, modal);
    }
    
    private DialogSettingOptionsController(JFrame frame, boolean modal) {
        dialog = new DialogSettingOptions(frame, modal);
        // Registers the dialog under the settings dialog key so it can be found by that name.
        setGuiNames(Map.of(Views.SETTING_DIALOG, dialog), this);
    }

    /**
     * @return the dialog
     */
    public DialogSettingOptions getDialog() {
        return dialog;
    }
}

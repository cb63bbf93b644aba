/*
 * Loads an FXML resource and returns the loader, so callers can read both its root and its
 * controller.
 */
package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.EsysModuleFactory;

import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import javafx.fxml.FXMLLoader;

public class FxLoader {

    private FxLoader() {
        // Should never be instantiated.
    }

    public static FXMLLoader loadFxml(String fxml) throws EsysException {
        try {
            String resource = "fxml/" + fxml;
            FXMLLoader loader = new FXMLLoader();
            // The path is relative, so it resolves against EsysModuleFactory's package:
            // "commonfx/ProgressDialog.fxml" becomes fxml/commonfx/ProgressDialog.fxml there.
            URL url = EsysModuleFactory.class.getResource(resource);
            if (Objects.isNull(url)) {
                // G280 carries the full resource path, while G281 below carries the name as it was
                // passed in.
                throw new EsysException("G280", new Object[] {resource}, null);
            }
            loader.setLocation(url);
            loader.load();
            return loader;
        } catch (IOException e) {
            throw new EsysException("G281", new Object[] {fxml}, e);
        }
    }
}

package com.torvatec.esys.gui.cert.model;

import com.torvatec.esys.gui.control.options.AbstractUrlModel;

/**
 * The class {@link CertListModelUrls} provides an AbstractUrlModel for Cert service endpoints
 */
public class CertListModelUrls extends AbstractUrlModel {

    /** singleton instance */
    private static CertListModelUrls listModel;

    /**
     * private constructor
     */
    private CertListModelUrls() {
    }

    /**
     * Provides a singleton instance of {@link CertListModelUrls}
     * @return a singleton instance of {@link CertListModelUrls}
     */
    public static synchronized CertListModelUrls getInstance() {
        // The URL list is read from the properties only when the instance is first created. Later
        // calls return the same instance without rereading. Use reloadModelFromProperies to pick
        // up changes.
        if (listModel == null) {
            listModel = new CertListModelUrls();
            // Reread url list from properties file only at initial creation
            listModel.loadModelFromProperies("CERT_SERVER_URL_LIST"); //$NON-NLS-1$
        }
        return listModel;
    }

    /**
     * Reload Cert service endpoints from properties file
     */
    public void reloadModelFromProperies() {
        // Rereads the same CERT_SERVER_URL_LIST key that getInstance loads on first creation.
        loadModelFromProperies("CERT_SERVER_URL_LIST"); //$NON-NLS-1$
    }

}

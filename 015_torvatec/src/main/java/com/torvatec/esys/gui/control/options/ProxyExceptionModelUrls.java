package com.torvatec.esys.gui.control.options;

/**
 * List model for the Urls to be excluded from the proxy settings (+ persistence in the property "proxy.exceptionUrl")
 *
 */
public class ProxyExceptionModelUrls extends AbstractUrlModel {
	/**
	 * singleton instance
	 */
	protected static ProxyExceptionModelUrls listModel = null;

	private ProxyExceptionModelUrls() {
	}

	/**
	 * Synchronized so concurrent first calls create and load only one instance. Later calls return
	 * it without reloading.
	 */
	public static synchronized ProxyExceptionModelUrls getInstance() {
		if (listModel == null) {
			listModel = new ProxyExceptionModelUrls();
			listModel.loadModelFromProperies("proxy.exceptionUrl");
		}
		return listModel;
	}

	public void reloadModelFromProperies() {
		this.loadModelFromProperies("proxy.exceptionUrl");
	}
}

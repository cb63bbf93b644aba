/*
 * Finds the implementation registered in the Registry singleton for an interface Class and returns
 * it typed as Service. Every failed lookup becomes a PSdZStateException carrying a code and the
 * names involved.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Registry;

public class ServiceLocator {

	/**
	 * The private constructor means the class is used only through its static method.
	 */
	private ServiceLocator() {

	}

	public static Service locate(Class pInterface) {
		// A null interface is rejected first, with code 145, before the Registry is consulted.
		if (pInterface == null) {
			throw new PSdZStateException("C_2_1", 145, "invalid request for a null service", -1);
		}

		Object o = Registry.getInstance().get(pInterface);
		if (o instanceof Service) {
			return (Service) o;
		} else {
			// A missing entry and an object of the wrong type both fail the instanceof test above,
			// so they are separated here. null raises code 146 with the interface name. Any other
			// object raises 147 with its class name and the interface name.
			if (o == null) {
				throw new PSdZStateException(
						"C_0_1",
						146,
						new StringBuffer().append("no service configured for interface ").append(pInterface.getName())
								.toString(),
						-1,
						null,
						new StringBuffer().append(pInterface.getName()).toString());

			} else {

				throw new PSdZStateException(
						"C_0_1",
						147,
						new StringBuffer().append("class ").append(o.getClass().getName())
								.append(" is not a service for interface ").append(pInterface.getName()).toString(),
						-1,
						null,
						new StringBuffer().append(o.getClass().getName()).append(" : ").append(pInterface.getName())
								.toString());
			}
		}
	}
}

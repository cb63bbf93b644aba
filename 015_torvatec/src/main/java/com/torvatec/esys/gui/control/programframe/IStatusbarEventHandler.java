/*
 * Status bar event handler type; it declares no methods.
 */
package com.torvatec.esys.gui.control.programframe;

public interface IStatusbarEventHandler {
}

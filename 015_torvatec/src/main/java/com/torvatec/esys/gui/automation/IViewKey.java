package com.torvatec.esys.gui.automation;

/**
 * Only an interface so we can inheriate all functionality from other interfaces
 *
 */
public interface IViewKey {
	/*
	 *  Only need functions inherited from other interfaces
	 */
}

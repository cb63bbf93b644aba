package com.torvatec.esys.domain.fwl;

/**
 * The FWL ("function value list") text of a CAF: one line per function with its coded value.
 */
public interface IFwl {

	String getFwl();
}

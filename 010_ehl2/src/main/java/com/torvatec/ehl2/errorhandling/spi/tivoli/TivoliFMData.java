package com.torvatec.ehl2.errorhandling.spi.tivoli;

import com.torvatec.ehl2.errorhandling.AbstractFMData;

import java.io.Serializable;

/**
 * Data container for Tivoli Fault Management.
 * 
 */
public class TivoliFMData extends AbstractFMData implements Serializable {

	// No implementation necessary beyond AbstractFMData.
	// Please make sure that it is serializable!

}

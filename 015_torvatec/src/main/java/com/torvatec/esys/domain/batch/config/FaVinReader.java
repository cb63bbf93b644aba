package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.THeader;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This decorator reads the VIN directly or from a FA file, exactly one of the following properties is required: </br>
 * 
 * <li>FA</br>
 * <li>VIN</br>
 * 
 * If FA was given, the {@link #getFaLogic()} method will return the FaLogic object of FAL file.
 *
 */
public class FaVinReader extends BatchConfigFileDecorator {
	private String vin;
	private FalLogic faLogic;
	private static Logger logger = Logger.getLogger(FaVinReader.class);

	public FaVinReader(IBatchConfigFile component) {
		super(component);
	}

	/**
	 * Reads the file, this includes all decorators.
	 * 
	 * @throws EsysException
	 */
	@Override
	public void read() throws EsysException {
		super.read();
		readFaVin();
	}

	private void readFaVin() throws EsysException {
		final String faPath = getProperty("FA");
		final String vinProp = getProperty("VIN");
		// Exactly one of FA and VIN must be given; both or neither fail with C183.
		if ((faPath == null && vinProp == null) || (faPath != null && vinProp != null)) {
			throw new EsysAppException("C183", "FA", "VIN");
		}
		if (vinProp != null) {
			vin = vinProp;
			logger.log(Log.DEEP_TRACE, "VIN from arguments: " + vin);
		} else {
			// faLogic is only created on the FA path and stays null when VIN is given.
			faLogic = new FalLogic();
			vin = FaVinReader.readVinFromFa(faPath, faLogic);
		}
	}

	/**
	 * Reads the VIN from a given FAL file and returns the VIN.
	 * 
	 * @param faPath Path of the FAL file
	 * @param faLogic FAL logic to be used (will be opened)
	 * @return Converted VIN as long format
	 * @throws EsysException
	 */
	public static String readVinFromFa(String faPath, FalLogic faLogic) throws EsysException {
		// A relative path here resolves against the working directory, not the batch file folder
		// as in FaReader.
		final File fFa = new File(faPath);
		// This opens the file into the caller's FalLogic, so that object keeps the loaded FA.
		faLogic.open(fFa);

		final THeader header = faLogic.getActivated().getFa().getHeader();
		final String vin = header.getVinLong();
		// The long VIN from the activated FA header is required; without it C112 is thrown.
		if (vin == null) {
			throw new EsysException("C112");
		}
		logger.log(Log.DEEP_TRACE, "VIN from FA: " + vin);
		return vin;
	}

	/**
	 * Returns the vin from FA file or directly from VIN properly
	 * 
	 * @return VIN
	 */
	public final String getVin() {
		return vin;
	}

	/**
	 * Returns the {@link FalLogic} object, if FA file is given. On VIN only this is {@code null}
	 * 
	 * @return FalLogic
	 */
	public final FalLogic getFaLogic() {
		return faLogic;
	}
}

package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Provides the CVN positions read from the mapping file of the repository.
 * 
 */
public class CvnPositionRepository implements CvnPositionRepositoryBCI
{
	private final GlobalRepository mRepository;
	private CvnPositions mCVNPositions;
	private static final String CVN_POSITION_PROP_FILE = "cvnpos.xml"; //$NON-NLS-1$

	public CvnPositionRepository(GlobalRepository pRepository)
	{
		mRepository = pRepository;
		mCVNPositions = new CvnPositions();
	}

	@Override
	public CvnPositions getCVNpositions() throws PSdZResourceException
	{
		// The file is parsed again on every call. The entries are added into the same CvnPositions
		// held by this instance, and that same object is returned.
		return parseCVNpositions(mRepository);
	}

	@Override
	public GlobalRepository getGlobalRepository()
	{
		return mRepository;
	}

	@Override
	public String getCvnPositionPropFileAsString()
	{
		return CVN_POSITION_PROP_FILE;
	}

	/**
	 * Parses the CVN-positions file, and provides a set of CVNpositions.
	 * 
	 * @param pRepository
	 * @return .
	 */
	private CvnPositions parseCVNpositions(GlobalRepository pRepository)
	{

		// The try-with-resources closes the stream. A missing mapping file ends in
		// COULD_NOT_ACCESS_FILE.
		try (InputStream is = new FileInputStream(pRepository.getMappingFile(CVN_POSITION_PROP_FILE)))
		{
			Properties properties = new Properties();
			try
			{
				properties.loadFromXML(is);
			} catch (InvalidPropertiesFormatException e)
			{
				throw new PSdZResourceException(PSdZErrorCodes.PROPERTIES_FILE_INVALID_FORMAT__, e,
						new Object[] { CVN_POSITION_PROP_FILE });
			} catch (IOException e)
			{
				throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_CVN_POS_FILE__, e,
						new Object[] { CVN_POSITION_PROP_FILE });
			}
			Set<Map.Entry<Object, Object>> fromXML = properties.entrySet();
			/**
			 * iterate over all elements in properties-file
			 * 
			 */

			for (Map.Entry<Object, Object> entry : fromXML)
			{
				
				// The key must be at least 13 characters long. Characters 0-3 are the process
				// class, character 4 is skipped, and characters 5-12 are eight hex digits of the
				// id; for example, "0000ABCD" gives 0xABCD.
				String sgbmnummerString = entry.getKey().toString();
				/* Process class is the first 4 characters of the key */
				ProcessClass processClass = ProcessClass.parse(sgbmnummerString.substring(0, 4));
				/* the id is the hex number in characters 5 to 12 of the key */
				long id = (long) Long.parseLong(sgbmnummerString.substring(5, 13), 16);

				// The remaining three numeric parts of the SGBMID are always 0.
				SGBMID sgbmid = new SGBMID(processClass, id, 0, 0, 0);
				
				/*
				 * the CVN position in SGBM for the operation is the current value of the Properties, saved as
				 * Integer-Object: CVNposition
				 */
				Integer position = (Integer) (Integer.valueOf(entry.getValue().toString()));
				mCVNPositions.addCVNposition(sgbmid, position);
			}
		} 
		catch (FileNotFoundException e)
		{
			throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_ACCESS_FILE, e, new Object[] {}); 
		}
		catch (PSdZResourceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE__FILE, e,
					new Object[] { CVN_POSITION_PROP_FILE });
		}
		return mCVNPositions;
	}
}

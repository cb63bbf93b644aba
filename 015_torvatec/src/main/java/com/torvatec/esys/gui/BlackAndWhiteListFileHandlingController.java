package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Controller for a comma-separated list of hex diagnostic addresses. Save-related methods do
 * nothing.
 */
public class BlackAndWhiteListFileHandlingController extends JsonFileHandlingController {

	private List<DiagAddressCto> list;

	/**
	 * The given list is filled and cleared in place, so callers holding it see every change.
	 */
	public BlackAndWhiteListFileHandlingController(List<DiagAddressCto> list, String dataSubDir) {
		this(dataSubDir);
		this.list = list;
	}

	/**
	 * Constructor.
	 *
	 * @param dataSubDir directory
	 */
	public BlackAndWhiteListFileHandlingController(String dataSubDir) {
		super(dataSubDir);
		this.list = new ArrayList<DiagAddressCto>();
	}

	protected Object doOpen(File file) throws EsysException {
		
		try {
			// the file holds a comma separated list of hex diagnostic addresses
			StringBuffer readFile = FileUtils.readFile(file);
			// For example, "10,4A" yields addresses 16 and 74. Empty tokens such as in "10,,4A"
			// are skipped, and an empty file adds nothing.
			StringTokenizer st = new StringTokenizer(readFile.toString().trim(),",");
			
		    while (st.hasMoreTokens())
		      {
			    String tempStr = st.nextToken();
				// Entries are appended without clearing, so opening twice without close
				// accumulates addresses.
				list.add(new DiagAddressCto(ConversionUtils.hexStringToInt(tempStr)));
		      }
			
		} catch (IOException e) {
			// On read failure the error is only printed, and whatever entries the list already
			// holds are returned.
			System.out.println("Failed to Load: " + file.getAbsolutePath());
			e.printStackTrace();
		}
		
		return list;
	}

	@Override
	public void close() throws EsysException {
		// Empties the shared list that was given to the constructor.
		list.clear();
		super.close();
	}

	public final List<DiagAddressCto> getList() {
		return this.list;
	}
}

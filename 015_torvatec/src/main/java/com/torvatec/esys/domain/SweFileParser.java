package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class is used to read an SWE file and parse   
 * all the information into SWEDetailInfo. 
 *
 */
public class SweFileParser {

	private static final String NOT_DEFINED = "NOT DEFINED";
	private static final String UNCOMPRESSED = "UNCOMPRESSED";
	private static final String COMPRESSED = "COMPRESSED";
	private static final String NOCOMPRESS = "NOCOMPRESS";
	private File file = null;

	private Hashtable hashdata = new Hashtable();
	public SweFileParser(File file) {
		this.file = file;
	}

	/**
	 * This method is used to parse the SWE file.  
	 * 
	 * @return The SWEDetailInfo which consists of process class, identifier, 
	 * which is the SWE name, SWE description table address, version, reference, if it's 
	 * target for bootloader, signed or not, compressed and uncompressed, UIF address &
	 *  BSU reference time.
	 * @throws EsysException This exception is thrown when the FileReader/BufferedReader is not initialized properly. 
	 */
	public SWEDetailInfo parse() throws EsysException {
		SWEDetailInfo sweDetailInfo = new SWEDetailInfo();
		BufferedReader reader = null;
		String compression = NOT_DEFINED;
		try {
			FileReader fileReader = new FileReader(this.file);
			reader = new BufferedReader(fileReader);
			String nextLine;
			while ((nextLine = reader.readLine()) != null) {
				// Only lines that begin with exactly one semicolon are read, so lines starting
				// with ";;" and lines without a leading semicolon are skipped. Each line is split
				// on runs of spaces, and the first token without its ";" becomes the key.
				if (nextLine.matches(";[^;].*")) {
					String[] data = nextLine.split(" +");
					int resultStart = 1;
					String key = data[0].substring(1);
					// Data block lines are keyed by their block number. For example, ";Data Block
					// 2 a b" gets the key "Data Block 2" and the values {"a", "b"}, taken from the
					// fourth token on.
					if ((data.length > 2) && (data[0].equals(";Data"))
							&& (data[1].equals("Block"))) {
						key = (new StringBuilder()).append("Data Block ")
								.append(data[2]).toString();
						resultStart = 3;
						// Once the status is COMPRESSED it stays that way. It stays UNCOMPRESSED
						// only while every data block line with more than seven tokens has
						// NOCOMPRESS as its eighth token. Shorter block lines leave the status
						// unchanged.
						if ((compression.equals(NOT_DEFINED) || (compression
								.equals(UNCOMPRESSED))) && (data.length > 7))
							if ((!compression.equals(COMPRESSED))
									&& (data[7].equals(NOCOMPRESS)))
								compression = (new StringBuilder()).append(
										UNCOMPRESSED).toString();
							else
								compression = (new StringBuilder()).append(
										COMPRESSED).toString();
					}
					String vdata[] = new String[data.length - resultStart];
					for (int index = resultStart; index < data.length; index++)
						vdata[index - resultStart] = data[index];

					// When a key appears more than once, the last line wins.
					this.hashdata.put(key, vdata);
				}
			}
			// A missing key, or a key line with no values, gives {null}, so [0] is null.
			sweDetailInfo.setProcessClass(getData("$PROCESS_CLASS")[0]);
			sweDetailInfo.setIdentifier(getData("$IDENTIFIER")[0]);
			sweDetailInfo.setSweDescriptionTable(getData(
					"$SWE_DESCRIPTION_TABLE_START_ADDRESS")[0]);
			sweDetailInfo.setReference(getData("$REFERENCE")[0]);
			sweDetailInfo.setBsuTime(getData("$BSU_TIME")[0]);
			sweDetailInfo.setBsuReference(getData("$BSU_REFERENCE")[0]);
			sweDetailInfo.setUifAddresse(getData("$UIF_ADDRESS")[0]);
			sweDetailInfo.setVersion(getData("$VERSION")[0]);
			String targetBtld = getData("$TARGET_BOOTLOADER")[0];
			if (targetBtld == null)
				targetBtld = "";
			sweDetailInfo.setTargetBootloader(targetBtld);
			String signatureData[] = getData("$SIGNATURE_STATUS");
			String signature = NOT_DEFINED;
			if (signatureData[0] != null)
				signature = signatureData[0];
			sweDetailInfo.setSignature(signature);
			// An explicit $COMPRESSION_STATUS line overrides the status derived from the data
			// blocks. Without it, the derived value or NOT DEFINED is kept.
			String compressionData[] = getData("$COMPRESSION_STATUS");
			if (compressionData[0] != null)
				compression = compressionData[0];
			sweDetailInfo.setCompression(compression);
			reader.close();
		} catch (IOException ioe) {
			throw new EsysException(
					"FileParser for SWE could not be initialized.", null, ioe);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException closeException) {
					// ignored, the reader is no longer needed
				}
			}
		}
		return sweDetailInfo;
	}

	/**
	 * Returns the values stored for the key. A missing key, or one whose line holds no values,
	 * gives a one-element array holding null, so callers can read [0] without checking the length.
	 */
	public final String[] getData(String name) {
		if (this.hashdata.containsKey(name) && ((String[]) this.hashdata.get(name)).length > 0)
			return (String[]) this.hashdata.get(name);
		else
			return new String[1];
	}

}

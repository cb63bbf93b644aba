package com.torvatec.prodias.flash;

import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.collections.mcd.db.SpecialDataGroups;
import com.torvatec.prodias.data.mcd.db.FlashSegment;
import com.torvatec.prodias.data.parser.DbObjectParser;
import com.torvatec.prodias.data.parser.ParserUtil;
import com.torvatec.prodias.data.parser.SDGParser;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.flash.bh210.BINARYHEADER;
import com.torvatec.prodias.flash.bh210.FLASHSEGMENT;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;

/**
 * this class cares about parsing flash files and their headers
 * 
 */
public class FlashDataParser {

	// the logger
	private static final Log sLog = LoggerFactory.create();

	/** the jaxb context for the XML schema */
	private static final JAXBContext BH201_JAXB_CONTEXT;
	static {
		// Built once for the bh210 binding package. If this fails, the class cannot be initialised
		// and every later use of this parser fails too.
		try {
			BH201_JAXB_CONTEXT = JAXBContext
					.newInstance("com.torvatec.prodias.flash.bh210");
		} catch (JAXBException e) {
			throw new RuntimeException("could not create JAXB context", e);
		}
	}

	/**
	 * parses the given flash file
	 * 
	 * @param pFlashFile
	 *            the flash file, not null
	 * @return the parsed flash data, not null
	 * @throws MCDException
	 */
	public static FlashData parse(FlashFile pFlashFile) throws MCDException {
		MCDPrecondition.notNull(pFlashFile);

		File flashFile = pFlashFile.getFile();
		DbObjectParser dbObjectParser = new DbObjectParser();
		SDGParser sdgParser = new SDGParser(dbObjectParser);

		FlashSegments dbFlashSegments;
		MCDDbSpecialDataGroups dbSDGs;

		// With a header, the segments and SDGs come from it. Without one, the whole file becomes a
		// single segment and no SDGs are attached.
		if (pFlashFile.getBinaryHeaderFile() != null) {
			// parse the header file
			BINARYHEADER binaryHeader = parseBinaryHeader(pFlashFile
					.getBinaryHeaderFile());

			// create the result
			dbFlashSegments = createFlashSegments(flashFile, binaryHeader,
					dbObjectParser);
			dbSDGs = sdgParser.createMCDDbSpecialDataGroups(binaryHeader
					.getBINARYFLASHBLOCK().getSDGS());
		} else {
			// we don't have the segment information, so create a single flash
			// segment which represents the full file
			dbFlashSegments = createSingleFlashSegment(flashFile);
			dbSDGs = SpecialDataGroups.NO_SDGS;
		}

		return new FlashData(flashFile, dbFlashSegments, dbSDGs);
	}

	/**
	 * parses the bh2.1.0 binary header file and returns it as object
	 * 
	 * @param pBinaryHeader
	 *            the binary header xml file, not null
	 * @return BINARYHEADER the binary header object, not null
	 * @throws MCDException
	 */
	private static BINARYHEADER parseBinaryHeader(File pBinaryHeader)
			throws MCDException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(pBinaryHeader);
			long size = pBinaryHeader.length();
			byte[] fileData = new byte[(int) size];
			int got = fis.read(fileData);
			// A short read is treated as a corrupt file; the catch below rewraps this exception.
			if (got != size) {
				throw new DatabaseException(
						com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT,
						"wanted " + size + " bytes, but got " + got);
			}
			// The bytes are always decoded as UTF-8. The reader below gets characters, so an
			// encoding declared in the XML prolog does not change this.
			String content = new String(fileData, "UTF-8");
			// Drops the default namespace from the root element so its children bind as
			// unqualified elements. Only this exact opening tag is rewritten; any other spelling
			// or attribute order passes through unchanged.
			content = content
					.replaceAll(
							"<BINARY-HEADER xmlns=\"binary-header.xsd\" MODEL-VERSION=\"2.1.0\">",
							"<BINARY-HEADER MODEL-VERSION=\"2.1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"binary-header.xsd\">");

			Unmarshaller unmarshaller = BH201_JAXB_CONTEXT.createUnmarshaller();
			// read the xml without resolving DTDs or external entities
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD,
					Boolean.FALSE);
			xmlInputFactory.setProperty(
					XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
					Boolean.FALSE);
			XMLStreamReader xmlReader = xmlInputFactory
					.createXMLStreamReader(new StringReader(content));
			// The unmarshaller is expected to return the root wrapped in a JAXBElement; anything
			// else fails the cast and ends up as FLASH_FILE_CORRUPT.
			@SuppressWarnings("unchecked")
			JAXBElement<BINARYHEADER> xmlRootElement = (JAXBElement<BINARYHEADER>) unmarshaller
					.unmarshal(xmlReader);
			BINARYHEADER binaryHeader = xmlRootElement.getValue();
			return binaryHeader;
		} catch (Exception e) {
			String message = "could not parse file " + pBinaryHeader;
			sLog.warn(message, e);
			throw new DatabaseException(
					com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT, e,
					"could not parse file " + pBinaryHeader);
		} finally {
			// A failed close is only logged, so it cannot replace the parse result or the original
			// exception.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					String message = "could not close file " + pBinaryHeader;
					sLog.debug(message, e);
				}
			}
		}
	}

	/**
	 * creates the flash segments information from the binary header and several
	 * other components
	 * 
	 * @param pFlashFile
	 *            the flash data file, not null
	 * @param pBinaryHeader
	 *            the binary header, not null
	 * @param pDbObjectParser
	 *            the db object parser, not null
	 * @return the flash segments object, not null
	 * @throws MCDException
	 */
	private static FlashSegments createFlashSegments(File pFlashFile,
			BINARYHEADER pBinaryHeader, DbObjectParser pDbObjectParser)
			throws MCDException {
		// A header without FLASH-SEGMENTS yields an empty collection, not an error.
		List<FLASHSEGMENT> flashSegments = Collections.<FLASHSEGMENT> emptyList();
		if (pBinaryHeader.getBINARYFLASHBLOCK().getFLASHSEGMENTS() != null) {
			flashSegments = pBinaryHeader.getBINARYFLASHBLOCK()
					.getFLASHSEGMENTS().getFLASHSEGMENT();
		}
		// create the flash segment collection
		FlashSegments result = new FlashSegments(flashSegments.size());

		// create the flash segments
		for (FLASHSEGMENT flashSegment : flashSegments) {
			// create the base db object
			DbObject dbObject = pDbObjectParser.createDbObject(flashSegment);

			// get the start and end addresses
			long sourceStartAddress = ParserUtil.getSize(flashSegment
					.getSOURCESTARTADDRESS());
			byte[] sourceEndAddressArray = flashSegment.getSOURCEENDADDRESS();
			Long compressedSize = flashSegment.getCOMPRESSEDSIZE();
			long sourceEndAddress;
			// The explicit end address wins. Otherwise the inclusive end is start plus compressed
			// size minus one, e.g. start 4096 and size 512 give 4607. Without either, the header
			// counts as corrupt.
			if (sourceEndAddressArray != null) {
				sourceEndAddress = ParserUtil.getSize(sourceEndAddressArray);
			} else if (compressedSize != null) {
				sourceEndAddress = sourceStartAddress + compressedSize - 1;
			} else {
				throw new DatabaseException(
						com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_CORRUPT,
						"could not get end address");
			}
			long targetStartAddress = ParserUtil.getSize(flashSegment
					.getTARGETSTARTADDRESS());
			byte[] targetEndAddressArray = flashSegment.getTARGETENDADDRESS();
			// -1 stands for a header that gives no target end address.
			long targetEndAddress = -1;
			if (targetEndAddressArray != null) {
				targetEndAddress = ParserUtil.getSize(targetEndAddressArray);
			}
			// get the other stuff
			String compressionMethod = flashSegment.getCOMPRESSIONMETHOD();
			String checksum = flashSegment.getCHECKSUM();
			String compressionStatus = flashSegment.getCOMPRESSIONSTATUS()
					.value();

			// create the final segment object and store it inside the
			// collection
			FlashSegment dbFlashSegment = new FlashSegment(dbObject,
					sourceStartAddress, sourceEndAddress, targetStartAddress,
					targetEndAddress, compressionMethod, compressionStatus,
					checksum, pFlashFile);
			result.addItem(dbFlashSegment);
		}
		return result;
	}

	/**
	 * creates a single flash segment from the given data
	 * 
	 * @param pFlashFile
	 *            the flash data file, not null
	 * @return the flash segments object, not null
	 * @throws MCDException
	 */
	private static FlashSegments createSingleFlashSegment(File pFlashFile)
			throws MCDException {
		// Addresses are inclusive: a 1000-byte file becomes one segment from 0 to 999 on both
		// source and target side, with no compression or checksum data.
		long end = pFlashFile.length() - 1;
		FlashSegments result = new FlashSegments(1);
		result.addItem(new FlashSegment(new DbObject(), 0, end, 0, end, null,
				null, null, pFlashFile));
		return result;
	}

}

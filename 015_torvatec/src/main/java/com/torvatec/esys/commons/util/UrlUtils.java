package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.UrlFormat;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;

/**
 * Utility methods for handling Urls.
 */
public class UrlUtils
{
	/**
	 * Utility class
	 */
	private UrlUtils()
	{
	}

	/**
	 * Reads the given file into a list of validated urls.
	 * 
	 * @param urlFile to be read into list
     * @return valid url file entries
     * @throws EsysException if read fails or an invalid file occurs
	 */
	public static List<String> readFileIntoValidList(File urlFile) throws EsysException
	{
		String urlListString;
		try
		{
			// Read failures become C357 with the absolute path and the cause attached.
			urlListString = EsysFileUtils.readFile(urlFile).toString();
		}
		catch (IOException ioException)
		{
			throw new EsysException("C357", new Object[]
			{ urlFile.getAbsoluteFile() }, ioException);
		}
		return getValidUrlList(urlListString);
	}

	/**
	 * Split the given urlListString by semicolon and check each entry for url format.
	 * 
	 * @param urlListString string with semicolon separated urls
	 * @return valid list of urls in given string
	 * @throws EsysException in case of same parse exception
	 */
	public static List<String> getValidUrlList(String urlListString) throws EsysException
	{
		List<String> urlList;
		try
		{
			// Entries are split on ";". An IOException becomes L006, carrying only its localized
			// message.
			urlList = EsysFileUtils.splitStringIntoList(urlListString, ";");
		}
		catch (IOException e)
		{
			throw new EsysException("L006", new Object[]
			{ e.getLocalizedMessage() });
		}
		// Stops at the first invalid entry with C651, so no partial list is returned.
		for (String singleUrl : urlList)
		{
			checkValidUrl(singleUrl);
		}
		return urlList;
	}

	/**
	 * Checks the given url against the valid url format.
	 * 
	 * @param url string to be tested
	 * @throws EsysException with message C651 in case the url does not match the valid url format
	 */
	public static void checkValidUrl(String url) throws EsysException
	{
		try
		{
			// A new UrlFormat is created per call. A ParseException becomes C651 carrying only the
			// url.
			UrlFormat urlFormat = new UrlFormat();
			urlFormat.parseObject(url);
		}
		catch (ParseException e)
		{
			throw new EsysException("C651", new Object[]
			{ url });
		}
	}
}

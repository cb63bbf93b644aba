/*
 * Opens a PDX container as a ZIP file, parses its index.xml catalog and hands each catalog ABLOCK
 * element to a replaceable PDXAction. The constructor does all the opening and parsing, so an
 * instance is ready for iterate as soon as it exists. The ZIP stays open afterwards because
 * handlers call back into requestFilename, requestMimeType, requestUpdateStatus and
 * requestPDXEntry while iterate runs. Main series and mIStufe are derived once from the catalog
 * short name and cached. Checked exceptions from ZIP, XML and XPath calls are wrapped in
 * PSdZStateException.
 */
package com.torvatec.psdz.spa;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.file.Closeables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

public class PDXContainerIterator
{
	// ------------------------------------------------------------------------
	// Data members
	// ------------------------------------------------------------------------
	private ZipFile mZF;
	/**
	 * Parsed index.xml; iterate and the short-name lookup run their XPath queries against this
	 * document.
	 */
	private Document mCatalogDoc;
	private String mIStufe;
	private String mMainSeries;
	private PDXAction mPDXAction;
	private File mPDXFile;
	
    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
	
	public PDXContainerIterator(File pPDXFile, PDXAction pPDXAction)
	{
		mPDXFile = pPDXFile;
		mPDXAction = pPDXAction;
		
		try
		{
			mZF = new ZipFile(pPDXFile, ZipFile.OPEN_READ);
		}
		catch (IOException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		XObject xo;
		try
		{
			mCatalogDoc = requestPDXCatalog();	

			// Example: a short name of "ABCD_XYZ" gives main series "ABCD" and mIStufe "XYZ",
			// while "ABCD_IDENT" gives mIStufe null; a name shorter than four characters throws
			// StringIndexOutOfBoundsException, which the RuntimeException branch below handles.
			xo = XPathAPI.eval(mCatalogDoc.getFirstChild(),"/CATALOG/SHORT-NAME");
			String cis = xo.str();
			mMainSeries = cis.substring(0,4);
			int idx = cis.indexOf("_IDENT");
			if (idx>-1)
				mIStufe = null;
			else
				mIStufe = cis.substring(5);
		}
		catch (TransformerException e)
		{
			Closeables.closeQuietly(mZF);
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		catch (RuntimeException e)
		{
			// a container that cannot be read is closed again, since no caller gets hold of it
			Closeables.closeQuietly(mZF);
			throw e;
		}
	}
	
    // ------------------------------------------------------------------------
    // Getter / Setter
    // ------------------------------------------------------------------------
	
	
	public Document getCatalogDoc()
	{
		return mCatalogDoc;
	}
	
	public String getIStufe()
	{
		return mIStufe;
	}
	
	public String getMainSeries()
	{
		return mMainSeries;
	}
	
	public PDXAction getPDXAction()
	{
		return mPDXAction;
	}
	
	public File getPDXFile()
	{
		return mPDXFile;
	}
	    
	// ------------------------------------------------------------------------
	// Public methods
	// ------------------------------------------------------------------------
	
	public boolean iterate()
	{
		boolean result = false;

		// Iterate over the ABLOCK entries of the catalog
		try
		{
			// Every ABLOCK reaches the action, even after one has returned true, because the
			// handler call comes before the OR; the result is true when at least one handler
			// returned true, and false for a catalog without ABLOCKs.
			NodeIterator iter = XPathAPI.selectNodeIterator(mCatalogDoc.getFirstChild(), "/CATALOG/ABLOCKS/ABLOCK" );
			Node n;
			n = iter.nextNode();
			while (n != null)
			{
				Element elt =(Element)n;
				// Passing this iterator lets the handler look up file name, MIME type and update
				// status and open entries of the same container.
				boolean ret = mPDXAction.handleElement(elt, this);
				result = result || ret;
				
				n=iter.nextNode();
			}
		}
		catch (TransformerException e)
		{
			throw new PSdZStateException("C_0_2", 890, "Caught TransformerException", -1, e);
		}
		return result;
	}
	
	public String requestFilename(Element pABLOCKElement)
	{
		Node node = null;
		try
		{
			// Expects the ABLOCK to hold a FILES/FILE element whose first child is the text of the
			// entry name; only the first matching FILE is used.
			node = XPathAPI.selectSingleNode(pABLOCKElement, "FILES/FILE");
		}
		catch (TransformerException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		return node.getFirstChild().getNodeValue();		
	}
	
	public String requestMimeType(Element pABLOCKElement)
	{
		Node node = null;
		try
		{
			node = XPathAPI.selectSingleNode(pABLOCKElement, "FILES/FILE");
			// Reads the MIME-TYPE attribute of the same FILES/FILE element that requestFilename
			// uses, so both values describe one file.
			return node.getAttributes().getNamedItem("MIME-TYPE").getNodeValue();
		}
		catch (TransformerException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}		
	}
			
	public Document requestPDXCatalog()
	{
		
		// The catalog is always the entry named index.xml; if it is absent the stream is null and
		// parse rejects it with an IllegalArgumentException, which reaches the constructor's
		// RuntimeException branch.
		InputStream is=requestPDXEntry("index.xml",null);

		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try
		{
			// do not resolve external entities of the catalog
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			db = dbf.newDocumentBuilder();
		}
		catch (ParserConfigurationException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		try
		{
			return db.parse(is);
		}
		catch (SAXException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		catch (IOException e)
		{
			throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
		}
		finally
		{
			// The entry stream is closed whether parsing succeeds or fails; the DOM is fully built
			// by then and needs no open stream.
			Closeables.closeQuietly(is);
		}

	}
	
	/**
	 * Opens an entry of the PDX container.
	 * 
	 * @param pZipEntryName name of the entry
	 * @param pRetMotified 	A long array. When provided, return the modification time of the resource in pRetMotified[0]	 
	 * @return stream of the entry, or null if the entry does not exist
	 */
	public InputStream requestPDXEntry(String pZipEntryName, long[] pRetMotified)
	{
		ZipEntry ze = mZF.getEntry(pZipEntryName);
		if (ze!=null)
		{
			InputStream is = null;
			try
			{
				is = mZF.getInputStream(ze);
			}
			catch (IOException e)
			{
				throw new PSdZStateException("C_0_2", 891, "Caught exception.", -1, e);
			}
			// When given, pRetMotified needs at least one element; ZipEntry.getTime returns
			// milliseconds since the epoch, or -1 when the entry carries no time.
			if (pRetMotified!=null)
				pRetMotified[0] = ze.getTime();
			// The caller owns the returned stream and must close it; it can be read only while the
			// ZIP file is open.
			return is;
		}		
		return null;
	}
	
	public String requestUpdateStatus(Element pABLOCKELEMENT)
	{
		// DOM getAttribute returns an empty string, not null, when UPD is missing, so callers can
		// call equals on the result directly.
		return pABLOCKELEMENT.getAttribute("UPD");
	}
	
    // ------------------------------------------------------------------------
    // Setter
    // ------------------------------------------------------------------------
	
	public void setPDXAction(PDXAction pPDAction)
	{
		// Swapping the action lets the same open container be iterated again with a different
		// handler.
		mPDXAction = pPDAction;
	}
			
}

/*
 * Base for handlers that PDXContainerIterator.iterate calls once per catalog ABLOCK element;
 * subclasses reach the import through mPDXImport.
 */
package com.torvatec.psdz.spa;

import org.w3c.dom.Element;

public abstract class PDXAction
{

	protected PDXImport mPDXImport;
	
	
	public PDXAction(PDXImport pPDXImport)
	{
		mPDXImport = pPDXImport;
	}
	
	public abstract boolean handleElement(Element pABLOCKElement, PDXContainerIterator pIterator);	

	
}

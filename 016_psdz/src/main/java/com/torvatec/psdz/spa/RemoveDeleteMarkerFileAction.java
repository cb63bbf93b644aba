/*
 * Deletes each non-directory file it is given and leaves directories alone, reporting true either
 * way, even when the delete fails.
 */
package com.torvatec.psdz.spa;

import java.io.File;

public class RemoveDeleteMarkerFileAction extends FileAction
{

	public RemoveDeleteMarkerFileAction(PDXImport pPDXImport)	
	{
		super(pPDXImport);
	}
	
	@Override
	public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle)
	{
		// remove deletion markers
		if (pFileToHandle.isDirectory())
		{
			return true;
		}
		// delete anyway
		pFileToHandle.delete();				

		return true;
	}

}

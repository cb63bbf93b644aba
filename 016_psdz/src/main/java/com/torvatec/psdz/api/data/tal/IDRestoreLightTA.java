/*
 * Restore-light transfer action that adds only an XML element name to its base, and is built
 * empty, as a copy, or from an integer-keyed byte-array table.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.Map;

public class IDRestoreLightTA extends IDBackupRestoreLightTA
{
  public static final String XMLELEMENTNAME = "idRestoreLightTA";
  
  public IDRestoreLightTA() {}
  
  public IDRestoreLightTA(IDRestoreLightTA pIDRestoreLightTA)
  {
    super(pIDRestoreLightTA);
  }
  
  public IDRestoreLightTA(Map<Integer, byte[]> pDataTable)
  {
    super(pDataTable);
  }
}

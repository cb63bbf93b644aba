/*
 * Checks every VEHICLE-INFO-SPEC under the ODX root and reports each one whose SHORT-NAME fits
 * neither accepted format; the storage argument is not used.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.VEHICLEINFOSPEC;

import org.apache.xmlbeans.XmlObject;

/**
 * BMW_ON_003 - SHORT-NAME of VEHICLE-INFO-SPEC verification rule 
 */
public class BMW_ON_003 extends AbstractRule
{
	public boolean init(File ruleDirectory)
	{
		return true;
	}
	
	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
	{
		// The "$this//" path collects VEHICLE-INFO-SPEC elements at any depth below the root.
		XmlObject[] vehicleInfoSpecs = odx.selectPath("$this//VEHICLE-INFO-SPEC");
		
		for (int i = 0; i < vehicleInfoSpecs.length; i++)
		{
			VEHICLEINFOSPEC vehicleInfoSpec = (VEHICLEINFOSPEC) vehicleInfoSpecs[i];
			// String.matches must cover the whole name, so the trailing $ adds nothing.
			// "AB12_34_05_678" fits the first form and "AB12" the second, while lowercase "ab12"
			// fails both.
			if ( !vehicleInfoSpec.getSHORTNAME().matches("[A-Z0-9]{4}_\\d{2}_\\d{2}_\\d{3}$") &&
				 !vehicleInfoSpec.getSHORTNAME().matches("[A-Z0-9]{4}$"))
				report(lang, "BMW_ON_003-01", "The SHORT-NAME \"{0}\" of VEHICLE-INFO-SPEC does not have the right format.",
						new Object[] {vehicleInfoSpec.getSHORTNAME()}, vehicleInfoSpec, mq);
		}
	}

  public String getDescription(int lang)
  {
  	return getString(lang, "BMW_ON_003-ld", "The SHORT-NAME of VEHICLE-INFO-SPEC must have the right format.", null);
  }

  public String getShortDescription(int lang)
  {
	return getString(lang, "BMW_ON_003-sd", "SHORT-NAME of VEHICLE-INFO-SPEC", null);
	}

  public int getLevel()
  {
    return 2;
  }
  
  public int getPrio()
  {
    return 16;
  }

  public boolean getRTRelevance()
  {
    return true;
  }

  public String getRuleVersion()
  {
    String cvsVer = "$Revision: 603 $";
    // Yields "603", the text between the first and last space.
    return cvsVer.substring(cvsVer.indexOf(' ') + 1,cvsVer.lastIndexOf(' '));
  }
}

/*
 * Checks each VEHICLE-INFO-SPEC under the ODX root for its INFO-COMPONENTS: one of type OEM with a
 * fixed SHORT-NAME, and one of type MODEL-YEAR whose SHORT-NAME follows the same two formats that
 * BMW_ON_003 applies to the spec itself. A spec without INFO-COMPONENTS gets a single report and
 * no further checks. Otherwise two flags record what the component loop found, and missing types
 * are reported after the loop.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.INFOCOMPONENT;
import odx201.MODELYEAR;
import odx201.ODX;
import odx201.OEM;
import odx201.VEHICLEINFOSPEC;

import org.apache.xmlbeans.XmlObject;

/**
 * BMW_ON_004 -  required INFO-COMPONENTS verification rule 
 */
public class BMW_ON_004 extends AbstractRule
{
	public boolean init(File ruleDirectory)
	{
		return true;
	}
	
	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
	{
		XmlObject[] vehicleInfoSpecs = odx.selectPath("$this//VEHICLE-INFO-SPEC");
		
		for (int i = 0; i < vehicleInfoSpecs.length; i++)
		{
			VEHICLEINFOSPEC vehicleInfoSpec = (VEHICLEINFOSPEC) vehicleInfoSpecs[i];
			
			if (!vehicleInfoSpec.isSetINFOCOMPONENTS())
				report(lang, "BMW_ON_004-01", "No INFO-COMPONENTS for VEHICLE-INFO-SPEC \"{0}\".", 
							new Object[] {vehicleInfoSpec.getSHORTNAME()}, vehicleInfoSpec, mq);
			else
			{
				// The flags record presence only, so a second OEM or MODEL-YEAR is checked like
				// the first and is not reported as a duplicate.
				boolean foundOEM = false;
				boolean foundModelYear = false;
				
				INFOCOMPONENT[] infoComponents = vehicleInfoSpec.getINFOCOMPONENTS().getINFOCOMPONENTArray();
				for (int j = 0; j < infoComponents.length; j++)
				{
					if (infoComponents[j] instanceof OEM)
					{
						foundOEM = true;
						OEM oem = (OEM) infoComponents[j];
						// String.equals is case-sensitive, so a lowercase spelling of the expected
						// name is reported.
						if (!oem.getSHORTNAME().equals("BMW"))
							report(lang, "BMW_ON_004-04", "The INFO-COMPONENT of type OEM has the wrong SHORT-NAME (Should be \"BMW\").", 
									null, infoComponents[j], mq);
					}
					
					if (infoComponents[j] instanceof MODELYEAR)
					{
						foundModelYear = true;
						MODELYEAR modelYear = (MODELYEAR) infoComponents[j];
						// Uses the same patterns as BMW_ON_003: "AB12_34_05_678" and "AB12" pass,
						// while "AB12_3_05_678" fails because the second group needs two digits.
						if ( !modelYear.getSHORTNAME().matches("[A-Z0-9]{4}_\\d{2}_\\d{2}_\\d{3}$") &&
							 !modelYear.getSHORTNAME().matches("[A-Z0-9]{4}$"))
							report(lang, "BMW_ON_004-05", "The INFO-COMPONENT of type MODEL-YEAR has the wrong SHORT-NAME (Should be the name of I-Stufe; Format: X999_99_99_999).", 
									null, infoComponents[j], mq);
					}
				}
				// Placed after the loop so absence is judged over all components; each missing
				// type is reported once per spec.
				if (!foundOEM) report(lang, "BMW_ON_004-02", "No INFO-COMPONENT of type \"OEM\" for VEHICLE-INFO-SPEC \"{0}\".", 
							new Object[] {vehicleInfoSpec.getSHORTNAME()}, vehicleInfoSpec, mq);
				if (!foundModelYear) report(lang, "BMW_ON_004-03", "No INFO-COMPONENT of type \"MODEL-YEAR\" for VEHICLE-INFO-SPEC \"{0}\".", 
							new Object[] {vehicleInfoSpec.getSHORTNAME()}, vehicleInfoSpec, mq);
			}
		}
	}

  public String getDescription(int lang)
  {
  	return getString(lang, "BMW_ON_004-ld", "VEHICLE-INFO-SPEC must have a INFO-COMPONENT of type \"OEM\" with SHORT-NAME \"BMW\" and one of type \"MODEL-YEAR\" with SHORT-NAME the name of the I-Stufe.", null);
  }

  public String getShortDescription(int lang)
  {
	return getString(lang, "BMW_ON_004-sd", "Required INFO-COMPONENTS for VEHICLE-INFO-SPEC.", null);
	}

  public int getLevel()
  {
    return 1;
  }
  
  public int getPrio()
  {
    return 17;
  }

  public boolean getRTRelevance()
  {
    return false;
  }
  
  public String getRuleVersion()
  {
    String cvsVer = "$Revision: 603 $";
    // Yields "603", the text between the first and last space.
    return cvsVer.substring(cvsVer.indexOf(' ') + 1,cvsVer.lastIndexOf(' '));
  }
}

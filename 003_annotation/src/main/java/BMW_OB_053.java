/*
 * Reports elements and attributes matched by paths listed as values in a properties file read from
 * the rule directory. init must run first and succeed, because execute iterates the loaded
 * properties. For each entry, execute opens an XmlCursor and selects the matching nodes. For each
 * hit it looks for a SHORT-NAME that names the offending object in the report.
 */
import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

import odx201.ODX;

import org.apache.xmlbeans.XmlCursor;

/**
 * {@code BMW_OB_053} implements a rule which checks if the ODX-document 
 * contains disallowed elements (by BMW conventions).
 * These elements can be configured using a property file.
 */
public class BMW_OB_053 extends AbstractRule {

	/** The properties.*/
	private Properties props = null;

	public boolean init(final File ruleDirectory) {
		props = loadProperties(ruleDirectory, "BMW_OB_053.properties");
		// A false result means no properties object was loaded, which leaves execute without a
		// path list.
		return (props != null);
	}
	
	public void execute(final ODX odx,
						final IF_OdxDataStorage storage,
						final IF_MessageQueue mq,
						final int lang) {

		String xpath;
		String elementName;
		String elementNameWrapper;
		boolean isAttribute;
		XmlCursor c;
		final Iterator it = props.keySet().iterator();
		while (it.hasNext()) {
			// Only the values are used, and the keys just enumerate the entries; a value "//FOO"
			// selects "$this//FOO".
			xpath = (String) props.get(it.next());
			c = odx.newCursor();
			c.selectPath("$this" + xpath);
			while (c.toNextSelection()) {
				elementName = c.getName().getLocalPart();
				// remember the kind of the selected node before the cursor moves
				isAttribute = c.isAttr();
				// On success the cursor rests on the SHORT-NAME child, so getTextValue yields the
				// name and getObject the SHORT-NAME element that the report is attached to.
				if (c.toChild("SHORT-NAME")) {
					report(
							lang, "BMW_OB_053-01",
							"Das Element {0} mit dem SHORT-NAME '{1}' ist nicht zulässig.",
							new Object[] { elementName, c.getTextValue() }, 
							c.getObject(), mq);
				} else {
					// no name \(°.°)/
					elementNameWrapper = "no_name";
					// walk up tree till SHORT-NAME is found
					while (c.toParent()) {
						// Each step records the parent's local name, keeping "no_name" if there is
						// no parent. The loop stops at the first ancestor that owns a SHORT-NAME
						// child.
						elementNameWrapper = c.getName().getLocalPart();
						if (c.toChild("SHORT-NAME")) {
							break;
						}
					}
					// An attribute has no child elements, so it lands in this branch; the flag
					// saved before the cursor moved picks the attribute or element message.
					if (isAttribute) {
						report(lang, "BMW_OB_053-02", 
								"Das Attribut {0} innerhalb des Diagnose-Objektes "
								+ "{1} mit dem SHORT-NAME {2} ist nicht zulässig.", 
								new Object[] {
									elementName,
									elementNameWrapper,
									c.getTextValue() },
								c.getObject(), mq);
					} else {
						report(lang, "BMW_OB_053-03", 
								"Das Element {0} innerhalb des Diagnose-Objektes {1} "
								+ "mit dem SHORT-NAME {2} ist nicht zulässig.", 
								new Object[] {
									elementName,
									elementNameWrapper,
									c.getTextValue() },
								c.getObject(), mq);
					}
				}

			}
			// Releases this entry's cursor once all its selections are handled.
			c.dispose();
		}
		
	}

	public String getDescription(final int lang) {
		return (getString(
						lang,
						"BMW_OB_053-ld",
						"ODX documents must not use elements that are "
						+ " permitted by BMW authering guidelines.",
						null));
	}

	public String getShortDescription(final int lang) {
		return (getString(
							lang,
							"BMW_OB_053-sd",
							"ODX documents must not use elements that are "
							+ " permitted by BMW authering guidelines.",
							null));
	}

	public int getLevel() {
		return 2;
	}

	public int getPrio() {
		return 13;
	}

	public boolean getRTRelevance() {
		return false;
	}

	public String getRuleVersion() {
		final String cvsVer = "$Revision: 542 $";
		return (cvsVer.substring(cvsVer.indexOf(' ') + 1,
								 cvsVer.lastIndexOf(' ')));
	}

}

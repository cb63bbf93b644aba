/**
 * Binds this package to the PDX namespace and namespace-qualifies its local elements too.
 */
@XmlSchema(namespace = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.batch.pdx;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

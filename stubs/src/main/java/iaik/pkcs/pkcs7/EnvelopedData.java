// Stand-in for the crypto toolkit (iaik, not served by any registry): PKCS#7 enveloped data.
package iaik.pkcs.pkcs7;

import iaik.pkcs.PKCSParsingException;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;

public class EnvelopedData {
    private final org.bouncycastle.asn1.cms.EnvelopedData data;

    EnvelopedData(ASN1Encodable content) throws PKCSParsingException {
        try {
            data = org.bouncycastle.asn1.cms.EnvelopedData.getInstance(content);
        } catch (RuntimeException e) {
            throw new PKCSParsingException("No PKCS#7 EnvelopedData: " + e.getMessage(), e);
        }
    }

    /** @return the recipients identified by issuer and serial number (key transport) */
    public RecipientInfo[] getRecipientInfos() {
        List<RecipientInfo> list = new ArrayList<RecipientInfo>();
        for (int i = 0; i < data.getRecipientInfos().size(); i++) {
            org.bouncycastle.asn1.cms.RecipientInfo ri =
                    org.bouncycastle.asn1.cms.RecipientInfo.getInstance(data.getRecipientInfos().getObjectAt(i));
            if (ri.getInfo() instanceof KeyTransRecipientInfo
                    && !((KeyTransRecipientInfo) ri.getInfo()).getRecipientIdentifier().isTagged()) {
                list.add(new RecipientInfo((KeyTransRecipientInfo) ri.getInfo()));
            }
        }
        return list.toArray(new RecipientInfo[0]);
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return new EncryptedContentInfo(data.getEncryptedContentInfo());
    }
}

// Stand-in for the crypto toolkit (iaik, not served by any registry): a PKCS#7 ContentInfo, parsed with BouncyCastle.
package iaik.pkcs.pkcs7;

import iaik.asn1.ASN1Object;
import iaik.asn1.ObjectID;
import iaik.pkcs.PKCSParsingException;

import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;

public class ContentInfo {
    private final org.bouncycastle.asn1.cms.ContentInfo info;
    private final Object content;

    /** @throws PKCSParsingException if it is no ContentInfo or holds malformed enveloped data */
    public ContentInfo(ASN1Object obj) throws PKCSParsingException {
        try {
            info = org.bouncycastle.asn1.cms.ContentInfo.getInstance(obj.toASN1Primitive());
        } catch (RuntimeException e) {
            throw new PKCSParsingException("No PKCS#7 ContentInfo: " + e.getMessage(), e);
        }
        content = CMSObjectIdentifiers.envelopedData.equals(info.getContentType())
                ? new EnvelopedData(info.getContent()) : new ASN1Object(info.getContent());
    }

    public ObjectID getContentType() {
        return new ObjectID(info.getContentType().getId());
    }

    /** @return the content: an {@link EnvelopedData} for enveloped data, else the plain ASN.1 value */
    public Object getContent() {
        return content;
    }
}

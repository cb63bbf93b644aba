// Stand-in for the crypto toolkit (iaik, not served by any registry): an ASN.1 SEQUENCE.
package iaik.asn1;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

public class SEQUENCE extends ASN1Object {
    private final List<ASN1Object> components = new ArrayList<ASN1Object>();

    public SEQUENCE() {
    }

    public void addComponent(ASN1Object component) {
        components.add(component);
    }

    public int countComponents() {
        return components.size();
    }

    public ASN1Object getComponentAt(int index) {
        return components.get(index);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (ASN1Object c : components) {
            v.add(c.toASN1Primitive());
        }
        return new DERSequence(v);
    }
}

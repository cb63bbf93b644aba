/*
 * Checks each STATIC-FIELD among the DOPs returned by the inheritance resolver of every diag
 * layer. The bit length of the STRUCTURE the field references must not exceed ITEM-BYTE-SIZE times
 * eight. Fields are first collected into a list. Each structure reference is then resolved through
 * the storage, and its params are measured by the same layer's resolver. A violation is reported
 * on the field with code 01, naming the structure, the field and the layer.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_InheritanceResolver;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import odx201.DIAGLAYER;
import odx201.DOPBASE;
import odx201.ODX;
import odx201.STATICFIELD;
import odx201.STRUCTURE;

import org.apache.xmlbeans.XmlObject;

/**
 * The ITEM-BYTE-SIZE must not be lesser than the length of the referenced STRUCTURE.
 */
public class BMW_OB_030 extends BMWAbstractRule{

    public void execute(
        ODX odx,
        IF_OdxDataStorage storage,
        IF_MessageQueue msq,
        int lang
    ) {

        DIAGLAYER[] layers = storage.getDiagLayers(odx);
        for (int l = 0; l < layers.length; l++) {
            DIAGLAYER layer = layers[l];
            
            // Collect STATICFIELDs found by inheritance resolver
            Collection bsizes = new ArrayList();
            IF_InheritanceResolver ir = storage.getInheritanceResolver(layers[l]);
            DOPBASE[] bases = ir.getDops();
            for (int i = 0; i < bases.length; i++) {
                DOPBASE base = bases[i];
                // Only STATICFIELD DOPs are kept; all other DOP kinds are ignored.
                if(base instanceof STATICFIELD){
                    bsizes.add(base);
                }
            }
            
            // process ITEM-BYTE-SIZE-Attribute of STATICFIELDs
            Iterator iterator = bsizes.iterator();
            while (iterator.hasNext()) {
                // ITEM-BYTE-SIZE is turned into bits with 8L, which gives long arithmetic, so it
                // can be compared with the measured bit length. For example, 2 bytes allow 16
                // bits: a 24-bit structure is reported and a 16-bit one is not.
                STATICFIELD field = (STATICFIELD)iterator.next();
                
                // get item-byte-size in bit
                long bs = field.getITEMBYTESIZE() * 8L;
                
                // resolve structure
                XmlObject structObject = storage.getElementByID(field.getBASICSTRUCTUREREF());
                // A reference that does not resolve to a STRUCTURE is skipped without a message.
                if (structObject instanceof STRUCTURE) {
                    STRUCTURE struct = (STRUCTURE)structObject;
                    // The bit length is computed from the structure's params by the current
                    // layer's resolver, the same layer whose DOPs were listed above.
                    long bitlen = storage.getInheritanceResolver(layer).getBitlenByParams(struct.getPARAMS());
                    // report Error if item byte size is lesser
                    if(bitlen > bs) {
                        report(
                            lang, 
                            "BMW_OB_030-01", 
                            "The size of the referenced STRUCTURE \"{0}\" is greater than the ITEM-BYTE-SIZE of the STATIC-FIELD \"{1}\" in DIAG-LAYER \"{2}\".", 
                            new Object[] {struct.getSHORTNAME(), field.getSHORTNAME(), layer.getSHORTNAME()},
                            field,
                            msq
                        );
                    }
                }
            }
        }
    }
    
    public String getDescription(int lang) {
        return getString(
            lang, 
            "BMW_OB_030-ld", 
            "The ITEM-BYTE-SIZE of a STATIC-FIELD may not be lesser than the " +
            "length of the referenced STRUCTURE."
            , null
        );
    }

    public int getLevel() {
        return 2;
    }
    
    public int getPrio() {
        return 12;
    }
    
    public boolean getRTRelevance() {
        return true;
    }

    public String getRuleVersion() {
        // "$Revision: 508 $" yields "508", the text between the first and the last space.
        String cvsVer = "$Revision: 508 $";
        return cvsVer.substring(cvsVer.indexOf(' ')+1,cvsVer.lastIndexOf(' '));
    }

    public String getShortDescription(int lang) {
        return getString(
            lang, 
            "BMW_OB_030-sd", 
            "The ITEM-BYTE-SIZE must not be lesser than the lenght of the referenced STRUCTURE."
            , null
        );
    }
    
    /**
     * No configuration is read, so init always succeeds.
     */
    public boolean init(File file) {
        return true;
    }
}

package com.torvatec.swt.fstool.validities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of validities. It encodes them back to back and ends the sequence with one zero
 * byte.
 */
public class ValidityGroup {	
	
	private List validities = new ArrayList();
	
	public ValidityGroup() {
		super();
	}
	
	public ValidityGroup( ValidityGroup vg ) {
		super();
		// Copies the list but shares the Validity objects with vg.
		this.validities = new ArrayList( vg.validities );
	}	
	
	public void add(Validity val) {
		this.validities.add(val);
	}
	
	public Validity remove(int index) {
		return (Validity) this.validities.remove(index);		
	}
	
	/**
	 * Liefert alle Gültigkeiten als Liste.
	 * @return Liste von Gültigkeiten.
	 */
	public List getValidities() {
		// Returns the live list; changes through it change this group.
		return this.validities;
	}
	
	/**
	 * Liefert die Gültigkeit an der angegebenen Position aus der Liste.
	 * @param index Index der gewünschten Gültigkeit.
	 * @return Gültigkeit an der index-ten Position in der Liste.
	 */
	public Validity getValidity(int index) {
		return (Validity)this.validities.get(index);
	}
	
	/**
	 * Ersetzt die Gültigkeit an der index-ten Position in der Liste mit val.
	 * @param index Index der zu ersetzenden Gültigkeit.
	 * @param val Ersatzgültigkeit.
	 * @return bisheriges Element an der index-ten Position der Liste.
	 */
	public Validity setValidity(int index, Validity val) {
		return (Validity)this.validities.set(index, val);
	}
	
	public int size() {
		return this.validities.size();
	}
	
	public boolean isEmpty() {
		return this.validities.isEmpty();
	}
	
	public void clear() {
		this.validities.clear();
	}
	
	public int getGeneralValiditiesCount() {
		int count = 0;
		Iterator i = this.validities.iterator();
		while (i.hasNext()) {
			Validity val = (Validity)i.next();
			// A null entry throws NullPointerException here, although getEncoded skips it.
			if (val.getKind().equals(Validity.KIND_GENERAL))
				count++;
		}
		 
		return count;
	}
	
	public int getApplicationValiditiesCount() {
		int count = 0;
		Iterator i = this.validities.iterator();
		while (i.hasNext()) {
			Validity val = (Validity)i.next();
			if (val.getKind().equals(Validity.KIND_APPLICATION))
				count++;
		}
		 
		return count;
	}
	
	/**
	 * Kodiert diese Gültigkeitsgruppe.
	 * @return ein Byte-Feld der kodierten Gültigkeitsgruppe.
	 */
	public byte[] getEncoded() {
		DataOutputStream ds = null;
		try {
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			ds = new DataOutputStream(bas);

			Iterator i = this.validities.iterator();
			while (i.hasNext()) {
				Validity val = (Validity)i.next();
				// Null entries add no bytes but still count in size().
				if (val == null)
					continue;
				
				ds.write(val.getEncoded());
			}
			// None of the tags defined here is 0, so a reader can stop at this byte. An empty
			// group encodes as the single byte 0x00.
			ds.writeByte(0x00);		// Abschlussbyte
			
			return bas.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		} finally {
			if (ds != null) {
				try {
					ds.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ValidityGroup))
			return false;

		ValidityGroup v = (ValidityGroup) o;
		// Order matters: the same validities in another order are unequal.
		return this.validities.equals(v.validities);
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return this.validities.hashCode();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("valitityGroup (" + this.size() + " Element(e)) = [\n");
		Iterator i = this.validities.iterator();
		while (i.hasNext()) {
			Validity v = (Validity)i.next();
			s.append(v + "\n");
		}
		s.append("]\n");
		return s.toString();
	}
}

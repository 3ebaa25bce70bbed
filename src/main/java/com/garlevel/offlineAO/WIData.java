/*
 * Holds the id_passport, sno and extCustAno strings, set once by the package-private constructor.
 */
package com.garlevel.offlineAO;

public class WIData {
	protected String id_passport;
	protected String sno;
	protected String extCustAno;
	WIData(String id_passport, String sno,String extCustAno){
		this.id_passport=id_passport;
		this.sno=sno;
		this.extCustAno=extCustAno;
	}
}

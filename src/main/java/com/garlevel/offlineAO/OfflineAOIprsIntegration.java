/*
 * Loads IPRS login credentials and three endpoint URLs from a properties file when the object is
 * built. It then connects to the IPRS web service and fetches identity records by ID number,
 * serial number or passport number. The lookup methods take the service that getIprsService
 * returns; a null service makes the call throw inside their try, so they return null. Each lookup
 * keeps its latest result in the shared idCardDetails or passportdetails field and logs every
 * returned field. Any exception becomes a null result. updateWIdataDB writes photo and signature
 * bytes as JPEG files into a folder named by wiName.
 */
package com.garlevel.offlineAO;

import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;
import com.garlevel.services.IServiceIPRS;
import com.garlevel.services.ServerInterfaceLocator;
import com.garlevel.services.ServerInterfaceLocator5;
import com.garlevel.services.ServerInterfaceLocator7;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class OfflineAOIprsIntegration {

	SimpleDateFormat utilitydateformat = new SimpleDateFormat("yyyyMMddhh");
	Properties properties = null;
	Date utilitydate = new Date();
	ArrayList<String> WIdata = null;
	StringBuffer strBuffer;
	static String currentdate="";
	WriteToLog lWriteToLog=null;

	HumanInfoFromPassport passportdetails=null;
	HumanInfoFromIDCard idCardDetails=null;
	Map<String, WIData> wiListData = null;

	/**
	 * Credentials and endpoints are set by ReadINI. They stay "" if the file can't be loaded, and
	 * also for keys after the first missing one.
	 */
	private String iprsUser = "";
	private String iprsPwd = "";
	public String wsdlURL = "";
	public String wsdlURL7 = "";
	public String wsdlURL5 = "";

	IServiceIPRS iprsService = null;
	
	/**
	 * The logger must exist before ReadINI runs, because ReadINI logs before its try block and
	 * would otherwise throw a NullPointerException out of the constructor.
	 */
	public OfflineAOIprsIntegration(){
		lWriteToLog=new WriteToLog();
		ReadINI();
	}

	// Tries the three configured IPRS endpoints in turn and returns the first one that accepts the login
	public IServiceIPRS getIprsService (){
		lWriteToLog=new WriteToLog();
		lWriteToLog.log("inside getIprsService");
		try{
			lWriteToLog.log("inside try getIprsService");
			// Stays false unless a login returns true, and it decides whether each later endpoint
			// is tried.
			boolean iprsConFlag=false;
			try {
				lWriteToLog.log("inside try try getIprsService");
				ServerInterfaceLocator locator = new ServerInterfaceLocator ();
				lWriteToLog.log("after ServerInterfaceLocator:"+locator); 
				locator.setBasicHttpBinding_IServiceIPRSEndpointAddress(wsdlURL);
				lWriteToLog.log("after setBasicHttpBinding_IServiceIPRSEndpointAddress:"+wsdlURL);
				iprsService = locator.getBasicHttpBinding_IServiceIPRS ();
				lWriteToLog.log("after locator.getBasicHttpBinding_IServiceIPRS():"+iprsService);
				// A null stub skips the login, so the flag stays false and the second endpoint is
				// tried.
				if(iprsService != null) {
					iprsConFlag = iprsService.login(iprsUser, iprsPwd);
					lWriteToLog.log("inside iprsService != null :"+iprsUser);}
				if(iprsConFlag ){
					lWriteToLog.log("\n IPRS services with 10.1.1.6 success"+iprsConFlag);
					return iprsService;
				}

			}  catch (Exception conEx) {
				System.out.println("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n ");
				lWriteToLog.log("\n IPRS services DOWN PLEASE CHECK \n" +conEx.getMessage());
			}

			if(!iprsConFlag ){
				lWriteToLog.log("\n inside iprsConFlag==false"+iprsConFlag);
				// Building this locator and stub is outside the inner try, so a failure here jumps
				// to the outer catch rather than to the third endpoint.
				ServerInterfaceLocator7 locator7 = new ServerInterfaceLocator7 ();
				locator7.setBasicHttpBinding_IServiceIPRSEndpointAddress(wsdlURL7);
				iprsService = locator7.getBasicHttpBinding_IServiceIPRS ();

				try {
					if(iprsService != null) 
						iprsConFlag = iprsService.login(iprsUser, iprsPwd);

					if(iprsConFlag ){
						lWriteToLog.log("\n IPRS services with 10.1.1.7 success"+iprsConFlag);
						return iprsService;
					}
				}  catch (Exception conEx) {
					System.out.println("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n ");
					lWriteToLog.log("\n IPRS services DOWN PLEASE CHECK \n" +conEx.getMessage());

				}
			}

			if(iprsConFlag){
				lWriteToLog.log("\n IPRS services obj: " +iprsService);
				return iprsService;
			}

			// Last endpoint. From here a null return means no endpoint accepted the login.
			ServerInterfaceLocator5 locator5 = new ServerInterfaceLocator5 ();
			locator5.setBasicHttpBinding_IServiceIPRSEndpointAddress(wsdlURL5);
			iprsService = locator5.getBasicHttpBinding_IServiceIPRS ();
			lWriteToLog.log("\n IPRS services with 10.1.1.5 ");
			try {
				if (iprsService != null) 
					iprsConFlag = iprsService.login(iprsUser, iprsPwd);

				if(!iprsConFlag){
					return null;
				}
				lWriteToLog.log("\n IPRS services with 10.1.1.7 success"+iprsConFlag);
				return iprsService;
			}  catch (Exception conEx) {
				System.out.println("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n ");
				lWriteToLog.log("\n IPRS services DOWN PLEASE CHECK \n" +conEx.getMessage());
				return null;
			}

		}
		catch(Exception e){
			e.printStackTrace();
			Logger.getLogger(OfflineAOIprsIntegration.class.getName()).log(Level.SEVERE, null, e);
			return iprsService;
		}
	}


	/**
	 * Looks up by ID number when id_No is non-blank; otherwise it delegates to getSnoData with
	 * sNo. For example, id_No "NULL" counts as blank, so the lookup uses sNo. A value of " " is
	 * not blank and is sent to the service.
	 */
	public HumanInfoFromIDCard getIPRSID_SnoData(IServiceIPRS iprsService,String id_No,String sNo){
		if(id_No!=null)
		{
			// If the call throws, the method returns null.
			if(!(id_No.equalsIgnoreCase("")||(id_No.equalsIgnoreCase("null"))|| id_No.isEmpty())){
				try {
					// The ID number goes in the third argument with the serial left blank, the
					// mirror image of getSnoData's call.
					idCardDetails = iprsService.getDataByIdCard(iprsUser, iprsPwd, id_No,"");
					// A non-null result is returned as is, even when its error fields are set;
					// they are only logged here.
					if(idCardDetails!=null)
					{				
						lWriteToLog.log("\n ID Card call:\n FirstName: " + idCardDetails.getFirst_Name()+
								"\n Other name: " + idCardDetails.getOther_Name()+
								"\n Surname: " + idCardDetails.getSurname()+
								"\n ID number: " + idCardDetails.getID_Number()+
								"\n Date of Issue: " + idCardDetails.getDate_of_Issue()+
								"\n DOB: " + idCardDetails.getDate_of_Birth()+
								"\n Citizen ship: " + idCardDetails.getCitizenship()+
								"\n Place of Live: " + idCardDetails.getPlace_of_Live()+
								"\n photo: " + idCardDetails.getPhoto()+
								"\n signature: " + idCardDetails.getSignature()+
								"\n error code: " + idCardDetails.getErrorCode()+
								"\n error message: " + idCardDetails.getErrorMessage()+
								"\n error Occured: " + idCardDetails.getErrorOcurred());

					}

				} catch (Exception conEx) {
					System.out.println("IPRS SERVICES/PORT DOWN PLEASE CHECK");
					lWriteToLog.log("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n "+conEx);
					// Clears the shared field so that a result from an earlier call is not
					// returned.
					idCardDetails = null;
				} 
				return idCardDetails;
			}
			else{
				idCardDetails = getSnoData(iprsService,id_No,sNo);
				return idCardDetails;
			}

		}
		else{
			idCardDetails = getSnoData(iprsService,id_No,sNo);
			return idCardDetails;
		}
	}

	/**
	 * A null, empty or "null" sNo skips the service and returns null, as does a failed call.
	 */
	public HumanInfoFromIDCard getSnoData(IServiceIPRS iprsService,String id_PassportNo,String sNo){

		if(sNo!=null)
		{
			if(!(sNo.equalsIgnoreCase("")||(sNo.equalsIgnoreCase("null"))|| sNo.isEmpty())){

				try{
					// The serial number goes in the fourth argument with the third left blank;
					// id_PassportNo plays no part in the request.
					idCardDetails = iprsService.getDataByIdCard(iprsUser, iprsPwd, "",sNo);
					if(idCardDetails!=null)
					{							
						lWriteToLog.log("\n ID Card call:\n FirstName: " + idCardDetails.getFirst_Name()+
								"\n Other name: " + idCardDetails.getOther_Name()+
								"\n Surname: " + idCardDetails.getSurname()+
								"\n ID number: " + idCardDetails.getID_Number()+
								"\n Date of Issue: " + idCardDetails.getDate_of_Issue()+
								"\n DOB: " + idCardDetails.getDate_of_Birth()+
								"\n Citizen ship: " + idCardDetails.getCitizenship()+
								"\n Place of Live: " + idCardDetails.getPlace_of_Live()+
								"\n photo: " + idCardDetails.getPhoto()+
								"\n signature: " + idCardDetails.getSignature()+
								"\n error code: " + idCardDetails.getErrorCode()+
								"\n error message: " + idCardDetails.getErrorMessage()+
								"\n error Occured: " + idCardDetails.getErrorOcurred());
					}

				}
				catch (Exception conEx) {
					System.out.println("\n IPRS SERVICES/PORT DOWN PLEASE CHECK");
					lWriteToLog.log("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n "+conEx);
					// Clears the shared field so that a stale earlier result is not returned.
					idCardDetails = null;
				} 

				System.out.println("\n idCardDetails: "+idCardDetails);
				lWriteToLog.log("\n idCardDetails: "+idCardDetails);

				return idCardDetails;

			}
			else{
				return null;
			}

		}
		else{
			return null;
		}


	}

	/**
	 * Returns null for a null, empty or "null" passport number and doesn't fall back to the serial
	 * number.
	 */
	public HumanInfoFromPassport getIPRSPassportData(IServiceIPRS iprsService,String id_PassportNo,String sNo){
		if(id_PassportNo!=null)
		{
			if(!(id_PassportNo.equalsIgnoreCase("")||(id_PassportNo.equalsIgnoreCase("null"))|| id_PassportNo.isEmpty())){
				try {
					// The passport number goes in the fourth argument with the third left blank. A
					// failed or skipped call returns null.
					passportdetails = iprsService.getDataByPassport(iprsUser, iprsPwd, "",id_PassportNo);
					System.out.println("\n passportdetails obj: "+passportdetails);
					lWriteToLog.log("\n passportdetails obj: "+passportdetails);

					if(passportdetails!=null)
					{	
						lWriteToLog.log("passport call:\n FirstName: " + passportdetails.getFirst_Name()+
								"\n Other name: " + passportdetails.getOther_Name()+
								"\n Surname: " + passportdetails.getSurname()+
								"\n ID number: " + passportdetails.getID_Number()+
								"\n Date of Issue: " + passportdetails.getDate_of_Issue()+
								"\n DOB: " + passportdetails.getDate_of_Birth()+
								"\n Citizen ship: " + passportdetails.getCitizenship()+
								"\n Place of Live: " + passportdetails.getPlace_of_Live()+
								"\n photo: " + passportdetails.getPhoto()+
								"\n signature: " + passportdetails.getSignature()+
								"\n error code: " + passportdetails.getErrorCode()+
								"\n error message: " + passportdetails.getErrorMessage()+
								"\n error Occured: " + passportdetails.getErrorOcurred());
					}


				}
				catch (Exception conEx) {
					System.out.println("IPRS SERVICES/PORT DOWN PLEASE CHECK");
					lWriteToLog.log("\n IPRS SERVICES/PORT DOWN PLEASE CHECK \n "+conEx);
					// Clears the shared field so that an earlier passport result is not returned.
					passportdetails = null;
				} 

				return passportdetails;
			}
			else{
				return null;
			}
		}
		else{
			return null;

		}	
	}
	/**
	 * Reads bin/OnlineAO.properties under the working directory. A missing key throws on trim and
	 * is caught. Fields assigned before it keep their new values, and later ones stay "". Note the
	 * key mapping: wsdlurl2 goes to wsdlURL7 and wsdlurl3 goes to wsdlURL5.
	 */
	public void  ReadINI(){
		lWriteToLog.log("readini...."+System.getProperty ( "user.dir" ) );

		properties = new Properties ();
		try {
			// The path depends on the process working directory. A missing file throws before any
			// field is assigned, so every credential and URL stays "".
			properties.load (new FileInputStream(System.getProperty ( "user.dir" ) + "/bin/OnlineAO.properties"));
			System.out.println("properties file path: "+ System.getProperty ( "user.dir" ) + "/bin/OnlineAO.properties");


			iprsUser = properties.getProperty("Iprsloginuser").trim();
			iprsPwd = properties.getProperty("Iprsloginpwd").trim();
			wsdlURL = properties.getProperty("wsdlurl1").trim();
			wsdlURL7 = properties.getProperty("wsdlurl2").trim();
			wsdlURL5 = properties.getProperty("wsdlurl3").trim();

			lWriteToLog.log("wsdlURL:"+wsdlURL);

		} catch (Exception e) {
			lWriteToLog.log("readini failed");
			System.out.println("readini failed: " + e.getMessage());														
		}

	} 

	/**
	 * Of the parameters, only wiName, photo and signature are used, and every exception is caught
	 * and printed. Because sImagesPath is empty, the folder is wiName relative to the working
	 * directory; for wiName "WI-1" the files are WI-1/photo.jpg and WI-1/signature.jpg.
	 */
	public void updateWIdataDB(String DatabaseIP ,String stvCabinetName ,String DatabaseUser,String Databasepassword, String wiName,String sNo, String 
			id_PassportNo,String firstName, String otherName, String surName, String idPassportNo, String issueDate, 
			String birthDate, String citizenShip, String plsLive, byte[] photo, byte[] signature, String errOccured, String errCode, String errMsg) throws SQLException  {
		String sImagesPath="";
		try{
			// With both arrays null nothing is written and no folder is created.
			if(photo!=null || signature!=null){
				lWriteToLog.log("images path: "+sImagesPath+wiName);
				boolean folderChk=new File(sImagesPath+wiName).exists();
				if(!folderChk)
					(new File(sImagesPath+wiName)).mkdir();
				BufferedImage image=null;

				if(photo!=null){
					// ImageIO.read returns null when no reader recognises the bytes, and write
					// then throws IllegalArgumentException. Because the photo is written first, a
					// bad photo also stops the signature from being written.
					image=ImageIO.read(new ByteArrayInputStream(photo));
					ImageIO.write(image, "jpg", new File(sImagesPath+wiName, "photo.jpg"));

				}
				if(signature!=null){
					image=ImageIO.read(new ByteArrayInputStream(signature));
					ImageIO.write(image, "jpg", new File(sImagesPath+wiName, "signature.jpg"));
				}
			}


		}
		catch(Exception e){
			// Errors are only printed, so the caller sees a normal return even when no file was
			// written.
			e.printStackTrace();


		}


	}
}

/*
 * Runs a standalone sequence against the IPRS web service. It creates a ServerInterfaceLocator,
 * replaces its endpoint address, obtains the IServiceIPRS stub from it, then calls login, the
 * passport lookup and the ID-card lookup in that order, printing every field of each returned
 * record to standard output. The address must be set before the stub is requested, because the
 * stub takes the locator's address when it is created. Any exception from setup or from a remote
 * call is caught at the end, so the first failure stops the calls after it.
 */
package com.garlevel.services;

import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;

public class IPRSClient {
    public static void main(String[] args) {
        try {
            // Dynamic way of call of the web-service: 
            
            ServerInterfaceLocator loc = new ServerInterfaceLocator(); 
            // The setter stores this string unchanged, so unlike the locator's default address it
            // keeps its query part.
            loc.setBasicHttpBinding_IServiceIPRSEndpointAddress("http://iprs-server.example:9004/IPRSServerWCF?wsdl");
            // Yields null instead of throwing when Axis cannot build the stub.
            IServiceIPRS serv = loc.getBasicHttpBinding_IServiceIPRS();
            
            boolean flag = false;
            // The returned Boolean is unboxed into flag.
            flag = serv.login("iprs_user", "<password>");
            // The outcome is only printed; the lookups below run whether login succeeded or not.
            if (flag) {
                System.out.println("ok");
            } else {
                System.out.println("failed");
            }
                // Each remote call sends the same credentials again, here together with the ID
                // number and the passport number.
                HumanInfoFromPassport passportdetails = serv.getDataByPassport("iprs_user", "<password>", "12345678", "A0000000");
                System.out.println("passport call:\n FirstName: "
                        + passportdetails.getFirst_Name()
                        + "\n Other name: "
                        + passportdetails.getOther_Name()
                        + "\n Surname: "
                        + passportdetails.getSurname()
                        + "\n ID number: "
                        + passportdetails.getID_Number()
                        + "\n Date of Issue: "
                        + passportdetails
                        .getDate_of_Issue()
                        + "\n DOB: "
                        + passportdetails.getDate_of_Birth()
                        + "\n Citizen ship: "
                        + passportdetails.getCitizenship()
                        + "\n Place of Live: "
                        + passportdetails.getPlace_of_Live()
                        + "\n photo: "
                        + passportdetails.getPhoto()
                        + "\n error code: "
                        + passportdetails.getErrorCode()
                        + "\n error message: "
                        + passportdetails.getErrorMessage()
                        + "\n error code: "
                        + passportdetails
                        .getErrorOcurred());

                // The ID-card lookup pairs the ID number with a card serial number instead of a
                // passport number.
                HumanInfoFromIDCard idCardDetails = serv.getDataByIdCard("iprs_user", "<password>", "87654321", "000000000");
                System.out.println("\n ID Card call:\n FirstName: "
                        + idCardDetails.getFirst_Name()
                        + "\n Other name: "
                        + idCardDetails.getOther_Name()
                        + "\n Surname: "
                        + idCardDetails.getSurname()
                        + "\n ID number: "
                        + idCardDetails.getID_Number()
                        + "\n Date of Issue: "
                        + idCardDetails
                        .getDate_of_Issue()
                        + "\n DOB: "
                        + idCardDetails.getDate_of_Birth()
                        + "\n Citizen ship: "
                        + idCardDetails.getCitizenship()
                        + "\n Place of Live: "
                        + idCardDetails.getPlace_of_Live()
                        + "\n photo: "
                        + idCardDetails.getPhoto()
                        + "\n error code: "
                        + idCardDetails.getErrorCode()
                        + "\n error message: "
                        + idCardDetails.getErrorMessage()
                        + "\n error code: "
                        + idCardDetails
                        .getErrorOcurred());
        } catch (Exception e) {
            // Reached on the first failure, so no call after the failing one runs.
            e.printStackTrace();
        }
    }
}

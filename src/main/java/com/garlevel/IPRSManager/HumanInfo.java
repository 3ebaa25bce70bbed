/*
 * Holds one person's record as IPRS returns it: names, ID number, dates, citizenship, residence,
 * and photo and signature bytes, plus the inherited error fields. Axis fills these fields through
 * the setters when it reads a reply, and the document-specific subclasses add no fields of their
 * own.
 */
package com.garlevel.IPRSManager;

import org.apache.axis.description.TypeDesc;

/**
 * A person as IPRS returns them, whichever document they were looked up by.
 */
public abstract class HumanInfo extends ServiceReply {
    /**
     * Element names keep the service's spelling, and describe() lowers only the first letter to
     * get the field name. So Date_of_Birth maps to date_of_Birth, while ID_Number, which starts
     * with two capitals, stays ID_Number; that is why that field keeps its upper-case name.
     */
    private static final TypeDesc typeDesc = describe(HumanInfo.class,
            "Citizenship", "Date_of_Birth", "Date_of_Issue", "ErrorCode", "ErrorMessage", "ErrorOcurred",
            "First_Name", "ID_Number", "Other_Name", "Photo", "Place_of_Live", "Signature", "Surname");

    private String citizenship;
    /**
     * Dates are kept as the text the service sends; nothing here parses or checks them.
     */
    private String date_of_Birth;
    private String date_of_Issue;
    private String first_Name;
    private String ID_Number;
    private String other_Name;
    /**
     * Photo and signature are raw bytes. The getters hand out the stored array itself, so a caller
     * that changes the array changes this record.
     */
    private byte[] photo;
    private String place_of_Live;
    private byte[] signature;
    private String surname;

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public String getDate_of_Birth() {
        return date_of_Birth;
    }

    public void setDate_of_Birth(String date_of_Birth) {
        this.date_of_Birth = date_of_Birth;
    }

    public String getDate_of_Issue() {
        return date_of_Issue;
    }

    public void setDate_of_Issue(String date_of_Issue) {
        this.date_of_Issue = date_of_Issue;
    }

    public String getFirst_Name() {
        return first_Name;
    }

    public void setFirst_Name(String first_Name) {
        this.first_Name = first_Name;
    }

    public String getID_Number() {
        return ID_Number;
    }

    public void setID_Number(String ID_Number) {
        this.ID_Number = ID_Number;
    }

    public String getOther_Name() {
        return other_Name;
    }

    public void setOther_Name(String other_Name) {
        this.other_Name = other_Name;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getPlace_of_Live() {
        return place_of_Live;
    }

    public void setPlace_of_Live(String place_of_Live) {
        this.place_of_Live = place_of_Live;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}

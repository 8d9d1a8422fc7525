package com.evnerix.shrimpapp.models;

/**
 * Contact row of seven text values, each starting as "" and changed only through its setter, so a
 * getter returns null only if null was set.
 */
public class ContactNumberPonaModel {
    private String serial = "";
    private String companyName = "";
    private String managerName = "";
    private String address = "";
    private String mobile = "";
    private String designation = "";
    private String type = "";

    /**
     * Builds an all-empty row; nothing here checks that company, manager or mobile are filled in.
     */
    public ContactNumberPonaModel() {
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores any string as given; no fixed set of type values is checked here.
     */
    public void setType(String type) {
        this.type = type;
    }
}

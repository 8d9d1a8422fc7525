package com.evnerix.shrimpapp.models;

/**
 * Plain holder of one contact row with four text values; each starts as "", so a getter returns
 * null only after a setter was given null.
 */
public class ContactNumberModel {
    private String serial = "";
    private String district = "";
    private String mobile = "";
    private String positionWorkPlace = "";

    /**
     * Builds an empty row; fill it with the setters, in any order.
     */
    public ContactNumberModel() {
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionWorkPlace() {
        return positionWorkPlace;
    }

    public void setPositionWorkPlace(String positionWorkPlace) {
        this.positionWorkPlace = positionWorkPlace;
    }
}

/*
 * User record both read from server JSON and built by the app: the login call sends its Gson JSON,
 * and LoginPreference stores it the same way. Fields start as "", so a record filled only in part
 * still serializes every key.
 */
package com.evnerix.shrimpapp.models;

public class UserModel {
    private String id = "";
    private String name = "";
    private String phone = "";
    private String gender = "";
    private String village = "";
    private String thana = "";
    private String android_token = "";
    private String create_at = "";
    private String last_login = "";

    public UserModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    /**
     * No getter, yet Gson serializes every non-transient field, so this value still goes out in
     * the JSON sent at login.
     */
    public void setAndroid_token(String android_token) {
        this.android_token = android_token;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    /**
     * Likewise write-only here, but still part of the serialized JSON.
     */
    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }
}

/*
 * Admin record read from JSON and stored as JSON by LoginPreference; Gson builds it through the
 * empty constructor, so keys absent from the JSON leave "" rather than null.
 */
package com.evnerix.shrimpapp.models;

public class AdminModel {
    private String id = "";
    private String name = "";
    private String phone = "";
    private String create_at = "";
    private String is_super_admin = "";

    public AdminModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getIs_super_admin() {
        return is_super_admin;
    }
}

/*
 * Totals arrive as strings under total_users and total_admin; storing them through
 * LoginPreference's long setters needs a parse first.
 */
package com.evnerix.shrimpapp.apiResponse;

public class UserAdminListSizeResponse {
    private String status;
    private String message;
    private String total_users;
    private String total_admin;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_users() {
        return total_users;
    }

    public String getTotal_admin() {
        return total_admin;
    }
}

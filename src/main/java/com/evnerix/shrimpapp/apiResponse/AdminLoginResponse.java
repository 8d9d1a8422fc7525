/*
 * Login reply for an admin: Gson fills status, message and adminModel by name, and any absent key
 * stays null.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.AdminModel;

public class AdminLoginResponse {
    private String status;
    private String message;
    private AdminModel adminModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AdminModel getAdminModel() {
        return adminModel;
    }
}

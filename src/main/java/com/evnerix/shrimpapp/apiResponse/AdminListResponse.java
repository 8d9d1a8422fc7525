/*
 * Gson fills these fields from JSON keys of the same names; a body without "adminList" leaves
 * getAdminList() null.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.AdminModel;

import java.util.List;

public class AdminListResponse {
    private String status;
    private String message;
    private List<AdminModel> adminList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AdminModel> getAdminList() {
        return adminList;
    }
}

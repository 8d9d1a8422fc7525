/*
 * Login reply for a user; Gson fills status, message and userModel by name, leaving null wherever
 * a key is missing.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.UserModel;

public class UserLoginResponse {
    private String status;
    private String message;
    private UserModel userModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}

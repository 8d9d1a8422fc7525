/*
 * User list reply; Gson maps the key "userList" into UserModel items, which keep "" for any field
 * a user record omits.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.UserModel;

import java.util.List;

public class UserListResponse {
    private String status;
    private String message;
    private List<UserModel> userList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<UserModel> getUserList() {
        return userList;
    }
}

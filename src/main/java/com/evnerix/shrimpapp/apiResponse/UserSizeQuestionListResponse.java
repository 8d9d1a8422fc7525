/*
 * Holds two totals as strings plus a question list in one reply; the admin total key here is
 * "total_admins", while UserAdminListSizeResponse reads "total_admin".
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.QuestionsModel;

import java.util.List;

public class UserSizeQuestionListResponse {
    private String status;
    private String message;
    private String total_users;
    private String total_admins;
    private List<QuestionsModel> questionList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_users() {
        return total_users;
    }

    public String getTotal_admins() {
        return total_admins;
    }

    public List<QuestionsModel> getQuestionList() {
        return questionList;
    }
}

/*
 * Question list reply shared by several calls; the list comes from the key "questionList" and is
 * null when that key is missing.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.QuestionsModel;

import java.util.List;

public class QuestionListResponse {
    private String status;
    private String message;
    private List<QuestionsModel> questionList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionsModel> getQuestionList() {
        return questionList;
    }
}

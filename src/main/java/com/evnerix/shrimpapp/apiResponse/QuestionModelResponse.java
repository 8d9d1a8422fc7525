/*
 * Reply carrying one question under the key "questionsModel", plural, unlike the "question" form
 * field that the calls send.
 */
package com.evnerix.shrimpapp.apiResponse;

import com.evnerix.shrimpapp.models.QuestionsModel;

public class QuestionModelResponse {
    private String status;
    private String message;
    private QuestionsModel questionsModel;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QuestionsModel getQuestionsModel() {
        return questionsModel;
    }
}

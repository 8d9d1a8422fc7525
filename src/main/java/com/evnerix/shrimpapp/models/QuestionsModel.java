/*
 * Question record built by Gson from server JSON and cached as JSON by TempPreference; it has no
 * setters, and each of its ten fields keeps "" when its key is absent.
 */
package com.evnerix.shrimpapp.models;

public class QuestionsModel {
    private String id = "";
    private String user_id = "";
    private String name = "";
    private String thana = "";
    private String village = "";
    private String phone = "";
    /**
     * The JSON key is plural "questions", while the save and update calls send the text in a form
     * field named "question".
     */
    private String questions = "";
    private String answer = "";
    private String image = "";
    private String create_at = "";

    public QuestionsModel() {
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getThana() {
        return thana;
    }

    public String getVillage() {
        return village;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestions() {
        return questions;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImage() {
        return image;
    }

    public String getCreate_at() {
        return create_at;
    }
}

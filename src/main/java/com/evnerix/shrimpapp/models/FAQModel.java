/*
 * Holder of one question and answer pair with a serial; all three start as "", so getters return
 * null only after a null was set.
 */
package com.evnerix.shrimpapp.models;

public class FAQModel {
    private String serial = "";
    private String question = "";
    private String ans = "";

    public FAQModel() {
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}

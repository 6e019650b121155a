package com.pelrerex.models;

import java.io.Serializable;

/**
 * A question and answer of an event. Serializable so a list of them can travel in an Intent.
 */
public class FAQ implements Serializable {

    private String id, question, answer;

    public FAQ(String id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}

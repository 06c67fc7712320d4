/*
 * Holds one FAQ entry's question and answer text, which FaqAdapter shows in a row.
 */
package com.jalvadex.lib.data;

/**
 * One row of the FAQ.
 */
public class CommonQuestion {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

}

/*
 * Holds one quiz question: its text, the answer options, answerIndex as the position of the
 * correct option within options, and an explanation. Fields are public and are also read through
 * getters; the options array is stored as passed.
 */
package app.ad.sdk.model;

public class QuizQuestion {
    public String question;
    public String[] options;
    public int answerIndex;
    public String explanation;

    public QuizQuestion(String question, String[] options, int answerIndex, String explanation) {
        this.question = question;
        this.options = options;
        this.answerIndex = answerIndex;
        this.explanation = explanation;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getOptions() {
        return options;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }
}

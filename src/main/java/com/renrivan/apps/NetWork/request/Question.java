package com.renrivan.apps.NetWork.request;

/**
 * One quiz question as ExamActivity shows it. answer and selectedAnser are option indexes, 0 for A
 * through 3 for D; selectedAnser stays -1 until an option is chosen.
 */
public class Question {

    public int ID;
    public String question;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
    public int answer;
    public int selectedAnser = -1;
    public String explaination;

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }
}

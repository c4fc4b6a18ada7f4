package com.drameren.imiapp.data;

/***
 * [공통 응답 VO]
 */
public class RevCommonData {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RevCommonData{" + "result='" + result + '\'' + ", message='" + message + '\'' + '}';
    }
}

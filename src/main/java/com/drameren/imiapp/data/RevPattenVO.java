/*
 * Carries a basic server reply as five public strings, reachable both directly and through the
 * getter and setter pairs, with toString rendering all five for logging.
 */
package com.drameren.imiapp.data;

/**
 * >> [서버 응답 VO]
 */
public class RevPattenVO {

    /**
     * [서버 응답 기본 모델]
     */

    public String FAIL;
    public String SUCCESS;
    public String COUNT;
    public String alert;
    public String forwardURL;

    /**
     * [getter & setter 모음]
     */

    public String getAlert() {
        return this.alert;
    }

    public String getCOUNT() {
        return this.COUNT;
    }

    public String getFAIL() {
        return this.FAIL;
    }

    public String getForwardURL() {
        return this.forwardURL;
    }

    public String getSUCCESS() {
        return this.SUCCESS;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setCOUNT(String count) {
        this.COUNT = count;
    }

    public void setFAIL(String fail) {
        this.FAIL = fail;
    }

    public void setForwardURL(String forwardURL) {
        this.forwardURL = forwardURL;
    }

    public void setSUCCESS(String success) {
        this.SUCCESS = success;
    }

    public String toString() {
        // Each value is wrapped in single quotes and a null prints as 'null', so FAIL=null and
        // SUCCESS="Y" give RevPattenVO{FAIL='null', SUCCESS='Y', ...}.
        return "RevPattenVO{FAIL='" + this.FAIL + '\'' + ", SUCCESS='" + this.SUCCESS + '\'' + ", COUNT='" + this.COUNT + '\'' + ", alert='" + this.alert + '\'' + ", forwardURL='" + this.forwardURL + '\'' + '}';
    }

}

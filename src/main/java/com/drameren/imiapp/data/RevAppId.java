/*
 * Holds a server reply on whether an app id was altered: result and description strings plus a
 * nested Data object with one integrity flag, filled through the setters and read through the
 * getters.
 */
package com.drameren.imiapp.data;

/***
 * [id값 변조차단 위변조 여부 값 결과 VO]
 */
public class RevAppId {

    private Data data;
    private String description;
    private String result;

    /**
     * [getter & setter 모음]
     */
    public Data getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class Data {

        /**
         * As a primitive boolean this defaults to false, so a Data object whose setter was never
         * called reads as altered.
         */
        private boolean isIntegrity;    // 변조여부 (true:정상, false:변조)

        public boolean isIntegrity() {
            return isIntegrity;
        }

        public void setIntegrity(boolean integrity) {
            isIntegrity = integrity;
        }
    }
}

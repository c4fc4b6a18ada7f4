/*
 * Models a push-notification settings reply: a result and message string plus one nested Pushstate
 * holding four per-category string values (live, event alarm, trade and marketing). toString
 * embeds the Pushstate's own toString, so logging the outer object prints every field.
 */
package com.drameren.imiapp.data;

/***
 * [푸시알림 응답 VO]
 */
public class RevPushStateData {

    private String result;
    private String message;
    /**
     * Despite its name, list holds a single Pushstate object, not a collection, and stays null
     * until setList is called.
     */
    private Pushstate list;

    /**
     * [getter & setter 모음]
     */
    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Pushstate getList() {
        return list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList(Pushstate list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // A null list prints as list=null rather than throwing, because string concatenation
        // renders null references as text.
        return "RevPushStateData{" + "result='" + result + '\'' + ", message='" + message + '\'' + ", list=" + list + '}';
    }

    public static class Pushstate {

        private String live;     //라이브 푸시
        private String alarm;    //이벤트 알림
        private String trade;    //거래 알림
        private String marketing;//마켓팅 알림

        /**
         * [getter & setter 모음]
         */
        public String getAlarm() {
            return alarm;
        }

        public String getLive() {
            return live;
        }

        public String getMarketing() {
            return marketing;
        }

        public String getTrade() {
            return trade;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public void setMarketing(String marketing) {
            this.marketing = marketing;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        @Override
        public String toString() {
            // Prints alarm first and live second, an order that differs from the field
            // declarations above.
            return "Pushstate{" + "alarm='" + alarm + '\'' + ", live='" + live + '\'' + ", trade='" + trade + '\'' + ", marketing='" + marketing + '\'' + '}';
        }
    }
}

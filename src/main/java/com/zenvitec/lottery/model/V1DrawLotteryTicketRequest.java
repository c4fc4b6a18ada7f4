/*
 * Every instance of exactly this class equals every other, so hashCode is one constant, the hash
 * of the class; a subclass instance never compares equal to one.
 */
package com.zenvitec.lottery.model;

/**
 * Body of the draw request; the server draws for the caller's active ticket, so it carries no
 * fields.
 */
public class V1DrawLotteryTicketRequest {
    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return V1DrawLotteryTicketRequest.class.hashCode();
    }

    @Override
    public String toString() {
        return "class V1DrawLotteryTicketRequest {\n}";
    }
}

/*
 * Gson-mapped response holding a list of V1Lottery under the JSON key "lotteries". The list starts
 * null rather than empty, and stays null until it is set or until addLotteriesItem creates it.
 * equals, hashCode and toString all read only this one field.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1ListLotteriesResponse {
    @SerializedName("lotteries")
    private List<V1Lottery> lotteries = null;

    /**
     * Inserts four spaces after every embedded newline, so that a nested object's multi-line
     * toString lines up under its field name; a null argument yields the text "null".
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on first use. If a list was supplied through lotteries or setLotteries,
     * items go straight into that caller's list, because the reference is stored without copying.
     */
    public V1ListLotteriesResponse addLotteriesItem(V1Lottery v1Lottery) {
        if (this.lotteries == null) {
            this.lotteries = new ArrayList();
        }
        this.lotteries.add(v1Lottery);
        return this;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ObjectUtil.equals(this.lotteries, ((V1ListLotteriesResponse) obj).lotteries);
    }

    public List<V1Lottery> getLotteries() {
        return this.lotteries;
    }

    public int hashCode() {
        return ObjectUtil.hash(this.lotteries);
    }

    public V1ListLotteriesResponse lotteries(List<V1Lottery> lotteries) {
        this.lotteries = lotteries;
        return this;
    }

    public void setLotteries(List<V1Lottery> lotteries) {
        this.lotteries = lotteries;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class V1ListLotteriesResponse {\n");
        stringBuilder.append("    lotteries: ");
        stringBuilder.append(toIndentedString(this.lotteries));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

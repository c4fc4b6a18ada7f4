/*
 * Gson-mapped response carrying a list of V1Winner under the JSON key "winners"; the list is null
 * until it is set or first added to. Two responses are equal when their winner lists compare equal
 * under ObjectUtil.equals, and hashCode hashes that same list, which keeps the two methods
 * consistent.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1ListWinnersResponse {
    @SerializedName("winners")
    private List<V1Winner> winners = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public V1ListWinnersResponse addWinnersItem(V1Winner v1Winner) {
        if (this.winners == null) {
            this.winners = new ArrayList();
        }
        this.winners.add(v1Winner);
        return this;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // plain V1ListWinnersResponse.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ObjectUtil.equals(this.winners, ((V1ListWinnersResponse) obj).winners);
    }

    public List<V1Winner> getWinners() {
        return this.winners;
    }

    public int hashCode() {
        return ObjectUtil.hash(this.winners);
    }

    public void setWinners(List<V1Winner> winners) {
        this.winners = winners;
    }

    /**
     * With one winner in the list, toIndentedString shifts the nested V1Winner's lines by four
     * spaces, so its fields appear indented beneath "winners:".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class V1ListWinnersResponse {\n");
        stringBuilder.append("    winners: ");
        stringBuilder.append(toIndentedString(this.winners));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public V1ListWinnersResponse winners(List<V1Winner> winners) {
        this.winners = winners;
        return this;
    }
}

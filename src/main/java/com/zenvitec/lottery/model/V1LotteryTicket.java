/*
 * Gson-mapped lottery ticket holding an id, the V1Lottery it belongs to and the ticket's numbers
 * as strings, under the JSON keys id, lottery and numbers. Because it nests a full V1Lottery,
 * calling equals, hashCode or toString on a ticket also runs the same method on the embedded
 * lottery. Fields start null, and the fluent methods return this so calls can chain.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1LotteryTicket {
    @SerializedName("id")
    private String id = null;
    @SerializedName("lottery")
    private V1Lottery lottery = null;
    @SerializedName("numbers")
    private List<String> numbers = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList when numbers is null; otherwise appends to whatever list numbers holds,
     * including one passed in through numbers(list).
     */
    public V1LotteryTicket addNumbersItem(String numbersItem) {
        if (this.numbers == null) {
            this.numbers = new ArrayList();
        }
        this.numbers.add(numbersItem);
        return this;
    }

    /**
     * Returns false early when the id or the lottery differs, then sets isEqual from the numbers
     * comparison. The getClass check requires the exact same class, so subclasses never match.
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1LotteryTicket v1LotteryTicket = (V1LotteryTicket) obj;
        if (!(ObjectUtil.equals(this.id, v1LotteryTicket.id) && ObjectUtil.equals(this.lottery, v1LotteryTicket.lottery))) {
            return false;
        }
        if (!ObjectUtil.equals(this.numbers, v1LotteryTicket.numbers)) {
            isEqual = false;
        }
        return isEqual;
    }

    public String getId() {
        return this.id;
    }

    public V1Lottery getLottery() {
        return this.lottery;
    }

    public List<String> getNumbers() {
        return this.numbers;
    }

    public int hashCode() {
        return ObjectUtil.hash(this.id, this.lottery, this.numbers);
    }

    public V1LotteryTicket id(String id) {
        this.id = id;
        return this;
    }

    public V1LotteryTicket lottery(V1Lottery v1Lottery) {
        this.lottery = v1Lottery;
        return this;
    }

    public V1LotteryTicket numbers(List<String> numbers) {
        this.numbers = numbers;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLottery(V1Lottery v1Lottery) {
        this.lottery = v1Lottery;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    /**
     * The nested lottery's toString is indented by toIndentedString. Its inner fields end up eight
     * spaces in, and its closing brace lands at four spaces, level with the ticket's own fields.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class V1LotteryTicket {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    lottery: ");
        stringBuilder.append(toIndentedString(this.lottery));
        stringBuilder.append("\n");
        stringBuilder.append("    numbers: ");
        stringBuilder.append(toIndentedString(this.numbers));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}

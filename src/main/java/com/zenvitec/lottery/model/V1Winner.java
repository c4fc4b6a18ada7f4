/*
 * Gson-mapped winner record linking an account id and a lottery id to the winning numbers, under
 * the JSON keys account_id, lottery_id and winning_numbers. All three fields start null. They can
 * be set by chaining the fluent methods accountId, lotteryId, winningNumbers and
 * addWinningNumbersItem, or through the plain setters. equals, hashCode and toString each cover
 * all three fields in the same order.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1Winner {
    @SerializedName("account_id")
    private String accountId = null;
    @SerializedName("lottery_id")
    private String lotteryId = null;
    @SerializedName("winning_numbers")
    private List<String> winningNumbers = null;

    /**
     * A list of number strings prints on one line unless an element contains a newline, so it
     * passes through unchanged; a null field prints as "null".
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public V1Winner accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * Creates the list on first use. Repeated calls append in call order, and duplicates are kept
     * because the list is an ArrayList.
     */
    public V1Winner addWinningNumbersItem(String winningNumbersItem) {
        if (this.winningNumbers == null) {
            this.winningNumbers = new ArrayList();
        }
        this.winningNumbers.add(winningNumbersItem);
        return this;
    }

    /**
     * A mismatch in accountId or lotteryId returns false at once; winningNumbers then decides the
     * result through isEqual.
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1Winner v1Winner = (V1Winner) obj;
        if (!(ObjectUtil.equals(this.accountId, v1Winner.accountId) && ObjectUtil.equals(this.lotteryId, v1Winner.lotteryId))) {
            return false;
        }
        if (!ObjectUtil.equals(this.winningNumbers, v1Winner.winningNumbers)) {
            isEqual = false;
        }
        return isEqual;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getLotteryId() {
        return this.lotteryId;
    }

    public List<String> getWinningNumbers() {
        return this.winningNumbers;
    }

    /**
     * Fields are hashed in the same order that equals checks them. Changing any field after the
     * winner is stored in a HashSet or used as a HashMap key changes its hash, so the object may
     * no longer be found there.
     */
    public int hashCode() {
        return ObjectUtil.hash(this.accountId, this.lotteryId, this.winningNumbers);
    }

    public V1Winner lotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
        return this;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setWinningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class V1Winner {\n");
        stringBuilder.append("    accountId: ");
        stringBuilder.append(toIndentedString(this.accountId));
        stringBuilder.append("\n");
        stringBuilder.append("    lotteryId: ");
        stringBuilder.append(toIndentedString(this.lotteryId));
        stringBuilder.append("\n");
        stringBuilder.append("    winningNumbers: ");
        stringBuilder.append(toIndentedString(this.winningNumbers));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public V1Winner winningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
        return this;
    }
}

/*
 * Gson-mapped lottery record holding an id, a day string, a list of winning numbers as strings and
 * a nullable drawable flag, mapped to the JSON keys id, day, winning_numbers and drawable. Every
 * field starts null. The fluent methods id, day, drawable, winningNumbers and
 * addWinningNumbersItem each set a field and return this, so calls can chain; the plain setters do
 * the same without returning anything. equals, hashCode and toString each cover all four fields.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1Lottery {
    @SerializedName("day")
    private String day = null;
    @SerializedName("drawable")
    private Boolean drawable = null;
    @SerializedName("id")
    private String id = null;
    @SerializedName("winning_numbers")
    private List<String> winningNumbers = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * The first call replaces a null list with a new ArrayList and later calls append to it. If
     * winningNumbers(list) was called earlier, items are added into that same caller-owned list.
     */
    public V1Lottery addWinningNumbersItem(String winningNumbersItem) {
        if (this.winningNumbers == null) {
            this.winningNumbers = new ArrayList();
        }
        this.winningNumbers.add(winningNumbersItem);
        return this;
    }

    public V1Lottery day(String day) {
        this.day = day;
        return this;
    }

    public V1Lottery drawable(Boolean bool) {
        this.drawable = bool;
        return this;
    }

    /**
     * id, winningNumbers and day are checked in one expression that returns false early on a
     * mismatch; drawable is checked last and its result recorded in isEqual. The order affects
     * only how soon a mismatch returns, not the outcome.
     */
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        V1Lottery v1Lottery = (V1Lottery) obj;
        if (!(ObjectUtil.equals(this.id, v1Lottery.id) && ObjectUtil.equals(this.winningNumbers, v1Lottery.winningNumbers) && ObjectUtil.equals(this.day, v1Lottery.day))) {
            return false;
        }
        if (!ObjectUtil.equals(this.drawable, v1Lottery.drawable)) {
            isEqual = false;
        }
        return isEqual;
    }

    public String getDay() {
        return this.day;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getWinningNumbers() {
        return this.winningNumbers;
    }

    /**
     * Hashes the same four fields that equals compares, so equal lotteries hash alike. Changing
     * any field after the object is stored in a hash-based collection changes its hash.
     */
    public int hashCode() {
        return ObjectUtil.hash(this.id, this.winningNumbers, this.day, this.drawable);
    }

    public V1Lottery id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Returns the boxed Boolean, which is null until drawable is set. Unboxing that null to a
     * primitive boolean throws NullPointerException.
     */
    public Boolean isDrawable() {
        return this.drawable;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDrawable(Boolean bool) {
        this.drawable = bool;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWinningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class V1Lottery {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    winningNumbers: ");
        stringBuilder.append(toIndentedString(this.winningNumbers));
        stringBuilder.append("\n");
        stringBuilder.append("    day: ");
        stringBuilder.append(toIndentedString(this.day));
        stringBuilder.append("\n");
        stringBuilder.append("    drawable: ");
        stringBuilder.append(toIndentedString(this.drawable));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public V1Lottery winningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
        return this;
    }
}

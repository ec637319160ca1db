/*
 * Holds a display text, an id string and an int chcek value. The only constructor takes all three,
 * so every instance is built with all three supplied, though each setter can change a value later.
 */
package com.selnolin.qswl_huo.model;

public class MoneyAreaM {
    private String moneyText;
    private String moneyId;
    private int chcek;

    public MoneyAreaM(String moneyText, String moneyId, int chcek) {
        this.moneyText = moneyText;
        this.moneyId = moneyId;
        this.chcek = chcek;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public int getChcek() {
        return chcek;
    }

    public void setChcek(int chcek) {
        this.chcek = chcek;
    }
}

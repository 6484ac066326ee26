/*
 * Pairs a display name with its code. The only constructor takes both, and the setters can change
 * either one later.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * 证件类型: 名称和代码
 */
public class CardTypeBean implements Serializable {
    private String cardName;
    private String cardId;

    /**
     * Both arguments are strings, name first and then id; swapping them still compiles but mixes
     * up label and code.
     */
    public CardTypeBean(String cardName, String cardId) {
        this.cardName = cardName;
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}

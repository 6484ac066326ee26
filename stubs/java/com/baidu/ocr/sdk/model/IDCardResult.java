/*
 * Stand-in for the Baidu OCR SDK (not served here): the fields read from an ID card. Each
 * getter gives null when the field was not read. Dates are yyyyMMdd text.
 */
package com.baidu.ocr.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class IDCardResult {

    private final String idCardSide;
    private final Map<String, String> words;

    /**
     * @param idCardSide the side recognised, IDCardParams.ID_CARD_SIDE_FRONT or _BACK
     * @param words field name to text: name, idNumber, signDate, expiryDate
     */
    public IDCardResult(String idCardSide, Map<String, String> words) {
        this.idCardSide = idCardSide;
        this.words = new HashMap<>(words);
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return word("name");
    }

    public Word getIdNumber() {
        return word("idNumber");
    }

    /** Start of validity (back side). */
    public Word getSignDate() {
        return word("signDate");
    }

    /** End of validity (back side). */
    public Word getExpiryDate() {
        return word("expiryDate");
    }

    private Word word(String field) {
        String text = words.get(field);
        return text == null ? null : new Word(text);
    }
}

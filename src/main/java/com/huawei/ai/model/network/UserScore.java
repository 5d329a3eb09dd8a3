/*
 * Holds a count, a discount and seven lex_ prefixed scores as plain ints that Gson maps to and
 * from snake_case keys. Each getter and setter only reads or writes its own field.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserScore {
    /**
     * The class has an implicit no-argument constructor, so a key missing from the JSON leaves its
     * field at 0. A score of 0 therefore cannot be told apart from an absent one.
     */
    @SerializedName("count")
    @Expose
    private int count = 0;
    @SerializedName("discount")
    @Expose
    private int discount = 0;
    @SerializedName("lex_black")
    @Expose
    private int lexBlack = 0;
    @SerializedName("lex_pores")
    @Expose
    private int lexPores = 0;
    /**
     * Where words join, the Java name and the key differ in more than case: lex_redzone maps to
     * lexRedZone and lex_skincolor maps to lexSkinColor. The annotation, not the field name,
     * decides the key.
     */
    @SerializedName("lex_redzone")
    @Expose
    private int lexRedZone = 0;
    @SerializedName("lex_skincolor")
    @Expose
    private int lexSkinColor = 0;
    @SerializedName("lex_splash")
    @Expose
    private int lexSplash = 0;
    @SerializedName("lex_wrinkles")
    @Expose
    private int lexWrinkles = 0;
    @SerializedName("lex_nasolabial_fold")
    @Expose
    private int lexNasolabialFold = 0;

    public int getCount() {
        return count;
    }
    public void  setCount(int count) {
        this.count = count;
    }
    public int getDiscount() {
        return discount;
    }
    public void  setDiscount(int discount) {
        this.discount = discount;
    }
    public int getLexBlack() {
        return lexBlack;
    }
    public void  setLexBlack(int lexBlack) {
        this.lexBlack = lexBlack;
    }
    public int getLexPores() {
        return lexPores;
    }
    public void  setLexPores(int lexPores) {
        this.lexPores = lexPores;
    }
    public int getLexRedZone() {
        return lexRedZone;
    }
    public void  setLexRedZone(int lexRedZone) {
        this.lexRedZone = lexRedZone;
    }
    public int getLexSkinColor() {
        return lexSkinColor;
    }
    public void setLexSkinColor(int lexSkinColor) {
        this.lexSkinColor = lexSkinColor;
    }
    public int getLexSplash() {
        return lexSplash;
    }
    public void  setLexSplash(int lexSplash) {
        this.lexSplash = lexSplash;
    }
    public int getLexWrinkles() {
        return lexWrinkles;
    }
    public void setLexWrinkles(int lexWrinkles) {
        this.lexWrinkles = lexWrinkles;
    }
    public int getLexNasolabialFold() {
        return lexNasolabialFold;
    }
    public void setLexNasolabialFold(int lexNasolabialFold) {
        this.lexNasolabialFold = lexNasolabialFold;
    }
}

/*
 * Carries the details of one product as flat fields. Most are String, followed by a run of int
 * fields and a boolean collect flag. Callers fill it through setters and read it back through
 * getters. No method converts, validates or combines fields, so values such as collectNumber,
 * timeStamp and indicativePrice stay exactly the text they were given. toString is the only method
 * with logic: it joins every field except imageUrl into one line.
 */
package com.huawei.ai.model.bean;

public class ProductDetailBean {

    /**
     * String fields default to null until set. The getters return that null as is, and toString
     * prints it as the quoted word null.
     */
    private String prodId;
    private String prodName;
    /**
     * Held as one String, and nothing in this class splits or parses it.
     */
    private String pictureObjectids;
    private String bucketName;
    private String prodUrl;
    /**
     * A String rather than a number, so any arithmetic needs parsing by the caller, and this class
     * accepts any text, including non-numeric text.
     */
    private String collectNumber;
    private String prodType;
    private String brandName;
    private String onMarketTime;
    private String capacity;
    private String useCircle;
    private String mainIngredients;
    private String forbidIngredients;
    private String prodEffect;
    private String prodSense;
    private String attention;
    /**
     * Also text, so no date or time parsing or formatting happens in this class.
     */
    private String timeStamp;
    private String priceStalls;
    private String brandStalls;
    private String suitSex;
    private String suitAge;
    /**
     * The int fields from here through popular default to 0 when never set, so a stored 0 looks
     * the same as an unset value. No range is enforced on any of them.
     */
    private int suitOil;
    private int suitDry;
    private int suitNeutral;
    private int suitBlend;
    private int suitSensitive;
    private int leSkinwhite;
    /**
     * Each int in this run has its own getter and setter and no link to the others, so setting one
     * never changes another.
     */
    private int leFreckle;
    private int leWrinkle;
    private int leSoothes;
    private int leMoisture;
    private int lePores;
    private int leSunscreen;
    private int leOil;
    private int leClean;
    private int leRemover;
    private int leIndia;
    private int leBlackeye;
    private int leBlack;
    private int leEyebag;
    private int popular;
    private String prodLabels;
    /**
     * Kept as text, so its format is whatever the setter received.
     */
    private String indicativePrice;

    /**
     * The imageUrl accessors come before the field's declaration. Java permits this order, and the
     * field still starts as null.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This is the only field toString leaves out, so its value never appears in that string.
     */
    private String imageUrl;

    /**
     * Starts as false, and its accessors are isCollect and setCollect rather than a get form.
     */
    private boolean collect;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getPictureObjectids() {
        return pictureObjectids;
    }

    public void setPictureObjectids(String pictureObjectids) {
        this.pictureObjectids = pictureObjectids;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOnMarketTime() {
        return onMarketTime;
    }

    public void setOnMarketTime(String onMarketTime) {
        this.onMarketTime = onMarketTime;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getUseCircle() {
        return useCircle;
    }

    public void setUseCircle(String useCircle) {
        this.useCircle = useCircle;
    }

    public String getMainIngredients() {
        return mainIngredients;
    }

    public void setMainIngredients(String mainIngredients) {
        this.mainIngredients = mainIngredients;
    }

    public String getForbidIngredients() {
        return forbidIngredients;
    }

    public void setForbidIngredients(String forbidIngredients) {
        this.forbidIngredients = forbidIngredients;
    }

    public String getProdEffect() {
        return prodEffect;
    }

    public void setProdEffect(String prodEffect) {
        this.prodEffect = prodEffect;
    }

    public String getProdSense() {
        return prodSense;
    }

    public void setProdSense(String prodSense) {
        this.prodSense = prodSense;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPriceStalls() {
        return priceStalls;
    }

    public void setPriceStalls(String priceStalls) {
        this.priceStalls = priceStalls;
    }

    public String getBrandStalls() {
        return brandStalls;
    }

    public void setBrandStalls(String brandStalls) {
        this.brandStalls = brandStalls;
    }

    public String getSuitSex() {
        return suitSex;
    }

    public void setSuitSex(String suitSex) {
        this.suitSex = suitSex;
    }

    public String getSuitAge() {
        return suitAge;
    }

    public void setSuitAge(String suitAge) {
        this.suitAge = suitAge;
    }

    /**
     * Each int getter in this run returns the raw stored value, or 0 if its setter was never
     * called.
     */
    public int getSuitOil() {
        return suitOil;
    }

    public void setSuitOil(int suitOil) {
        this.suitOil = suitOil;
    }

    public int getSuitDry() {
        return suitDry;
    }

    public void setSuitDry(int suitDry) {
        this.suitDry = suitDry;
    }

    public int getSuitNeutral() {
        return suitNeutral;
    }

    public void setSuitNeutral(int suitNeutral) {
        this.suitNeutral = suitNeutral;
    }

    public int getSuitBlend() {
        return suitBlend;
    }

    public void setSuitBlend(int suitBlend) {
        this.suitBlend = suitBlend;
    }

    public int getSuitSensitive() {
        return suitSensitive;
    }

    public void setSuitSensitive(int suitSensitive) {
        this.suitSensitive = suitSensitive;
    }

    public int getLeSkinwhite() {
        return leSkinwhite;
    }

    public void setLeSkinwhite(int leSkinwhite) {
        this.leSkinwhite = leSkinwhite;
    }

    public int getLeFreckle() {
        return leFreckle;
    }

    public void setLeFreckle(int leFreckle) {
        this.leFreckle = leFreckle;
    }

    public int getLeWrinkle() {
        return leWrinkle;
    }

    public void setLeWrinkle(int leWrinkle) {
        this.leWrinkle = leWrinkle;
    }

    public int getLeSoothes() {
        return leSoothes;
    }

    public void setLeSoothes(int leSoothes) {
        this.leSoothes = leSoothes;
    }

    public int getLeMoisture() {
        return leMoisture;
    }

    public void setLeMoisture(int leMoisture) {
        this.leMoisture = leMoisture;
    }

    public int getLePores() {
        return lePores;
    }

    public void setLePores(int lePores) {
        this.lePores = lePores;
    }

    public int getLeSunscreen() {
        return leSunscreen;
    }

    public void setLeSunscreen(int leSunscreen) {
        this.leSunscreen = leSunscreen;
    }

    public int getLeOil() {
        return leOil;
    }

    public void setLeOil(int leOil) {
        this.leOil = leOil;
    }

    public int getLeClean() {
        return leClean;
    }

    public void setLeClean(int leClean) {
        this.leClean = leClean;
    }

    public int getLeRemover() {
        return leRemover;
    }

    public void setLeRemover(int leRemover) {
        this.leRemover = leRemover;
    }

    public int getLeIndia() {
        return leIndia;
    }

    public void setLeIndia(int leIndia) {
        this.leIndia = leIndia;
    }

    public int getLeBlackeye() {
        return leBlackeye;
    }

    public void setLeBlackeye(int leBlackeye) {
        this.leBlackeye = leBlackeye;
    }

    public int getLeBlack() {
        return leBlack;
    }

    public void setLeBlack(int leBlack) {
        this.leBlack = leBlack;
    }

    public int getLeEyebag() {
        return leEyebag;
    }

    public void setLeEyebag(int leEyebag) {
        this.leEyebag = leEyebag;
    }

    /**
     * A plain int like the ones above it, 0 until set and never range-checked.
     */
    public int getPopular() {
        return popular;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }

    public String getProdLabels() {
        return prodLabels;
    }

    public void setProdLabels(String prodLabels) {
        this.prodLabels = prodLabels;
    }

    /**
     * Returns the stored text unchanged, with no currency or number handling.
     */
    public String getIndicativePrice() {
        return indicativePrice;
    }

    public void setIndicativePrice(String indicativePrice) {
        this.indicativePrice = indicativePrice;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }


    /**
     * Builds one line by string concatenation in declaration order. String fields are wrapped in
     * single quotes, while int and boolean fields appear bare. For example, if only prodId is set
     * to p1, the output begins ProductDetailBean{prodId='p1', prodName='null', later contains
     * suitOil=0, and ends with collect=false}. Null strings turn into the word null instead of
     * throwing, so the method works even on a freshly created bean.
     */
    @Override
    public String toString() {
        return "ProductDetailBean{" +
                "prodId='" + prodId + '\'' +
                ", prodName='" + prodName + '\'' +
                ", pictureObjectids='" + pictureObjectids + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", prodUrl='" + prodUrl + '\'' +
                ", collectNumber='" + collectNumber + '\'' +
                ", prodType='" + prodType + '\'' +
                ", brandName='" + brandName + '\'' +
                ", onMarketTime='" + onMarketTime + '\'' +
                ", capacity='" + capacity + '\'' +
                ", useCircle='" + useCircle + '\'' +
                ", mainIngredients='" + mainIngredients + '\'' +
                ", forbidIngredients='" + forbidIngredients + '\'' +
                ", prodEffect='" + prodEffect + '\'' +
                ", prodSense='" + prodSense + '\'' +
                ", attention='" + attention + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", priceStalls='" + priceStalls + '\'' +
                ", brandStalls='" + brandStalls + '\'' +
                ", suitSex='" + suitSex + '\'' +
                ", suitAge='" + suitAge + '\'' +
                ", suitOil=" + suitOil +
                ", suitDry=" + suitDry +
                ", suitNeutral=" + suitNeutral +
                ", suitBlend=" + suitBlend +
                ", suitSensitive=" + suitSensitive +
                ", leSkinwhite=" + leSkinwhite +
                ", leFreckle=" + leFreckle +
                ", leWrinkle=" + leWrinkle +
                ", leSoothes=" + leSoothes +
                ", leMoisture=" + leMoisture +
                ", lePores=" + lePores +
                ", leSunscreen=" + leSunscreen +
                ", leOil=" + leOil +
                ", leClean=" + leClean +
                ", leRemover=" + leRemover +
                ", leIndia=" + leIndia +
                ", leBlackeye=" + leBlackeye +
                ", leBlack=" + leBlack +
                ", leEyebag=" + leEyebag +
                ", popular=" + popular +
                ", prodLabels='" + prodLabels + '\'' +
                ", indicativePrice='" + indicativePrice + '\'' +
                ", collect=" + collect +
                '}';
    }
}

/*
 * Holds the full detail of one product as Gson decodes it from a JSON object, with each snake_case
 * key tied to a camelCase field by @SerializedName. Gson writes the fields directly, so decoding
 * does not go through the setters; they serve code that builds or edits an instance by hand. Every
 * field is a reference type, so a key missing from the JSON leaves its field null and the matching
 * getter returns null. Prices are numbers, while stock, saleability, counts and weights are held
 * as text or as untyped values.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails {

    @SerializedName("buy_now_url")
    @Expose
    private String buyNowUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    /**
     * Boxed Double rather than double, so an absent or null price stays null instead of reading as
     * 0.0; callers that unbox it must check for null first.
     */
    @SerializedName("final_price_with_tax")
    @Expose
    private Double finalPriceWithTax;
    @SerializedName("final_price_without_tax")
    @Expose
    private Double finalPriceWithoutTax;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a number arrives as
     * Double, a string as String, an object as a map and an array as a list; callers must test the
     * type before using it.
     */
    @SerializedName("front_height")
    @Expose
    private Object frontHeight;
    /**
     * Boolean is nullable, so three states are possible: true, false, or null when the key is
     * missing.
     */
    @SerializedName("has_custom_options")
    @Expose
    private Boolean hasCustomOptions;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Kept as String, unlike the Boolean in ProductList, so a JSON true or 1 arrives as the text
     * "true" or "1" and comparisons must be made on text.
     */
    @SerializedName("is_in_stock")
    @Expose
    private String isInStock;
    @SerializedName("is_saleable")
    @Expose
    private String isSaleable;
    @SerializedName("jewelry_metal")
    @Expose
    private String jewelryMetal;
    @SerializedName("jewelry_metal_type")
    @Expose
    private String jewelryMetalType;
    @SerializedName("karat")
    @Expose
    private String karat;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;
    @SerializedName("meta_keyword")
    @Expose
    private String metaKeyword;
    @SerializedName("meta_title")
    @Expose
    private String metaTitle;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("purity")
    @Expose
    private String purity;
    @SerializedName("regular_price_with_tax")
    @Expose
    private Double regularPriceWithTax;
    @SerializedName("regular_price_without_tax")
    @Expose
    private Double regularPriceWithoutTax;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * Element type is Object, so each tier entry decodes to a map, list, number or string
     * depending on the JSON; the explicit null initializer means the list stays null unless a
     * tier_price array is decoded.
     */
    @SerializedName("tier_price")
    @Expose
    private List<Object> tierPrice = null;
    @SerializedName("top_width")
    @Expose
    private Object topWidth;
    /**
     * A count held as text, so arithmetic needs parsing, e.g. Integer.parseInt on "12" gives 12; a
     * missing key leaves null, which parseInt rejects with NumberFormatException.
     */
    @SerializedName("total_reviews_count")
    @Expose
    private String totalReviewsCount;
    @SerializedName("total_weight")
    @Expose
    private Object totalWeight;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Text, while total_weight above is an untyped Object, so the two weights may differ in form
     * and need separate handling.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    public String getBuyNowUrl() {
        return buyNowUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityId() {
        return entityId;
    }

    public Double getFinalPriceWithTax() {
        return finalPriceWithTax;
    }

    public Double getFinalPriceWithoutTax() {
        return finalPriceWithoutTax;
    }

    public Object getFrontHeight() {
        return frontHeight;
    }

    public Boolean getHasCustomOptions() {
        return hasCustomOptions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsInStock() {
        return isInStock;
    }

    public String getIsSaleable() {
        return isSaleable;
    }

    public String getJewelryMetal() {
        return jewelryMetal;
    }

    public String getJewelryMetalType() {
        return jewelryMetalType;
    }

    public String getKarat() {
        return karat;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getMetaKeyword() {
        return metaKeyword;
    }

    public String getMetaTitle() {
        return metaTitle;
    }

    public String getName() {
        return name;
    }

    public String getPurity() {
        return purity;
    }

    public Double getRegularPriceWithTax() {
        return regularPriceWithTax;
    }

    public Double getRegularPriceWithoutTax() {
        return regularPriceWithoutTax;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * object.
     */
    public List<Object> getTierPrice() {
        return tierPrice;
    }

    public Object getTopWidth() {
        return topWidth;
    }

    public String getTotalReviewsCount() {
        return totalReviewsCount;
    }

    public Object getTotalWeight() {
        return totalWeight;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Setters assign without checks, so null or empty values are stored as given.
     */
    public void setBuyNowUrl(String buyNowUrl) {
        this.buyNowUrl = buyNowUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFinalPriceWithTax(Double finalPriceWithTax) {
        this.finalPriceWithTax = finalPriceWithTax;
    }

    public void setFinalPriceWithoutTax(Double finalPriceWithoutTax) {
        this.finalPriceWithoutTax = finalPriceWithoutTax;
    }

    public void setFrontHeight(Object frontHeight) {
        this.frontHeight = frontHeight;
    }

    public void setHasCustomOptions(Boolean hasCustomOptions) {
        this.hasCustomOptions = hasCustomOptions;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsInStock(String isInStock) {
        this.isInStock = isInStock;
    }

    public void setIsSaleable(String isSaleable) {
        this.isSaleable = isSaleable;
    }

    public void setJewelryMetal(String jewelryMetal) {
        this.jewelryMetal = jewelryMetal;
    }

    public void setJewelryMetalType(String jewelryMetalType) {
        this.jewelryMetalType = jewelryMetalType;
    }

    public void setKarat(String karat) {
        this.karat = karat;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setMetaKeyword(String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setRegularPriceWithTax(Double regularPriceWithTax) {
        this.regularPriceWithTax = regularPriceWithTax;
    }

    public void setRegularPriceWithoutTax(Double regularPriceWithoutTax) {
        this.regularPriceWithoutTax = regularPriceWithoutTax;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTierPrice.
     */
    public void setTierPrice(List<Object> tierPrice) {
        this.tierPrice = tierPrice;
    }

    public void setTopWidth(Object topWidth) {
        this.topWidth = topWidth;
    }

    public void setTotalReviewsCount(String totalReviewsCount) {
        this.totalReviewsCount = totalReviewsCount;
    }

    public void setTotalWeight(Object totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}

/*
 * Holds the summary of one product as Gson decodes it from a JSON object, mapping snake_case keys
 * to camelCase fields with @SerializedName. It carries fewer keys than ProductDetails, with no
 * buy_now_url, url, weight or tier_price, and some shared keys take other Java types here:
 * front_height, top_width and total_weight are String rather than Object, and is_saleable is
 * Boolean rather than String. A key absent from the JSON leaves its field null.
 */
package com.jalnedex.augmont.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor; Gson fills fields by reflection, so the setters
 * are used only by hand-written code.
 */
public class ProductList {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Identifier held as text even if the JSON sends a number, e.g. 42 arrives as "42".
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    /**
     * Boxed Double, so a missing price stays null; unboxing it to double in that case throws a
     * NullPointerException.
     */
    @SerializedName("final_price_with_tax")
    @Expose
    private Double finalPriceWithTax;
    @SerializedName("final_price_without_tax")
    @Expose
    private Double finalPriceWithoutTax;
    /**
     * String here, so a JSON number is taken as its text, but a JSON object or array under this
     * key makes Gson fail to decode the whole product.
     */
    @SerializedName("front_height")
    @Expose
    private String frontHeight;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Boolean, so a JSON true or false maps directly and a JSON string is read with
     * Boolean.parseBoolean, turning any text other than true, in any case, into false.
     */
    @SerializedName("is_saleable")
    @Expose
    private Boolean isSaleable;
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
    @SerializedName("top_width")
    @Expose
    private String topWidth;
    /**
     * Weight stays as text; a caller needing a number must parse it and handle null and
     * non-numeric values.
     */
    @SerializedName("total_weight")
    @Expose
    private String totalWeight;
    @SerializedName("type_id")
    @Expose
    private String typeId;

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

    public String getFrontHeight() {
        return frontHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the boxed value; writing if (p.getIsSaleable()) throws a NullPointerException when
     * the key was missing, so comparing with Boolean.TRUE avoids that.
     */
    public Boolean getIsSaleable() {
        return isSaleable;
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

    public String getTopWidth() {
        return topWidth;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Setters store values as given, with no validation or trimming.
     */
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

    public void setFrontHeight(String frontHeight) {
        this.frontHeight = frontHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSaleable(Boolean isSaleable) {
        this.isSaleable = isSaleable;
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

    public void setTopWidth(String topWidth) {
        this.topWidth = topWidth;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}

/*
 * Holds one product record read by Gson: identity, descriptive text, jewellery attributes,
 * dimensions, a sale flag, an image address, four integer prices and meta text. The class is
 * Serializable, so a whole record can pass through Java object serialization. Most fields have a
 * getter and setter pair. karat, totalWeight, topWidth and frontHeight have no accessors in this
 * class and are filled only by Gson.
 */
package com.jalnedex.augmont.model.Products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so the four Object fields must hold
 * serializable values at run time or writeObject throws NotSerializableException.
 */
public class Product implements Serializable {

    /**
     * Kept as a String even when the JSON sends a number, because Gson's String handling accepts a
     * number and stores its text.
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("type_id")
    @Expose
    private String typeId;

    @SerializedName("jewelry_metal")
    @Expose
    private String jewelry_metal;

    @SerializedName("purity")
    @Expose
    private String purity;

    @SerializedName("jewelry_type")
    @Expose
    private String jewelryType;
    /**
     * Declared as Object so the key may hold any JSON type. By default Gson gives a String for
     * text, a Double for any number, a map for an object and a list for an array, so readers must
     * check the type before casting.
     */
    @SerializedName("karat")
    @Expose
    private Object karat;
    @SerializedName("jewelry_metal_type")
    @Expose
    private String jewelryMetalType;

    /**
     * Unlike weight below, which is a String, total_weight can arrive as any JSON type, as with
     * karat.
     */
    @SerializedName("total_weight")
    @Expose
    private Object totalWeight;
    @SerializedName("is_app")
    @Expose
    private String isApp;


    /**
     * top_width and front_height use the same Object typing as karat and follow the same casting
     * rules.
     */
    @SerializedName("top_width")
    @Expose
    private Object topWidth;
    @SerializedName("front_height")
    @Expose
    private Object frontHeight;
    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * A primitive boolean, so a missing is_saleable key leaves false. A quoted value is read with
     * Boolean.parseBoolean, so any text other than true, in any letter case, gives false.
     */
    @SerializedName("is_saleable")
    @Expose
    private boolean isSaleable;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The four prices are int. A missing key leaves 0, and a quoted whole number such as "1500" is
     * accepted. A fractional value such as 1500.5 makes Gson fail the whole parse with a
     * JsonSyntaxException.
     */
    @SerializedName("final_price_with_tax")
    @Expose
    private int finalPriceWithTax;
    @SerializedName("final_price_without_tax")
    @Expose
    private int finalPriceWithoutTax;
    @SerializedName("regular_price_with_tax")
    @Expose
    private int regularPriceWithTax;
    @SerializedName("regular_price_without_tax")
    @Expose
    private int regularPriceWithoutTax;

    @SerializedName("meta_title")
    @Expose
    private String metaTitle;
    @SerializedName("meta_keyword")
    @Expose
    private String metaKeyword;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;


    public String getEntityId() {
        return entityId;
    }

    public String getJewelry_metal() {
        return jewelry_metal;
    }

    public void setJewelry_metal(String jewelry_metal) {
        this.jewelry_metal = jewelry_metal;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getJewelryType() {
        return jewelryType;
    }

    public void setJewelryType(String jewelryType) {
        this.jewelryType = jewelryType;
    }

    public String getJewelryMetalType() {
        return jewelryMetalType;
    }

    public void setJewelryMetalType(String jewelryMetalType) {
        this.jewelryMetalType = jewelryMetalType;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isIsSaleable() {
        return isSaleable;
    }

    public void setIsSaleable(boolean isSaleable) {
        this.isSaleable = isSaleable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored int as is. No tax arithmetic happens here: the with-tax and without-tax
     * values each come straight from their own JSON key.
     */
    public int getFinalPriceWithTax() {
        return finalPriceWithTax;
    }

    public void setFinalPriceWithTax(int finalPriceWithTax) {
        this.finalPriceWithTax = finalPriceWithTax;
    }

    public int getFinalPriceWithoutTax() {
        return finalPriceWithoutTax;
    }

    public void setFinalPriceWithoutTax(int finalPriceWithoutTax) {
        this.finalPriceWithoutTax = finalPriceWithoutTax;
    }

    public int getRegularPriceWithTax() {
        return regularPriceWithTax;
    }

    public void setRegularPriceWithTax(int regularPriceWithTax) {
        this.regularPriceWithTax = regularPriceWithTax;
    }

    public int getRegularPriceWithoutTax() {
        return regularPriceWithoutTax;
    }

    public void setRegularPriceWithoutTax(int regularPriceWithoutTax) {
        this.regularPriceWithoutTax = regularPriceWithoutTax;
    }


    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }



    public String getMetaTitle() {
        return metaTitle;
    }

    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    public String getMetaKeyword() {
        return metaKeyword;
    }

    public void setMetaKeyword(String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }



}

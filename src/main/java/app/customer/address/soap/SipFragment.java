/*
 * Holds one line-item record sent and received over SOAP through the ksoap2 library, with every
 * value kept in a public field that callers read and write directly. When the record is sent,
 * ksoap2 treats it as KvmSerializable. getPropertyCount gives the number of slots, and for each
 * index getPropertyInfo supplies the element name and type while getProperty supplies the value,
 * so the two switches and the count must stay in step. When a record is received, the SoapObject
 * constructor looks up each element by name and converts its text into the matching field. Absent
 * or unrecognised elements stay at their Java defaults. Each numeric value is paired with a
 * boolean ...Specified flag that travels as a separate element.
 */
package app.customer.address.soap;

import java.util.Hashtable;

/**
 * The field comments give each field's slot as used by the two switches below. A value with a flag
 * takes two slots, so the numbers jump by two after it: isVirtual is slot 6, isVirtualSpecified is
 * slot 7, and sku is slot 8. The last slot is 85 (metalType), which is why the count is 86. A
 * field added without a slot in both switches is neither sent nor described to ksoap2.
 */
public class SipFragment implements org.ksoap2.serialization.KvmSerializable 
{
    /* 00 */public String itemId;
    /* 01 */public String createdAt;
    /* 02 */public String updatedAt;
    /* 03 */public String productId;
    /* 04 */public String storeId;
    /* 05 */public String parentItemId;
    /* 06 */public int isVirtual;     public boolean isVirtualSpecified;
    /* 08 */public String sku;
    /* 09 */public String name;
    /* 10 */public String description;
    /* 11 */public String appliedRuleIds;
    /* 12 */public String additionalData;
    /* 13 */public String freeShipping;
    /* 14 */public String isQtyDecimal;
    /* 15 */public String noDiscount;
    /* 16 */public double weight;      public boolean weightSpecified;
    /* 18 */public double qty;         public boolean qtySpecified;
    /* 20 */public double price;       public boolean priceSpecified;
    /* 22 */public double basePrice;   public boolean basePriceSpecified;
    /* 24 */public double customPrice; public boolean customPriceSpecified;
    /* 26 */public double discountPercent; public boolean discountPercentSpecified;
    /* 28 */public double discountAmount;  public boolean discountAmountSpecified;
    /* 30 */public double baseDiscountAmount;          public boolean baseDiscountAmountSpecified;
    /* 32 */public double taxPercent;                  public boolean taxPercentSpecified;
    /* 34 */public double taxAmount;                   public boolean taxAmountSpecified;
    /* 36 */public double baseTaxAmount;               public boolean baseTaxAmountSpecified;
    /* 38 */public double rowTotal;                    public boolean rowTotalSpecified;
    /* 40 */public double baseRowTotal;                public boolean baseRowTotalSpecified;
    /* 42 */public double rowTotalWithDiscount;        public boolean rowTotalWithDiscountSpecified;
    /* 44 */public double rowWeight;                   public boolean rowWeightSpecified;
    /* 46 */public String productType;
    /* 47 */public double baseTaxBeforeDiscount;       public boolean baseTaxBeforeDiscountSpecified;
    /* 49 */public double taxBeforeDiscount;           public boolean taxBeforeDiscountSpecified;
    /* 51 */public double originalCustomPrice;         public boolean originalCustomPriceSpecified;
    /* 53 */public double baseCost;                    public boolean baseCostSpecified;
    /* 55 */public double priceInclTax;                public boolean priceInclTaxSpecified;
    /* 57 */public double basePriceInclTax;            public boolean basePriceInclTaxSpecified;
    /* 59 */public double rowTotalInclTax;             public boolean rowTotalInclTaxSpecified;
    /* 61 */public double baseRowTotalInclTax;         public boolean baseRowTotalInclTaxSpecified;
    /* 63 */public String giftMessageId;
    /* 64 */public String giftMessage;
    /* 65 */public String giftMessageAvailable;
    /* 66 */public double weeeTaxApplied;                public boolean weeeTaxAppliedSpecified;
    /* 68 */public double weeeTaxAppliedAmount;          public boolean weeeTaxAppliedAmountSpecified;
    /* 70 */public double weeeTaxAppliedRowAmount;       public boolean weeeTaxAppliedRowAmountSpecified;
    /* 72 */public double baseWeeeTaxAppliedAmount;      public boolean baseWeeeTaxAppliedAmountSpecified;
    /* 74 */public double baseWeeeTaxAppliedRowAmount;   public boolean baseWeeeTaxAppliedRowAmountSpecified;
    /* 76 */public double weeeTaxDisposition;            public boolean weeeTaxDispositionSpecified;
    /* 78 */public double weeeTaxRowDisposition;         public boolean weeeTaxRowDispositionSpecified;
    /* 80 */public double baseWeeeTaxDisposition;        public boolean baseWeeeTaxDispositionSpecified;
    /* 82 */public double baseWeeeTaxRowDisposition;     public boolean baseWeeeTaxRowDispositionSpecified;
    /* 84 */public String taxClassId;
    /* 85 */public String metalType;

    /**
     * Leaves every String field null, every number 0 and every flag false. Callers set the fields
     * they need before the object is serialized. A flag left false is still handed to ksoap2 as
     * Boolean.FALSE by getProperty, exactly like any other slot.
     */
    public SipFragment() { }
    
    /**
     * Describes slot index to ksoap2 by filling the name and type of the supplied PropertyInfo;
     * the properties table is not read or changed. The names are the wire element names, so
     * renaming one changes the XML element produced. Each case must describe the same field that
     * getProperty returns for that index, or values go out under the wrong element names.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) 
    {
        // For an index outside 0 to 85, the default branch falls through with info untouched, so
        // any name and type the caller preset remain. Serialization walks only indices below
        // getPropertyCount, so with the count at 86 that branch is not reached from there.
        switch (index)
        {
            // String slots use PropertyInfo.STRING_CLASS. Identifiers such as item_id, product_id
            // and store_id travel as text and are never parsed into numbers anywhere in this
            // class.
            case 0: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="item_id";                                break;}
            case 1: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="created_at";                             break;}
            case 2: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="updated_at";                             break;}
            case 3: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="product_id";                             break;}
            case 4: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="store_id";                               break;} 
            case 5: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="parent_item_id";                         break;}
            // is_virtual is the only int slot. INTEGER_CLASS here matches the int field, which
            // getProperty boxes to an Integer at the same index.
            case 6: {info.type=org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;       info.name="is_virtual";                             break;}  
            // Each flag slot is named after its value element plus the suffix Specified, so
            // is_virtual becomes is_virtualSpecified. It is declared as a boolean and emitted as
            // an element in its own right next to the value. Nothing in this class uses the flag
            // to decide whether the value itself is sent.
            case 7: {info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="is_virtualSpecified";                    break;}  
            case 8: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="sku";                                    break;}
            case 9: {info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="name";                                   break;}  
            case 10:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="description";                            break;}
            case 11:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="applied_rule_ids";                       break;}
            case 12:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="additional_data";                        break;}
            case 13:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="free_shipping";                          break;}
            case 14:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="is_qty_decimal";                         break;}
            case 15:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="no_discount";                            break;} 
            // Decimal slots give Double.class directly instead of a PropertyInfo constant.
            // getProperty returns the double field autoboxed to a Double, so the declared type and
            // the runtime value agree.
            case 16:{info.type=Double.class;      info.name="weight";                                 break;}
            // weight follows the same layout: slot 16 holds the value and slot 17 its flag,
            // weightSpecified. Every numeric pair down to slot 83 keeps this value-then-flag
            // order.
            case 17:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weightSpecified";                        break;}   
            case 18:{info.type=Double.class;      info.name="qty";                                    break;} 
            case 19:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="qtySpecified";                           break;} 
            case 20:{info.type=Double.class;      info.name="price";                                  break;} 
            case 21:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="priceSpecified";                         break;}  
            case 22:{info.type=Double.class;      info.name="base_price";                             break;} 
            case 23:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_priceSpecified";                    break;}  
            case 24:{info.type=Double.class;      info.name="custom_price";                           break;} 
            case 25:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="custom_priceSpecified";                  break;}
            case 26:{info.type=Double.class;      info.name="discount_percent";                       break;} 
            case 27:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="discount_percentSpecified";              break;} 
            case 28:{info.type=Double.class;      info.name="discount_amount";                        break;}
            case 29:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="discount_amountSpecified";               break;}  
            case 30:{info.type=Double.class;      info.name="base_discount_amount";                   break;}
            case 31:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_discount_amountSpecified";          break;}
            case 32:{info.type=Double.class;      info.name="tax_percent";                            break;}
            case 33:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="tax_percentSpecified";                   break; }
            case 34:{info.type=Double.class;      info.name="tax_amount";                             break;} 
            case 35:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="tax_amountSpecified";                    break;} 
            case 36:{info.type=Double.class;      info.name="base_tax_amount";                        break;}
            case 37:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_tax_amountSpecified";               break;} 
            case 38:{info.type=Double.class;      info.name="row_total";                              break;}
            case 39:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="row_totalSpecified";                     break;}  
            case 40:{info.type=Double.class;      info.name="base_row_total";                         break;}
            case 41:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_row_totalSpecified";                break;}
            case 42:{info.type=Double.class;      info.name="row_total_with_discount";                break;}
            case 43:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="row_total_with_discountSpecified";       break; } 
            case 44:{info.type=Double.class;      info.name="row_weight";                             break;}
            case 45:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="row_weightSpecified";                    break;}  
            // product_type is a plain string slot placed between two numeric pairs. Because of it,
            // the next value takes index 47, so the values from here to 61 sit on odd indices,
            // where earlier values sat on even ones.
            case 46:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="product_type";                           break;}
            // base_tax_before_discount starts the odd-indexed run of value slots, with its flag at
            // 48. The same value-then-flag order continues through base_row_total_incl_tax at 61
            // and 62.
            case 47:{info.type=Double.class;      info.name="base_tax_before_discount";               break;}
            case 48:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_tax_before_discountSpecified";      break;} 
            case 49:{info.type=Double.class;      info.name="tax_before_discount";                    break;}
            case 50:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="tax_before_discountSpecified";           break;} 
            case 51:{info.type=Double.class;      info.name="original_custom_price";                  break;}
            case 52:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="original_custom_priceSpecified";         break;}
            case 53:{info.type=Double.class;      info.name="base_cost";                              break;} 
            case 54:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_costSpecified";                     break;}   
            case 55:{info.type=Double.class;      info.name="price_incl_tax";                         break;}
            case 56:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="price_incl_taxSpecified";                break; } 
            case 57:{info.type=Double.class;      info.name="base_price_incl_tax";                    break;}
            case 58:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_price_incl_taxSpecified";           break;}
            case 59:{info.type=Double.class;      info.name="row_total_incl_tax";                     break;}
            case 60:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="row_total_incl_taxSpecified";            break; } 
            case 61:{info.type=Double.class;      info.name="base_row_total_incl_tax";                break;}
            case 62:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_row_total_incl_taxSpecified";       break; }
            // The three gift message slots, 63 to 65, are strings. The value pairs that follow
            // therefore return to even indices, from 66 through 83.
            case 63:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="gift_message_id";                        break;}
            case 64:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="gift_message";                           break;}
            case 65:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="gift_message_available";                 break;}
            // The weee_tax slots from 66 to 83 form nine value-and-flag pairs, all declared as
            // Double with a BOOLEAN_CLASS flag. Their values are not described as integers or
            // strings, so the receiving side sees decimals.
            case 66:{info.type=Double.class;      info.name="weee_tax_applied";                       break;}
            case 67:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weee_tax_appliedSpecified";              break; } 
            case 68:{info.type=Double.class;      info.name="weee_tax_applied_amount";                break;}
            case 69:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weee_tax_applied_amountSpecified";       break;}
            case 70:{info.type=Double.class;      info.name="weee_tax_applied_row_amount";            break;}
            case 71:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weee_tax_applied_row_amountSpecified";   break; } 
            case 72:{info.type=Double.class;      info.name="base_weee_tax_applied_amount";           break;}
            case 73:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_weee_tax_applied_amountSpecified";  break;}
            case 74:{info.type=Double.class;      info.name="base_weee_tax_applied_row_amount";       break;}
            case 75:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_weee_tax_applied_row_amountSpecified"; break; } 
            case 76:{info.type=Double.class;      info.name="weee_tax_disposition";                   break;}
            case 77:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weee_tax_dispositionSpecified";          break; } 
            case 78:{info.type=Double.class;      info.name="weee_tax_row_disposition";               break;}
            case 79:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="weee_tax_row_dispositionSpecified";      break;} 
            case 80:{info.type=Double.class;      info.name="base_weee_tax_disposition";              break;}
            case 81:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_weee_tax_dispositionSpecified";     break; } 
            case 82:{info.type=Double.class;      info.name="base_weee_tax_row_disposition";          break;}
            case 83:{info.type=org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;       info.name="base_weee_tax_row_dispositionSpecified"; break;}
            // tax_class_id and metal_type close the table at indices 84 and 85. A slot added after
            // them needs index 86, a matching getProperty case and a count raised to 87.
            case 84:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="tax_class_id";                           break;} 
            case 85:{info.type=org.ksoap2.serialization.PropertyInfo.STRING_CLASS;       info.name="metal_type";                             break;}
            default:break;
        }
    }

 
    @Override
    public void setProperty(int index, Object value)
    {
    }

    /**
     * Returns the value for a slot. Ints, doubles and booleans are autoboxed to Integer, Double
     * and Boolean, while String fields come back as stored, null included. Each case must return
     * the same field that getPropertyInfo names at that index, since ksoap2 pairs the two calls by
     * index alone.
     */
    @Override
    public Object getProperty(int index) 
    {
        // Index 16 returns weight as a Double such as 2.5, and index 17 returns Boolean.TRUE or
        // Boolean.FALSE for weightSpecified. A call made before a numeric field is set returns 0.0
        // or false, never null.
        switch (index)
        {
              // String slots return null when the field was never set or the incoming element was
              // absent or unreadable. How a null value appears in the XML is decided by the
              // serializer, not here.
              case 0:      {        return itemId;                  }
              case 1:      {        return createdAt;               }
              case 2:      {        return updatedAt;               }
              case 3:      {        return productId;               }
              case 4:      {        return storeId;                 }
              case 5:      {        return parentItemId;            }
              // isVirtual comes back as an Integer, matching the INTEGER_CLASS type declared for
              // index 6. It is the only slot that returns an Integer.
              case 6:      {        return isVirtual;               }
              // Flags come back as Boolean whether or not the matching value was ever set, so a
              // value of 0 paired with a true flag and a value of 0 paired with a false flag
              // produce different output.
              case 7:      {        return isVirtualSpecified;      }
              case 8:      {        return sku;                     }
              case 9:      {        return name;                    }
              case 10:{         return description;             }
              case 11:{         return appliedRuleIds;          }
              case 12:{         return additionalData;          }
              case 13:{         return freeShipping;            }
              case 14:{         return isQtyDecimal;            }
              case 15:{         return noDiscount;              }
              // Returns the weight field as a Double, matching the Double.class declared at index
              // 16. The same holds for every even-indexed value slot from here up to 44.
              case 16:{         return weight;                  }       
              case 17:{         return weightSpecified;         }
              case 18:{         return qty;                     }
              case 19:{         return qtySpecified;            }
              case 20:{         return price;                   }
              case 21:{         return priceSpecified;          }
              case 22:{         return basePrice;               }
              case 23:{         return basePriceSpecified;      }
              case 24:{         return customPrice;             }
              case 25:{         return customPriceSpecified;    }
              case 26:{         return discountPercent;         }
              case 27:{         return discountPercentSpecified;}
              case 28:{         return discountAmount;          }
              case 29:{         return discountAmountSpecified; }
              case 30:{         return baseDiscountAmount;      }
              case 31:{         return baseDiscountAmountSpecified; }
              case 32:{         return taxPercent;              }
              case 33:{         return taxPercentSpecified;     }
              case 34:{         return taxAmount;               }
              case 35:{         return taxAmountSpecified;      }
              case 36:{         return baseTaxAmount;           }
              case 37:{         return baseTaxAmountSpecified;  }
              case 38:{         return rowTotal;                }
              case 39:{         return rowTotalSpecified;       }
              case 40:{         return baseRowTotal;            }
              case 41:{         return baseRowTotalSpecified;   }
              case 42:{         return rowTotalWithDiscount;    }
              case 43:{         return rowTotalWithDiscountSpecified;}
              case 44:{         return rowWeight;               }
              case 45:{         return rowWeightSpecified;      }
              // productType is a String between the numeric runs. Changing this field to a number
              // would also require changing the STRING_CLASS declaration at index 46.
              case 46:{         return productType;             }
              case 47:{         return baseTaxBeforeDiscount;   }
              case 48:{         return baseTaxBeforeDiscountSpecified;  }
              case 49:{         return taxBeforeDiscount;       }
              case 50:{         return taxBeforeDiscountSpecified;      }
              case 51:{         return originalCustomPrice;     }
              case 52:{         return originalCustomPriceSpecified;    }
              case 53:{         return baseCost;                }
              case 54:{         return baseCostSpecified;       }
              case 55:{         return priceInclTax;            }
              case 56:{         return priceInclTaxSpecified;   }
              case 57:{         return basePriceInclTax;        }
              case 58:{         return basePriceInclTaxSpecified;       }
              case 59:{         return rowTotalInclTax;         }
              case 60:{         return rowTotalInclTaxSpecified;}
              case 61:{         return baseRowTotalInclTax;     }
              case 62:{         return baseRowTotalInclTaxSpecified;}
              case 63:{         return giftMessageId;           }
              case 64:{         return giftMessage;             }
              case 65:{         return giftMessageAvailable;    }
              case 66:{         return weeeTaxApplied;          }
              case 67:{         return weeeTaxAppliedSpecified; }
              case 68:{         return weeeTaxAppliedAmount;    }
              case 69:{         return weeeTaxAppliedAmountSpecified;   }
              case 70:{         return weeeTaxAppliedRowAmount; }
              case 71:{         return weeeTaxAppliedRowAmountSpecified;}
              case 72:{         return baseWeeeTaxAppliedAmount;}
              case 73:{         return baseWeeeTaxAppliedAmountSpecified;}
              case 74:{         return baseWeeeTaxAppliedRowAmount;}
              case 75:{         return baseWeeeTaxAppliedRowAmountSpecified;}
              case 76:{         return weeeTaxDisposition;      }
              case 77:{         return weeeTaxDispositionSpecified;}
              case 78:{         return weeeTaxRowDisposition;   }
              case 79:{         return weeeTaxRowDispositionSpecified;}
              case 80:{         return baseWeeeTaxDisposition;  }
              case 81:{         return baseWeeeTaxDispositionSpecified;}
              case 82:{         return baseWeeeTaxRowDisposition;}
              case 83:{         return baseWeeeTaxRowDispositionSpecified;}    
              // taxClassId and metalType are the last two cases. Indices 84 and 85 must stay
              // aligned with the names tax_class_id and metal_type in getPropertyInfo.
              case 84:{         return taxClassId;              }
              case 85:{         return metalType;               }
              // Indices below 0 or above 85 return null instead of throwing. This matches the
              // default branch of getPropertyInfo, which leaves info unfilled for the same
              // indices.
              default:return null;
        }   
    }

    @Override
    public int getPropertyCount() 
    {
        // 86 is the highest index used in both switches, 85, plus one. If it were lower, the
        // trailing slots, metal_type first, would be left out of the output. If it were higher,
        // indices past 85 would yield a null value with an unfilled PropertyInfo.
        return 86;
    }
    
    /**
     * Builds an instance from a received SoapObject by looking up every element by its wire name.
     * The order of the blocks has no effect, because each block reads a different name into a
     * different field. Elements in the message with no block here are never read.
     */
    public SipFragment(org.ksoap2.serialization.SoapObject soapObject) {
        // A null argument returns at once, giving the same all-default object as the no-argument
        // constructor: null strings, zero numbers and false flags.
        if(soapObject == null) {
            return;
        }
        // obj is shared by every block, but each block reassigns it before testing it, so a value
        // left over from one element never reaches another field.
        Object obj;
        // hasProperty is checked first, so getProperty is asked only for names that are present. A
        // message without item_id leaves itemId null.
        if(soapObject.hasProperty("item_id")) {
            obj = soapObject.getProperty("item_id");
            // The exact-class test with getClass().equals matches SoapPrimitive itself, not a
            // subclass, and stores the text from its toString. The String branch covers an element
            // that already arrived as a Java string. Any other type, such as a nested SoapObject,
            // or a null value, leaves the field at its current value.
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {   org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                 itemId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                               itemId = (String)obj;
            } 
        }
        // created_at and updated_at are stored as the text sent. No date parsing happens here, so
        // their format is whatever the service used.
        if(soapObject.hasProperty("created_at")) {
            obj = soapObject.getProperty("created_at");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {          org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            createdAt = primitive.toString();
            }else if (obj != null && obj instanceof String){                                               createdAt = (String)obj;
            } 
        }
        if(soapObject.hasProperty("updated_at")) {
            obj = soapObject.getProperty("updated_at");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {         org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            updatedAt = primitive.toString();
            }else if (obj != null && obj instanceof String){                                              updatedAt = (String)obj;
            } 
        }
        if(soapObject.hasProperty("product_id")) {
            obj = soapObject.getProperty("product_id");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {           org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            productId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                            productId = (String)obj;
            } 
        }
        // store_id is kept as text like the other identifiers. Text "1" stays the String "1", and
        // comparing it with a number is left to callers.
        if(soapObject.hasProperty("store_id")) {
            obj = soapObject.getProperty("store_id");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {             org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            storeId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                           storeId = (String)obj;
            } 
        }
        // parent_item_id follows the same string block. An element present but empty in the
        // message yields whatever text the SoapPrimitive holds, not null.
        if(soapObject.hasProperty("parent_item_id")) {
            obj = soapObject.getProperty("parent_item_id");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) { org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;           parentItemId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                        parentItemId = (String)obj;
            } 
        }
        // is_virtual is the only element parsed into an int rather than kept as text or read as a
        // double.
        if(soapObject.hasProperty("is_virtual")) {
            obj = soapObject.getProperty("is_virtual");
            // Integer.parseInt accepts only an optional sign followed by digits. So "1" gives 1
            // and "-2" gives -2, while " 1" or "1.0" throws NumberFormatException. The exception
            // escapes the constructor, and no instance is produced.
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {           org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            isVirtual = Integer.parseInt(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                             isVirtual = ((Integer)obj).intValue();
            }
        }
        // The flag is read from its own element and is not derived from whether is_virtual was
        // present. A message carrying is_virtual but no is_virtualSpecified yields isVirtual set
        // and isVirtualSpecified false.
        if(soapObject.hasProperty("is_virtualSpecified")) {
            obj = soapObject.getProperty("is_virtualSpecified");
            // Boolean.parseBoolean returns true only for the text true in any letter case. So
            // "TRUE" gives true, while "1", "yes" or "false" all give false. Unlike the numeric
            // parsers, it never throws.
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {    org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; isVirtualSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                   isVirtualSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // sku and name are stored as text. Two records with the same sku are not merged or checked
        // here; each instance holds only its own message.
        if(soapObject.hasProperty("sku")) {
            obj = soapObject.getProperty("sku");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {             org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            sku = primitive.toString();
            }else if (obj != null && obj instanceof String){                                              sku = (String)obj;
            }
        }
        if(soapObject.hasProperty("name")) {
            obj = soapObject.getProperty("name");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {            org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;             name = primitive.toString();
            }else if (obj != null && obj instanceof String){                                             name = (String)obj;
            }
        }
        if(soapObject.hasProperty("description")) {
            obj = soapObject.getProperty("description");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;          description = primitive.toString();
            }else if (obj != null && obj instanceof String){                                              description = (String)obj;
            }
        }
        // applied_rule_ids stays a single string. Any list structure inside it, such as separators
        // between ids, is not split by this class.
        if(soapObject.hasProperty("applied_rule_ids")) {
            obj = soapObject.getProperty("applied_rule_ids");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {          org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;      appliedRuleIds = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         appliedRuleIds = (String)obj;
            }
        }
        if(soapObject.hasProperty("additional_data")) {
            obj = soapObject.getProperty("additional_data");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;       additionalData = primitive.toString();
            }else if (obj != null && obj instanceof String){                                          additionalData = (String)obj;
            }
        }
        // free_shipping, is_qty_decimal and no_discount read like flags but are stored as strings.
        // Their text is kept unchanged, and the boolean parsing used for the Specified elements is
        // not applied to them.
        if(soapObject.hasProperty("free_shipping")) {
            obj = soapObject.getProperty("free_shipping");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {       org.ksoap2.serialization.SoapPrimitive primitive = ((org.ksoap2.serialization.SoapPrimitive)obj);         freeShipping = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         freeShipping = (String)obj;
            }
        }
        if(soapObject.hasProperty("is_qty_decimal")) {
            obj = soapObject.getProperty("is_qty_decimal");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;          isQtyDecimal = primitive.toString();
            }else if (obj != null && obj instanceof String){                                          isQtyDecimal = (String)obj;
            }
        }
        if(soapObject.hasProperty("no_discount")) {
            obj = soapObject.getProperty("no_discount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                 noDiscount = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         noDiscount = (String)obj;
            }
        }
        // weight starts the run of double-valued elements. Each block follows the same two-branch
        // shape and leaves the field at 0.0 when the element is missing.
        if(soapObject.hasProperty("weight")) {
            obj = soapObject.getProperty("weight");
            // Double.parseDouble trims surrounding whitespace and accepts decimal and exponent
            // forms. So " 2.5 " gives 2.5 and "1e3" gives 1000.0, while text such as "abc" throws
            // NumberFormatException out of the constructor.
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {              org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                     weight = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                               weight = ((Double)obj).doubleValue();
            }
        }
        // weightSpecified is read exactly like is_virtualSpecified: only the text true, in any
        // case, sets it.
        if(soapObject.hasProperty("weightSpecified")) {
            obj = soapObject.getProperty("weightSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {     org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; weightSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    weightSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // qty uses the same double parse. "3" gives 3.0 and "0.5" gives 0.5, with no rounding to
        // whole units, whatever is_qty_decimal says.
        if(soapObject.hasProperty("qty")) {
            obj = soapObject.getProperty("qty");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {                org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                     qty = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 qty = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("qtySpecified")) {
            obj = soapObject.getProperty("qtySpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {       org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; qtySpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                      qtySpecified = ((Boolean)obj).booleanValue();
            }
        }
        // price is read on its own. Nothing here checks it against base_price, custom_price or
        // price_incl_tax, so each field keeps the independent value the message holds.
        if(soapObject.hasProperty("price")) {
            obj = soapObject.getProperty("price");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {              org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                     price = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                               price = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("priceSpecified")) {
            obj = soapObject.getProperty("priceSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {     org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; priceSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    priceSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // base_price and its flag form one more value-then-flag pair of blocks. A message with
        // base_priceSpecified true but no base_price leaves basePrice at 0.0 with the flag true.
        if(soapObject.hasProperty("base_price")) {
            obj = soapObject.getProperty("base_price");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {         org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;           basePrice = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              basePrice = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_priceSpecified")) {
            obj = soapObject.getProperty("base_priceSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; basePriceSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    basePriceSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // custom_price is stored as received. An element that is present but carries a nested
        // object instead of text matches neither branch and leaves customPrice at 0.0.
        if(soapObject.hasProperty("custom_price")) {
            obj = soapObject.getProperty("custom_price");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {               org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                 customPrice = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 customPrice = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("custom_priceSpecified")) {
            obj = soapObject.getProperty("custom_priceSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; customPriceSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    customPriceSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // discount_percent is kept as the number sent, so "15" becomes 15.0. It is not divided by
        // 100 or checked against discount_amount here.
        if(soapObject.hasProperty("discount_percent")) {
            obj = soapObject.getProperty("discount_percent");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;           discountPercent = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              discountPercent = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("discount_percentSpecified")) {
            obj = soapObject.getProperty("discount_percentSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {     org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; discountPercentSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    discountPercentSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // discount_amount and base_discount_amount are separate elements with separate flags.
        // Reading one never fills the other, so a message with only discount_amount leaves
        // baseDiscountAmount at 0.0.
        if(soapObject.hasProperty("discount_amount")) {
            obj = soapObject.getProperty("discount_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {       org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;              discountAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              discountAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("discount_amountSpecified")) {
            obj = soapObject.getProperty("discount_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) { org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; discountAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    discountAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_discount_amount")) {
            obj = soapObject.getProperty("base_discount_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;       baseDiscountAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                          baseDiscountAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_discount_amountSpecified")) {
            obj = soapObject.getProperty("base_discount_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) { org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; baseDiscountAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    baseDiscountAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // tax_percent and tax_amount are each parsed alone. "8.25" becomes 8.25, and no tax is
        // recomputed from price and percent in this class.
        if(soapObject.hasProperty("tax_percent")) {
            obj = soapObject.getProperty("tax_percent");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {            org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            taxPercent = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              taxPercent = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("tax_percentSpecified")) {
            obj = soapObject.getProperty("tax_percentSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {   org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;  taxPercentSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                         taxPercentSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("tax_amount")) {
            obj = soapObject.getProperty("tax_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {              org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                 taxAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                               taxAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("tax_amountSpecified")) {
            obj = soapObject.getProperty("tax_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {       org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;     taxAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                        taxAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // base_tax_amount uses the same double block. Its flag, base_tax_amountSpecified, is read
        // in the block right after it, under its own name.
        if(soapObject.hasProperty("base_tax_amount")) {
            obj = soapObject.getProperty("base_tax_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {             org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                baseTaxAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              baseTaxAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_tax_amountSpecified")) {
            obj = soapObject.getProperty("base_tax_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;     baseTaxAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                        baseTaxAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // row_total, base_row_total and row_total_with_discount are taken as sent. This class
        // never recomputes a row from qty times price, so qty 2 with price 5.0 and row_total 9.0
        // keeps rowTotal at 9.0.
        if(soapObject.hasProperty("row_total")) {
            obj = soapObject.getProperty("row_total");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {                org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                 rowTotal = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 rowTotal = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("row_totalSpecified")) {
            obj = soapObject.getProperty("row_totalSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {        org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;     rowTotalSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                        rowTotalSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_row_total")) {
            obj = soapObject.getProperty("base_row_total");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {               org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;               baseRowTotal = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                baseRowTotal = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_row_totalSpecified")) {
            obj = soapObject.getProperty("base_row_totalSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; baseRowTotalSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    baseRowTotalSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // row_total_with_discount is read by its full name, so a message that only sends row_total
        // leaves this field at 0.0. The total is not copied over from row_total.
        if(soapObject.hasProperty("row_total_with_discount")) {
            obj = soapObject.getProperty("row_total_with_discount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;rowTotalWithDiscount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 rowTotalWithDiscount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("row_total_with_discountSpecified")) {
            obj = soapObject.getProperty("row_total_with_discountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) { org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; rowTotalWithDiscountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    rowTotalWithDiscountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // row_weight is read independently of weight and qty. A row_weight of "4" gives 4.0
        // whatever the other two hold.
        if(soapObject.hasProperty("row_weight")) {
            obj = soapObject.getProperty("row_weight");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {                org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                rowWeight = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 rowWeight = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("row_weightSpecified")) {
            obj = soapObject.getProperty("row_weightSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {     org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; rowWeightSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                     rowWeightSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // product_type is one of the string elements inside the numeric run. Its text is kept as
        // is, with no check against a fixed list of types.
        if(soapObject.hasProperty("product_type")) {
            obj = soapObject.getProperty("product_type");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {         org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;        productType = primitive.toString();
            }else if (obj != null && obj instanceof String){                                          productType = (String)obj;
            }
        }
        // base_tax_before_discount and tax_before_discount are each read by their own name. Which
        // field a value lands in depends only on the element name in the message.
        if(soapObject.hasProperty("base_tax_before_discount")) {
            obj = soapObject.getProperty("base_tax_before_discount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {           org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;              baseTaxBeforeDiscount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                               baseTaxBeforeDiscount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_tax_before_discountSpecified")) {
            obj = soapObject.getProperty("base_tax_before_discountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; baseTaxBeforeDiscountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    baseTaxBeforeDiscountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("tax_before_discount")) {
            obj = soapObject.getProperty("tax_before_discount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {         org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;           taxBeforeDiscount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                              taxBeforeDiscount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("tax_before_discountSpecified")) {
            obj = soapObject.getProperty("tax_before_discountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;taxBeforeDiscountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                   taxBeforeDiscountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // original_custom_price is separate from custom_price, so both may be set and may hold
        // different values.
        if(soapObject.hasProperty("original_custom_price")) {
            obj = soapObject.getProperty("original_custom_price");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;originalCustomPrice = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                originalCustomPrice = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("original_custom_priceSpecified")) {
            obj = soapObject.getProperty("original_custom_priceSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;originalCustomPriceSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                   originalCustomPriceSpecified = ((Boolean)obj).booleanValue();
           }
        }
        // base_cost follows the same double block. A value such as "12.00" becomes 12.0, so
        // trailing zeros in the text are not kept once parsed.
        if(soapObject.hasProperty("base_cost")) {
            obj = soapObject.getProperty("base_cost" );
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                    baseCost = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseCost = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_costSpecified")) {
            obj = soapObject.getProperty("base_costSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseCostSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                      baseCostSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // price_incl_tax and the incl_tax values that follow are read as given and are not derived
        // from the matching price and tax fields.
        if(soapObject.hasProperty("price_incl_tax")) {
            obj = soapObject.getProperty("price_incl_tax");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;    priceInclTax = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                             priceInclTax = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("price_incl_taxSpecified")) {
            obj = soapObject.getProperty("price_incl_taxSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;priceInclTaxSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    priceInclTaxSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_price_incl_tax")) {
            obj = soapObject.getProperty("base_price_incl_tax");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;basePriceInclTax = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 basePriceInclTax = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_price_incl_taxSpecified")) {
            obj = soapObject.getProperty("base_price_incl_taxSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;basePriceInclTaxSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    basePriceInclTaxSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // row_total_incl_tax and base_row_total_incl_tax each take their own element and flag,
        // four blocks in all.
        if(soapObject.hasProperty("row_total_incl_tax")) {
            obj = soapObject.getProperty("row_total_incl_tax");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;rowTotalInclTax = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 rowTotalInclTax = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("row_total_incl_taxSpecified")) {
            obj = soapObject.getProperty("row_total_incl_taxSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;rowTotalInclTaxSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    rowTotalInclTaxSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_row_total_incl_tax")) {
            obj = soapObject.getProperty("base_row_total_incl_tax");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;        baseRowTotalInclTax = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseRowTotalInclTax = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_row_total_incl_taxSpecified")) {
            obj = soapObject.getProperty("base_row_total_incl_taxSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseRowTotalInclTaxSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                                 baseRowTotalInclTaxSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // The three gift message elements are strings, so an id that looks numeric, such as "7",
        // is kept as the text "7" and not parsed.
        if(soapObject.hasProperty("gift_message_id")) {
            obj = soapObject.getProperty("gift_message_id");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {    org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;       giftMessageId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         giftMessageId = (String)obj;
            }
        }
        if(soapObject.hasProperty("gift_message")) {
            obj = soapObject.getProperty("gift_message");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;          giftMessage = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         giftMessage = (String)obj;
            }
        }
        // gift_message_available is stored as text, not as a boolean. Values such as "1" or "true"
        // are kept exactly as sent, and interpreting them is left to callers.
        if(soapObject.hasProperty("gift_message_available")) {
            obj = soapObject.getProperty("gift_message_available");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;      giftMessageAvailable = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         giftMessageAvailable = (String)obj;
            }
        }
        // The weee_tax elements from here through base_weee_tax_row_disposition are nine
        // value-and-flag pairs. They use the same double and boolean blocks as the earlier prices.
        if(soapObject.hasProperty("weee_tax_applied")) {
            obj = soapObject.getProperty("weee_tax_applied");
            // weee_tax_applied is declared as a double, so its text must parse as a number. "0"
            // gives 0.0, and non-numeric text throws NumberFormatException like the other double
            // elements.
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxApplied = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 weeeTaxApplied = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_appliedSpecified")) {
            obj = soapObject.getProperty("weee_tax_appliedSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxAppliedSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    weeeTaxAppliedSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_applied_amount")) {
            obj = soapObject.getProperty("weee_tax_applied_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; weeeTaxAppliedAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 weeeTaxAppliedAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_applied_amountSpecified")) {
            obj = soapObject.getProperty("weee_tax_applied_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxAppliedAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    weeeTaxAppliedAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_applied_row_amount")) {
            obj = soapObject.getProperty("weee_tax_applied_row_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxAppliedRowAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 weeeTaxAppliedRowAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_applied_row_amountSpecified")) {
            obj = soapObject.getProperty("weee_tax_applied_row_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj; weeeTaxAppliedRowAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    weeeTaxAppliedRowAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // The base_ variants are separate elements from their non-base counterparts. A message
        // with only weee_tax_applied_amount leaves baseWeeeTaxAppliedAmount at 0.0.
        if(soapObject.hasProperty("base_weee_tax_applied_amount")) {
            obj = soapObject.getProperty("base_weee_tax_applied_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxAppliedAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseWeeeTaxAppliedAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_applied_amountSpecified")) {
            obj = soapObject.getProperty("base_weee_tax_applied_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxAppliedAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){ baseWeeeTaxAppliedAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_applied_row_amount")) {
            obj = soapObject.getProperty("base_weee_tax_applied_row_amount");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxAppliedRowAmount = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseWeeeTaxAppliedRowAmount = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_applied_row_amountSpecified")) {
            obj = soapObject.getProperty("base_weee_tax_applied_row_amountSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxAppliedRowAmountSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                          baseWeeeTaxAppliedRowAmountSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // weee_tax_disposition and weee_tax_row_disposition are read by their own names, each with
        // its own flag, in the same two-block shape.
        if(soapObject.hasProperty("weee_tax_disposition")) {
            obj = soapObject.getProperty("weee_tax_disposition");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;            weeeTaxDisposition = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 weeeTaxDisposition = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_dispositionSpecified")) {
            obj = soapObject.getProperty("weee_tax_dispositionSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxDispositionSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    weeeTaxDispositionSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_row_disposition")) {
            obj = soapObject.getProperty("weee_tax_row_disposition");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxRowDisposition = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 weeeTaxRowDisposition = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("weee_tax_row_dispositionSpecified")) {
            obj = soapObject.getProperty("weee_tax_row_dispositionSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;weeeTaxRowDispositionSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                             weeeTaxRowDispositionSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_disposition")) {
            obj = soapObject.getProperty("base_weee_tax_disposition");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxDisposition = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseWeeeTaxDisposition = ((Double)obj).doubleValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_dispositionSpecified")) {
            obj = soapObject.getProperty("base_weee_tax_dispositionSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;baseWeeeTaxDispositionSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                                    baseWeeeTaxDispositionSpecified = ((Boolean)obj).booleanValue();
            }
        }
        if(soapObject.hasProperty("base_weee_tax_row_disposition")) {
            obj = soapObject.getProperty("base_weee_tax_row_disposition");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;   baseWeeeTaxRowDisposition = Double.parseDouble(primitive.toString());
            }else if (obj != null && obj instanceof Number){                                                 baseWeeeTaxRowDisposition = ((Double)obj).doubleValue();
            }
        }
        // This is the last flag block. Like every flag here, it becomes true only when the
        // element's text reads true, in any letter case.
        if(soapObject.hasProperty("base_weee_tax_row_dispositionSpecified")) {
            obj = soapObject.getProperty("base_weee_tax_row_dispositionSpecified");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {     org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;         baseWeeeTaxRowDispositionSpecified = Boolean.parseBoolean(primitive.toString());
            }else if (obj != null && obj instanceof Boolean){                         baseWeeeTaxRowDispositionSpecified = ((Boolean)obj).booleanValue();
            }
        }
        // tax_class_id is kept as text, so an id such as "2" stays the String "2", matching the
        // STRING_CLASS declared for index 84.
        if(soapObject.hasProperty("tax_class_id")) {
            obj = soapObject.getProperty("tax_class_id");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {   org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;             taxClassId = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         taxClassId = (String)obj;
            }
        }
        // metal_type is the last element read. A message without it leaves metalType null, and the
        // constructor returns with every field not found in the message still at its default.
        if(soapObject.hasProperty("metal_type")) {
            obj = soapObject.getProperty("metal_type");
            if(obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class) ) {  org.ksoap2.serialization.SoapPrimitive primitive = (org.ksoap2.serialization.SoapPrimitive)obj;                metalType = primitive.toString();
            }else if (obj != null && obj instanceof String){                                         metalType = (String)obj;
            }
        } 
    } 
}

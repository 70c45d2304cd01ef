/*
 * Holds one customer address record and converts it to and from the ksoap2 SOAP property model.
 * For outgoing serialization, ksoap2 walks the KvmSerializable contract by index: getPropertyCount
 * gives 24, getPropertyInfo supplies the wire name and type for each index, and getProperty
 * supplies the value. Those three methods share one index order, so adding, removing or reordering
 * a property means editing all three together. Incoming data uses the SoapObject constructor
 * instead, which looks up each wire name. setProperty ignores its input, so this constructor is
 * the only place an inbound response fills the fields.
 */
package app.customer.address;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Also Serializable, so the public fields are the whole Java-serialized state. Each int or boolean
 * field is a primitive and cannot be null. A missing or unreadable SOAP value therefore shows up
 * as 0 or false, not as absent.
 */
public class CustomerAddress2 implements org.ksoap2.serialization.KvmSerializable, Serializable {
    /**
     * Sent at index 0 as customer_address_id. It stays 0 unless the SoapObject constructor finds a
     * readable value under that name.
     */
    public int customerAddressId;

    /**
     * Index 1, customer_address_idSpecified. It is an independent property. Neither this class nor
     * its constructor sets it when customerAddressId is assigned, so callers building an outgoing
     * object must set both themselves.
     */
    public boolean customerAddressIdSpecified;

    /**
     * Kept as the raw text received. The code does no date parsing or formatting, so whatever
     * string the SOAP value carries is stored and sent back unchanged.
     */
    public String createdAt;

    public String updatedAt;

    public String incrementId;

    public String city;

    public String company;

    public String countryId;

    public String fax;

    public String firstname;

    public String lastname;

    public String middlename;

    public String postcode;

    public String prefix; //--前辍

    public String region;

    /**
     * Index 15, region_id. Its flag regionIdSpecified sits at index 16 and is read separately,
     * like the customer address id pair.
     */
    public int regionId;

    public boolean regionIdSpecified;

    public String street;

    public String suffix;

    public String telephone;

    /**
     * Index 20. Together with its flag at 21 and the shipping pair at 22 and 23, it makes up the
     * last four properties in index order.
     */
    public boolean isDefaultBilling;

    public boolean isDefaultBillingSpecified;

    public boolean isDefaultShipping;

    public boolean isDefaultShippingSpecified;

    /**
     * Leaves every field at its Java default: strings null, ints 0, booleans false. Serializing
     * such an object sends null for each string and 0 or false for the rest.
     */
    public CustomerAddress2() {
    }

    // Fills in the SOAP name and type of the property at the given index.
    @Override
    public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        // There is no default branch, so an index outside 0 to 23 leaves info untouched. The
        // caller then gets whatever name and type it already held.
        switch (index) {
            case 0:
                // Integer-typed properties (indexes 0 and 15) use INTEGER_CLASS, booleans use
                // BOOLEAN_CLASS, and every string property uses STRING_CLASS; a new field must pick
                // the constant matching its Java type.
                info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
                // The name strings here are the wire element names, and they must match the exact
                // strings the SoapObject constructor passes to hasProperty. Otherwise a round trip
                // drops the value.
                info.name = "customer_address_id";
                break;
            case 1:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                // Each flag name appends Specified directly to the base wire name with no
                // separator, for example customer_address_id becomes customer_address_idSpecified.
                info.name = "customer_address_idSpecified";
                break;
            case 2:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "created_at";
                break;
            case 3:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "updated_at";
                break;
            case 4:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "increment_id";
                break;
            case 5:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "city";
                break;
            case 6:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "company";
                break;
            case 7:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "country_id";
                break;
            case 8:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "fax";
                break;
            case 9:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "firstname";
                break;
            case 10:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "lastname";
                break;
            case 11:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "middlename";
                break;
            case 12:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "postcode";
                break;
            case 13:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "prefix";
                break;
            case 14:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "region";
                break;
            case 15:
                // The second integer property. A type change on regionId would need this constant,
                // getProperty and the constructor's parse branch to change with it.
                info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
                info.name = "region_id";
                break;
            case 16:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "region_idSpecified";
                break;
            case 17:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "street";
                break;
            case 18:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "suffix";
                break;
            case 19:
                info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
                info.name = "telephone";
                break;
            case 20:
                // Booleans sent as BOOLEAN_CLASS. On reading back, the constructor accepts them
                // either as SoapPrimitive text or as an already-typed Boolean.
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_billing";
                break;
            case 21:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_billingSpecified";
                break;
            case 22:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_shipping";
                break;
            case 23:
                info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_shippingSpecified";
                break;
        }
    }

    // Setting properties by index is not supported.
    @Override
    public void setProperty(int index, Object value) {
    }

    // Returns the value of the property at the given index.
    @Override
    public Object getProperty(int index) {
        // The case numbers must mirror getPropertyInfo. If index 5 returned company while
        // getPropertyInfo names it city, the value would be sent under the wrong element.
        switch (index) {
            case 0:
                // The int is boxed on return, so a customerAddressId of 42 comes back as Integer
                // 42, and a fresh object returns Integer 0 rather than null.
                return this.customerAddressId;
            case 1:
                return this.customerAddressIdSpecified;
            case 2:
                return this.createdAt;
            case 3:
                return this.updatedAt;
            case 4:
                return this.incrementId;
            case 5:
                return this.city;
            case 6:
                return this.company;
            case 7:
                return this.countryId;
            case 8:
                return this.fax;
            case 9:
                return this.firstname;
            case 10:
                return this.lastname;
            case 11:
                return this.middlename;
            case 12:
                return this.postcode;
            case 13:
                // Strings are returned as stored, so an unset prefix yields null here. The
                // serializer then receives null for that element.
                return this.prefix;
            case 14:
                return this.region;
            case 15:
                return this.regionId;
            case 16:
                return this.regionIdSpecified;
            case 17:
                return this.street;
            case 18:
                return this.suffix;
            case 19:
                return this.telephone;
            case 20:
                return this.isDefaultBilling;
            case 21:
                return this.isDefaultBillingSpecified;
            case 22:
                return this.isDefaultShipping;
            case 23:
                return this.isDefaultShippingSpecified;
            default:
                // Reached for any index outside 0 to 23, including negative ones.
                return null;
        }
    }

    // Number of SOAP properties.
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getPropertyInfo and getProperty, which cover 0 through
        // 23. A count of 25 would make the serializer ask for index 24, get null from getProperty,
        // and leave info unchanged.
        return 24;
    }

    /**
     * Each wire name is checked with hasProperty and handled on its own. The order of the blocks
     * does not matter, and a name absent from the response leaves that field at its default.
     * Values arrive either as SoapPrimitive text, which is parsed, or as already-typed Java
     * objects.
     */
    public CustomerAddress2(org.ksoap2.serialization.SoapObject soapObject) {
        if (soapObject == null) {
            // A null argument produces the same all-default object as the no-arg constructor,
            // without throwing.
            return;
        }
        if (soapObject.hasProperty("customer_address_id")) {
            Object customerAddressIdObj = soapObject.getProperty("customer_address_id");
            // The exact class check means a subclass of SoapPrimitive falls through to the next branch and is
            // ignored unless it is also a Number.
            if (customerAddressIdObj != null && customerAddressIdObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                // Integer.parseInt needs plain decimal digits with an optional sign. Text 17 gives
                // 17, but text 17.0 or text with surrounding spaces throws NumberFormatException,
                // which escapes the constructor and leaves no object.
                this.customerAddressId = Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) customerAddressIdObj).toString());
            } else if (customerAddressIdObj != null && customerAddressIdObj instanceof Number) {
                this.customerAddressId = ((java.lang.Integer) customerAddressIdObj).intValue();
            }
        }
        // Read independently of customer_address_id. A response carrying the id but not this flag
        // leaves the flag false.
        if (soapObject.hasProperty("customer_address_idSpecified")) {
            Object customerAddressIdSpecifiedObj = soapObject.getProperty("customer_address_idSpecified");
            if (customerAddressIdSpecifiedObj != null && customerAddressIdSpecifiedObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                // Boolean.parseBoolean ignores case and never throws. Text true or TRUE gives
                // true, while 1, yes or any other text gives false.
                this.customerAddressIdSpecified = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) customerAddressIdSpecifiedObj).toString());
            } else if (customerAddressIdSpecifiedObj != null && customerAddressIdSpecifiedObj instanceof Boolean) {
                // Handles a value already decoded to Boolean. Any other non-SoapPrimitive object
                // is skipped and the field stays false.
                this.customerAddressIdSpecified = ((java.lang.Boolean) customerAddressIdSpecifiedObj).booleanValue();
            }
        }
        if (soapObject.hasProperty("created_at")) {
            Object createdAtObj = soapObject.getProperty("created_at");
            if (createdAtObj != null && createdAtObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                // SoapPrimitive.toString returns the element's text value. That text becomes the
                // field as is, with no trimming.
                this.createdAt = ((org.ksoap2.serialization.SoapPrimitive) createdAtObj).toString();
            } else if (createdAtObj != null && createdAtObj instanceof String) {
                // A present value that is neither SoapPrimitive nor String is silently skipped and the field
                // stays null.
                this.createdAt = (String) createdAtObj;
            }
        }
        if (soapObject.hasProperty("updated_at")) {
            Object updatedAtObj = soapObject.getProperty("updated_at");
            if (updatedAtObj != null && updatedAtObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.updatedAt = ((org.ksoap2.serialization.SoapPrimitive) updatedAtObj).toString();
            } else if (updatedAtObj != null && updatedAtObj instanceof String) {
                this.updatedAt = (String) updatedAtObj;
            }
        }
        // The same string pattern repeats for every text property down to telephone. It takes the
        // primitive's text if present, a plain String if already decoded, and otherwise leaves the
        // field null.
        if (soapObject.hasProperty("increment_id")) {
            Object incrementIdObj = soapObject.getProperty("increment_id");
            if (incrementIdObj != null && incrementIdObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.incrementId = ((org.ksoap2.serialization.SoapPrimitive) incrementIdObj).toString();
            } else if (incrementIdObj != null && incrementIdObj instanceof String) {
                this.incrementId = (String) incrementIdObj;
            }
        }
        if (soapObject.hasProperty("city")) {
            Object cityObj = soapObject.getProperty("city");
            if (cityObj != null && cityObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.city = ((org.ksoap2.serialization.SoapPrimitive) cityObj).toString();
            } else if (cityObj != null && cityObj instanceof String) {
                this.city = (String) cityObj;
            }
        }
        if (soapObject.hasProperty("company")) {
            Object companyObj = soapObject.getProperty("company");
            if (companyObj != null && companyObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.company = ((org.ksoap2.serialization.SoapPrimitive) companyObj).toString();
            } else if (companyObj != null && companyObj instanceof String) {
                this.company = (String) companyObj;
            }
        }
        // Stored exactly as received. The code does not check or normalise the country value.
        if (soapObject.hasProperty("country_id")) {
            Object countryIdObj = soapObject.getProperty("country_id");
            if (countryIdObj != null && countryIdObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.countryId = ((org.ksoap2.serialization.SoapPrimitive) countryIdObj).toString();
            } else if (countryIdObj != null && countryIdObj instanceof String) {
                this.countryId = (String) countryIdObj;
            }
        }
        if (soapObject.hasProperty("fax")) {
            Object faxObj = soapObject.getProperty("fax");
            if (faxObj != null && faxObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.fax = ((org.ksoap2.serialization.SoapPrimitive) faxObj).toString();
            } else if (faxObj != null && faxObj instanceof String) {
                this.fax = (String) faxObj;
            }
        }
        if (soapObject.hasProperty("firstname")) {
            Object firstnameObj = soapObject.getProperty("firstname");
            if (firstnameObj != null && firstnameObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.firstname = ((org.ksoap2.serialization.SoapPrimitive) firstnameObj).toString();
            } else if (firstnameObj != null && firstnameObj instanceof String) {
                this.firstname = (String) firstnameObj;
            }
        }
        if (soapObject.hasProperty("lastname")) {
            Object lastnameObj = soapObject.getProperty("lastname");
            if (lastnameObj != null && lastnameObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.lastname = ((org.ksoap2.serialization.SoapPrimitive) lastnameObj).toString();
            } else if (lastnameObj != null && lastnameObj instanceof String) {
                this.lastname = (String) lastnameObj;
            }
        }
        if (soapObject.hasProperty("middlename")) {
            Object middlenameObj = soapObject.getProperty("middlename");
            if (middlenameObj != null && middlenameObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.middlename = ((org.ksoap2.serialization.SoapPrimitive) middlenameObj).toString();
            } else if (middlenameObj != null && middlenameObj instanceof String) {
                this.middlename = (String) middlenameObj;
            }
        }
        if (soapObject.hasProperty("postcode")) {
            Object postcodeObj = soapObject.getProperty("postcode");
            if (postcodeObj != null && postcodeObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.postcode = ((org.ksoap2.serialization.SoapPrimitive) postcodeObj).toString();
            } else if (postcodeObj != null && postcodeObj instanceof String) {
                this.postcode = (String) postcodeObj;
            }
        }
        // The response name here is prefix, the same string getPropertyInfo sends at index 13, so
        // the field survives a round trip.
        if (soapObject.hasProperty("prefix")) {
            Object prefixObj = soapObject.getProperty("prefix");
            if (prefixObj != null && prefixObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.prefix = ((org.ksoap2.serialization.SoapPrimitive) prefixObj).toString();
            } else if (prefixObj != null && prefixObj instanceof String) {
                this.prefix = (String) prefixObj;
            }
        }
        if (soapObject.hasProperty("region")) {
            Object regionObj = soapObject.getProperty("region");
            if (regionObj != null && regionObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.region = ((org.ksoap2.serialization.SoapPrimitive) regionObj).toString();
            } else if (regionObj != null && regionObj instanceof String) {
                this.region = (String) regionObj;
            }
        }
        // Same parsing rules as customer_address_id. For example, text 12 sets regionId to 12, and
        // non-numeric text throws out of the constructor.
        if (soapObject.hasProperty("region_id")) {
            Object regionIdObj = soapObject.getProperty("region_id");
            if (regionIdObj != null && regionIdObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.regionId = Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) regionIdObj).toString());
            } else if (regionIdObj != null && regionIdObj instanceof Number) {
                this.regionId = ((java.lang.Integer) regionIdObj).intValue();
            }
        }
        // Parsed with the same lenient boolean rule. Any text other than a case-insensitive true
        // sets the flag false.
        if (soapObject.hasProperty("region_idSpecified")) {
            Object regionIdSpecifiedObj = soapObject.getProperty("region_idSpecified");
            if (regionIdSpecifiedObj != null && regionIdSpecifiedObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.regionIdSpecified = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) regionIdSpecifiedObj).toString());
            } else if (regionIdSpecifiedObj != null && regionIdSpecifiedObj instanceof Boolean) {
                this.regionIdSpecified = ((java.lang.Boolean) regionIdSpecifiedObj).booleanValue();
            }
        }
        if (soapObject.hasProperty("street")) {
            Object streetObj = soapObject.getProperty("street");
            if (streetObj != null && streetObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.street = ((org.ksoap2.serialization.SoapPrimitive) streetObj).toString();
            } else if (streetObj != null && streetObj instanceof String) {
                this.street = (String) streetObj;
            }
        }
        if (soapObject.hasProperty("suffix")) {
            Object suffixObj = soapObject.getProperty("suffix");
            if (suffixObj != null && suffixObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.suffix = ((org.ksoap2.serialization.SoapPrimitive) suffixObj).toString();
            } else if (suffixObj != null && suffixObj instanceof String) {
                this.suffix = (String) suffixObj;
            }
        }
        // The last string property. The blocks after it handle only the four booleans.
        if (soapObject.hasProperty("telephone")) {
            Object telephoneObj = soapObject.getProperty("telephone");
            if (telephoneObj != null && telephoneObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.telephone = ((org.ksoap2.serialization.SoapPrimitive) telephoneObj).toString();
            } else if (telephoneObj != null && telephoneObj instanceof String) {
                this.telephone = (String) telephoneObj;
            }
        }
        // Text TRUE sets isDefaultBilling true, and text 1 sets it false. Such a value is never
        // rejected, so a malformed flag reads as false.
        if (soapObject.hasProperty("is_default_billing")) {
            Object isDefaultBillingObj = soapObject.getProperty("is_default_billing");
            if (isDefaultBillingObj != null && isDefaultBillingObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.isDefaultBilling = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) isDefaultBillingObj).toString());
            } else if (isDefaultBillingObj != null && isDefaultBillingObj instanceof Boolean) {
                this.isDefaultBilling = ((java.lang.Boolean) isDefaultBillingObj).booleanValue();
            }
        }
        // Like the other Specified flags, it is taken only from its own element and is not
        // inferred from whether is_default_billing appeared.
        if (soapObject.hasProperty("is_default_billingSpecified")) {
            Object isDefaultBillingSpecifiedObj = soapObject.getProperty("is_default_billingSpecified");
            if (isDefaultBillingSpecifiedObj != null && isDefaultBillingSpecifiedObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.isDefaultBillingSpecified = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) isDefaultBillingSpecifiedObj).toString());
            } else if (isDefaultBillingSpecifiedObj != null && isDefaultBillingSpecifiedObj instanceof Boolean) {
                this.isDefaultBillingSpecified = ((java.lang.Boolean) isDefaultBillingSpecifiedObj).booleanValue();
            }
        }
        // Same boolean handling as the billing flag. A missing element leaves isDefaultShipping
        // false.
        if (soapObject.hasProperty("is_default_shipping")) {
            Object isDefaultShippingObj = soapObject.getProperty("is_default_shipping");
            if (isDefaultShippingObj != null && isDefaultShippingObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.isDefaultShipping = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) isDefaultShippingObj).toString());
            } else if (isDefaultShippingObj != null && isDefaultShippingObj instanceof Boolean) {
                this.isDefaultShipping = ((java.lang.Boolean) isDefaultShippingObj).booleanValue();
            }
        }
        // The final property. After this block the constructor returns with any unmatched fields
        // still at their defaults.
        if (soapObject.hasProperty("is_default_shippingSpecified")) {
            Object isDefaultShippingSpecifiedObj = soapObject.getProperty("is_default_shippingSpecified");
            if (isDefaultShippingSpecifiedObj != null && isDefaultShippingSpecifiedObj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                this.isDefaultShippingSpecified = Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) isDefaultShippingSpecifiedObj).toString());
            } else if (isDefaultShippingSpecifiedObj != null && isDefaultShippingSpecifiedObj instanceof Boolean) {
                this.isDefaultShippingSpecified = ((java.lang.Boolean) isDefaultShippingSpecifiedObj).booleanValue();
            }
        }
    }
}

/*
 * Describes a customer address as 19 ordered SOAP properties for ksoap2 to write out.
 * getPropertyInfo supplies the wire name and type for each index, and getProperty returns the
 * field at that same index. Both switches and getPropertyCount must stay in step. The wire names
 * use underscores, such as country_id and is_default_billing, where the fields use camel case, so
 * the switch cases set the names rather than the fields.
 */
package app.customer.address;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class CustomerAddress implements KvmSerializable {
    public String city ;
    public String company ;
    public String countryId ;
    public String fax ;
    public String firstname ;
    public String lastname ;
    public String middlename ;
    public String postcode ;
    public String prefix ;
    public int regionId ;
    /**
     * Sent as its own boolean element, region_idSpecified, at index 10 right after region_id.
     * Nothing in this class links it to regionId, so a caller sets both values.
     */
    public boolean regionIdSpecified;
    public String region ;
    /**
     * Written as a nested list of "item" strings. A null value is handed to the serializer as
     * null.
     */
    public ItemStringList street;
    public String suffix ;
    public String telephone ;
    public boolean isDefaultBilling ;
    /**
     * Like the other Specified flags at indexes 16 and 18, this is an independent boolean element
     * that is serialized next to its partner value.
     */
    public boolean isDefaultBillingSpecified;
    public boolean isDefaultShipping;
    public boolean isDefaultShippingSpecified;

    /**
     * Index order here fixes the element order on the wire: 0 city through 18
     * is_default_shippingSpecified. Inserting a field means renumbering the later cases here and
     * in getProperty, and raising the count.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "city";
                break;

            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "company";
                break;

            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "country_id";
                break;

            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fax";
                break;

            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "firstname";
                break;

            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "lastname";
                break;

            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "middlename";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "postcode";
                break;

            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "prefix";
                break;

            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "region_id";
                break;

            case 10:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "region_idSpecified";
                break;

            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "region";
                break;

            case 12:
                new ItemStringList();
                info.type = ItemStringList.class;
                info.name = "street";
                break;

            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "suffix";
                break;

            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "telephone";
                break;

            case 15:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_billing";
                break;

            case 16:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_billingSpecified";
                break;

            case 17:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_shipping";
                break;

            case 18:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "is_default_shippingSpecified";
                break;
        }
    }

    /**
     * Must equal the number of cases, 0 to 18. A larger count would ask for an index whose info
     * stays unset and whose value is null.
     */
    public int getPropertyCount() {
        return 19 ;
    }
    /**
     * The int and boolean fields come back autoboxed as Integer and Boolean, matching the
     * INTEGER_CLASS and BOOLEAN_CLASS types declared for those indexes.
     */
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return city;

            case 1:
                return company;

            case 2:
                return countryId;

            case 3:
                return this.fax;

            case 4:
                return firstname;

            case 5:
                return lastname;

            case 6:
                return middlename;

            case 7:
                return postcode;

            case 8:
                return prefix;

            case 9:
                return regionId;

            case 10:
                return regionIdSpecified;

            case 11:
                return region;

            case 12:
                return street;

            case 13:
                return suffix;

            case 14:
                return telephone;

            case 15:
                return isDefaultBilling;

            case 16:
                return isDefaultBillingSpecified;

            case 17:
                return isDefaultShipping;

            case 18:
                return isDefaultShippingSpecified;

            default:
                return null;
        }
    }
    public void setProperty(int index, Object paramObject) {

    }
}

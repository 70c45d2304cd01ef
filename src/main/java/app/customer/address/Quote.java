/*
 * Holds one quote record as plain public fields and converts it to and from ksoap2 SOAP
 * structures. The SoapObject constructor fills fields by looking up each element by name, parsing
 * text into int, double or boolean where the field needs it, and delegating nested elements to the
 * QuoteAddress, ShoppingCartItemList and OrderPayment constructors. For outgoing use,
 * getPropertyCount, getPropertyInfo and getProperty expose the same fields through a shared index
 * from 0 to 76. Every int and double field carries a separate Specified flag that travels as its
 * own element. The shipping_amount value is read but has no index.
 */
package app.customer.address;

import java.util.Hashtable;

/**
 * Data holder for one quote record, with one field per wire element. The methods getPropertyInfo
 * and getProperty both address fields by the same index, from 0 for store_id to 76 for metal_type.
 * Inserting, removing or reordering a field means renumbering every case in both switches
 * together, or a name will be paired with another field's value.
 */
public class Quote implements org.ksoap2.serialization.KvmSerializable {
	/**
	 * Kept as the received text with no parsing, so any value is accepted. A null field is exposed
	 * unchanged through getProperty at index 0.
	 */
	public String storeId;
	/**
	 * The timestamps at indices 1 to 3 are stored as the raw text of their elements and are never
	 * parsed into dates, so their format is whatever the sender used.
	 */
	public String createdAt;
	public String updatedAt;
	public String convertedAt;
	/**
	 * Read with Integer.parseInt when it arrives as text. It stays 0 when quote_id is absent, so a
	 * 0 here cannot by itself tell a missing id from a real zero. The flag at the next index is
	 * what marks it as present.
	 */
	public int quoteId;
	/**
	 * False by default. It becomes true only when a quote_idSpecified element reading "true" is
	 * received. Having a quote_id element does not set it. Index 5 carries it as a separate
	 * boolean element.
	 */
	public boolean quoteIdSpecified;
	/**
	 * The values at indices 6, 8 and 10 are parsed as whole numbers, so the text "1" gives 1. Each
	 * is followed by its own Specified flag.
	 */
	public int isActive;
	public boolean isActiveSpecified;
	public int isVirtual;
	public boolean isVirtualSpecified;
	public int isMultiShipping;
	public boolean isMultiShippingSpecified;
	/**
	 * Stored as a double even though it is a count. Text such as "2.0000" parses to 2.0, which an
	 * integer parse would reject.
	 */
	public double itemsCount;
	public boolean itemsCountSpecified;
	public double itemsQty;
	public boolean itemsQtySpecified;
	/**
	 * From here through index 26, the values stay text even where they look numeric, so no parsing
	 * error can come from these elements.
	 */
	public String origOrderId;
	/**
	 * Both rates stay as strings, so "1.0000" is kept exactly as "1.0000". The base_to_global_rate
	 * and base_to_quote_rate fields are parsed to double instead.
	 */
	public String storeToBaseRate;
	public String storeToQuoteRate;
	public String baseCurrencyCode;
	public String storeCurrencyCode;
	public String quoteCurrencyCode;
	/**
	 * The grand totals are strings, while subtotal and its relatives at indices 49 to 56 are
	 * doubles. Code that adds them together must parse these first.
	 */
	public String grandTotal;
	public String baseGrandTotal;
	public String checkoutMethod;
	/**
	 * The customer id is held as text, but customerGroupId is an int with its own Specified flag.
	 */
	public String customerId;
	public String customerTaxClassId;
	/**
	 * Exposed at index 27 as INTEGER_CLASS, with customerGroupIdSpecified at index 28.
	 */
	public int customerGroupId;
	public boolean customerGroupIdSpecified;
	/**
	 * The customer contact and name fields fill indices 29 to 37 in declaration order, and each
	 * one is an unparsed string.
	 */
	public String customerEmail;
	public String customerPrefix;
	public String customerFirstname;
	public String customerMiddlename;
	public String customerLastname;
	public String customerSuffix;
	public String customerNote;
	public String customerNoteNotify;
	/**
	 * Held as text rather than a boolean, so any received value, such as "0" or "1", is kept
	 * exactly as it came.
	 */
	public String customerIsGuest;
	/**
	 * Kept as one string. The code never splits it into separate ids.
	 */
	public String appliedRuleIds;
	public String reservedOrderId;
	/**
	 * Received and exposed like any other string field, through getProperty at index 40.
	 */
	public String passwordHash;
	public String couponCode;
	public String globalCurrencyCode;
	/**
	 * Parsed to double, so "1.25" becomes 1.25, and exposed with Double.class at index 43. Its
	 * flag is at index 44.
	 */
	public double baseToGlobalRate;
	public boolean baseToGlobalRateSpecified;
	public double baseToQuoteRate;
	public boolean baseToQuoteRateSpecified;
	public String customerTaxvat;
	public String customerGender;
	/**
	 * The four subtotal values take the even indices 49, 51, 53 and 55, and each flag sits on the
	 * odd index just after its value.
	 */
	public double subtotal;
	public boolean subtotalSpecified;
	public double baseSubtotal;
	public boolean baseSubtotalSpecified;
	public double subtotalWithDiscount;
	public boolean subtotalWithDiscountSpecified;
	public double baseSubtotalWithDiscount;
	public boolean baseSubtotalWithDiscountSpecified;
	/**
	 * Indices 57 to 59 are plain strings that are copied from their elements without change.
	 */
	public String extShippingInfo;
	public String giftMessageId;
	public String giftMessage;
	/**
	 * The two balance amounts at indices 60 and 62 are doubles with flags at 61 and 63. The gift
	 * card and reward fields below them are strings.
	 */
	public double customerBalanceAmountUsed;
	public boolean customerBalanceAmountUsedSpecified;
	public double baseCustomerBalanceAmountUsed;
	public boolean baseCustomerBalanceAmountUsedSpecified;
	/**
	 * Indices 64 to 71 are all plain strings, so numeric-looking amounts such as gift_cards_amount
	 * are kept as text.
	 */
	public String useCustomerBalance;
	public String giftCardsAmount;
	public String baseGiftCardsAmount;
	public String giftCardsAmountUsed;
	public String useRewardPoints;
	public String rewardPointsBalance;
	public String baseRewardCurrencyAmount;
	public String rewardCurrencyAmount;
	/**
	 * Both addresses use the QuoteAddress class, at indices 72 and 73. Each one is built from its
	 * own nested element, so the two never share an instance.
	 */
	public QuoteAddress shippingAddress;
	public QuoteAddress billingAddress;
	/**
	 * Built by the ShoppingCartItemList constructor from the nested items element and exposed at
	 * index 74. It stays null when that element is absent.
	 */
	public ShoppingCartItemList items;
	/**
	 * Built by the OrderPayment constructor from the nested payment element and exposed at index
	 * 75.
	 */
	public OrderPayment payment;
	/**
	 * The last indexed field, at 76, so getPropertyCount returns 77. A new indexed field would go
	 * after it as index 77, which also means raising that count.
	 */
	public String metalType;
	/**
	 * The cart's shipping charge, read from shipping_amount. It is only read, so it has no index in
	 * getPropertyInfo and getProperty.
	 */
	public double shippingAmount;

	/**
	 * Leaves every field at its Java default: null references, 0 numbers and false flags. Callers
	 * then set only the fields they need before serializing.
	 */
	public Quote() {
	}

	/**
	 * Writes the wire name and type for one index into the caller's PropertyInfo. For an index
	 * outside 0 to 76, no case matches and info keeps whatever values it had. For example, index 5
	 * yields BOOLEAN_CLASS with the name "quote_idSpecified".
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
		// The cases follow the same index order as getProperty. Each int or double element is
		// immediately followed by its Specified flag at the next index.
		switch (index) {
			// Each case sets both type and name and then breaks. A missing break would let the
			// next case overwrite the pair with another field's name.
			case 0:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "store_id";
				break;
			case 1:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "created_at";
				break;
			case 2:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "updated_at";
				break;
			case 3:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "converted_at";
				break;
			case 4:
				info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
				info.name = "quote_id";
				break;
			// A flag's name is the element name followed by "Specified" with no separator, as in
			// "quote_idSpecified". The constructor looks up this same spelling.
			case 5:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "quote_idSpecified";
				break;
			case 6:
				info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
				info.name = "is_active";
				break;
			case 7:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "is_activeSpecified";
				break;
			case 8:
				info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
				info.name = "is_virtual";
				break;
			case 9:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "is_virtualSpecified";
				break;
			case 10:
				info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
				info.name = "is_multi_shipping";
				break;
			case 11:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "is_multi_shippingSpecified";
				break;
			case 12:
				// Double-typed elements name Double.class directly, while the other cases name
				// members of PropertyInfo.
				info.type = Double.class;
				info.name = "items_count";
				break;
			case 13:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "items_countSpecified";
				break;
			case 14:
				info.type = Double.class;
				info.name = "items_qty";
				break;
			case 15:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "items_qtySpecified";
				break;
			case 16:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "orig_order_id";
				break;
			case 17:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "store_to_base_rate";
				break;
			case 18:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "store_to_quote_rate";
				break;
			case 19:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "base_currency_code";
				break;
			case 20:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "store_currency_code";
				break;
			case 21:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "quote_currency_code";
				break;
			case 22:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "grand_total";
				break;
			case 23:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "base_grand_total";
				break;
			case 24:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "checkout_method";
				break;
			case 25:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_id";
				break;
			case 26:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_tax_class_id";
				break;
			case 27:
				info.type = org.ksoap2.serialization.PropertyInfo.INTEGER_CLASS;
				// The only int field in the middle of the customer block, so its flag at 28 shifts
				// every later customer field by one index.
				info.name = "customer_group_id";
				break;
			case 28:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "customer_group_idSpecified";
				break;
			case 29:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_email";
				break;
			case 30:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_prefix";
				break;
			case 31:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_firstname";
				break;
			case 32:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_middlename";
				break;
			case 33:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_lastname";
				break;
			case 34:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_suffix";
				break;
			case 35:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_note";
				break;
			case 36:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_note_notify";
				break;
			case 37:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_is_guest";
				break;
			case 38:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "applied_rule_ids";
				break;
			case 39:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "reserved_order_id";
				break;
			case 40:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "password_hash";
				break;
			case 41:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "coupon_code";
				break;
			case 42:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "global_currency_code";
				break;
			case 43:
				info.type = Double.class;
				// From here the rate and amount doubles use Double.class. A value returned by
				// getProperty for these indices is an autoboxed Double.
				info.name = "base_to_global_rate";
				break;
			case 44:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "base_to_global_rateSpecified";
				break;
			case 45:
				info.type = Double.class;
				info.name = "base_to_quote_rate";
				break;
			case 46:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "base_to_quote_rateSpecified";
				break;
			case 47:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_taxvat";
				break;
			case 48:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "customer_gender";
				break;
			case 49:
				info.type = Double.class;
				info.name = "subtotal";
				break;
			case 50:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "subtotalSpecified";
				break;
			case 51:
				info.type = Double.class;
				info.name = "base_subtotal";
				break;
			case 52:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "base_subtotalSpecified";
				break;
			case 53:
				info.type = Double.class;
				info.name = "subtotal_with_discount";
				break;
			case 54:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "subtotal_with_discountSpecified";
				break;
			case 55:
				info.type = Double.class;
				info.name = "base_subtotal_with_discount";
				break;
			case 56:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "base_subtotal_with_discountSpecified";
				break;
			case 57:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "ext_shipping_info";
				break;
			case 58:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "gift_message_id";
				break;
			case 59:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "gift_message";
				break;
			case 60:
				info.type = Double.class;
				info.name = "customer_balance_amount_used";
				break;
			case 61:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "customer_balance_amount_usedSpecified";
				break;
			case 62:
				info.type = Double.class;
				info.name = "base_customer_balance_amount_used";
				break;
			case 63:
				info.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
				info.name = "base_customer_balance_amount_usedSpecified";
				break;
			case 64:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "use_customer_balance";
				break;
			case 65:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "gift_cards_amount";
				break;
			case 66:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "base_gift_cards_amount";
				break;
			case 67:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "gift_cards_amount_used";
				break;
			case 68:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "use_reward_points";
				break;
			case 69:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "reward_points_balance";
				break;
			case 70:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "base_reward_currency_amount";
				break;
			case 71:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				info.name = "reward_currency_amount";
				break;
			case 72:
				// The nested records are typed by their own classes rather than a PropertyInfo
				// constant, so they are serialized as complex structures.
				info.type = QuoteAddress.class;
				info.name = "shipping_address";
				break;
			case 73:
				info.type = QuoteAddress.class;
				info.name = "billing_address";
				break;
			case 74:
				info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
				// The items field is given VECTOR_CLASS as its type.
				info.name = "items";
				break;
			case 75:
				info.type = OrderPayment.class;
				info.name = "payment";
				break;
			case 76:
				info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
				// Closes the indexed range. No case covers 77 or above, which matches the count
				// returned by getPropertyCount.
				info.name = "metal_type";
				break;
		}
	}

	/**
	 * Returns the field for an index, with int, double and boolean fields autoboxed. Index 4 gives
	 * an Integer, 12 gives a Double and 5 gives a Boolean. A string or nested field that was never
	 * set returns null.
	 */
	@Override
	public Object getProperty(int index) {
		// The cases must match getPropertyInfo one for one. If index 22 here returned
		// baseGrandTotal while getPropertyInfo named it grand_total, the value would be sent under
		// the wrong name.
		switch (index) {
			case 0:
				return this.storeId;
			case 1:
				return this.createdAt;
			case 2:
				return this.updatedAt;
			case 3:
				return this.convertedAt;
			case 4:
				return this.quoteId;
			case 5:
				return this.quoteIdSpecified;
			case 6:
				return this.isActive;
			case 7:
				return this.isActiveSpecified;
			case 8:
				return this.isVirtual;
			case 9:
				return this.isVirtualSpecified;
			case 10:
				return this.isMultiShipping;
			case 11:
				return this.isMultiShippingSpecified;
			case 12:
				return this.itemsCount;
			case 13:
				return this.itemsCountSpecified;
			case 14:
				return this.itemsQty;
			case 15:
				return this.itemsQtySpecified;
			case 16:
				return this.origOrderId;
			case 17:
				return this.storeToBaseRate;
			case 18:
				return this.storeToQuoteRate;
			case 19:
				return this.baseCurrencyCode;
			case 20:
				return this.storeCurrencyCode;
			case 21:
				return this.quoteCurrencyCode;
			case 22:
				return this.grandTotal;
			case 23:
				return this.baseGrandTotal;
			case 24:
				return this.checkoutMethod;
			case 25:
				return this.customerId;
			case 26:
				return this.customerTaxClassId;
			case 27:
				return this.customerGroupId;
			case 28:
				return this.customerGroupIdSpecified;
			case 29:
				return this.customerEmail;
			case 30:
				return this.customerPrefix;
			case 31:
				return this.customerFirstname;
			case 32:
				return this.customerMiddlename;
			case 33:
				return this.customerLastname;
			case 34:
				return this.customerSuffix;
			case 35:
				return this.customerNote;
			case 36:
				return this.customerNoteNotify;
			case 37:
				return this.customerIsGuest;
			case 38:
				return this.appliedRuleIds;
			case 39:
				return this.reservedOrderId;
			case 40:
				return this.passwordHash;
			case 41:
				return this.couponCode;
			case 42:
				return this.globalCurrencyCode;
			case 43:
				return this.baseToGlobalRate;
			case 44:
				return this.baseToGlobalRateSpecified;
			case 45:
				return this.baseToQuoteRate;
			case 46:
				return this.baseToQuoteRateSpecified;
			case 47:
				return this.customerTaxvat;
			case 48:
				return this.customerGender;
			case 49:
				return this.subtotal;
			case 50:
				return this.subtotalSpecified;
			case 51:
				return this.baseSubtotal;
			case 52:
				return this.baseSubtotalSpecified;
			case 53:
				return this.subtotalWithDiscount;
			case 54:
				return this.subtotalWithDiscountSpecified;
			case 55:
				return this.baseSubtotalWithDiscount;
			case 56:
				return this.baseSubtotalWithDiscountSpecified;
			case 57:
				return this.extShippingInfo;
			case 58:
				return this.giftMessageId;
			case 59:
				return this.giftMessage;
			case 60:
				return this.customerBalanceAmountUsed;
			case 61:
				return this.customerBalanceAmountUsedSpecified;
			case 62:
				return this.baseCustomerBalanceAmountUsed;
			case 63:
				return this.baseCustomerBalanceAmountUsedSpecified;
			case 64:
				return this.useCustomerBalance;
			case 65:
				return this.giftCardsAmount;
			case 66:
				return this.baseGiftCardsAmount;
			case 67:
				return this.giftCardsAmountUsed;
			case 68:
				return this.useRewardPoints;
			case 69:
				return this.rewardPointsBalance;
			case 70:
				return this.baseRewardCurrencyAmount;
			case 71:
				return this.rewardCurrencyAmount;
			case 72:
				return this.shippingAddress;
			case 73:
				return this.billingAddress;
			case 74:
				return this.items;
			case 75:
				return this.payment;
			case 76:
				return this.metalType;
		}
		// Reached only for indices outside 0 to 76, such as -1 or 77, so out-of-range requests
		// give null instead of an exception.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Equals the number of cases in both switches, 0 through 76. Because shippingAmount has no
		// index, it is left out of this count.
		return 77;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	/**
	 * Fills fields by element name, not by index, so the order of the blocks below has no effect
	 * on the result. Each element is optional, and a missing one leaves its field at the Java
	 * default.
	 */
	public Quote(org.ksoap2.serialization.SoapObject soapObject) {
		// A null input returns at once, so the result is the same as the no-argument constructor,
		// with all fields at their defaults.
		if (soapObject == null)
			return;
		// Checking hasProperty first means an absent element leaves storeId null. An element that
		// is present but whose value is neither a SoapPrimitive nor a String also leaves it null.
		if (soapObject.hasProperty("store_id")) {
			java.lang.Object obj = soapObject.getProperty("store_id");
			// This test uses an exact class match, so only a value whose runtime class is SoapPrimitive itself
			// takes the toString() branch. A subclass of SoapPrimitive falls through to the String check and,
			// failing that, is ignored.
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				storeId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeId = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("created_at")) {
			java.lang.Object obj = soapObject.getProperty("created_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				createdAt = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				createdAt = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("updated_at")) {
			java.lang.Object obj = soapObject.getProperty("updated_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				updatedAt = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				updatedAt = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("converted_at")) {
			java.lang.Object obj = soapObject.getProperty("converted_at");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				convertedAt = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				convertedAt = (java.lang.String) obj;
			}
		}
		// Text goes through Integer.parseInt, so "42" gives 42. Text such as "42.0" or an empty
		// value throws NumberFormatException, which ends the constructor, and the caller receives
		// no object.
		if (soapObject.hasProperty("quote_id")) {
			java.lang.Object obj = soapObject.getProperty("quote_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				quoteId = java.lang.Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				quoteId = (java.lang.Integer) obj;
			}
		}
		// Boolean.parseBoolean returns true only for "true" in any letter case. So "TRUE" gives
		// true, while "1" or "yes" give false without any error.
		if (soapObject.hasProperty("quote_idSpecified")) {
			java.lang.Object obj = soapObject.getProperty("quote_idSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				quoteIdSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				quoteIdSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("is_active")) {
			java.lang.Object obj = soapObject.getProperty("is_active");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isActive = java.lang.Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isActive = (java.lang.Integer) obj;
			}
		}
		if (soapObject.hasProperty("is_activeSpecified")) {
			java.lang.Object obj = soapObject.getProperty("is_activeSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isActiveSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isActiveSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("is_virtual")) {
			java.lang.Object obj = soapObject.getProperty("is_virtual");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isVirtual = java.lang.Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isVirtual = (java.lang.Integer) obj;
			}
		}
		if (soapObject.hasProperty("is_virtualSpecified")) {
			java.lang.Object obj = soapObject.getProperty("is_virtualSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isVirtualSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isVirtualSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("is_multi_shipping")) {
			java.lang.Object obj = soapObject.getProperty("is_multi_shipping");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isMultiShipping = java.lang.Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				isMultiShipping = (java.lang.Integer) obj;
			}
		}
		if (soapObject.hasProperty("is_multi_shippingSpecified")) {
			java.lang.Object obj = soapObject.getProperty("is_multi_shippingSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				isMultiShippingSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				isMultiShippingSpecified = (java.lang.Boolean) obj;
			}
		}
		// Double.parseDouble accepts decimal text, so "3.0000" gives 3.0. Text it cannot parse
		// throws NumberFormatException out of the constructor.
		if (soapObject.hasProperty("items_count")) {
			java.lang.Object obj = soapObject.getProperty("items_count");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				itemsCount = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				itemsCount = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("items_countSpecified")) {
			java.lang.Object obj = soapObject.getProperty("items_countSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				itemsCountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				itemsCountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("items_qty")) {
			java.lang.Object obj = soapObject.getProperty("items_qty");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				itemsQty = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				itemsQty = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("items_qtySpecified")) {
			java.lang.Object obj = soapObject.getProperty("items_qtySpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				itemsQtySpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				itemsQtySpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("orig_order_id")) {
			java.lang.Object obj = soapObject.getProperty("orig_order_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				origOrderId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				origOrderId = (java.lang.String) obj;
			}
		}
		// This branch keeps the rate as text, so a value like "0.8500" is never parsed and cannot
		// fail here.
		if (soapObject.hasProperty("store_to_base_rate")) {
			java.lang.Object obj = soapObject.getProperty("store_to_base_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				storeToBaseRate = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeToBaseRate = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("store_to_quote_rate")) {
			java.lang.Object obj = soapObject.getProperty("store_to_quote_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				storeToQuoteRate = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeToQuoteRate = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("base_currency_code")) {
			java.lang.Object obj = soapObject.getProperty("base_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseCurrencyCode = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("store_currency_code")) {
			java.lang.Object obj = soapObject.getProperty("store_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				storeCurrencyCode = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				storeCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("quote_currency_code")) {
			java.lang.Object obj = soapObject.getProperty("quote_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				quoteCurrencyCode = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				quoteCurrencyCode = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("grand_total")) {
			java.lang.Object obj = soapObject.getProperty("grand_total");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				grandTotal = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				grandTotal = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("base_grand_total")) {
			java.lang.Object obj = soapObject.getProperty("base_grand_total");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseGrandTotal = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseGrandTotal = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("checkout_method")) {
			java.lang.Object obj = soapObject.getProperty("checkout_method");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				checkoutMethod = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				checkoutMethod = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_id")) {
			java.lang.Object obj = soapObject.getProperty("customer_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerId = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_tax_class_id")) {
			java.lang.Object obj = soapObject.getProperty("customer_tax_class_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerTaxClassId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerTaxClassId = (java.lang.String) obj;
			}
		}
		// Parsed the same way as quote_id, so a group id sent as "1" gives 1. Its flag is read
		// independently in the block that follows.
		if (soapObject.hasProperty("customer_group_id")) {
			java.lang.Object obj = soapObject.getProperty("customer_group_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerGroupId = java.lang.Integer.parseInt(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				customerGroupId = (java.lang.Integer) obj;
			}
		}
		if (soapObject.hasProperty("customer_group_idSpecified")) {
			java.lang.Object obj = soapObject.getProperty("customer_group_idSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerGroupIdSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				customerGroupIdSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("customer_email")) {
			java.lang.Object obj = soapObject.getProperty("customer_email");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerEmail = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerEmail = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_prefix")) {
			java.lang.Object obj = soapObject.getProperty("customer_prefix");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerPrefix = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerPrefix = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_firstname")) {
			java.lang.Object obj = soapObject.getProperty("customer_firstname");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerFirstname = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerFirstname = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_middlename")) {
			java.lang.Object obj = soapObject.getProperty("customer_middlename");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerMiddlename = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerMiddlename = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_lastname")) {
			java.lang.Object obj = soapObject.getProperty("customer_lastname");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerLastname = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerLastname = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_suffix")) {
			java.lang.Object obj = soapObject.getProperty("customer_suffix");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerSuffix = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerSuffix = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_note")) {
			java.lang.Object obj = soapObject.getProperty("customer_note");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerNote = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerNote = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_note_notify")) {
			java.lang.Object obj = soapObject.getProperty("customer_note_notify");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerNoteNotify = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerNoteNotify = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_is_guest")) {
			java.lang.Object obj = soapObject.getProperty("customer_is_guest");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerIsGuest = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerIsGuest = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("applied_rule_ids")) {
			java.lang.Object obj = soapObject.getProperty("applied_rule_ids");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				appliedRuleIds = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				appliedRuleIds = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("reserved_order_id")) {
			java.lang.Object obj = soapObject.getProperty("reserved_order_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				reservedOrderId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				reservedOrderId = (java.lang.String) obj;
			}
		}
		// Copied as received, exactly like the surrounding string elements, with no processing.
		if (soapObject.hasProperty("password_hash")) {
			java.lang.Object obj = soapObject.getProperty("password_hash");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				passwordHash = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				passwordHash = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("coupon_code")) {
			java.lang.Object obj = soapObject.getProperty("coupon_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				couponCode = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				couponCode = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("global_currency_code")) {
			java.lang.Object obj = soapObject.getProperty("global_currency_code");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				globalCurrencyCode = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				globalCurrencyCode = (java.lang.String) obj;
			}
		}
		// Parsed to double, so "1.5" gives 1.5. The flag base_to_global_rateSpecified is only set
		// from its own element.
		if (soapObject.hasProperty("base_to_global_rate")) {
			java.lang.Object obj = soapObject.getProperty("base_to_global_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseToGlobalRate = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseToGlobalRate = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("base_to_global_rateSpecified")) {
			java.lang.Object obj = soapObject.getProperty("base_to_global_rateSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseToGlobalRateSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseToGlobalRateSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("base_to_quote_rate")) {
			java.lang.Object obj = soapObject.getProperty("base_to_quote_rate");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseToQuoteRate = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseToQuoteRate = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("base_to_quote_rateSpecified")) {
			java.lang.Object obj = soapObject.getProperty("base_to_quote_rateSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseToQuoteRateSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseToQuoteRateSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("customer_taxvat")) {
			java.lang.Object obj = soapObject.getProperty("customer_taxvat");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerTaxvat = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerTaxvat = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("customer_gender")) {
			java.lang.Object obj = soapObject.getProperty("customer_gender");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerGender = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				customerGender = (java.lang.String) obj;
			}
		}
		// The subtotal doubles are each followed by a read of their Specified flag. Dropping one
		// of these blocks leaves that flag false even when the sender marked the value as present.
		if (soapObject.hasProperty("subtotal")) {
			java.lang.Object obj = soapObject.getProperty("subtotal");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				subtotal = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				subtotal = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("subtotalSpecified")) {
			java.lang.Object obj = soapObject.getProperty("subtotalSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				subtotalSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				subtotalSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("base_subtotal")) {
			java.lang.Object obj = soapObject.getProperty("base_subtotal");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseSubtotal = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseSubtotal = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("base_subtotalSpecified")) {
			java.lang.Object obj = soapObject.getProperty("base_subtotalSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseSubtotalSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseSubtotalSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("subtotal_with_discount")) {
			java.lang.Object obj = soapObject.getProperty("subtotal_with_discount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				subtotalWithDiscount = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				subtotalWithDiscount = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("subtotal_with_discountSpecified")) {
			java.lang.Object obj = soapObject.getProperty("subtotal_with_discountSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				subtotalWithDiscountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				subtotalWithDiscountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("base_subtotal_with_discount")) {
			java.lang.Object obj = soapObject.getProperty("base_subtotal_with_discount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseSubtotalWithDiscount = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseSubtotalWithDiscount = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("base_subtotal_with_discountSpecified")) {
			java.lang.Object obj = soapObject.getProperty("base_subtotal_with_discountSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseSubtotalWithDiscountSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseSubtotalWithDiscountSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("ext_shipping_info")) {
			java.lang.Object obj = soapObject.getProperty("ext_shipping_info");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				extShippingInfo = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				extShippingInfo = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("gift_message_id")) {
			java.lang.Object obj = soapObject.getProperty("gift_message_id");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				giftMessageId = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftMessageId = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("gift_message")) {
			java.lang.Object obj = soapObject.getProperty("gift_message");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				giftMessage = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftMessage = (java.lang.String) obj;
			}
		}
		// "12.50" parses to 12.5. If the element is absent, the field keeps 0.0 and its flag stays
		// false.
		if (soapObject.hasProperty("customer_balance_amount_used")) {
			java.lang.Object obj = soapObject.getProperty("customer_balance_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerBalanceAmountUsed = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				customerBalanceAmountUsed = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("customer_balance_amount_usedSpecified")) {
			java.lang.Object obj = soapObject.getProperty("customer_balance_amount_usedSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				customerBalanceAmountUsedSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				customerBalanceAmountUsedSpecified = (java.lang.Boolean) obj;
			}
		}
		if (soapObject.hasProperty("base_customer_balance_amount_used")) {
			java.lang.Object obj = soapObject.getProperty("base_customer_balance_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseCustomerBalanceAmountUsed = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				baseCustomerBalanceAmountUsed = (java.lang.Double) obj;
			}
		}
		if (soapObject.hasProperty("base_customer_balance_amount_usedSpecified")) {
			java.lang.Object obj = soapObject.getProperty("base_customer_balance_amount_usedSpecified");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseCustomerBalanceAmountUsedSpecified = java.lang.Boolean.parseBoolean(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Boolean) {
				baseCustomerBalanceAmountUsedSpecified = (java.lang.Boolean) obj;
			}
		}
		// From here to reward_currency_amount, every element is stored as text, using the same
		// SoapPrimitive-or-String test as storeId.
		if (soapObject.hasProperty("use_customer_balance")) {
			java.lang.Object obj = soapObject.getProperty("use_customer_balance");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				useCustomerBalance = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				useCustomerBalance = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("gift_cards_amount")) {
			java.lang.Object obj = soapObject.getProperty("gift_cards_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				giftCardsAmount = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftCardsAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("base_gift_cards_amount")) {
			java.lang.Object obj = soapObject.getProperty("base_gift_cards_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseGiftCardsAmount = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseGiftCardsAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("gift_cards_amount_used")) {
			java.lang.Object obj = soapObject.getProperty("gift_cards_amount_used");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				giftCardsAmountUsed = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				giftCardsAmountUsed = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("use_reward_points")) {
			java.lang.Object obj = soapObject.getProperty("use_reward_points");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				useRewardPoints = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				useRewardPoints = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("reward_points_balance")) {
			java.lang.Object obj = soapObject.getProperty("reward_points_balance");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				rewardPointsBalance = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				rewardPointsBalance = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("base_reward_currency_amount")) {
			java.lang.Object obj = soapObject.getProperty("base_reward_currency_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				baseRewardCurrencyAmount = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				baseRewardCurrencyAmount = (java.lang.String) obj;
			}
		}
		if (soapObject.hasProperty("reward_currency_amount")) {
			java.lang.Object obj = soapObject.getProperty("reward_currency_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				rewardCurrencyAmount = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				rewardCurrencyAmount = (java.lang.String) obj;
			}
		}
		// Nested records are read without the type checks used for plain values. The looked-up
		// value is cast straight to SoapObject and handed to the nested constructor.
		if (soapObject.hasProperty("shipping_address")) {
			// Only runs when the element exists, so a quote sent without a shipping address keeps
			// shippingAddress null. Callers must check it before use.
			org.ksoap2.serialization.SoapObject nested = (org.ksoap2.serialization.SoapObject) soapObject.getProperty("shipping_address");
			shippingAddress = new QuoteAddress(nested);
		}
		if (soapObject.hasProperty("billing_address")) {
			org.ksoap2.serialization.SoapObject nested = (org.ksoap2.serialization.SoapObject) soapObject.getProperty("billing_address");
			// A separate QuoteAddress built from the billing element, independent of the shipping
			// one even if both carry the same data.
			billingAddress = new QuoteAddress(nested);
		}
		if (soapObject.hasProperty("items")) {
			org.ksoap2.serialization.SoapObject nested = (org.ksoap2.serialization.SoapObject) soapObject.getProperty("items");
			// The nested items element goes to the ShoppingCartItemList constructor, and the list
			// keeps whatever that constructor builds from it.
			items = new ShoppingCartItemList(nested);
		}
		if (soapObject.hasProperty("payment")) {
			org.ksoap2.serialization.SoapObject nested = (org.ksoap2.serialization.SoapObject) soapObject.getProperty("payment");
			// Absent payment leaves the field null, matching the null returned by getProperty at
			// index 75.
			payment = new OrderPayment(nested);
		}
		// Read after the nested records. Since every block looks up its own name, moving this
		// block changes nothing.
		if (soapObject.hasProperty("metal_type")) {
			java.lang.Object obj = soapObject.getProperty("metal_type");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				metalType = ((org.ksoap2.serialization.SoapPrimitive) obj).toString();
			} else if (obj != null && obj instanceof java.lang.String) {
				metalType = (java.lang.String) obj;
			}
		}
		// Read like the other doubles but exposed at no index. A value received here can be used
		// in code but never serialized back.
		if (soapObject.hasProperty("shipping_amount")) {
			java.lang.Object obj = soapObject.getProperty("shipping_amount");
			if (obj != null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
				// Text such as "12.50" gives 12.5. Malformed text throws NumberFormatException out
				// of the constructor.
				shippingAmount = java.lang.Double.parseDouble(((org.ksoap2.serialization.SoapPrimitive) obj).toString());
			} else if (obj != null && obj instanceof java.lang.Number) {
				// Number.doubleValue accepts any numeric box, so an Integer 5 becomes 5.0 and a
				// Long 7 becomes 7.0.
				shippingAmount = ((java.lang.Number) obj).doubleValue();
			}
		}
	}
}

/*
 * Gson target for a bank-list reply that maps the bank_list and success JSON fields. Only the list
 * has a getter, and toString prints both fields.
 */
package app.bank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankListResponseEntity {

    @SerializedName("bank_list")
    private List<String> bankList;

    @SerializedName("success")
    private String success;


    public List<String> getBankList() {
        return bankList;
    }

    @Override
    public String toString() {
        return
                "BankListResponseEntity{" +
                        "bank_list = '" + bankList + '\'' +
                        ",success = '" + success + '\'' +
                        "}";
    }
}

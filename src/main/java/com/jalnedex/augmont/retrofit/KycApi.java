/*
 * Retrofit interface for the KYC edit endpoint. Both methods post multipart form data to the same
 * path with the same five identity headers and differ only in how many file parts they take:
 * uploadKyc sends one, uploadKycWithDocuments sends two. The plain fields are RequestBody values
 * whose form names come from @Part. Each file is a prebuilt MultipartBody.Part that carries its
 * own form name, which is why those parameters have no name in their annotation.
 */
package com.jalnedex.augmont.retrofit;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface KycApi {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has. The query string is sent as written.
     */
    @Multipart
    @POST("/apiv3/details?param=kyc&&type=edit")
    Call<MessageResponse> uploadKyc(@Header("HTTP_X_ARMSTYB78HF_USERNAME") String userName,
                                    @Header("HTTP_X_ARMSTYB78HF_PASSWORD") String password,
                                    @Header("HTTP_X_ARMSTYB78HF_TOKEN") String token,
                                    @Header("HTTP_X_ARMSTYB78HF_ACCOUNT_ID") String accountID,
                                    @Header("HTTP_X_ARMSTYB78HF_USER_ID") String userID,
                                    @Part("UserKycDetails[bi_user_kyc_cardtype]") RequestBody cardType,
                                    @Part("UserKycDetails[bi_user_kyc_aadharcard_no]") RequestBody aadharNumber,
                                    @Part("UserKycDetails[bi_user_kyc_idno]") RequestBody idNumber,
                                    @Part MultipartBody.Part kycAttachment);

    /**
     * Used for attachment mode 0. The KYC file part comes before the Aadhaar part in the request
     * body, following the parameter order.
     */
    @Multipart
    @POST("/apiv3/details?param=kyc&&type=edit")
    Call<MessageResponse> uploadKycWithDocuments(@Header("HTTP_X_ARMSTYB78HF_USERNAME") String userName,
                                                 @Header("HTTP_X_ARMSTYB78HF_PASSWORD") String password,
                                                 @Header("HTTP_X_ARMSTYB78HF_TOKEN") String token,
                                                 @Header("HTTP_X_ARMSTYB78HF_ACCOUNT_ID") String accountID,
                                                 @Header("HTTP_X_ARMSTYB78HF_USER_ID") String userID,
                                                 @Part("UserKycDetails[bi_user_kyc_cardtype]") RequestBody cardType,
                                                 @Part("UserKycDetails[bi_user_kyc_aadharcard_no]") RequestBody aadharNumber,
                                                 @Part("UserKycDetails[bi_user_kyc_idno]") RequestBody idNumber,
                                                 @Part MultipartBody.Part kycAttachment,
                                                 @Part MultipartBody.Part aadharAttachment);
}

/*
 * Read-only carrier for one KYC upload: five credential strings sent as headers, three form
 * values, up to two files and an attachment mode. Callers get a builder from builder(), chain its
 * setters and call build(), then pass the result as a Parcelable extra.
 * BackgroundNotificationService rebuilds it through CREATOR and reads it with the getters.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read by position and not by name.
 */
package com.jalnedex.augmont.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class KycUploadData implements Parcelable {

    /**
     * Android uses CREATOR to rebuild the object from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<KycUploadData> CREATOR = new Parcelable.Creator<KycUploadData>() {
        @Override
        public KycUploadData createFromParcel(Parcel source) {
            return new KycUploadData(source);
        }

        @Override
        public KycUploadData[] newArray(int size) {
            return new KycUploadData[size];
        }
    };
    private String username;
    private String password;
    private String token;
    private String accountId;
    private String userId;
    private String cardType;
    private String aadharNumber;
    private String idNumber;
    /**
     * Files are written with writeSerializable, which works because java.io.File is Serializable;
     * only the path travels, not the file's contents.
     */
    private File kycAttachment;
    private File aadharAttachment;
    /**
     * The -1 initializer is always overwritten, because both constructors assign attachmentMode.
     * The builder's own field defaults to 0, so a builder that never calls setAttachmentMode
     * produces mode 0, which sends both attachments.
     */
    private int attachmentMode = -1;

    /**
     * Copies every builder field, so further setter calls on the same builder do not change an
     * object that is already built.
     */
    private KycUploadData(KycUploadDataBuilder builder) {
        username = builder.username;
        password = builder.password;
        token = builder.token;
        accountId = builder.accountId;
        userId = builder.userId;
        cardType = builder.cardType;
        aadharNumber = builder.aadharNumber;
        idNumber = builder.idNumber;
        kycAttachment = builder.kycAttachment;
        aadharAttachment = builder.aadharAttachment;
        attachmentMode = builder.attachmentMode;
    }

    public static KycUploadDataBuilder builder() {
        return new KycUploadDataBuilder();
    }

    public File getAadharAttachment() {
        return aadharAttachment;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    /**
     * Dereferences the Aadhaar file, so it needs one to be set; modes 0 and 2 are the ones that
     * send it.
     */
    public String getAadharAttachmentName() {
        return aadharAttachment.getName();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCardType() {
        return cardType;
    }

    public int getAttachmentMode() {
        return attachmentMode;
    }

    public File getKycAttachment() {
        return kycAttachment;
    }

    /**
     * Dereferences the KYC file, so it needs one to be set; modes 0 and 1 are the ones that send
     * it.
     */
    public String getKycAttachmentName() {
        return kycAttachment.getName();
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; the File fields travel as serialized
        // paths.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is eight strings, then the two files, then the mode int. The Parcel
        // constructor reads them in this exact order, so a new field must go at the same position
        // in both.
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.token);
        dest.writeString(this.accountId);
        dest.writeString(this.userId);
        dest.writeString(this.cardType);
        dest.writeString(this.aadharNumber);
        dest.writeString(this.idNumber);
        // writeSerializable accepts null, so an attachment that was never set is written as null
        // and read back as null.
        dest.writeSerializable(this.kycAttachment);
        dest.writeSerializable(this.aadharAttachment);
        dest.writeInt(this.attachmentMode);
    }

    /**
     * Reads the fields back by position; the File casts expect the serializable slots to hold the
     * File objects written in writeToParcel.
     */
    protected KycUploadData(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.token = in.readString();
        this.accountId = in.readString();
        this.userId = in.readString();
        this.cardType = in.readString();
        this.aadharNumber = in.readString();
        this.idNumber = in.readString();
        this.kycAttachment = (File) in.readSerializable();
        this.aadharAttachment = (File) in.readSerializable();
        this.attachmentMode = in.readInt();
    }

    /**
     * Collects fields before build(). Its private constructor means instances come only from
     * KycUploadData.builder(). Each setter returns this so calls can be chained, and build()
     * validates nothing, so any subset of fields may be left unset.
     */
    public static final class KycUploadDataBuilder {
        private String username;
        private String password;
        private String token;
        private String accountId;
        private String userId;
        private String cardType;
        private String aadharNumber;
        private String idNumber;
        private File kycAttachment;
        private File aadharAttachment;
        private int attachmentMode;

        private KycUploadDataBuilder() {
        }

        public KycUploadData build() {
            return new KycUploadData(this);
        }

        public KycUploadDataBuilder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public KycUploadDataBuilder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public KycUploadDataBuilder setIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public KycUploadDataBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public KycUploadDataBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public KycUploadDataBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public KycUploadDataBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public KycUploadDataBuilder setAadharNumber(String aadharNumber) {
            this.aadharNumber = aadharNumber;
            return this;
        }

        public KycUploadDataBuilder setKycAttachment(File kycAttachment) {
            this.kycAttachment = kycAttachment;
            return this;
        }

        public KycUploadDataBuilder setAadharAttachment(File aadharAttachment) {
            this.aadharAttachment = aadharAttachment;
            return this;
        }

        /**
         * Chooses which parts createKycCall sends: 0 sends both files, 1 only the KYC file and 2
         * only the Aadhaar file. Any other value makes createKycCall return null.
         */
        public KycUploadDataBuilder setAttachmentMode(int attachmentMode) {
            this.attachmentMode = attachmentMode;
            return this;
        }
    }
}

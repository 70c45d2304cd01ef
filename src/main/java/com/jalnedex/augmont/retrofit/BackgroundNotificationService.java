/*
 * Runs one KYC upload as an IntentService. onHandleIntent reads a KycUploadData from the "payload"
 * extra, posts a silent notification with id 0 on channel "id", then calls uploadKyc. uploadKyc
 * asks createKycCall for a Retrofit call chosen by the payload's attachment mode and enqueues it;
 * both callbacks go to showUploadResult, which replaces the notification text with the server
 * message or a retry string. The payload, notification builder and manager are fields set in
 * onHandleIntent, so the later methods depend on it having run first.
 */
package com.jalnedex.augmont.retrofit;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.jalnedex.augmont.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BackgroundNotificationService extends IntentService {

    private KycUploadData payload;
    private NotificationCompat.Builder notificationBuilder = null;
    private NotificationManager notificationManager = null;

    public BackgroundNotificationService() {
        // The string given to super names the IntentService worker thread.
        super("FileUploadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A missing extra returns null here rather than throwing. That null then fails inside
        // uploadKyc's try block and ends in the toast.
        try {
            payload = intent.getParcelableExtra("payload");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 (O); below that, the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "an";
            String id = "id";
            // IMPORTANCE_LOW, together with the sound, lights and vibration turned off below,
            // keeps the upload notice silent.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);

            mChannel.setDescription("no sound");
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The channel id must match the "id" registered above, or on API 26 and later the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "id");
        builder.setSmallIcon(android.R.drawable.stat_sys_upload);

        builder.setContentTitle("Upload");
        builder.setContentText("Uploading  KYC...");
        // setDefaults(0) turns off the default sound, vibration and lights on versions before O,
        // where the channel settings do not apply.
        builder.setDefaults(0);
        builder.setAutoCancel(true);

        // Kept in a field so showUploadResult can later update this same notification.
        notificationBuilder = builder;

        // Id 0 is shared with onTaskRemoved and showUploadResult, which cancel or replace the
        // notice by that id.
        notificationManager.notify(0, notificationBuilder.build());

        // The call is enqueued asynchronously, so onHandleIntent returns before the upload
        // finishes.
        uploadKyc();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removes the upload notice when the app task is swiped away.
        notificationManager.cancel(0);
    }

    /**
     * Builds the call for the payload's mode and enqueues it. An exception thrown while building
     * the call, for example from a null payload or a missing file, is caught and reported with a
     * short toast instead of the notification.
     */
    private void uploadKyc() {

        try {

            // createKycCall returns null for a mode other than 0, 1 or 2; enqueue on that null
            // throws, and the catch below turns it into the toast.
            createKycCall(payload.getAttachmentMode())
                    .enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                            // body() is null for a non-2xx response, so an error status shows the
                            // retry string instead of a server message.
                            MessageResponse msg = response.body();
                            showUploadResult(true, msg != null ? msg.getMessage() : getString(R.string.try_again));
                        }

                        @Override
                        public void onFailure(Call<MessageResponse> call, Throwable t) {
                            // Network and conversion failures land here and show the same retry
                            // string as an error response.
                            showUploadResult(true, getString(R.string.try_again));
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }

    }

    // Mode 0 sends both attachments, 1 only the KYC document, 2 only the Aadhaar document
    private Call<MessageResponse> createKycCall(int attachmentMode) {
        // Each call creates a fresh KycApi proxy from the shared Retrofit instance.
        KycApi service = ApiClient.createService(KycApi.class);

        // Every mode sends the same three text fields and differs only in its file parts. For
        // example, mode 2 builds just the Aadhaar part and passes it through uploadKyc.
        if (attachmentMode == 0) {
            // Each string is sent as a form part of type multipart/form-data, named by the
            // matching @Part annotation in KycApi.
            RequestBody cardType = RequestBody.create(MultipartBody.FORM, payload.getCardType());
            RequestBody aadharNumber = RequestBody.create(MultipartBody.FORM, payload.getAadharNumber());
            RequestBody idNumber = RequestBody.create(MultipartBody.FORM, payload.getIdNumber());
            MultipartBody.Part attachment = createAttachmentPart(payload, true);
            MultipartBody.Part aadharAttachment = createAttachmentPart(payload, false);
            return service.uploadKycWithDocuments(payload.getUsername(),
                    payload.getPassword(),
                    payload.getToken(),
                    payload.getAccountId(),
                    payload.getUserId(),
                    cardType,
                    aadharNumber,
                    idNumber,
                    attachment,
                    aadharAttachment);
        } else if (attachmentMode == 1) {
            RequestBody cardType = RequestBody.create(MultipartBody.FORM, payload.getCardType());
            RequestBody aadharNumber = RequestBody.create(MultipartBody.FORM, payload.getAadharNumber());
            RequestBody idNumber = RequestBody.create(MultipartBody.FORM, payload.getIdNumber());
            MultipartBody.Part attachment = createAttachmentPart(payload, true);
            return service.uploadKyc(payload.getUsername(),
                    payload.getPassword(),
                    payload.getToken(),
                    payload.getAccountId(),
                    payload.getUserId(),
                    cardType,
                    aadharNumber,
                    idNumber,
                    attachment);
        } else if (attachmentMode == 2) {
            RequestBody cardType = RequestBody.create(MultipartBody.FORM, payload.getCardType());
            RequestBody aadharNumber = RequestBody.create(MultipartBody.FORM, payload.getAadharNumber());
            RequestBody idNumber = RequestBody.create(MultipartBody.FORM, payload.getIdNumber());
            // The Aadhaar part carries its own form name. The server therefore receives it as the
            // Aadhaar attachment, even though it fills uploadKyc's kycAttachment parameter.
            MultipartBody.Part aadharAttachment = createAttachmentPart(payload, false);
            return service.uploadKyc(payload.getUsername(),
                    payload.getPassword(),
                    payload.getToken(),
                    payload.getAccountId(),
                    payload.getUserId(),
                    cardType,
                    aadharNumber,
                    idNumber,
                    aadharAttachment);
        }
        // Reached for any mode other than 0, 1 or 2.
        return null;
    }

    /**
     * Wraps one payload file as a named form-data part. isKycAttachment true picks the KYC file
     * and its form key; false picks the Aadhaar file and its key. The file sent must be set on the
     * payload, since its path and name are read here.
     */
    private MultipartBody.Part createAttachmentPart(KycUploadData payload, boolean isKycAttachment) {
        if (isKycAttachment) {
            RequestBody file = RequestBody.create(MediaType.parse(payload.getKycAttachment().getAbsolutePath()), payload.getKycAttachment());
            // The form key is the server's field name for KYC attachments, and the file name sent
            // is the file's own name from getKycAttachmentName.
            return MultipartBody.Part.createFormData("UserKycDetails[bi_user_kyc_attachments]", payload.getKycAttachmentName(), file);
        } else {
            RequestBody file = RequestBody.create(MediaType.parse(payload.getAadharAttachment().getAbsolutePath()), payload.getAadharAttachment());
            return MultipartBody.Part.createFormData("UserKycDetails[bi_user_kyc_aadharcard_attachments]", payload.getAadharAttachmentName(), file);
        }
    }

    /**
     * Called from both Retrofit callbacks with the final text. It cancels notification 0 and
     * reposts it with the done icon and no progress bar, so one notice per upload remains.
     */
    private void showUploadResult(Boolean completeProgress, String msg) {
        resetProgress(completeProgress);
        notificationManager.cancel(0);
        // setProgress(0, 0, false) removes any progress bar from the notice.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void resetProgress(Boolean completeProgress) {
    }
}

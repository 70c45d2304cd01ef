/*
 * Exercises the KYC screen, where a PAN and an Aadhaar number are typed and document images are
 * attached from the camera or a file, then handed to a background upload service. The helpers
 * write a real PNG for each attachment and deliver the camera or picker result to the screen. They
 * also run the upload service by hand and poll its notification for the outcome. One test reaches
 * KYC by logging in as a blocked user and checks that saved numbers and thumbnails show when the
 * screen reopens. The other checks the number formats and a PAN the server refuses because another
 * account holds it.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.text;
import static com.jalnedex.augmont.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.retrofit.BackgroundNotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import server.State;

public class KycActivityTest extends AppTest {

    /**
     * The Robolectric application, used for permissions, file directories and the notification
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A small PNG, as the camera or a picked file would give. */
    private static void writeImage(OutputStream out) throws Exception {
        // The try-with-resources closes the stream it was given, so callers pass in a freshly
        // opened one.
        try (OutputStream o = out) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", o);
        }
    }

    /** Attaches a document: the attach button, then the camera (photo taken) or the file picker (image picked). */
    private void attach(KycActivity kyc, int button, boolean camera) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        kyc.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.take_picture : R.id.select_file).performClick();
        // The intent the screen started for a result. It is passed back to receiveResult so the
        // screen can match the reply.
        Intent asked = shadowOf(kyc).getNextStartedActivityForResult().intent;
        Intent result = null;
        if (camera) {
            // The camera app saves the photo where EXTRA_OUTPUT points: the provider's kyc folder.
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The leading slash is removed from the URI path so it resolves inside the app's files
            // directory. The camera's result intent stays null, since the photo is read from that
            // file.
            writeImage(new FileOutputStream(new File(app.getFilesDir(), out.getPath().replaceFirst("^/", ""))));
        } else {
            File picked = new File(app.getCacheDir(), "scan.png");
            writeImage(new FileOutputStream(picked));
            // The picker hands back the image's file URI as the result data.
            result = new Intent().setData(Uri.fromFile(picked));
        }
        shadowOf(kyc).receiveResult(asked, Activity.RESULT_OK, result);
    }

    private KycActivity open(Intent intent) {
        KycActivity kyc = Robolectric.buildActivity(KycActivity.class, intent).setup().get();
        // savedPanNumber is set once the stored KYC details have loaded. Waiting on it keeps the
        // test from typing into a form that is still being filled.
        waitUntil(() -> kyc.savedPanNumber != null);
        return kyc;
    }

    /** Submits; runs the upload service it starts and returns the upload's notice. */
    private String submitAndUpload(KycActivity kyc) {
        kyc.findViewById(R.id.btn_submit).performClick();
        Intent upload = shadowOf(kyc).getNextStartedService();
        assertNotNull(upload);
        assertEquals(kyc.getString(R.string.kyc_sucessfull_upload), ShadowToast.getTextOfLatestToast());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is built and its onHandleIntent called directly with the intent the screen
        // started, which runs the upload inside the test.
        Robolectric.buildIntentService(BackgroundNotificationService.class, upload).create().get().onHandleIntent(upload);
        // A one-element holder, so the lambda can pass out the notice it found.
        String[] notice = {null};
        waitUntil(() -> {
            Notification shown = shadowOf(notices).getNotification(0);
            notice[0] = shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
            // The wait skips the in-progress text and ends on the first final message in
            // notification 0.
            return notice[0] != null && !notice[0].equals("Uploading  KYC...");
        });
        return notice[0];
    }

    @Test
    public void aBlockedLoginLeadsToKycWhoseDocumentsAreUploadedAndShownOnTheNextOpen() throws Exception {
        State.User user = server.state.userFor("9822200001");
        user.registered = true;
        // A registered, blocked user is sent from the OTP screen to KYC.
        user.blocked = true;
        Intent toOtp = new Intent(app, OtpActivity.class).putExtra("mobile", user.mobile).putExtra("role", "existing user");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        type(otp, R.id.et_otp, server.state.newOtp(user.mobile));
        otp.findViewById(R.id.btn_submit).performClick();
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(otp).getNextStartedActivity()) != null);
        assertEquals(KycActivity.class.getName(), next[0].getComponent().getClassName());

        KycActivity kyc = open(next[0]);
        // The PAN is typed in lower case and comes back upper-cased, both on the server and in the
        // reopened form.
        type(kyc, R.id.enter_pan_et, "abcde1234f");
        attach(kyc, R.id.attachment_pan, true);
        type(kyc, R.id.enter_adhaar_et, "123412341234");
        attach(kyc, R.id.attachment_adhar, false);
        assertEquals(View.VISIBLE, kyc.findViewById(R.id.adhaar_thumbnail_layout).getVisibility());
        assertEquals("KYC details submitted for verification", submitAndUpload(kyc));
        assertEquals("ABCDE1234F", user.kyc.get("bi_user_kyc_idno"));
        assertEquals("[pan-pan.png, aadhaar-aadhar_card.png]", user.kycFiles.keySet().toString());

        KycActivity again = open(kyc.getIntent());
        assertEquals("ABCDE1234F|123412341234", text(again, R.id.enter_pan_et) + "|" + text(again, R.id.enter_adhaar_et));
        assertEquals(View.VISIBLE, again.findViewById(R.id.pan_thumbnail_layout).getVisibility());
        again.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidNumbersAreRefusedBeforeUploadAndAServerRefusalIsReported() throws Exception {
        // Another account already holds this PAN on the server.
        server.state.userFor("9822200009").kyc.put("bi_user_kyc_idno", "PQRST6789K");
        State.User user = logIn("9822200002");
        KycActivity kyc = open(new Intent(app, KycActivity.class));
        attach(kyc, R.id.attachment_pan, false);
        // A 9-character PAN and an 11-digit Aadhaar number are each refused by toast, and no
        // upload service starts.
        type(kyc, R.id.enter_pan_et, "PQRST6789");
        kyc.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter correct Pan number", ShadowToast.getTextOfLatestToast());
        type(kyc, R.id.enter_pan_et, "PQRST6789K");
        type(kyc, R.id.enter_adhaar_et, "12341234123");
        kyc.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter correct Aadhaar number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(kyc).getNextStartedService());

        // Without an Aadhaar number the PAN goes alone; the server refuses a PAN another account holds.
        type(kyc, R.id.enter_adhaar_et, "");
        assertEquals("This PAN is already registered with another account", submitAndUpload(kyc));
        assertEquals(0, user.kyc.size());
    }
}

/*
 * Each incoming message goes through a fixed order: pick the body text, save a record, then post
 * either a big-picture or a plain notification. The record is written before any image download,
 * so saving does not depend on the network. The picture is fetched synchronously on the thread
 * that delivered the message. Both notification paths post under id 0, so each new message
 * replaces whatever this service showed before. The fields database, messageBody and
 * notificationList are renewed on every message.
 */
package com.jalnedex.augmont.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.model.firebasenotification.FireNotification;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.storage.NotificationDbHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Turns each incoming push into a saved notification record and a system notification, with a big
 * picture when the data carries an "image". New tokens are kept as Fcm_TokenRegistration keeps them,
 * since the host hands every messaging event to this one service.
 */
public class fcm_messageReceiver extends Fcm_TokenRegistration {
    private static final String TAG = fcm_messageReceiver.class.getSimpleName();
    private NotificationDbHelper database;
    private Bitmap notificationImage;

    /**
     * This can end up null when neither the notification part nor the data map has a body, and
     * that null is then saved as the description.
     */
    String messageBody;
    List<FireNotification> notificationList = new ArrayList<>();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Noti: " + remoteMessage );

        String image=null;
            // A notification part takes priority: its body is used even when the data map also
            // carries "body".
            if (remoteMessage.getNotification() != null) {

                messageBody=remoteMessage.getNotification().getBody();

            } else messageBody = (String) remoteMessage.getData().get("body");


        // A present but empty "image" value is still saved as an empty string, but the empty check
        // below sends it down the plain notification path.
        if(remoteMessage.getData().containsKey("image"))
            image= (String) remoteMessage.getData().get("image");


        // A new helper is made for each message because saveNotification closes it after writing.
        database=new NotificationDbHelper(getApplicationContext());

        saveNotification(messageBody, image);

        if(image!=null && !image.isEmpty()) {
            // downloadBitmap returns null on any failure, and the image notification is then
            // posted with that null bitmap.
            notificationImage = downloadBitmap(image);
            showImageNotification(messageBody, notificationImage, "false");
        }
        else showNotification(remoteMessage);

        Log.d(TAG, "Message FireNotification Body: " +  remoteMessage.getData().get("body"));
    }

    private void showNotification(RemoteMessage remoteMessage) {

        NotificationCompat.Builder builder;

        // This makes the same choice as onMessageReceived: title and body come from the
        // notification part when present, otherwise from the data's "title" and "body" entries,
        // either of which may be null.
        if (remoteMessage.getNotification() != null) {

            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.ic_rupee_icon);
            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setAutoCancel(true);
            builder.setContentText((CharSequence) remoteMessage.getNotification().getBody());
        }

        else{
            builder= new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.ic_rupee_icon);
            builder.setContentTitle((CharSequence) remoteMessage.getData().get("title"));
            builder.setAutoCancel(true);
            builder.setContentText((CharSequence) remoteMessage.getData().get("body"));
        }

        Intent pushNotification = new Intent(this, MainActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated messages reuse one matching
        // PendingIntent for MainActivity instead of creating a new one each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushNotification,PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is shared with showImageNotification, so a newer notification of either kind
        // replaces the older one.
        notificationManager.notify(0 , builder.build());
    }


    /**
     * Opens a plain HttpURLConnection and decodes the response stream into a Bitmap. A malformed
     * URL, a network or HTTP error, or any other exception yields null, and decodeStream also
     * gives null for a body that is not an image. The caller is blocked until the download ends.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL connection = new URL(url);
            final HttpURLConnection conn = (HttpURLConnection) connection.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveNotification(String messagBody, String image) {
        // get date here
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String strDate = sdfDate.format(now);
        // "dd-MMM-yyyy" is split on "-" to get the day and the month abbreviation.
        // notification_date is then the month, a space and the day, and the month text follows the
        // default locale.
        String[] d=formattedDate.split("-");
        String dd=d[0];
        String mm=d[1];
        String yy=d[2];
        String AM_PM = new SimpleDateFormat("hh:mm a").format(c.getTime());
        String notification_date= mm+" "+dd;
        FireNotification notification = new FireNotification();
        notification.setNotification_desc(messagBody);
        notification.setNotification_datetime(strDate);
        notification.setNotification_img(image);

        notification.setNotification_date(notification_date);
        notification.setNotification_time(AM_PM);

        // notificationList lives as long as this service instance; only this message's record is
        // saved.
        notificationList.clear();
        notificationList.add(notification);
        database.saveNotifications(notificationList);
        database.close();
    }

    /**
     * The same bitmap serves as large icon and as expanded picture, the message body goes in the
     * title, and the default notification sound is added. The MainActivity intent carries
     * FLAG_ACTIVITY_CLEAR_TOP and anotherActivity under "AnotherActivity", and FLAG_ONE_SHOT lets
     * its PendingIntent be sent only once.
     */
    private void showImageNotification(String body, Bitmap result, String anotherActivity) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", anotherActivity);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setLargeIcon(result);
        notificationBuilder.setSmallIcon(R.drawable.ic_rupee_icon);
        notificationBuilder.setContentTitle(body);
        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.bigPicture(result);
        notificationBuilder.setStyle(s);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }


}

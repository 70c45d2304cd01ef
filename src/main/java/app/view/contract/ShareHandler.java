/*
 * Contract for sharing text, links and an image with captions from a screen, plus a getter for its
 * share text.
 */
package app.view.contract;

import android.app.Activity;
import android.content.Context;

public interface ShareHandler {
    void share(Context context, Activity activity, String title, String text,
               String url, String logoUrl, String subject, String fullURL, String imageCaption, String imageFooter);

    String getShareText();
}

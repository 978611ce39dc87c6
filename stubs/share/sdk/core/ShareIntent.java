// Stand-in for the share helper share.sdk.core, which no registry here serves.
package share.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Sends files to one social app: platform 8 is Facebook, 9 is WhatsApp. When that app is not
 * installed (or the platform is unknown) the system chooser lets the user pick one.
 */
public class ShareIntent {
    private static final int PLATFORM_FACEBOOK = 8;
    private static final int PLATFORM_WHATSAPP = 9;

    private final Context context;
    private final int platform;
    private final ArrayList<Uri> uris;

    private ShareIntent(Builder builder) {
        context = builder.context;
        platform = builder.platform;
        uris = builder.uris;
    }

    private static String packageOf(int platform) {
        switch (platform) {
            case PLATFORM_FACEBOOK:
                return "com.facebook.katana";
            case PLATFORM_WHATSAPP:
                return "com.whatsapp";
            default:
                return null;
        }
    }

    public void share() {
        Intent send;
        if (uris.size() > 1) {
            send = new Intent(Intent.ACTION_SEND_MULTIPLE);
            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            send = new Intent(Intent.ACTION_SEND);
            if (!uris.isEmpty()) {
                send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }
        }
        send.setType("image/*");
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send.setPackage(packageOf(platform));
        Intent intent = send;
        if (send.getPackage() == null || send.resolveActivity(context.getPackageManager()) == null) {
            send.setPackage(null);
            intent = Intent.createChooser(send, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;
        private int platform = -1;
        private ArrayList<Uri> uris = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setUris(ArrayList<Uri> uris) {
            this.uris = uris;
            return this;
        }

        public ShareIntent build() {
            return new ShareIntent(this);
        }
    }
}

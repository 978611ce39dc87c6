// Stand-in for the share helper share.social.core, which no registry here serves.
package share.social.core;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import share.sdk.core.ShareIntent;

/**
 * Sends files to one social app by share type (8 Facebook, 9 WhatsApp, else the chooser); the
 * sending itself is ShareIntent's.
 */
public class ShareHelper {
    private final ShareIntent shareIntent;

    private ShareHelper(ShareIntent shareIntent) {
        this.shareIntent = shareIntent;
    }

    public void share() {
        shareIntent.share();
    }

    public static class Builder {
        private final ShareIntent.Builder builder;

        public Builder(Context context) {
            builder = new ShareIntent.Builder(context);
        }

        public Builder setShareType(int shareType) {
            builder.setPlatform(shareType);
            return this;
        }

        public Builder setFileUris(ArrayList<Uri> fileUris) {
            builder.setUris(fileUris);
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(builder.build());
        }
    }
}

package com.solsatra.android.GAND.GloftS3HP;

import android.content.Intent;
import android.net.Uri;

final class AdUrlLauncher implements Runnable {
    private String url;
    private AdServer.adWebViewClient client;

    AdUrlLauncher(final AdServer.adWebViewClient client, final String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final void run() {
        String url = this.url;
        String next;
        // Follow the chain of resolved URLs until there is nothing more to resolve
        do {
            next = this.client.getRedirectUrl(url);
            if (next == null) {
                break;
            }
            url = next;
        } while (true);

        // Links starting with skt: open the store app's product page; if that package has no
        // launch intent, nothing opens.
        if (url.startsWith("skt:")) {
            final Intent launchIntentForPackage = this.client.server.context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
            // Removes every "skt:" in the string, not only the prefix.
            final String replace = url.replace("skt:", "");
            if (launchIntentForPackage != null) {
                // 536870912 is 0x20000000, FLAG_ACTIVITY_SINGLE_TOP.
                launchIntentForPackage.addFlags(536870912);
                launchIntentForPackage.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                launchIntentForPackage.setAction("COLLAB_ACTION");
                // The URI extra is sent as bytes, e.g. "skt:123" gives "PRODUCT_VIEW/123/0".
                launchIntentForPackage.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + replace + "/0").getBytes());
                launchIntentForPackage.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                this.client.server.context.startActivity(launchIntentForPackage);
            }
        }
        else {
            // Other links go to whichever app handles ACTION_VIEW.
            this.client.server.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }
}

/*
 * Follows the chain of addresses returned by the client's getRedirectUrl until it returns null,
 * then opens the last address. A "skt:" address starts the launch activity of a fixed package with
 * a product-view request. Any other address goes to an ACTION_VIEW intent. All of this runs on
 * whatever thread runs this Runnable.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.Intent;
import android.net.Uri;

final class AdUrlLauncher implements Runnable {
    private String url;
    private AdServer.AdWebViewClient client;

    AdUrlLauncher(final AdServer.AdWebViewClient client, final String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final void run() {
        String url = this.url;
        String next;
        // Follow the chain of resolved URLs until there is nothing more to resolve
        do {
            // If the first lookup returns null, the original url is opened unchanged.
            next = this.client.getRedirectUrl(url);
            if (next == null) {
                break;
            }
            url = next;
        } while (true);

        if (url.startsWith("skt:")) {
            final Intent launchIntentForPackage = this.client.server.context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
            // replace removes every "skt:", not only the prefix. For example, "skt:123" gives
            // productId "123", so the URI extra becomes the bytes of "PRODUCT_VIEW/123/0".
            final String productId = url.replace("skt:", "");
            // getLaunchIntentForPackage returns null when the package is not installed, and then
            // nothing is opened.
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchIntentForPackage.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                launchIntentForPackage.setAction("COLLAB_ACTION");
                launchIntentForPackage.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
                launchIntentForPackage.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                this.client.server.context.startActivity(launchIntentForPackage);
            }
        }
        else {
            this.client.server.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

// Stand-in for the tgnet client and its server: answers later, on the main Looper.
package org.telegram.tgnet;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ConnectionsManager {

    /** The server's directory of public usernames, filled by whoever plays the server. */
    public static final Map<String, TLRPC.TL_contacts_resolvedPeer> usernames = new HashMap<>();

    private static final ConnectionsManager instance = new ConnectionsManager();

    public static ConnectionsManager getInstance() {
        return instance;
    }

    /**
     * Casts every request to resolveUsername and answers from usernames; tgnet sends any request
     * to the server.
     */
    public void sendRequest(TLObject req, RequestDelegate delegate) {
        TLRPC.TL_contacts_resolvedPeer peer = usernames.get(((TLRPC.TL_contacts_resolveUsername) req).username);
        TLRPC.TL_error error = peer != null ? null : new TLRPC.TL_error();
        if (error != null) {
            error.text = "USERNAME_NOT_OCCUPIED";
        }
        new Handler(Looper.getMainLooper()).post(() -> delegate.run(peer, error));
    }
}

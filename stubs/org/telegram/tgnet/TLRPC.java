// Stand-in for tgnet: the requests and answers UsernameUtil uses.
package org.telegram.tgnet;

import java.util.ArrayList;

public class TLRPC {

    public static class TL_error extends TLObject {
        public String text;
    }

    public static class Chat extends TLObject {
        public int id;
        public long access_hash;
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    /**
     * Only chats here; tgnet's version also has peer and users.
     */
    public static class TL_contacts_resolvedPeer extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }
}

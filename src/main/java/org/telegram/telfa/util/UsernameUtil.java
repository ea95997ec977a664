/*
 * Resolves a channel username to its numeric id and access hash and passes them to a callback in a
 * ResolvedDetails. A cached "id,hash" string in SharedPreferences is parsed and returned at once;
 * otherwise a contacts.resolveUsername request is sent. The first chat in the reply is reported
 * and then cached. The one instance fills the static prefs and editor that all methods share.
 */
package org.telegram.telfa.util;

import android.content.SharedPreferences;

import org.telegram.telfa.model.ResolvedDetails;
import org.telegram.telfa.AppPreferences;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class UsernameUtil {

    /**
     * Created when the class loads, so the constructor has set prefs and editor before any lookup.
     */
    private static UsernameUtil instance = new UsernameUtil();

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private UsernameUtil() {
        prefs = AppPreferences.getPrefs();
        editor = prefs.edit();
    }

    public static UsernameUtil getInstance(){
        return instance;
    }

    public void resolveUsername(final String channelName, final OnDetailsResolved callback) {
        final ResolvedDetails details = new ResolvedDetails();

        if (isCached(channelName)) {
            // cached value is "channel_id,access_hash"
            String[] parts = prefs.getString(cacheKey(channelName), "").split(",");

            // A stored "1234,987654321" gives index 1234 and value 987654321.
            details.setIndex(Integer.parseInt(parts[0]));
            details.setValue(Long.parseLong(parts[1]));
            details.setError(false);
            details.setMessage("null");
            callback.onComplete(details);
        } else {
            TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
            // Every "@" is removed, so "@news" is sent as "news".
            req.username = channelName.replace("@", "");
            ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
                @Override
                public void run(final TLObject response, final TLRPC.TL_error error) {
                    if (error != null) {
                        details.setError(true);
                        details.setMessage(error.text);
                        callback.onError(details);
                    } else {
                        TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
                        // Only the first chat counts, and a reply with no chats is reported as
                        // "not found".
                        if (res.chats.size() > 0) {
                            TLRPC.Chat chat = res.chats.get(0);
                            details.setError(false);
                            details.setMessage("null");
                            details.setValue(chat.access_hash);
                            details.setIndex(chat.id);
                            callback.onComplete(details);
                            // The entry is written after onComplete returns, so the caller gets
                            // the result before the cache holds it.
                            editor.putString(cacheKey(channelName), chat.id + "," + chat.access_hash);
                            editor.commit();
                        }else {
                            details.setMessage("not found");
                            details.setError(true);
                            callback.onError(details);
                        }

                    }
                }
            });
        }
    }

    /**
     * Each lookup reports through one of these: onComplete on a cache hit or resolved chat,
     * onError on a request error or an empty chat list.
     */
    public interface OnDetailsResolved {
        void onComplete(ResolvedDetails details);
        void onError(ResolvedDetails details);
    }

    private static boolean isCached(String channelName) {
        try {
            if (!prefs.getString(cacheKey(channelName), "").equals("")) return true;
            else return false;
        } catch (Exception e) {
            // Any exception from the read, such as a non-string value under the key, counts as a
            // miss.
            e.printStackTrace();
        }

        return false;
    }

    private static String cacheKey(String channelName) {
        return "channel_details_" + channelName;
    }
}

/*
 * Checks UsernameUtil.resolveUsername against the stub server, which answers only when
 * idleMainLooper runs its posted task. resolve nulls both result fields first, so each assertion
 * sees only the callbacks of that call. The static directory is never cleared, so the tests use
 * distinct names.
 */
package org.telegram.telfa.util;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.telfa.AppPreferences;
import org.telegram.telfa.model.ResolvedDetails;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class UsernameUtilTest {

    /**
     * Null until the matching callback runs after the latest resolve.
     */
    private ResolvedDetails completed;
    private ResolvedDetails failed;

    @Before
    public void setUp() {
        // getPrefs has no Context until init runs.
        AppPreferences.init(RuntimeEnvironment.getApplication());
    }

    /** Plays the server: the name is a channel's. */
    private static void register(String username, int id, long hash) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.access_hash = hash;
        TLRPC.TL_contacts_resolvedPeer peer = new TLRPC.TL_contacts_resolvedPeer();
        peer.chats.add(chat);
        ConnectionsManager.usernames.put(username, peer);
    }

    private void resolve(String name) {
        completed = null;
        failed = null;
        UsernameUtil.getInstance().resolveUsername(name, new UsernameUtil.OnDetailsResolved() {
            public void onComplete(ResolvedDetails details) {
                completed = details;
            }

            public void onError(ResolvedDetails details) {
                failed = details;
            }
        });
    }

    @Test
    public void resolvesChannelFromServerAfterCallReturns() {
        register("news", 1234, -5678L);
        resolve("@news");
        // Null right after the call, since the stub answers only on idle.
        assertNull(completed);
        idleMainLooper();
        assertFalse(completed.isError());
        assertEquals(1234, completed.getIndex());
        assertEquals(-5678L, completed.getValue());
    }

    @Test
    public void answersCachedNameAtOnce() {
        register("daily", 42, -99L);
        resolve("@daily");
        idleMainLooper();
        // With the server entry gone, the second resolve completes without idling, so the answer
        // comes from UsernameUtil's cache.
        ConnectionsManager.usernames.remove("daily");
        resolve("@daily");
        assertEquals(42, completed.getIndex());
        assertEquals(-99L, completed.getValue());
    }

    @Test
    public void reportsErrorsWithoutCachingThem() {
        // The server finds this name but gives no chats, so UsernameUtil itself fails with "not
        // found".
        ConnectionsManager.usernames.put("person", new TLRPC.TL_contacts_resolvedPeer());
        // The second round shows failures are not cached: "person" again leaves failed null until
        // idle.
        for (int attempt = 0; attempt < 2; attempt++) {
            resolve("@ghost");
            idleMainLooper();
            assertTrue(failed.isError());
            assertEquals("USERNAME_NOT_OCCUPIED", failed.getMessage());
            // A bare name, without @, still reaches the server.
            resolve("person");
            assertNull(failed);
            idleMainLooper();
            assertNull(completed);
            assertEquals("not found", failed.getMessage());
        }
    }
}

/* Stand-in REST server (see StubServer): notifications, broadcasts. */
package stubserver;

class NotificationApi {
    static void register(StubServer s) {
    }
}

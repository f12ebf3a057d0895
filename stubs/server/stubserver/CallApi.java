/* Stand-in REST server (see StubServer): calls, reports, targets, stock and mail. */
package stubserver;

class CallApi {
    static void register(StubServer s) {
    }
}

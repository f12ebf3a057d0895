/* Stand-in REST server (see StubServer): clients: list and search, add and edit, check-in and check-out, history. */
package stubserver;

class ClientApi {
    static void register(StubServer s) {
    }
}

/* Stand-in REST server (see StubServer): super admin, user management, sign-up, about. */
package stubserver;

class AdminApi {
    static void register(StubServer s) {
    }
}

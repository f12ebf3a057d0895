/* Stand-in REST server (see StubServer): sales dashboard and charts. */
package stubserver;

class DashboardApi {
    static void register(StubServer s) {
    }
}

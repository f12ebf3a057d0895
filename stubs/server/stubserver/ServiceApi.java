/* Stand-in REST server (see StubServer): services: add and edit, service list, PMS visits, service user report. */
package stubserver;

class ServiceApi {
    static void register(StubServer s) {
    }
}

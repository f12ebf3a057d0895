/* Stand-in REST server (see StubServer): attendance, leave and travel log. */
package stubserver;

class FieldApi {
    static void register(StubServer s) {
    }
}

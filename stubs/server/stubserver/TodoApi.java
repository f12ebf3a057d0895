/* Stand-in REST server (see StubServer): to-dos: list and filters, add and edit, complete, history page. */
package stubserver;

class TodoApi {
    static void register(StubServer s) {
    }
}

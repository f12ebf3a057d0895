/* Stand-in REST server (see StubServer): enquiries and orders: lists, filters, add and edit, documents, payments. */
package stubserver;

class EnquiryApi {
    static void register(StubServer s) {
    }
}

package server;

/** The stub server's quotation sheet. */
final class QuotationRoutes {

    private QuotationRoutes() {
    }

    static void register(StubServer s) {
    }
}

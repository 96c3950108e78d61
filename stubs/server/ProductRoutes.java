package server;

/** The stub server's product page and ordering. */
final class ProductRoutes {

    private ProductRoutes() {
    }

    static void register(StubServer s) {
    }
}

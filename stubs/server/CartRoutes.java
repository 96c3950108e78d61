package server;

/** The stub server's shopping cart. */
final class CartRoutes {

    private CartRoutes() {
    }

    static void register(StubServer s) {
    }
}

package server;

/** The stub server's search and the goods list. */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(StubServer s) {
    }
}

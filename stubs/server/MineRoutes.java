package server;

/** The stub server's message center, the Mine tab and the H5 pages' services. */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}

package server;

/** The stub server's merchant account services (collection accounts and their applications). */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}

package server;

/** The stub server's wallet, collection and QR codes. */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StubServer s) {
    }
}

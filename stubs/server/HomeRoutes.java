package server;

/** The stub server's home tabs: adverts, announcements, sections, guess-you-like, footer, classify navigation. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}

// Part of the stand-in cloud: each part of the app registers the endpoints its code calls.
package server;

final class Routes {
    private Routes() {
    }

    static void register(ReplacementServer server) {
        // one line per part: XxxEndpoints.register(server);
        StartEndpoints.register(server);
        HistoryEndpoints.register(server);
        SkinExamEndpoints.register(server);
        PlansEndpoints.register(server);
        ReportEndpoints.register(server);
        MeEndpoints.register(server);
        PlayerEndpoints.register(server);
        DiscoverEndpoints.register(server);
        ArMakeupEndpoints.register(server);
        SunEndpoints.register(server);
        RequestEndpoints.register(server);
        AnalyticsEndpoints.register(server);
    }
}

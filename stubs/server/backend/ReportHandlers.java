package backend;

/**
 * Backend stand-in, log reports: sendLog (report.example and reports.example) keeps the uploaded
 * log text; a body without a "log" field gets 400.
 */
public final class ReportHandlers {

    private ReportHandlers() {
    }

    public static void register(Router router) {
        router.add("POST", "sendLog", (call, state) -> {
            String log = Json.str(call.object(), "log");
            if (log == null) return Reply.error(400, "log is missing");
            state.addReport(log);
            return Reply.json(Json.obj("result", "OK"));
        });
    }
}

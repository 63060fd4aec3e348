/*
 * Update step that parses the downloaded ini file and stores the parser's result in the shared
 * registry. It then broadcasts a status-2 checked-result intent with the request's result list and
 * raises PARSER_INI_SUCCESS or PARSER_INI_FAIL.
 */
package unnamed;

import com.qihoo360.mobilesafe.update.impl.UpdateTranslation;
import com.qihoo360.mobilesafe.update.impl.UpdateTranslation.Event;

public class ParseIniStep implements UpdateStep {

    final UpdateStepRegistry registry;

    public ParseIniStep(UpdateStepRegistry reg) {
        registry = reg;
    }

    @Override
    public void execute(UpdateTranslation translation, Event event, UpdateRequest request) {
        if (request.cancelled) {
            translation.handleEvent(translation, Event.PARSER_INI_SUCCESS,
                    request);
            return;
        }
        IniParser parser = new IniParser(registry.context, request);
        int result = parser.parse();
        registry.iniResult = result;

        UpdateSessionManager sessionManager = (UpdateSessionManager) request.managerRef.get();
        if (sessionManager != null) {
            // A negative result is broadcast unchanged, because the registry holds the same value,
            // while a non-negative one is broadcast as 2. The sign is kept either way: a parser
            // result of 5 broadcasts 2 and leads to success, and -1 broadcasts -1 and leads to
            // failure.
            if (result < 0)
                result = registry.iniResult;
            else
                result = 2;
            sessionManager.broadcastStatus(request.sessionTag, 2, request.resultList, result);
        }

        if (result >= 0) {
            translation.handleEvent(translation, Event.PARSER_INI_SUCCESS, request);
        } else {
            translation.handleEvent(translation, Event.PARSER_INI_FAIL, request);
            UpdateProgressNoop.handleProgress(registry.context, 5010);
        }
    }
}

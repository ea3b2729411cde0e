// Stand-in for the default methods of Yandex Div's ParsingErrorLogger: a template error is logged as a plain error.
package logging;

import com.yandex.div.json.ParsingErrorLogger;

public final class ErrorLoggerDefaults {

    public static void logTemplateError(ParsingErrorLogger logger, Exception e, String templateId) {
        logger.logError(e);
    }
}

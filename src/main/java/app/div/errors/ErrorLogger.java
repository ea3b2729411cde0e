/*
 * Sends parsing errors into a shared errors collector. Plain errors go straight to the collector
 * environment's static helper. Template errors go to shared default handling, which is given this
 * logger.
 */
package app.div.errors;

import com.yandex.div.data.ErrorsCollectorEnvironment;
import com.yandex.div.json.ParsingErrorLogger;

import logging.ErrorLoggerDefaults;

public final class ErrorLogger implements ParsingErrorLogger {
    public final ErrorsCollectorEnvironment errorsCollector;

    public ErrorLogger(ErrorsCollectorEnvironment errorsCollector) {
        this.errorsCollector = errorsCollector;
    }

    @Override
    public void logError(final Exception e) {
        ErrorsCollectorEnvironment.a(errorsCollector, e);
    }

    @Override
    public void logTemplateError(final Exception e, final String templateId) {
        // Defers to the shared defaults and passes this logger so those defaults can use it.
        ErrorLoggerDefaults.logTemplateError(this, e, templateId);
    }
}

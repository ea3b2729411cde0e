// Stand-in for Yandex Div's ParsingErrorLogger: where parse errors and template errors are reported.
package com.yandex.div.json;

public interface ParsingErrorLogger {
    void logError(Exception e);

    void logTemplateError(Exception e, String templateId);
}

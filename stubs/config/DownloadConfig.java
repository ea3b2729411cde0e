// Stand-in for FileDownloader's FileDownloadProperties: runInSameProcess is process.non-separate of filedownloader.properties (default false).
package config;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads process.non-separate from filedownloader.properties on the class path, giving false when
 * absent or unreadable.
 */
public final class DownloadConfig {
    public final boolean runInSameProcess;

    public DownloadConfig() {
        Properties properties = new Properties();
        try (InputStream in = DownloadConfig.class.getClassLoader().getResourceAsStream("filedownloader.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        runInSameProcess = Boolean.parseBoolean(properties.getProperty("process.non-separate", "false"));
    }

    public static final class Holder {
        public static final DownloadConfig instance = new DownloadConfig();
    }
}

/*
 * Forwards log calls at five levels to one pluggable static handler. The tag, format string,
 * arguments and, for errors, the throwable are passed through unchanged. While no handler is set,
 * every call does nothing.
 */
package app.res.styles;

public class Logger {
  /**
   * Null until assigned, and replacing it redirects all later calls.
   */
  public static LogHandler handler;

  public static void error(String tag, Throwable e, String fs, Object... args) {
    // Reading the field once means another thread clearing the handler between the null check and
    // the call cannot cause a NullPointerException.
    LogHandler current = handler;
    if (current != null) {
      current.error(tag, e, fs, args);
    }
  }

  public static void info(String tag, String fs, Object... args) {
    LogHandler current = handler;
    if (current != null) {
      current.info(tag, fs, args);
    }
  }

  public static void warn(String tag, String fs, Object... args) {
    LogHandler current = handler;
    if (current != null) {
      current.warn(tag, fs, args);
    }
  }

  public static void verbose(String tag, String fs, Object... args) {
    LogHandler current = handler;
    if (current != null) {
      current.verbose(tag, fs, args);
    }
  }

  public static void debug(String tag, String fs, Object... args) {
    LogHandler current = handler;
    if (current != null) {
      current.debug(tag, fs, args);
    }
  }

  public interface LogHandler {
    void info(String tag, String fs, Object... args);

    void debug(String tag, String fs, Object... args);

    void verbose(String tag, String fs, Object... args);

    void warn(String tag, String fs, Object... args);

    void error(String tag, Throwable e, String fs, Object... args);
  }
}

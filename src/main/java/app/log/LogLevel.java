/*
 * Three log severities; declaration order fixes each one's ordinal.
 */
package app.log;

public enum LogLevel {
    Debug,
    Warning,
    Error
}

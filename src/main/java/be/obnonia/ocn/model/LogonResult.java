package be.obnonia.ocn.model;

/**
 * Empty type with no fields; instances compare by identity.
 */
public class LogonResult {
}

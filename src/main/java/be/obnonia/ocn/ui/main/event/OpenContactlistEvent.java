package be.obnonia.ocn.ui.main.event;

/**
 * Opens contactlist for adding a number
 */
public class OpenContactlistEvent {

}

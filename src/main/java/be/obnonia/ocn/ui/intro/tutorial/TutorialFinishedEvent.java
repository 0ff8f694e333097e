/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package be.obnonia.ocn.ui.intro.tutorial;

public class TutorialFinishedEvent {}

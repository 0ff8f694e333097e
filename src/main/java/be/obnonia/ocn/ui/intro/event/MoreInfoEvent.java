/*
 * Empty marker event carrying no data; subscribers react to its type alone.
 */
package be.obnonia.ocn.ui.intro.event;

public class MoreInfoEvent {}

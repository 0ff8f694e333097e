package be.obnonia.ocn.ui.intro.event;

/**
 * A LoadingScreenEvent is sent when the user clicks "Continue".
 */

public class LoadingScreenEvent {}

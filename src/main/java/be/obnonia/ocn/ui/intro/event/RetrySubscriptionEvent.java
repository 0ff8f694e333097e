/*
 * Posted by WelcomeFragment after a subscribe succeeds; it carries no data.
 */
package be.obnonia.ocn.ui.intro.event;

public class RetrySubscriptionEvent {}

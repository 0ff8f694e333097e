/*
 * Reports whether refreshing the stored number succeeded or failed.
 */
package be.obnonia.ocn.login.manager;

public interface OnUpdateListener {
  void onError();

  void onSuccess();
}

/*
 * Contract for starting a login, reading the stored number and checking login state.
 */
package be.obnonia.ocn.login.manager;

import android.support.annotation.Nullable;

import be.obnonia.ocn.login.model.MyNumber;

public interface ILoginManager {
  void login(LoginListener loginListener);

  @Nullable
  MyNumber getMyNumber();

  boolean loggedIn();
}

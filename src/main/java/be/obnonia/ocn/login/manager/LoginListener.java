/*
 * Login outcome callbacks; loginError receives GENERAL_ERROR or WRONG_NETWORK codes.
 */
package be.obnonia.ocn.login.manager;

public interface LoginListener {
  int GENERAL_ERROR = 0;
  int WRONG_NETWORK = 1;

  void loginSuccessful();
  void msisdnChanged();
  void loginError(int errorCode);
}

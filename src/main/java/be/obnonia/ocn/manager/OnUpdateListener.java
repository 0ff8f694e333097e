/*
 * Single no-argument callback that a manager stores through setOnUpdateListener.
 */
package be.obnonia.ocn.manager;

public interface OnUpdateListener {
    public void update();
}

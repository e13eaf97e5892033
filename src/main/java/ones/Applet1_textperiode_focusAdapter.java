/*
 * Routes focus lost and gained events to textperiode_focusLost and textperiode_focusGained on the
 * Applet1 passed to the constructor; declaration order has no effect.
 */
package ones;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Applet1_textperiode_focusAdapter extends FocusAdapter {
  Applet1 adaptee;

  Applet1_textperiode_focusAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.textperiode_focusLost(e);
  }

  public void focusGained(FocusEvent e) {
    adaptee.textperiode_focusGained(e);
  }
}

/*
 * Routes focus gained and lost events to textl_focusGained and textl_focusLost on the Applet1
 * passed to the constructor.
 */
package ones;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Applet1_textl_focusAdapter extends FocusAdapter {
  Applet1 adaptee;

  Applet1_textl_focusAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.textl_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.textl_focusLost(e);
  }
}

/*
 * Routes focus gained and lost events to textf_focusGained and textf_focusLost on the Applet1
 * passed to the constructor.
 */
package ones;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Applet1_textf_focusAdapter extends FocusAdapter {
  Applet1 adaptee;

  Applet1_textf_focusAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.textf_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.textf_focusLost(e);
  }
}

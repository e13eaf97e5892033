/*
 * Routes focus gained and lost events to texta_focusGained and texta_focusLost on the Applet1
 * passed to the constructor.
 */
package ones;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class Applet1_texta_focusAdapter extends FocusAdapter {

  Applet1 adaptee;

  Applet1_texta_focusAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.texta_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.texta_focusLost(e);
  }
}

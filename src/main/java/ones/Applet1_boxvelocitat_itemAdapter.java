/*
 * Forwards every item state change, unchanged, to boxvelocitat_itemStateChanged on the Applet1
 * passed to the constructor.
 */
package ones;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Applet1_boxvelocitat_itemAdapter implements ItemListener {

  Applet1 adaptee;

  Applet1_boxvelocitat_itemAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.boxvelocitat_itemStateChanged(e);
  }
}

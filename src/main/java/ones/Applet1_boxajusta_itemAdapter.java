/*
 * Forwards every item state change, unchanged, to boxajusta_itemStateChanged on the Applet1 passed
 * to the constructor.
 */
package ones;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Applet1_boxajusta_itemAdapter implements ItemListener {

  Applet1 adaptee;

  Applet1_boxajusta_itemAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.boxajusta_itemStateChanged(e);
  }
}

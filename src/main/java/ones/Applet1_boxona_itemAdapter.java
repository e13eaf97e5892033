/*
 * Forwards every item state change, unchanged, to boxona_itemStateChanged on the Applet1 passed to
 * the constructor.
 */
package ones;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Applet1_boxona_itemAdapter implements ItemListener {

  Applet1 adaptee;

  Applet1_boxona_itemAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.boxona_itemStateChanged(e);
  }

  /**
   * Entry point that builds a fresh Applet1 and shows it, without creating or registering this
   * adapter.
   */
  public static void main(String[] args) {
    Applet1 app = new Applet1();
    app.setVisible(true);
  }

}

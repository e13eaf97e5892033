/*
 * Forwards every action event, unchanged, to botoInici_actionPerformed on the Applet1 instance
 * passed to the constructor.
 */
package ones;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Applet1_botoInici_actionAdapter implements ActionListener {

  Applet1 adaptee;

  Applet1_botoInici_actionAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botoInici_actionPerformed(e);
  }
}

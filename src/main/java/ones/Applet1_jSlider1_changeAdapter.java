/*
 * Forwards every ChangeEvent, unchanged, to jSlider1_stateChanged on the Applet1 instance passed
 * to the constructor.
 */
package ones;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Applet1_jSlider1_changeAdapter implements ChangeListener {

  Applet1 adaptee;

  Applet1_jSlider1_changeAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    adaptee.jSlider1_stateChanged(e);
  }
}

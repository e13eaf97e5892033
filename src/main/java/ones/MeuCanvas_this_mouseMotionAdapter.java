/*
 * Forwards mouse-drag events on a MeuCanvas to its package-private this_mouseDragged handler.
 */
package ones;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MeuCanvas_this_mouseMotionAdapter extends MouseMotionAdapter {
  MeuCanvas adaptee;

  MeuCanvas_this_mouseMotionAdapter(MeuCanvas adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    adaptee.this_mouseDragged(e);
  }
}

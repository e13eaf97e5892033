/*
 * Sends drag events to canvas_mouseDragged on the stored Applet1, while plain moves fall to
 * MouseMotionAdapter's empty default.
 */
package ones;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Applet1_canvas_mouseMotionAdapter extends MouseMotionAdapter {

  Applet1 adaptee;

  Applet1_canvas_mouseMotionAdapter(Applet1 adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.canvas_mouseDragged(e);
  }
}
